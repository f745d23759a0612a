/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter
 * exposes its article and offers detail, comment-list, paging, history-saving, collect and support
 * requests. The View receives the article detail, collect success, support failure and messages.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;

public interface NewsPictureDetailsContract {

    interface View extends IBaseView {
        void updateView(NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean articleInfo);

        void collectSuccess();

        void supportFailure(String message);

        void showMessage(String message);

        /**
         * The View and the Presenter each declare a no-argument collect and support, so each call
         * must target the intended interface.
         */
        void collect();

        void support();
    }

    interface Presenter extends IPresenter<View> {
        NewsArticleListResultBean.NewspaperNewsTitleBean getArticle();

        void getCommentList();

        void collect();

        void support();

        void saveHistoryArticle();

        void refresh();

        void loadMore();

        void getNewsPictureDetails();
    }
}
