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
         * The failure callback carries isCancel as a boolean. doNewsArticleSupport takes isAdd as
         * a String.
         */
        void supportFailed(boolean isCancel, String errorMsg);

        void commentSuccess(String content);

        void commentFailed(String errorMsg);

        void collectSuccess(String msg);

        void collectFailed();

        /**
         * Comment-list errors carry no int code, unlike the list contracts' getDataError.
         */
        void getCommentListError(boolean refresh, String errorMsg);

        void loadMoreComplete();

    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        void getNewsItemArticleInfo(String articleId);

        /**
         * isAdd is a String rather than a boolean, so the values it accepts are set by the
         * presenter implementation.
         */
        void doNewsArticleCollection(String articleId, String userId, String isAdd);

        void doNewsArticleSupport(String articleId, String userId, String isAdd);

        /**
         * replyId and saveType are Strings. On success the posted content is handed back through
         * commentSuccess.
         */
        void doUserComment(String articleId, String userId, String content, String replyId, String saveType);

        /**
         * Comment paging takes only articleId and pageIndex. Results return through
         * updateCommentList or getCommentListError.
         */
        void getNewsArticleCommentList(String articleId, int pageIndex);

    }
}
