/*
 * Fetches the resources the current user has activated and gives the list to the view. The request
 * carries only the user id. Both callbacks close the view's animation, then pass on either the
 * resource list or an error flag with a message.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PersonActivationListResultBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonActivationListContract;

/**
 * The resources the user has activated (module.app.active.resource.list).
 */
public class PersonActivationListPresenter extends BasePresenter<PersonActivationListContract.View>
        implements PersonActivationListContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void getActivationList() {
        // The user id is read at call time, so each call asks for whoever AppInfoManager holds
        // then.
        ApiManager.getPersonService().getActivationList(ParamFactory.getActivationListParams(AppInfoManager.getUserId()))
                .compose(new IoMainScheduler<BaseResponse<PersonActivationListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonActivationListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonActivationListResultBean> response) {
                        // Once the view is gone the reply is dropped and the animation is left as
                        // it is.
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        PersonActivationListResultBean result = response.getResult();
                        // Only status code 100 counts as success.
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateActivationList(result.getResource_list());
                        } else {
                            // false here marks a reply from the server with another code; onError
                            // passes true when the request itself failed.
                            mRootView.getDataError(false, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        // The throwable's message may be null.
                        mRootView.getDataError(true, e.getMessage());
                    }
                });
    }
}
