/*
 * Sends the current user's keyword and page as an article search with a fixed limit, and on the
 * main thread first closes the view's loading animation, on success and on error alike. With
 * status code 100 the keyword is handed over, then the articles with their page info. Otherwise
 * getDataError gets the server message or the error message, a flag that is true only for a thrown
 * error, and the requested page back.
 */
package com.cyrano.somnambulist.mvp.presenter.search;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.SearchArticleResultBean;
import com.cyrano.somnambulist.mvp.contract.search.SearchArticleContract;

/**
 * Newspaper articles found by a keyword, page by page (newspaper.article.search.list); the view
 * gets the keyword too, to mark it in the results.
 */
public class SearchArticlePresenter extends BasePresenter<SearchArticleContract.View>
        implements SearchArticleContract.Presenter {

    /**
     * Results per request, sent as the limit alongside the page.
     */
    private static final int PAGE_LIMIT = 10;

    @SuppressLint("CheckResult")
    @Override
    public void searchArticleByKeyword(final String keyword, final int page) {
        ApiManager.getPersonService().searchArticle(ParamFactory.searchArticleParams(AppInfoManager.getUserId(), keyword, page, PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<SearchArticleResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<SearchArticleResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<SearchArticleResultBean> response) {
                        // With no view attached nothing is shown, and the animation is not closed
                        // either.
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        SearchArticleResultBean result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            // updateKeyword comes before updateArticles, so the view already has
                            // the keyword when the list arrives.
                            mRootView.updateKeyword(keyword);
                            mRootView.updateArticles(result.getNewspaper_article_list(), result.getPage_info());
                        } else {
                            // The false flag marks a server-side status failure rather than a
                            // thrown error.
                            mRootView.getDataError(false, result.getStatus_info().getStatus_message(), page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        mRootView.getDataError(true, e.getMessage(), page);
                    }
                });
    }
}
