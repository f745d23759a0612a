/*
 * Loads the detail of one credits-exchange order for a view and shows either that detail or a
 * message. The constructor takes the order, and attachView stores the view weakly and at once
 * calls initData. initData sends the order id as JSON, runs the request on the IO scheduler and
 * delivers it on the Android main thread. The single Disposable field links both ends: onSubscribe
 * keeps only the newest request, and detachView disposes it so nothing is delivered after
 * detaching.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.google.gson.Gson;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ShopUserCreditsOrderListResult;
import com.cyrano.somnambulist.function.bean.UserGoodsOrderDetailsResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureConversionDetailsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 兑换详情
 */
public class PerfectureConversionDetailsPresenter implements PerfectureConversionDetailsContract.Presenter {

    private WeakReference<PerfectureConversionDetailsContract.View> mView = null;

    /**
     * Source of the order id; when it is null, initData sends nothing.
     */
    private ShopUserCreditsOrderListResult.UserOrderListBean mOrder = null;

    private Disposable mDisposable = null;

    public PerfectureConversionDetailsPresenter(ShopUserCreditsOrderListResult.UserOrderListBean userOrderListBean) {
        mOrder = userOrderListBean;
    }

    @Override
    public void attachView(PerfectureConversionDetailsContract.View view) {
        mView = new WeakReference<>(view);
        // Attaching both binds the view and starts the load, so attachView is what triggers the
        // request.
        initData();
    }

    @Override
    public void detachView() {
        // Disposing first stops the pending request from delivering at all, before the view is
        // cleared.
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        if(mView != null) {
            mView.clear();
            // Setting the field to null, not only clearing it, makes the callbacks' mView == null
            // check return early.
            mView = null;
        }
    }

    @Override
    public void initData() {
        if(mOrder == null) {
            return;
        }
        ApiManager.getPrefectService()
                .getUserCreditGoodsInfo(new Gson().toJson(ParamFactory.getUserGoodsDetail(mOrder.getOrder_id())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<UserGoodsOrderDetailsResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // If initData runs again while a request is pending, the older request is
                        // disposed here, so only the latest response reaches the view.
                        if(mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<UserGoodsOrderDetailsResult> value) {
                        super.onNext(value);
                        if(mView == null || mView.get() == null) {
                            return;
                        }

                        // A missing response, result or status is reported with the generic
                        // fetch-failure string rather than a server message.
                        if (value == null || value.getResult() == null
                                || value.getResult().getStatus_info() == null) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        } else {
                            if (100 == value.getResult().getStatus_info().getStatus_code()) {
                                mView.get().updateView(value.getResult().getUser_order_detial());
                            } else {
                                mView.get().showMessage(value.getResult().getStatus_info().getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null || mView.get() == null) {
                            return;
                        }

                        // Thrown errors show the same generic string as a malformed response.
                        mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                    }
                });
    }
}
