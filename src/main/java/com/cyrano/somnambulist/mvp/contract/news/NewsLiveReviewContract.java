/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter's one
 * paged list request pairs with the View's updateListData and getDataError.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface NewsLiveReviewContract {

    interface View extends IBaseView {
        /**
         * The list comes before pageIndex here, unlike updateList in the other list contracts.
         */
        void updateListData(List<NewsLiveReviewListResultBean.NewspaperNewsTitleBean> articles, int pageIndex, PageInfo pageInfo);

        /**
         * Same order as NewsHomeContract: pageIndex, isFirstPage, message.
         */
        void getDataError(int pageIndex, boolean isFirstPage, String errorMsg);

        void closeAnimation();
    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        /**
         * Takes categoryId before resourceType, the opposite of NewsHomeContract. Both are String,
         * so a swap compiles.
         */
        void getLiveReviewList(String categoryId, String resourceType, int pageIndex);
    }
}
