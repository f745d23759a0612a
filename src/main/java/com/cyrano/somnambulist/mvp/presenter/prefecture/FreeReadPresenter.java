/*
 * Fetches subscription order info for an activity and hands its activity list to the view. The
 * constructor attaches the view through BasePresenter, so the presenter is ready right after
 * construction; IoMainScheduler moves the request between threads. A reply with any status code
 * other than 100 produces no view callback at all.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.SubscribeOrderInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.FreeReadContract;

public class FreeReadPresenter extends BasePresenter<FreeReadContract.View>{


    public FreeReadPresenter(FreeReadContract.View rootView){
        attachView(rootView);
    }


    public void getSubscribeOrderInfo(String activity_id,int type){
        // The numeric type is sent as its decimal string, e.g. 2 becomes "2".
        String subscribeOrderInfo = ParamFactory.getSubscribeOrderInfo(activity_id, String.valueOf(type));
        ApiManager.getPrefectService()
                .getSubscribeOrderInfo(subscribeOrderInfo)
                .compose(new IoMainScheduler<SubscribeOrderInfoResponse>())
                .subscribe(new AdoreSubscriber<SubscribeOrderInfoResponse>() {
                    @Override
                    public void onNext(SubscribeOrderInfoResponse subscribeOrderInfoResponse) {
                        SubscribeOrderInfoResponse.Result result = subscribeOrderInfoResponse.getResult();
                        // Status code 100 means success here; on any other code nothing is shown
                        // and no error reaches the view.
                        boolean isSuccess = result.getStatusInfo().getStatus_code() == 100;
                        if (isSuccess) {
                            SubscribeOrderInfoResponse.Result.ActivityListInfo orderInfo = result.getActivityList();
                            mRootView.updateOrderInfo(orderInfo);
                        }
                    }
                });
    }
}
