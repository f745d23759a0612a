/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter offers
 * getData, refresh and loadMore, and the View has callbacks for updating the list, clearing it,
 * reaching the end of loading and showing a message.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;

import java.util.List;

public interface NewsVideoContract {

    interface View extends IBaseView {
        void updateView(List<NewsArticleListResultBean.NewspaperNewsTitleBean> articles);

        void loadEnd();

        void clearData();

        void showMessage(String message);
    }

    interface Presenter extends IPresenter<View> {
        void getData();

        void refresh();

        void loadMore();

    }
}
