/*
 * Pairs a View of callbacks with a Presenter that is typed on that View through IPresenter<View>.
 * The Presenter makes two requests: a paged article fetch by type and category, and a banner fetch
 * by ad position id. The View has a success callback and an error callback for each request, plus
 * closeAnimation.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.AppAdListBean;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface ItemNewsContract {

    interface View extends IBaseView {
        void updateDataList(int pageIndex, List<NewsArticleListResultBean.NewspaperNewsTitleBean> articles, PageInfo pageInfo);

        void updateBannerInfo(List<AppAdListBean> newsBanner);

        /**
         * Banner failure carries no page or message, unlike getDataError.
         */
        void getBannerError();

        /**
         * Same order as ItemNewsArticleListContract: isNetworkError, then page.
         */
        void getDataError(boolean isNetworkError, int page, String errorMsg);

        void closeAnimation();
    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        /**
         * Takes resourceType before categoryId, the reverse of
         * ItemNewsArticleListContract.getDataByType. Both are String, so a swap still compiles.
         */
        void getDataByTypeId(String resourceType, String categoryId, int pageIndex);

        void getBannerImgs(String adPositionId);
    }
}
