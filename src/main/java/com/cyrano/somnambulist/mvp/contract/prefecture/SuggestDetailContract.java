package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.SuggestDetailResultBean;

/**
 * Detail of one suggestion with its reply and adoption status.
 */
public interface SuggestDetailContract {
    /**
     * Article, reply and adoption status each have their own callback. Failures go through
     * getDataError.
     */
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param msg
         */
        void getDataError(boolean result, String msg);

        /*更新稿件详情*/
        void updateArticleDetailInfo(SuggestDetailResultBean.ResultBean.NewsArticleInfoBean info);

        /*更新组织回复*/
        void updateSuggestReplyInfo(SuggestDetailResultBean.ResultBean.ReplyListBean info);

        /*更新采纳状态*/
        void updateSolicitStatus(SuggestDetailResultBean.ResultBean.ArticleReplyResultBean info);
    }

    /**
     * articleType is passed with the resource id on each request.
     */
    interface Presenter extends IPresenter<View> {
        /*加载详情数据*/
        void getSuggestDetailInfo(String resourceId,String articleType);
    }
}
