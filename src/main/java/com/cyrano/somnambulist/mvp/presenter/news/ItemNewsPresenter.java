/*
 * Backs a news page with two independent requests: a paged list of article titles and a banner ad
 * list. The list request stops the refresh animation on every reply, then updates the list or
 * reports an error with the page number. The banner request uses the prefecture service with an ad
 * type, touches no animation, and either passes the ad list or signals failure without details.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleAdResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.news.ItemNewsContract;

import java.util.List;

public class ItemNewsPresenter extends BasePresenter<ItemNewsContract.View> implements ItemNewsContract.Presenter {
    /**
     * Page size sent with every list request; 10 here against 15 in the article list presenter.
     */
    private int pageLimit = 10;//默认每页10条数据

    public ItemNewsPresenter(ItemNewsContract.View view) {
        attachView(view);
    }

    /**
     * page is final so both callbacks can hand it back to the view with the result or error.
     */
    @Override
    public void getDataByTypeId(String type, String typeId, final int page) {
        // typeId goes into the class_id slot and type into the type slot of
        // getNewsDataParams.
        ApiManager.getNewsService()
                .getNewsDataList(ParamFactory.getNewsDataParams(typeId, type, page, pageLimit))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<BaseResponse<NewsArticleListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<NewsArticleListResultBean> newsArticleListResultBeanBaseResponse) {
                        // Skipped entirely if no view is attached when the reply arrives.
                        if (mRootView != null) {
                            mRootView.closeAnimation();
                            StatusInfo statusInfo = newsArticleListResultBeanBaseResponse.getResult().getStatus_info();
                            // Status code 100 sends the titles and page info to updateDataList;
                            // any other code reports false first with the server's message, so a
                            // request for page 3 failing this way still passes 3 back.
                            if (100 == statusInfo.getStatus_code()) {
                                List<NewsArticleListResultBean.NewspaperNewsTitleBean> newspaperNewsTitleList =
                                        newsArticleListResultBeanBaseResponse.getResult().getNewspaper_news_title();
                                PageInfo pageInfo = newsArticleListResultBeanBaseResponse.getResult().getPage_info();
                                mRootView.updateDataList(page, newspaperNewsTitleList, pageInfo);
                            } else {
                                mRootView.getDataError(false, page, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            // Thrown errors stop the animation too and report true first with the
                            // throwable's message.
                            mRootView.closeAnimation();
                            mRootView.getDataError(true, page, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取banner列表
     */
    @Override
    public void getBannerImgs(String ad_type) {
        // Banner replies carry their own status type nested in the result, not the shared
        // StatusInfo used by the list request.
        ApiManager.getPrefectService()
                .getBannerAdList(ParamFactory.getBannerAdListParams(ad_type))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<NewspaperOfficeStyleAdResultBean>() {
                    @Override
                    public void onNext(NewspaperOfficeStyleAdResultBean newspaperOfficeStyleAdResultBean) {
                        if (viewNotNull()) {
                            NewspaperOfficeStyleAdResultBean.ResultBean.StatusInfoBean statusInfo = newspaperOfficeStyleAdResultBean.getResult().getStatus_info();
                            if (100 == statusInfo.getStatus_code()) {
                                mRootView.updateBannerInfo(newspaperOfficeStyleAdResultBean.getResult().getApp_ad_list());
                            } else {
                                // Both a non-100 status and a thrown error end in getBannerError,
                                // which takes no arguments, so the view cannot tell the two apart.
                                mRootView.getBannerError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewNotNull()) {
                            mRootView.getBannerError();
                        }
                    }
                });
    }

    /**
     * Same null test that the list callbacks write inline on mRootView.
     */
    private boolean viewNotNull() {
        return mRootView != null;
    }
}
