/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter
 * exposes its article and offers detail, paging, comment-list, comment, collect, support and
 * history-saving requests. The View has update callbacks for the article, the category list and
 * the comments, plus success and failure callbacks.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewsVideoDetailsCategory;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;

import java.util.List;

public interface NewsVideoDetailsContract {

    interface View extends IBaseView {
        /**
         * updateView is overloaded: this one takes one article, while the next takes a list of
         * NewsVideoDetailsCategory.
         */
        void updateView(NewsArticleListResultBean.NewspaperNewsTitleBean article);

        void updateView(List<NewsVideoDetailsCategory> articles);

        void loadEnd();

        void clearAndUpdateView(NewsVideoDetailsCategory article);

        void showMessage(String message);

        void updateCommentList(List<CommentListItem> comments);

        /**
         * commitComment, collect and support here take no arguments, while Presenter.commitComment
         * takes the comment text.
         */
        void commitComment();

        void collect();

        void support();

        void supportFailure(String message);

        void commentSuccess();

        void collectSuccess();
    }

    interface Presenter extends IPresenter<View> {
        NewsArticleListResultBean.NewspaperNewsTitleBean getArticle();

        void getNewsVideoDetails();

        void refresh();

        void loadMore();

        void getCommentList();

        void commitComment(String content);

        void collect();

        void support();

        void saveHistoryArticle();
    }
}
