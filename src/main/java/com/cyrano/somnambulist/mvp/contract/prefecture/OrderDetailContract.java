/*
 * Declares only a view for an order detail screen. It receives an address and a subscription goods
 * entry separately, a message to show, and a data-free success signal once both have loaded.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.AddressBean;
import com.cyrano.somnambulist.function.bean.SubscribeGoodInfoResponse;

public interface OrderDetailContract {
    interface View extends IBaseView{
        /**
         * 请求地址成功后更新地址
         * @param address
         */
        void updateAddress(AddressBean address);

        /**
         * 请求商品信息成功后更新商品信息
         * @param goods
         */
        void updateInfo(SubscribeGoodInfoResponse.ResultBean.SubscribeGoodsList goods);

        /**
         * 显示信息
         * @param msg
         */
        void showMessage(String msg);

        /**
         * 加载地址以及商品信息成功
         */
        void getOrderInfoSuccess();
    }
}
