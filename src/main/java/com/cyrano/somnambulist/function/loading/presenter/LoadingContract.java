/*
 * Defines both sides of the splash screen's work. The view can show one opening ad or move to the
 * main screen after a delay. The presenter interface covers requests for config, ads,
 * identification, and automatic login or registration.
 */
package com.cyrano.somnambulist.function.loading.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.loading.model.OpenAppAdInfo;

public interface LoadingContract {
    interface View extends IBaseView {
        /**
         * Fallback whenever no ad is shown, including error and empty-list cases.
         */
        void seekToMainActivityDelay();

        void showAd(OpenAppAdInfo adInfo);
    }

    interface Presenter extends IPresenter<View> {
        void getAd();

        void getAppConfig();

        void getIdentification();

        void autoLogin();

        void doAutoLogin(String account, String deviceNo, String device);

        void doAutoLogin2(String account, String deviceNo, String device);

        void doAutoRegister(String phone, String mail);


    }
}
