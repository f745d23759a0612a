/*
 * The presenter saves one address from form fields and the view learns of success or of an error
 * flagged as network or not.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

public interface PersonEditAddressContract {
    interface View extends IBaseView{
        void saveSuccess();
        void saveError(boolean isNetworkError,String msg);
    }
    interface Presenter extends IPresenter<PersonEditAddressContract.View>{
        /**
         * Takes eight strings in fixed order: the region is split into region0, region1 and
         * region2, and addrId comes last after zipcode.
         */
        void saveAddress(
           String userName,
           String phone,
           String region0,
           String region1,
           String region2,
           String addressInfo,
           String zipcode,
           String addrId
        );
    }
}
