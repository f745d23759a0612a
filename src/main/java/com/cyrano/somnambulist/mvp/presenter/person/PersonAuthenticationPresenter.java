/*
 * Submits identity-verification details for the logged-in user and, after a successful submission,
 * refreshes the stored verification info. submitAuthenticationInfo chooses between two endpoints
 * by the change flag: the modify endpoint with parameters from doNewIdentificationAction, or the
 * first-time submit endpoint; both report to the view through submitStatus. On status code 100 the
 * presenter starts a follow-up fetch whose result is saved in shared preferences under the key
 * "AuthenticationInfoBean", and reports success without waiting for that fetch. attachView must
 * come before any submit because it creates the preferences that supply the user id.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonAuthenticationContract;

import java.lang.ref.WeakReference;

public class PersonAuthenticationPresenter implements PersonAuthenticationContract.Presenter {

    /**
     * Set by attachView and nulled by detachView, after which viewNotNull is false and callbacks
     * skip the view.
     */
    private WeakReference<PersonAuthenticationContract.View> mView;
    private PersonSharedPreferences preferences;

    @Override
    public void attachView(PersonAuthenticationContract.View view) {
        mView = new WeakReference<>(view);
        // Recreated on every attach; both submit paths read the user id from it.
        preferences = new PersonSharedPreferences(App.getmContext());
    }

    @Override
    public void detachView() {
        // Drops the reference entirely; pending requests still finish, but their callbacks find no
        // view.
        mView = null;
    }

    @Override
    public void submitAuthenticationInfo(boolean change, String userName, String description, String identityCard,
                                         String front, String opposite, String license,
                                         String facade, String inside, String executive) {

        // true sends the data as a change to existing info, false as a first submission; the nine
        // text arguments pass through unchanged to either path.
        if (change) {
            changeInfo(userName, description, identityCard, front, opposite, license, facade, inside, executive);
        } else {
            submitInfo(userName, description, identityCard, front, opposite, license, facade, inside, executive);
        }
    }

    /**
     * 修改状态并提交信息
     */
    @SuppressLint("CheckResult")
    private void changeInfo(String userName, String description, String identityCard, String front, String opposite,
                            String license, String facade, String inside, String executive) {
        ApiManager.getPersonService().doModifyAuthenticationInfo(ParamFactory.doNewIdentificationAction(preferences.getUserId(),
                userName, description, identityCard, front, opposite, license, facade, inside, executive))
                .compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean bean) {
                        // All handling, the refresh included, is skipped when the view is gone, so
                        // a success that arrives after detach leaves the stored info as it was.
                        if (viewNotNull()) {
                            BaseStatusResultBean.ResultBean.StatusInfoBean statusInfo = bean.getResult().getStatus_info();
                            if (100 == statusInfo.getStatus_code()) {

                                // submitStatus is called right after the refresh request is
                                // started; the outcome of the refresh has no effect on what the
                                // view is told.
                                getAuthenticationInfo();
                                mView.get().submitStatus(true, "success");
                            } else {
                                // Non-100 codes forward the server message with false; onError
                                // also passes false, so the flag alone does not tell the two
                                // apart.
                                mView.get().submitStatus(false, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewNotNull()) {
                            mView.get().submitStatus(false, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 提交填写状态的信息
     */
    @SuppressLint("CheckResult")
    private void submitInfo(String userName, String description, String identityCard, String front, String opposite,
                            String license, String facade, String inside, String executive) {
        ApiManager.getPersonService().submitAuthenticationInfo(ParamFactory.getSubmitAuthenticationParams(preferences.getUserId(),
                userName, description, identityCard, front, opposite, license, facade, inside, executive))
                .compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean bean) {
                        // Same handling as changeInfo: on code 100 start the refresh and report
                        // success, otherwise report the server message.
                        if (viewNotNull()) {
                            BaseStatusResultBean.ResultBean.StatusInfoBean statusInfo = bean.getResult().getStatus_info();
                            if (100 == statusInfo.getStatus_code()) {

                                getAuthenticationInfo();
                                mView.get().submitStatus(true, "success");
                            } else {
                                mView.get().submitStatus(false, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewNotNull()) {
                            mView.get().submitStatus(false, e.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getAuthenticationInfo() {

        // Reads login state and, below, the user id from AppInfoManager's preferences rather than
        // the presenter's own field; when logged out no request is made.
        if (!AppInfoManager.getPersonSharedPreferences().getLoginState()) {
            return;
        }

        ApiManager.getPersonService().getAuthenticationInfo(ParamFactory.getAuthenticationInfoParams(AppInfoManager.getPersonSharedPreferences().getUserId()))
                .compose(new IoMainScheduler<AuthenticationInfoBean>())
                .subscribe(new AdoreSubscriber<AuthenticationInfoBean>() {
                    @Override
                    public void onNext(AuthenticationInfoBean bean) {
                        // Only a 100 status writes to preferences; other codes leave the stored
                        // value unchanged, no view is notified, and errors go to AdoreSubscriber's
                        // default handling since onError is not overridden.
                        if (100 == bean.getResult().getStatus_info().getStatus_code()) {
                            AppInfoManager.getPersonSharedPreferences().putData("AuthenticationInfoBean",
                                    bean.getResult().getUser_auth_info());
                        }
                    }
                });
    }

    /**
     * Shared guard for the callbacks: the reference must be set and its view not yet collected.
     */
    private boolean viewNotNull() {
        return null != mView && null != mView.get();
    }
}
