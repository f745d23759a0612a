/*
 * Declares the callbacks an account screen receives after SMS, phone-binding, password-change and
 * Tencent captcha requests. The presenter interface adds no methods of its own.
 */
package com.cyrano.somnambulist.function.login.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

public interface PersonAccountContract {
    interface View extends IBaseView {

        void getPhoneCodeSuccess(int send_msm_status);

        void bindPhoneSuccess();

        /**
         * 修改密码成功
         */
        void doUpdatePasswordSuccess();

        /**
         * Receives the server's status message whenever a request returns a code other than 100.
         */
        void showErrorMessage(String statusMessage);

        /**
         * 发送短信成功
         */
        void sendMSMCodeSuccess();

        /**
         * A true isSuccess comes with the fixed text success. A false one comes with the server
         * message or a generic retry text.
         */
        void tencentCheckResult(boolean isSuccess, String message);
    }

    interface Presenter extends IPresenter<View> {

    }
}
