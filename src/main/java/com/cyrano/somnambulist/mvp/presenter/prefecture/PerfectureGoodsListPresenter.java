/*
 * Drives a paged credits-shop goods list: attachView and refresh load page 1, and loadMore loads
 * the page after mPage. Each successful response updates the view and records the current and
 * total page counts. The page size and the success code come from integer resources. Requests run
 * on the IO scheduler and deliver on the Android main thread. mPage and mTotalPage are the state
 * shared by loadMore, getTotalPage and the response callback, and they change only on a success.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.google.gson.Gson;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreObserver;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.CreditsGoodsListResult;
import com.cyrano.somnambulist.mvp.contract.prefecture.PerfectureGoodsListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 积分商城列表
 */
public class PerfectureGoodsListPresenter implements PerfectureGoodsListContract.Presenter {

    private WeakReference<PerfectureGoodsListContract.View> mView = null;

    /**
     * This is the last page whose response succeeded; it is set only after a successful
     * response, so a failed page is asked for again by the next loadMore.
     */
    private int mPage = 1;

    /**
     * Total page count from the latest successful response.
     */
    private int mTotalPage = 0;

    @Override
    public void attachView(PerfectureGoodsListContract.View view) {
        mView = new WeakReference<>(view);
        loadPage(1);
    }

    @Override
    public void detachView() {
        if(mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public void refresh() {
        // Once page 1 succeeds, mPage is reset to 1, so a later loadMore asks for page 2.
        loadPage(1);
    }

    @Override
    public void loadMore() {
        // For example, after page 2 succeeds mPage is 2, so this requests page 3. If page 3 fails,
        // mPage stays 2 and the next call requests page 3 again.
        loadPage(mPage + 1);
    }

    @Override
    public void loadPage(final int page) {
        // The third argument, "1", is the same for every page.
        ApiManager.getPrefectService().getShopCreditsList(new Gson().toJson(ParamFactory.getShopCreditsList(
                page, App.getmContext().getResources().getInteger(R.integer.page_size), "1")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdoreObserver<BaseResponse<CreditsGoodsListResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CreditsGoodsListResult> value) {
                        super.onNext(value);
                        if(mView == null || mView.get() == null) {
                            return;
                        }

                        // Missing page info counts as a failure here because the success path
                        // reads its page numbers.
                        if (value == null || value.getResult() == null
                                || value.getResult().getStatus_info() == null ||
                                value.getResult().getPage_info() == null) {
                            mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                        } else {
                            if (App.getmContext().getResources().getInteger(R.integer.success_code)
                                    == value.getResult().getStatus_info().getStatus_code()) {
                                // When the server's current page equals its total, loadEnd is
                                // called before updateView. For example, page 3 of 3 marks the end
                                // of the list.
                                if(value.getResult().getPage_info().getCurrent_page_num()
                                        == value.getResult().getPage_info().getTotal_page_num()) {
                                    mView.get().loadEnd();
                                }
                                // The page number given to the view is the one in the response,
                                // not the requested page.
                                mView.get().updateView(
                                        value.getResult().getPage_info().getCurrent_page_num(),
                                        value.getResult().getCredits_goods_list());
                                mTotalPage = value.getResult().getPage_info().getTotal_page_num();
                                // mPage stores the requested page, while the view received the
                                // server's page number.
                                mPage = page;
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

                        mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                    }
                });
    }

    @Override
    public int getTotalPage() {
        // Returns 0 until a page has loaded successfully.
        return mTotalPage;
    }
}
