/*
 * The presenter fetches authentication info on request and hands the view either the user auth
 * bean or an error.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;

public interface PersonAuthenticationStatusContract {
    interface View extends IBaseView{
        void showAuthenticationInfo(AuthenticationInfoBean.ResultBean.UserAuthInfoBean bean);
        /**
         * errorCode is a boolean, not a numeric code, and precedes the message.
         */
        void getInfoError(boolean errorCode,String msg);
    }

    interface Presenter extends IPresenter<PersonAuthenticationStatusContract.View>{
        void getAuthenticationInfo();
    }
}
