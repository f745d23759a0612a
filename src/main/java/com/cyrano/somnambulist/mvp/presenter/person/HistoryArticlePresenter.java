/*
 * Supplies article pages to HistoryPresenter's paging and passes each step on to the contract's
 * view. HistoryPresenter calls history with a page number and its page size of 20, and observes
 * the result on the main thread. It then calls updateView, clearData or loadMoreEnd.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.function.bean.HistoryArticle;
import com.cyrano.somnambulist.greendao.GreenDaoDatabaseHelper;
import com.cyrano.somnambulist.mvp.contract.person.HistoryArticleContract;

import java.util.List;

import io.reactivex.Observable;

/**
 * The article history from the local database, grouped by day (HistoryPresenter pages it).
 */
public class HistoryArticlePresenter extends HistoryPresenter<HistoryArticle, HistoryArticleContract.View> implements HistoryArticleContract.Presenter {

    @Override
    protected Observable<BaseHistory<HistoryItemListByDay<HistoryArticle>>> history(int page, int pageSize) {
        // Page numbers start at 1, since HistoryPresenter's refresh resets to page 1 before
        // loading.
        return GreenDaoDatabaseHelper.getInstance().loadHistoryArticle(page, pageSize);
    }

    @Override
    protected void updateView(List<HistoryItemListByDay<HistoryArticle>> days) {
        // HistoryPresenter calls these three methods only after checking that mRootView is not
        // null, so they pass straight through.
        mRootView.updateView(days);
    }

    @Override
    protected void clearData() {
        mRootView.clearData();
    }

    @Override
    protected void loadMoreEnd() {
        mRootView.loadMoreEnd();
    }
}
