/*
 * Sends an edited shipping address to the prefecture service and reports the outcome to a weakly
 * held view. saveAddress serializes the current user id, the address fields and the default flag
 * to JSON. It runs the request on the IO scheduler and handles the reply on the Android main
 * thread. On status code 100 it writes the returned address id and a joined full address into the
 * same bean before passing it to saveSuccess; every other outcome that still finds a view goes to
 * saveError with false. attachView must come before saveAddress for a result to reach a view.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.google.gson.Gson;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.EditShopUserAddressResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.EditAddressContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class EditAddressPresenter implements EditAddressContract.Presenter {
    /**
     * Held weakly so a pending request does not keep the view alive; null before attachView and
     * after detachView, and each callback checks both the reference and its target.
     */
    private WeakReference<EditAddressContract.View> mView;

    @Override
    public void attachView(EditAddressContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            // Setting the field to null as well as clearing it makes the mView == null guard in
            // the callbacks take effect for replies that arrive late.
            mView = null;
        }
    }

    @Override
    public void saveAddress(final CreditGoodsResult.AddressInfoBean addressInfoBean, final String isDefault) {

        // The caller's addressInfoBean is captured here and changed in onNext on success, so the
        // same instance the caller passed in ends up holding the new id.
        ApiManager.getPrefectService().editShopUserAddress(
                new Gson().toJson(ParamFactory.editShopUserAddress(
                        AppInfoManager.getUserId(),
                        addressInfoBean.getPeople_name(),
                        addressInfoBean.getPhone(),
                        addressInfoBean.getProvince(),
                        addressInfoBean.getCity(),
                        addressInfoBean.getArea(),
                        addressInfoBean.getAddress(),
                        addressInfoBean.getCode(),
                        isDefault
                ))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<EditShopUserAddressResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<EditShopUserAddressResult> value) {
                        super.onNext(value);
                        // A reply that arrives after detach, or after the view was collected, is
                        // dropped without any callback.
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        // A missing layer anywhere in the response is treated as a failed
                        // submission and shows the generic warning text.
                        if (value == null
                                || value.getResult() == null
                                || value.getResult().getStatus_info() == null
                                ) {
                            mView.get().saveError(false, App.getmContext().getString(R.string.warn_submit_fail));
                        } else {
                            if (100 == value.getResult().getStatus_info().getStatus_code()) {
                                addressInfoBean.setAddress_id(value.getResult().getAddress_id());
                                // The full address is plain concatenation with no separator, e.g.
                                // province "A", city "B", area "C" and address "D" give "ABCD".
                                addressInfoBean.setAll_address(addressInfoBean.getProvince()
                                        + addressInfoBean.getCity()
                                        + addressInfoBean.getArea()
                                        + addressInfoBean.getAddress());
                                mView.get().saveSuccess(addressInfoBean);
                            } else {
                                mView.get().saveError(false, value.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null || mView.get() == null) {
                            return;
                        }
                        // Network and parse errors show the same generic text as a malformed
                        // reply, not the throwable's message.
                        mView.get().saveError(false, App.getmContext().getString(R.string.warn_submit_fail));
                    }
                });
    }
}
