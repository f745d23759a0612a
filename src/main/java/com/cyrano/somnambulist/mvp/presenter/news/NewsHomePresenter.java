/*
 * Loads the paged news home list and the ad banner for the home screen. Each goes through one
 * request to its service and ends in one view callback for success or failure. Both replies count
 * as success only with status code 100, and both callbacks return early when no view is attached.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.NewsHomeListResultBean;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleAdResultBean;
import com.cyrano.somnambulist.mvp.contract.news.NewsHomeContract;

/**
 * The news home list (all resource types of a category, page by page) and its ad banner.
 * NewsHomeFragment passes the resource type first and the category second.
 */
public class NewsHomePresenter extends BasePresenter<NewsHomeContract.View> implements NewsHomeContract.Presenter {

    /**
     * Number of items asked for per page; the same limit goes with every page index.
     */
    private static final int PAGE_LIMIT = 10;

    @SuppressLint("CheckResult")
    @Override
    public void getNewsHomeData(String resourceType, String categoryId, final int pageIndex) {
        // ParamFactory takes the category before the resource type, which is the reverse of this
        // method's parameter order.
        ApiManager.getNewsService().getNewsHomeList(ParamFactory.getNewsDataParams(categoryId, resourceType, pageIndex, PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<NewsHomeListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<NewsHomeListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<NewsHomeListResultBean> response) {
                        if (mRootView == null) return;
                        // The loading animation is closed before the status is checked, so it
                        // stops on both success and a server error; onError does the same.
                        mRootView.closeAnimation();
                        NewsHomeListResultBean result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateList(pageIndex, result.getNewspaper_news_title(), result.getPage_info());
                        } else {
                            // The second argument is true only for the first page: pageIndex 1
                            // gives true and pageIndex 2 gives false, which separates a failed
                            // first load from a failed load-more.
                            mRootView.getListDataError(pageIndex, pageIndex == 1, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        mRootView.getListDataError(pageIndex, pageIndex == 1, e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBannerInfo(String adPositionId) {
        ApiManager.getPrefectService().getBannerAdList(ParamFactory.getBannerAdListParams(adPositionId))
                .compose(new IoMainScheduler<NewspaperOfficeStyleAdResultBean>())
                .subscribe(new AdoreSubscriber<NewspaperOfficeStyleAdResultBean>() {
                    @Override
                    public void onNext(NewspaperOfficeStyleAdResultBean bean) {
                        if (mRootView == null) return;
                        // A null ad list counts as an error even with status 100, but an empty
                        // list is passed on as a success.
                        if (bean.getResult().getStatus_info().getStatus_code() == 100 && bean.getResult().getApp_ad_list() != null) {
                            mRootView.updateAdBanner(bean.getResult().getApp_ad_list());
                        } else {
                            mRootView.getAdDataError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.getAdDataError();
                        }
                    }
                });
    }
}
