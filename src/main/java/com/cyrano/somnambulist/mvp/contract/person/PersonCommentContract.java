package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonCommentListResponse;

import java.util.List;

public interface PersonCommentContract {
    interface View extends IBaseView{
        /**
         * The page number and PageInfo come back with the items so the view can place them.
         */
        void showCommentData(int page, List<PersonCommentListResponse.Result.ArticleListItem> items, PageInfo pageInfo);
        /**
         * Here isNetworkError precedes page, unlike the help and order contracts.
         */
        void getCommentDataError(boolean isNetworkError, int page, String msg);

        void closeAnimation();
    }
    interface Presenter extends IPresenter<PersonCommentContract.View>{
        void getCommentData(int page);

        /**
         * Takes the article id, then the comment id, then an optional operation flag.
         */
        void deleteComment(String articleId,String commentId,String operationFlag);
    }
}
