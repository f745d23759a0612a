/*
 * Offers three ways to activate, by code, by code plus contact details, or by details alone, and
 * each reports back through one view callback.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

public interface PersonActivationContract {
    interface View extends IBaseView {
        /**
         * needInfo comes first, then status, then msg, so argument order matters when
         * implementing.
         */
        void activationResult(boolean needInfo,boolean status,String msg);
    }

    interface Presenter extends IPresenter<View> {
        void activationByCode(String code);
        /**
         * Takes the code followed by the same five contact fields that activationByInfo takes
         * alone.
         */
        void activationByCodeAndInfo(String code,String name,String phoneNumber,
                            String address,String zipCode,String email);
        void activationByInfo(String name,String phoneNumber,String address,String zipCode,String email);
    }
}
