/*
 * Drives an address screen: it loads the user's address list and deletes an address or marks it as
 * default through the person service, then reports each outcome to a view held only through a
 * WeakReference. attachView must run before any request, since it sets the view reference and
 * creates the preferences that supply the user id for every call. Delete and set-default ask the
 * view to disable the tapped widget before the request and to re-enable it on success or error.
 * Every callback checks that the view is still reachable before touching it.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;
import android.view.View;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.function.bean.PersonAddressListBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonAddressContract;

import java.lang.ref.WeakReference;

public class PersonAddressPresenter implements PersonAddressContract.Presenter {

    /**
     * Weak so a pending request does not keep the view alive; get() can return null once the view
     * is collected, which is why each callback checks it.
     */
    private WeakReference<PersonAddressContract.View> mView;
    /**
     * Created on the first attach and kept across later attaches; every request reads the user id
     * from it, so attachView has to come first.
     */
    private PersonSharedPreferences preferences;

    @Override
    public void attachView(PersonAddressContract.View view) {
        mView = new WeakReference<>(view);
        if (preferences == null) {
            preferences = new PersonSharedPreferences(App.getmContext());
        }
    }

    @Override
    public void detachView() {
        // Clears the referent but keeps the reference object, so callbacks arriving later see
        // get() return null and skip the view.
        mView.clear();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserAddressList() {
        // The request carries only the stored user id; the subscriber below turns the response
        // into either a list or null for the view.
        ApiManager.getPersonService().getAddressList(ParamFactory.getAddressListParams(preferences.getUserId()))
                .compose(new IoMainScheduler<BaseResponse<PersonAddressListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonAddressListBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonAddressListBean> response) {
                        PersonAddressListBean result = response.getResult();
                        // Three outcomes: a result with a list passes the list on; a result whose
                        // list is null calls nothing; a missing result passes null, the same value
                        // sent on a network error.
                        if (null != result) {
                            if (null != mView && null != mView.get() && null != result.getAddress_list()) {
                                mView.get().updateAddressList(result.getAddress_list());
                            }
                        } else {
                            if (null != mView && null != mView.get()) {
                                mView.get().updateAddressList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView && null != mView.get()) {
                            mView.get().updateAddressList(null);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteAddress(final View view, String addressId) {

        // Disabled before the request starts; both callbacks re-enable it, so the widget is not
        // left disabled when the call fails.
        setViewEnabled(view, false);

        ApiManager.getPersonService().deleteAddress(ParamFactory.deleteAddressParams(preferences.getUserId(), addressId))
                .compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean bean) {
                        setViewEnabled(view, true);
                        // Status code 100 counts as success; any other code sends the server
                        // message with false, while thrown errors use true. With code 100 but no
                        // view, the else-if repeats the view check and also skips, so nothing is
                        // called.
                        if (100 == bean.getResult().getStatus_info().getStatus_code() && null != mView && null != mView.get()) {
                            mView.get().updateAddressInfoSuccess();
                        } else if (null != mView && null != mView.get()) {
                            mView.get().updateAddressInfoError(false, bean.getResult().getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setViewEnabled(view, true);
                        if (null != mView && null != mView.get()) {
                            mView.get().updateAddressInfoError(true, e.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setDefaultAddress(final View view, String addressId) {

        // Same flow as deleteAddress with a different endpoint and parameter builder; both report
        // through updateAddressInfoSuccess and updateAddressInfoError, so the view gets the same
        // callbacks for either action.
        setViewEnabled(view, false);

        ApiManager.getPersonService().setDefaultAddress(ParamFactory.setDefaultAddressParams(preferences.getUserId(), addressId))
                .compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>() {
                    @Override
                    public void onNext(BaseStatusResultBean bean) {
                        setViewEnabled(view, true);
                        if (100 == bean.getResult().getStatus_info().getStatus_code() && null != mView && null != mView.get()) {
                            mView.get().updateAddressInfoSuccess();
                        } else if (null != mView && null != mView.get()) {
                            mView.get().updateAddressInfoError(false, bean.getResult().getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setViewEnabled(view, true);
                        if (null != mView && null != mView.get()) {
                            mView.get().updateAddressInfoError(true, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Goes through the view instead of touching the widget directly; once the view is gone this
     * does nothing and the widget keeps its current state.
     */
    private void setViewEnabled(View view, boolean enabled) {
        if (null != mView && null != mView.get()) {
            mView.get().updateViewEnabledStatus(view, enabled);
        }
    }
}
