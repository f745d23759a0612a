/*
 * Declares the callbacks of the password-recovery screen: code sent, phone not registered, reset
 * done and error messages. It also declares a Presenter that adds a phone registration check on
 * top of IPresenter.
 */
package com.cyrano.somnambulist.function.login.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

/**
 * 描述：找回密码的协议
 */

public interface PersonRetrievePasswordContract {

    interface View extends IBaseView {

        /**
         * 发送短信验证码成功
         */
        void sendMSMCodeSuccess();

        /**
         * 手机号未被注册
         */
        void phoneNotRegister();
        /**
         * 重置密码成功
         */
        void updateSuccess();
        /**
         * 显示Toast的错误信息
         */
        void showErrorMessage(String s);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 检测手机号是否 注册
         *
         * @param phoneNum
         */
        void checkPhoneNumRegister(String phoneNum);
    }
}
