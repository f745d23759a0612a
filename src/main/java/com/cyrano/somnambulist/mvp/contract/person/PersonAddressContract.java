/*
 * Lets a view list addresses, delete one, or mark one as default, with the presenter reporting the
 * list, success, errors and view enabled state back.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.AddressBean;

import java.util.List;

public interface PersonAddressContract {
    interface View extends IBaseView{
        void updateAddressList(List<AddressBean> addressBeanList);

        /**
         * The Android view is written fully qualified because the nested View interface shadows
         * that name inside this contract.
         */
        void updateViewEnabledStatus(android.view.View view,boolean clickable);

        void updateAddressInfoError(boolean isNetworkError, String msg);

        void updateAddressInfoSuccess();
    }
    interface Presenter extends IPresenter<PersonAddressContract.View>{
        void getUserAddressList();

        /**
         * deleteAddress and setDefaultAddress take the same android.view.View type that
         * updateViewEnabledStatus receives, plus the address id.
         */
        void deleteAddress(android.view.View view, String addressId);

        void setDefaultAddress(android.view.View view, String addressId);
    }
}
