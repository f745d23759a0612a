/*
 * Contract for reading one newspaper article: the view receives the article content and pages of
 * its comment list, and is told the outcome of like, comment and collect actions.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.newspaper.model.CommentListItem;
import com.cyrano.somnambulist.function.newspaper.model.NewspaperArticleInfo;

import java.util.List;

public interface NewspaperReadContract {
    /**
     * Comment and collect results carry the operate type string, so one callback can serve more
     * than one kind of operation, while like success and collect failure carry no arguments.
     */
    interface  View extends IBaseView{

        /**
         * 更新报纸内容
         * @param articleInfo
         */
        void updateArticleInfo(NewspaperArticleInfo articleInfo);

        /**
         * 点赞成功
         */
        void supportSuccess();

        /** 
         * 评论成功
         */
        void commentSuccess(String operateType);
        
        /**
         * Failure counterpart of commentSuccess, carrying the operate type.
         */
        void commentFailed(String operateType);

        /**
         * 收藏成功
         */
        void collectSuccess(String operateType);
        
        /**
         * 收藏失败
         */
        void collectFailed();

        /**
         * 更新评论列表
         */
        void updateCommentList(List<CommentListItem> commentListItems,PageInfo pageInfo);
        void loadMoreComplete();
        void loadMoreEnd();
        void clearList();
    }
}
