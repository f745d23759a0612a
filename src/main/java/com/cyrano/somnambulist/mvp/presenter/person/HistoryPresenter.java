package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.base.IBaseView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * A history (articles, magazines, audio) from the local database, grouped by day, PAGE_SIZE records a page.
 * Attaching the view loads the first page (the screen asks for nothing before its first refresh); the view is
 * told when the last page is in. Each history names its pages and hands them to its contract's view.
 */
abstract class HistoryPresenter<T, V extends IBaseView> extends BasePresenter<V> {

    private static final int PAGE_SIZE = 20;

    private int mPage = 1;
    private int mTotalPage = 1;
    private int mGeneration;

    /** The page of the history, grouped by day. */
    protected abstract Observable<BaseHistory<HistoryItemListByDay<T>>> history(int page, int pageSize);

    protected abstract void updateView(List<HistoryItemListByDay<T>> days);

    protected abstract void clearData();

    protected abstract void loadMoreEnd();

    @Override
    public void attachView(V view) {
        super.attachView(view);
        refresh();
    }

    public void loadData() {
        load(mPage);
    }

    public void loadMore() {
        if (mPage < mTotalPage) {
            load(++mPage);
        } else if (mRootView != null) {
            loadMoreEnd();
        }
    }

    public void refresh() {
        mGeneration++;
        mPage = 1;
        if (mRootView != null) {
            clearData();
        }
        load(mPage);
    }

    @SuppressLint("CheckResult")
    private void load(final int page) {
        final int generation = mGeneration;
        history(page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHistory<HistoryItemListByDay<T>>>() {
                    @Override
                    public void accept(BaseHistory<HistoryItemListByDay<T>> history) {
                        if (mRootView == null || generation != mGeneration) return;
                        mTotalPage = history.getPage().getTotalPage();
                        updateView(history.getList());
                        if (page >= mTotalPage) {
                            loadMoreEnd();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (generation != mGeneration) return;
                        if (page > 1 && page == mPage) {
                            mPage = page - 1;
                        }
                        if (mRootView != null) {
                            loadMoreEnd();
                        }
                    }
                });
    }
}
