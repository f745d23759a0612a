/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter
 * exposes its article and offers getData, refresh, loadMore and sendComment. The View has
 * callbacks that update, clear, or clear and update the comment list, along with load-state
 * callbacks and showMessage.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;

import java.util.List;

public interface NewsPictureCommentContract {

    interface View extends IBaseView {
        void updateView(List<CommentListItem> comments);


        void clearList();

        void loadEnd();

        /**
         * View.sendComment takes no content, while Presenter.sendComment takes the String to send.
         */
        void sendComment();

        void sendCommentSuccess();

        void clearAndUpdateView(List<CommentListItem> comments);

        void loadComplete();

        void showMessage(String message);
    }

    interface Presenter extends IPresenter<View> {
        NewsArticleListResultBean.NewspaperNewsTitleBean getArticle();

        void getData();

        void refresh();

        void loadMore();

        void sendComment(String content);
    }
}
