/*
 * Pairs a view and presenter for magazine history: the presenter takes loadData, loadMore and
 * refresh requests, and the view receives results, clears its data, or is told loading more has
 * ended.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.downloadlibrary.bean.HistoryMagazine;
import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

import java.util.List;

public interface HistoryMagazineContract {
    interface View extends IBaseView {
        /**
         * Each element is a HistoryItemListByDay group of HistoryMagazine items.
         */
        void updateView(List<HistoryItemListByDay<HistoryMagazine>> historyMagazines);

        void clearData();

        void loadMoreEnd();
    }

    interface Presenter extends IPresenter<View> {
        void loadData();
        void loadMore();
        void refresh();

    }
}
