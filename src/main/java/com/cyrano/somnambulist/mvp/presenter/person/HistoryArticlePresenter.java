package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.mvp.contract.person.HistoryArticleContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The article history from the local database, grouped by day, PAGE_SIZE records a page. Attaching
 * the view loads the first page (the screen asks for nothing before its first refresh); the view
 * is told when the last page is in.
 */
public class HistoryArticlePresenter extends BasePresenter<HistoryArticleContract.View> implements HistoryArticleContract.Presenter {

    private static final int PAGE_SIZE = 20;

    private int mPage = 1;
    private int mTotalPage = 1;

    @Override
    public void attachView(HistoryArticleContract.View view) {
        super.attachView(view);
        refresh();
    }

    @Override
    public void loadData() {
        load(mPage);
    }

    @Override
    public void loadMore() {
        if (mPage < mTotalPage) {
            load(++mPage);
        } else if (mRootView != null) {
            mRootView.loadMoreEnd();
        }
    }

    @Override
    public void refresh() {
        mPage = 1;
        if (mRootView != null) {
            mRootView.clearData();
        }
        load(mPage);
    }

    @SuppressLint("CheckResult")
    private void load(final int page) {
        GreenDaoDatabaseHelper.getInstance().loadHistoryArticle(page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHistory<HistoryItemListByDay<HistoryArticle>>>() {
                    @Override
                    public void accept(BaseHistory<HistoryItemListByDay<HistoryArticle>> history) {
                        if (mRootView == null) return;
                        mTotalPage = history.getPage().getTotalPage();
                        mRootView.updateView(history.getList());
                        if (page >= mTotalPage) {
                            mRootView.loadMoreEnd();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mRootView != null) {
                            mRootView.loadMoreEnd();
                        }
                    }
                });
    }
}
