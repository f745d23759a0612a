/*
 * Supplies audio pages to HistoryPresenter's paging and passes each step on to the contract's
 * view. HistoryPresenter asks for a page with a size of 20 and observes the reply on the main
 * thread. It then calls updateView, clearData or loadMoreEnd.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import com.cyrano.downloadlibrary.bean.BaseHistory;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.helper.HistoryRecordHelper;
import com.cyrano.somnambulist.mvp.contract.person.HistoryAudioContract;

import java.util.List;

import io.reactivex.Observable;

/**
 * The audio history from the local database, grouped by day (HistoryPresenter pages it).
 */
public class HistoryAudioPresenter extends HistoryPresenter<HistoryAudio, HistoryAudioContract.View> implements HistoryAudioContract.Presenter {

    @Override
    protected Observable<BaseHistory<HistoryItemListByDay<HistoryAudio>>> history(int page, int pageSize) {
        // toObservable adapts the helper's reactive result to the Observable type that
        // HistoryPresenter subscribes to.
        return HistoryRecordHelper.getHistoryAudioList(page, pageSize).toObservable();
    }

    @Override
    protected void updateView(List<HistoryItemListByDay<HistoryAudio>> days) {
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
