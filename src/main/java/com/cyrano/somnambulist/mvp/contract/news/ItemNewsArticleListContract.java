package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface ItemNewsArticleListContract {

    interface View extends IBaseView {
        /**
         * pageIndex comes before the list here, while NewsLiveReviewContract.updateListData puts
         * it after.
         */
        void updateList(int pageIndex, List<NewsArticleListResultBean.NewspaperNewsTitleBean> articles, PageInfo pageInfo);

        /**
         * The order here is isNetworkError, then page. NewsHomeContract and NewsLiveReviewContract
         * put the page first. Swapped arguments fail to compile because int and boolean differ.
         */
        void getDataError(boolean isNetworkError, int page, String errorMsg);

        void closeAnimation();
    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        void getDataByType(String categoryId, String resourceType, int pageIndex);
    }
}
