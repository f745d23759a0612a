/*
 * The presenter fetches authentication info and message state, and the view shows the auth bean
 * and whether an unread-message icon appears.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;

public interface PersonContract {
    interface View extends IBaseView{
        void showAuthenticationInfo(AuthenticationInfoBean.ResultBean.UserAuthInfoBean bean);

        /**
         * isUnRead carries the unread state that drives the icon.
         */
        void showNewMessageIcon(boolean isUnRead);
    }
    interface Presenter extends IPresenter<View>{
        void getAuthenticationInfo();

        void getMessageInfo();
    }
}
