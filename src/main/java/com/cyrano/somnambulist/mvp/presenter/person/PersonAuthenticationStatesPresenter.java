/*
 * Fetches the user's identity-verification info each time it is asked and hands it to a weakly
 * held view for display. attachView must run first, because it creates the preferences that supply
 * the user id. A status code of 100 shows the info; any other code, or a thrown error, calls
 * getInfoError with false as the first argument, so the view gets the message but not the kind of
 * failure.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonAuthenticationStatusContract;

import java.lang.ref.WeakReference;

public class PersonAuthenticationStatesPresenter implements PersonAuthenticationStatusContract.Presenter {

    private WeakReference<PersonAuthenticationStatusContract.View> mView;
    private PersonSharedPreferences preferences;

    @Override
    public void attachView(PersonAuthenticationStatusContract.View view) {
        mView = new WeakReference<>(view);
        preferences = new PersonSharedPreferences(App.getmContext());
    }

    @Override
    public void detachView() {
        // Nulling rather than clearing means later callbacks fail the null check on mView and
        // touch nothing.
        mView = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAuthenticationInfo() {
        ApiManager.getPersonService().getAuthenticationInfo(ParamFactory.getAuthenticationInfoParams(preferences.getUserId()))
                .compose(new IoMainScheduler<AuthenticationInfoBean>())
                .subscribe(new AdoreSubscriber<AuthenticationInfoBean>() {
                    @Override
                    public void onNext(AuthenticationInfoBean bean) {
                        // The view check sits inside each branch, so a response that arrives after
                        // the view is collected is simply dropped.
                        if (100 == bean.getResult().getStatus_info().getStatus_code()) {
                            if (null != mView && null != mView.get()) {
                                mView.get().showAuthenticationInfo(bean.getResult().getUser_auth_info());
                            }
                        } else {
                            if (null != mView && null != mView.get()) {
                                mView.get().getInfoError(false, bean.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors pass false too, unlike the address presenter, which uses
                        // true for them.
                        if (null != mView && null != mView.get()) {
                            mView.get().getInfoError(false, e.getMessage());
                        }
                    }
                });
    }
}
