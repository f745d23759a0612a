/*
 * Loads one page of news article titles for a category and resource type and reports the outcome
 * to the attached view. Every reply first stops the refresh animation, then either passes the
 * title list with its page info or reports an error, and the requested page number travels with
 * both outcomes.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.news.ItemNewsArticleListContract;

import java.util.List;

/**
 * description：ItemNewsArticleListPresenter
 */
public class ItemNewsArticleListPresenter extends BasePresenter<ItemNewsArticleListContract.View>
        implements ItemNewsArticleListContract.Presenter {
    /**
     * Sent as the page size on every request.
     */
    private int pageLimit = 15;//默认每页15条数据

    public ItemNewsArticleListPresenter(ItemNewsArticleListContract.View view) {
        attachView(view);
    }

    /**
     * page is final so the callbacks below can report which page each result or error belongs to.
     */
    @Override
    public void getDataByType(String categoryId, final String resourceType, final int page) {
        // categoryId goes into the class_id slot and resourceType into the type slot of
        // getNewsDataParams.
        ApiManager.getNewsService()
                .getNewsDataList(ParamFactory.getNewsDataParams(categoryId, resourceType, page, pageLimit))
                .compose(new IoMainScheduler<>())
                .subscribe(new AdoreSubscriber<BaseResponse<NewsArticleListResultBean>>() {
                               @Override
                               public void onNext(BaseResponse<NewsArticleListResultBean> response) {
                                   // All view calls are skipped when no view is attached as the
                                   // reply arrives.
                                   if (mRootView != null) {
                                       // Called before the status check so the refresh animation
                                       // stops on both success and a server-side failure.
                                       mRootView.closeAnimation();
                                       StatusInfo info = response.getResult().getStatus_info();
                                       // Only status code 100 takes the success path; a reply with
                                       // any other code sends false as the first argument along
                                       // with the server's status message.
                                       if (100 == info.getStatus_code()) {
                                           List<NewsArticleListResultBean.NewspaperNewsTitleBean>
                                                   newspaperNewsTitleList = response.getResult().getNewspaper_news_title();
                                           PageInfo pageInfo = response.getResult().getPage_info();
                                           mRootView.updateList(page, newspaperNewsTitleList, pageInfo);
                                       } else {
                                           mRootView.getDataError(false, page, info.getStatus_message());
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // A thrown error also stops the animation and reports true as
                                   // the first argument with the throwable's message, setting it
                                   // apart from a status failure.
                                   if (mRootView != null) {
                                       mRootView.closeAnimation();
                                       mRootView.getDataError(true, page, e.getMessage());
                                   }
                               }
                           }
                );
    }
}
