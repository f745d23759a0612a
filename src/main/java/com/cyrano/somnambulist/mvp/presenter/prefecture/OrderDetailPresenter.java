/*
 * Fetches a subscription good's details and the user's default address, and submits a subscription
 * order, passing the outcomes to the view that the constructor attaches through BasePresenter and
 * that the callbacks reach as mRootView. Each call builds a parameter string with ParamFactory,
 * runs through IoMainScheduler and is handled in an AdoreSubscriber that overrides only onNext. A
 * status code of 100 is treated as success. The three request methods are independent of each
 * other.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AddressBean;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PersonAddressListBean;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.SubscribeGoodInfoResponse;
import com.cyrano.somnambulist.function.bean.SubscribeOrderCreateResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.OrderDetailContract;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View>{

    /**
     * The view is attached at construction, so every request method can use mRootView directly.
     */
    public OrderDetailPresenter(OrderDetailContract.View view){
        this.attachView(view);
    }

    /**
     * 获取订阅的商品信息
     * @param goodId
     */
    public void getSubscribeOrderGoodInfo(String goodId){
        String subscribeOrderGoodInfo = ParamFactory.getSubscribeOrderGoodInfo(AppInfoManager.getUserId(), goodId);
        // retry(5) resubscribes after an error up to five more times, so one call can reach the
        // server up to six times before the error passes to the subscriber.
        ApiManager.getPrefectService().getSubscribeOrderGoodsInfo(subscribeOrderGoodInfo)
        .compose(new IoMainScheduler<SubscribeGoodInfoResponse>())
        .retry(5)
        .subscribe(new AdoreSubscriber<SubscribeGoodInfoResponse>() {
            @Override
            public void onNext(SubscribeGoodInfoResponse value) {
                SubscribeGoodInfoResponse.ResultBean result = value.getResult();
                // Only a 100 status updates the view; any other code leaves it untouched.
                if(result.getStatus_info().getStatus_code() == 100){
                    SubscribeGoodInfoResponse.ResultBean.SubscribeGoodsList goodsInfo = result.getGoodsList();
                    mRootView.updateInfo(goodsInfo);
                }
            }
        });
    }

    /**
     * 获取默认地址
     */
    public void getUserAddressList(){
        String addressListParams = ParamFactory.getAddressListParams(AppInfoManager.getUserId());
        ApiManager.getPersonService()
                .getAddressList(addressListParams)
                .compose(new IoMainScheduler<BaseResponse<PersonAddressListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonAddressListBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonAddressListBean> value) {
                        PersonAddressListBean addressListBean = value.getResult();
                        // A null result skips the view entirely, unlike a non-100 status, which
                        // sends null.
                        if(addressListBean != null){
                            if(addressListBean.getStatus_info().getStatus_code() == 100){
                                List<AddressBean> list = addressListBean.getAddress_list();
                                // An empty or missing list is handled like a failed status: the
                                // view gets null, meaning no default address.
                                if( list != null && list.size() > 0){
                                    for(AddressBean bean : list){
                                        // The first address whose status is "1" is taken as the
                                        // default. If none matches, the loop ends without calling
                                        // updateAddress at all. For example, statuses "0", "1",
                                        // "1" pass the second entry.
                                        if("1".equals(bean.getStatus())){
                                            mRootView.updateAddress(bean);
                                            break;
                                        }
                                    }
                                } else {
                                    mRootView.updateAddress(null);
                                }
                            } else {
                                mRootView.updateAddress(null);
                            }
                        }
                    }
                });
    }

    /**
     * 获取订单信息
     * @param orderId 订单id
     * @param userId 用户id
     * @param total_price 总金额
     * @param majid 商品id
     * @param goods_amount 商品数量
     * @param goodsType 商品类型
     * @param goods_receiver 购买者姓名
     * @param goods_phone 收件人电话
     * @param goods_address 收货地址
     * @param username 用户名
     * @param buyingPrice 订阅费用
     */
    public void getSubscribeOrderCreateInfo(String orderId, String userId, String total_price, String majid, String
            goods_amount, String goodsType, String goods_receiver, String goods_phone, String goods_address, String
            username, String buyingPrice){
        // All eleven arguments go into one parameter string, in the order the Javadoc lists them.
        String subscribeOrderCreateInfo = ParamFactory.getSubscribeOrderCreateInfo(orderId, userId, total_price, majid, goods_amount, goodsType, goods_receiver, goods_phone, goods_address, username, buyingPrice);
        ApiManager.getPrefectService().getSubscribeOrderCreateInfo(subscribeOrderCreateInfo)
                .compose(new IoMainScheduler<SubscribeOrderCreateResponse>())
                .subscribe(new AdoreSubscriber<SubscribeOrderCreateResponse>() {
                    @Override
                    public void onNext(SubscribeOrderCreateResponse value) {
                        SubscribeOrderCreateResponse.Result result = value.getResult();
                        StatusInfo statusInfo = result.getStatusInfo();
                        // There are three outcomes: 100 reports success, 393 shows a fixed message
                        // saying the free item was already claimed, and any other code shows the
                        // server's own message.
                        if(statusInfo.getStatus_code() == 100){
                            result.getOrderInfo().getOrder_id();
                            mRootView.getOrderInfoSuccess();
                        }else if(statusInfo.getStatus_code() == 393){
                            mRootView.showMessage("您已免费领取过了");
                        }else{
                            mRootView.showMessage(statusInfo.getStatus_message());
                        }
                    }
                });

    }


}
