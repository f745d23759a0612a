/*
 * Declares the set-password screen's callbacks: a failure message or success.
 */
package com.cyrano.somnambulist.function.login.presenter;

import com.cyrano.somnambulist.base.IBaseView;

public interface PersonSetPasswordContract {
    interface View extends IBaseView {
        void loginFailed(String msg);
        void doPostPasswordSuccess();
    }
}
