/*
 * Declares the login screen's callbacks and the presenter's captcha check and account-password
 * login. The view learns of success, two kinds of failure, the captcha outcome and SMS delivery.
 */
package com.cyrano.somnambulist.function.login.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

public interface PersonLoginContract {

    interface View extends IBaseView {

        void loginSuccess();

        void loginFailed(String status_message);

        /**
         * A separate callback from loginFailed that also carries the status message, so the view
         * can handle the two failure kinds apart.
         */
        void loginFailedForCode(String status_message);

        void tencentCheckResult(boolean isSuccess, String message);

        /**
         * 发送短信成功
         *
         * @param isRegister
         */
        void getCodeSuccess(int isRegister);

    }

    interface Presenter extends IPresenter<View> {

        void tencentCheck(String ticket, String randStr);

        /**
         * Takes the mobile number and password as the user entered them.
         */
        void doAccountPasswordLogin(String mobile, String password);

    }
}
