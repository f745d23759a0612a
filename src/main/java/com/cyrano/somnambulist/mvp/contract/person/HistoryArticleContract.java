/*
 * Pairs a view and presenter for article history: the presenter takes loadData, loadMore and
 * refresh requests, and the view receives results, clears its data, or is told loading more has
 * ended.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.downloadlibrary.bean.HistoryItemListByDay;
import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.HistoryArticle;

import java.util.List;

public interface HistoryArticleContract {
    interface View extends IBaseView {
        /**
         * Results arrive as a list of HistoryItemListByDay groups holding HistoryArticle items.
         */
        void updateView(List<HistoryItemListByDay<HistoryArticle>> historyArticles);

        void clearData();

        void loadMoreEnd();
    }

    interface Presenter extends IPresenter<View> {
        void loadData();

        void loadMore();

        void refresh();
    }
}
