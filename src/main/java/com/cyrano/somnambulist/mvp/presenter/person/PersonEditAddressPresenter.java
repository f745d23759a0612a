/*
 * Sends an address with the user's id to the person service and tells the view whether it was
 * saved. Status code 100 calls saveSuccess. Any other code calls saveError with false and the
 * server's message. A failed request calls saveError with true and the throwable's message.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonEditAddressContract;

/**
 * Saves one of the user's addresses (member.user.address.set); an address id of "0" adds a new
 * one. The regions are the picker's ids of province, city and county.
 */
public class PersonEditAddressPresenter extends BasePresenter<PersonEditAddressContract.View>
        implements PersonEditAddressContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void saveAddress(String userName, String phone, String region0, String region1, String region2,
                            String addressInfo, String zipcode, String addrId) {
        // The parameter order differs from the method's: the user id and addrId come first, then
        // the name, phone, the three regions, the address and the zipcode.
        ApiManager.getPersonService().saveUserAddress(ParamFactory.saveUserAddressParams(AppInfoManager.getUserId(),
                addrId, userName, phone, region0, region1, region2, addressInfo, zipcode))
                .compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean bean) {
                        // Once the view is gone the reply is dropped.
                        if (mRootView == null) return;
                        BaseStatusResultBean.ResultBean.StatusInfoBean status = bean.getResult().getStatus_info();
                        // Only code 100 counts as saved.
                        if (status.getStatus_code() == 100) {
                            mRootView.saveSuccess();
                        } else {
                            mRootView.saveError(false, status.getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            // true marks a failure of the request itself, not a refusal from the
                            // server; the message may be null.
                            mRootView.saveError(true, e.getMessage());
                        }
                    }
                });
    }
}
