package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

/**
 * Sending the user's authentication form, as a first submission or a change of an earlier one.
 */
public interface PersonAuthenticationContract {
    interface View extends IBaseView {
        void submitStatus(boolean isSuccess, String errorMsg);
    }

    interface Presenter extends IPresenter<View> {
        void submitAuthenticationInfo(boolean change, String userName, String description, String identityCard,
                                      String front, String opposite, String license,
                                      String facade, String inside, String executive);
    }
}
