/*
 * Supplies magazine pages to HistoryPresenter's paging and passes each step on to the contract's
 * view. HistoryPresenter asks for a page with a size of 20 and observes the reply on the main
 * thread. It then calls updateView, clearData or loadMoreEnd.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.mvp.contract.person.HistoryMagazineContract;

import java.util.List;

import io.reactivex.Observable;

/**
 * The magazine history from the local database, grouped by day (HistoryPresenter pages it).
 */
public class HistoryMagazinePresenter extends HistoryPresenter<HistoryMagazine, HistoryMagazineContract.View> implements HistoryMagazineContract.Presenter {

    @Override
    protected Observable<BaseHistory<HistoryItemListByDay<HistoryMagazine>>> history(int page, int pageSize) {
        // toObservable adapts the helper's reactive result to the Observable type that
        // HistoryPresenter subscribes to; pages count from 1.
        return HistoryRecordHelper.getHistoryMagazineList(page, pageSize).toObservable();
    }

    @Override
    protected void updateView(List<HistoryItemListByDay<HistoryMagazine>> days) {
        // Reached only after HistoryPresenter has checked that mRootView is not null.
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
