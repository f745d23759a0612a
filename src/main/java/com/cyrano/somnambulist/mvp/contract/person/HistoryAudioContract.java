/*
 * Pairs a view and presenter for audio history: the presenter takes loadData, loadMore and refresh
 * requests, and the view receives results, clears its data, or is told loading more has ended.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.downloadlibrary.bean.HistoryAudio;
import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

import java.util.List;

public interface HistoryAudioContract {
    interface View extends IBaseView {
        /**
         * Each element is a HistoryItemListByDay group of HistoryAudio items.
         */
        void updateView(List<HistoryItemListByDay<HistoryAudio>> historyAudios);

        void clearData();

        void loadMoreEnd();
    }

    interface Presenter extends IPresenter<View> {
        void loadData();

        void loadMore();

        void refresh();
    }
}
