/*
 * Sends one of three activation requests and reports each outcome to the view the same way. Each
 * public method builds its own request from the user id and the form fields, then hands it to
 * activate. activate maps the reply to activationResult: success is true only for status code 100,
 * and networkError is true only when the request itself fails.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonActivationContract;

import io.reactivex.Flowable;

/**
 * Activation by code, by the user's information, or by both. The view gets
 * activationResult(success, networkError, message), as PersonActivationActivity reads it; the
 * information forms pass the office, the full address and the device code in the last three places.
 */
public class PersonActivationPresenter extends BasePresenter<PersonActivationContract.View>
        implements PersonActivationContract.Presenter {

    @Override
    public void activationByCode(String code) {
        // Sends only the user id and the code.
        activate(ApiManager.getPersonService().activationByCode(
                ParamFactory.activationByCodeParams(AppInfoManager.getUserId(), code)));
    }

    @Override
    public void activationByCodeAndInfo(String code, String name, String phone, String office, String address,
                                        String deviceCode) {
        // Both methods that take information use activationByInfoParams; this one passes the code,
        // the information-only one passes null in its place, and they call different service
        // methods.
        activate(ApiManager.getPersonService().activationByCodeAndInfo(ParamFactory.activationByInfoParams(
                AppInfoManager.getUserId(), code, name, phone, office, address, deviceCode)));
    }

    @Override
    public void activationByInfo(String name, String phone, String office, String address, String deviceCode) {
        // null stands in the code's place, so the same parameter builder serves both information
        // forms.
        activate(ApiManager.getPersonService().activationByInfo(ParamFactory.activationByInfoParams(
                AppInfoManager.getUserId(), null, name, phone, office, address, deviceCode)));
    }

    /**
     * Shared by the three entry points so the reply handling is the same for each.
     */
    @SuppressLint("CheckResult")
    private void activate(Flowable<BaseStatusResultBean> request) {
        request.compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean bean) {
                        if (mRootView == null) return;
                        BaseStatusResultBean.ResultBean.StatusInfoBean status = bean.getResult().getStatus_info();
                        // A server reply always gives networkError false, even when the code is
                        // not 100; the message then comes from the server.
                        mRootView.activationResult(status.getStatus_code() == 100, false, status.getStatus_message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            // true marks a failed request rather than a refusal, and the
                            // throwable's message may be null.
                            mRootView.activationResult(false, true, e.getMessage());
                        }
                    }
                });
    }
}
