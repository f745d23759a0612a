/*
 * Fetches the goods details of one subscription order from the current user's id and a goods id,
 * and pushes the goods list to the view on success.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.SubscribeGoodInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.SubscribeGoodInfoContract;

public class SubscribeGoodInfoPresenter extends BasePresenter<SubscribeGoodInfoContract.View> {
    /**
     * Attaches the view on construction; getSubscribeOrderGoodInfo reports only through mRootView.
     */
    public SubscribeGoodInfoPresenter(SubscribeGoodInfoContract.View view) {
        attachView(view);
    }

    /**
     * Only a response with status code 100 reaches the view; any other status is dropped silently.
     * No onError override is given here, so failures produce no view callback from this class.
     */
    public void getSubscribeOrderGoodInfo(String goodId) {
        String params = ParamFactory.getSubscribeOrderGoodInfo(AppInfoManager.getUserId(), goodId);
        ApiManager.getPrefectService().getSubscribeOrderGoodsInfo(params)
                .compose(new IoMainScheduler<SubscribeGoodInfoResponse>())
                .subscribe(new AdoreSubscriber<SubscribeGoodInfoResponse>() {
                    @Override
                    public void onNext(SubscribeGoodInfoResponse subscribeGoodInfoResponse) {
                        SubscribeGoodInfoResponse.ResultBean resultBean = subscribeGoodInfoResponse.getResult();
                        if (resultBean.getStatus_info().getStatus_code() == 100) {
                            SubscribeGoodInfoResponse.ResultBean.SubscribeGoodsList subscribeGoodsList = resultBean.getGoodsList();
                            mRootView.updateInfo(subscribeGoodsList);
                        }
                    }
                });
    }
}
