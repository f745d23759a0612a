package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsArticleDetailInfoResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;

import java.util.List;

public interface NewsArticleReadContract {

    interface View extends IBaseView {
        void updateArticleInfo(NewsArticleDetailInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean articleInfo);

        void updateCommentList(List<CommentListItem> comments, PageInfo pageInfo);

        void supportSuccess();

        /**
         * isNetworkError is true when the request itself failed rather than being refused by the
         * server.
         */
        void supportFailed(boolean isNetworkError, String errorMsg);

        void commentSuccess(String operateType);

        void commentFailed(String errorMsg);

        void collectSuccess(String operateType);

        void collectFailed();

        /**
         * Comment-list errors carry no page, unlike the list contracts' getDataError.
         */
        void getCommentListError(boolean isNetworkError, String errorMsg);

        void loadMoreComplete();

    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        void getNewsItemArticleInfo(String articleId);

        /**
         * operateType is "1" to add and "2" to remove.
         */
        void doNewsArticleCollection(String articleId, String articleType, String operateType);

        void doNewsArticleSupport(String articleId, String articleType, String operateType);

        /**
         * On success the operateType is handed back through commentSuccess.
         */
        void doUserComment(String articleId, String articleType, String operateType, String content, String commentId);

        /**
         * Comment paging takes only articleId and pageIndex. Results return through
         * updateCommentList or getCommentListError.
         */
        void getNewsArticleCommentList(String articleId, int pageIndex);

    }
}
