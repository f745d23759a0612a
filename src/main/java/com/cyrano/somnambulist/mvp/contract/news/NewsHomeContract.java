/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter asks
 * for a page of home-list items and for banner ads by position id. The View gets list pages
 * through updateList or getListDataError, and ads through updateAdBanner or getAdDataError, which
 * carries no detail.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.NewsHomeListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface NewsHomeContract {

    interface View extends IBaseView {
        void updateList(int pageIndex, List<NewsHomeListResultBean.NewspaperNewsTitleBean> articles, PageInfo pageInfo);

        void updateAdBanner(List<AppAdListBean> newsBanner);

        void getAdDataError();

        /**
         * pageIndex comes before isFirstPage here, the reverse of ItemNewsContract.getDataError.
         * The compiler catches a swap since the types differ.
         */
        void getListDataError(int pageIndex, boolean isFirstPage, String errorMsg);

        void closeAnimation();
    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        /**
         * Uses the same String order as ItemNewsContract.getDataByTypeId, resourceType then
         * categoryId, so swapping the two compiles unnoticed.
         */
        void getNewsHomeData(String resourceType, String categoryId, int pageIndex);

        void getBannerInfo(String adPositionId);
    }
}
