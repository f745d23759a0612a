/*
 * Loads pages of the user's credits-exchange order records for a view, starting with page 1 as
 * soon as the view is attached. initData sends the page number as JSON, runs on the IO scheduler
 * and delivers on the Android main thread. Every outcome is passed back with the requested
 * pageNum. No page state is kept here, so the caller chooses which page to ask for next.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.google.gson.Gson;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ShopUserCreditsOrderListResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureConversionRecordContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 兑换记录
 */
public class PerfectureConversionRecordPresenter implements PerfectureConversionRecordContract.Presenter {

    /**
     * Null before attachView and after detachView; the callbacks return early in either case.
     */
    private WeakReference<PerfectureConversionRecordContract.View> mView = null;

    @Override
    public void attachView(PerfectureConversionRecordContract.View view) {
        mView = new WeakReference<>(view);
        // Attaching always starts with page 1.
        initData(1);
    }

    @Override
    public void detachView() {
        if(mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void initData(final int pageNum) {
        // Requests are not tracked or disposed; a response that arrives after detachView is
        // dropped by the null check in the callbacks.
        ApiManager.getPrefectService()
                .getShopUserCreditsOrderList(new Gson().toJson(ParamFactory.getUserGoodsOrderList(pageNum)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<ShopUserCreditsOrderListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only passes through to the superclass.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ShopUserCreditsOrderListResult> value) {
                        super.onNext(value);
                        if(mView == null || mView.get() == null) {
                            return;
                        }

                        if (value == null || value.getResult() == null
                                || value.getResult().getStatus_info() == null) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail), pageNum);
                        } else {
                            // On status 100 the page info goes to the view together with the list;
                            // other codes show the server's message.
                            if (100 == value.getResult().getStatus_info().getStatus_code()) {
                                PageInfo pageInfo = value.getResult().getPage_info();
                                mView.get().updateView(pageNum, value.getResult().getUser_order_list(), pageInfo);
                            } else {
                                mView.get().showMessage(value.getResult().getStatus_info().getStatus_message(),
                                        pageNum);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null || mView.get() == null) {
                            return;
                        }

                        // Thrown errors give the same generic failure string as a malformed
                        // response, with the same pageNum attached.
                        mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail), pageNum);
                    }
                });
    }
}
