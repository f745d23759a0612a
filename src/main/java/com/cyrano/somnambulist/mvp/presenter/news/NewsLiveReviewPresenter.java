/*
 * Asks the news service for one page of live broadcasts, PAGE_LIMIT items at a time, and hands the
 * reply to the view. Each callback stops the view's animation first. It then either passes the
 * titles and page info on, or reports an error with the page index, whether it was page 1, and a
 * message. The presenter keeps no page state of its own; the caller picks each pageIndex.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewListResultBean;
import com.cyrano.somnambulist.mvp.contract.news.NewsLiveReviewContract;

/**
 * The live broadcasts of a news category, page by page. LiveReviewFragment passes the category
 * first and the resource type second.
 */
public class NewsLiveReviewPresenter extends BasePresenter<NewsLiveReviewContract.View>
        implements NewsLiveReviewContract.Presenter {

    /**
     * Sent as the limit with every request, whatever page is asked for.
     */
    private static final int PAGE_LIMIT = 10;

    @SuppressLint("CheckResult")
    @Override
    public void getLiveReviewList(String categoryId, String resourceType, final int pageIndex) {
        // The parameters carry category, resource type, page index and PAGE_LIMIT in that order;
        // pageIndex is final so both callbacks can report the page that was asked for.
        ApiManager.getNewsService().getLiveReviewList(ParamFactory.getNewsDataParams(categoryId, resourceType, pageIndex, PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<NewsLiveReviewListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<NewsLiveReviewListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<NewsLiveReviewListResultBean> response) {
                        // Once the view is gone the reply is dropped.
                        if (mRootView == null) return;
                        // Closed before the result is checked, so the animation stops on success
                        // and on every error path alike.
                        mRootView.closeAnimation();
                        NewsLiveReviewListResultBean result = response.getResult();
                        // A reply with no result or no status gives the view a null message; the
                        // second argument is true only for page 1, e.g. pageIndex 1 gives true and
                        // pageIndex 2 gives false.
                        if (result == null || result.getStatus_info() == null) {
                            mRootView.getDataError(pageIndex, pageIndex == 1, null);
                            return;
                        }
                        // Only status code 100 counts as success; any other code passes the
                        // server's own status message on.
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateListData(result.getNewspaper_news_title(), pageIndex, result.getPage_info());
                        } else {
                            mRootView.getDataError(pageIndex, pageIndex == 1, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        // A failed request reports the throwable's message, which may be null.
                        mRootView.getDataError(pageIndex, pageIndex == 1, e.getMessage());
                    }
                });
    }
}
