/*
 * Fetches the newspaper ad business info for the current user and passes it to the attached view.
 * getNewspaperAdBusinessInfo builds a request string from the user id and calls the prefecture
 * service. In onNext it hands the ad info to mRootView.updateInfo only when the status code is
 * 100.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AdBusinessInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.AdInvestmentContract;

public class AdInvestmentPresenter extends BasePresenter<AdInvestmentContract.View> {

    public AdInvestmentPresenter(AdInvestmentContract.View mView) {
        // Attaching the view here means callers need no separate attach step before calling
        // getNewspaperAdBusinessInfo.
        attachView(mView);
    }

    public void getNewspaperAdBusinessInfo() {
        String newspaperAdBusinessInfo = ParamFactory.getNewspaperAdBusinessInfo(AppInfoManager.getUserId());
        ApiManager.getPrefectService().getNewspaperAdBusinessInfo(newspaperAdBusinessInfo)
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<AdBusinessInfoResponse>() {

                    @Override
                    public void onNext(AdBusinessInfoResponse adBusinessInfoResponse) {
                        // The base subscriber's onNext runs before the result is read.
                        super.onNext(adBusinessInfoResponse);
                        AdBusinessInfoResponse.Result result = adBusinessInfoResponse.getResult();

                        // Any other status code is dropped without a view call, so the view keeps
                        // whatever it already shows.
                        if (result.getStatus_info().getStatus_code() == 100) {
                            AdBusinessInfoResponse.Result.AdInfo adInfo = result.getAdInfo();
                            mRootView.updateInfo(adInfo);
                        }
                    }
                });
    }
}
