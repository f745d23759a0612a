/*
 * Loads picture news for one category page by page and hands each page to a weakly held view.
 * Attaching the view starts a refresh. refresh and loadMore set the shared page counter, then
 * getData captures it, sends the request and handles the response on the Android main thread. A
 * failed response calls rollbackPage so the next loadMore asks for the same page again. A first
 * page clears the view's list, and reaching the last page tells the view that loading is done.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import android.text.TextUtils;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.mvp.contract.news.NewsPictureContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.reactivestreams.Subscription;

/**
 * 类名   NewsPicturePresenter
 * 功能   图片新闻的Presenter类
 */
public class NewsPicturePresenter implements NewsPictureContract.Presenter {

    /**
     * Held weakly so the presenter does not keep a detached view alive; callbacks check get() for
     * null before using it.
     */
    private WeakReference<NewsPictureContract.View> mView = null;

    private String mCategoryId = null;

    /**
     * Next page to request, starting at 1; refresh, loadMore and rollbackPage change it and
     * getData reads it.
     */
    private int mPage = 1;

    /**
     * 构造器
     * @param categoryId
     */
    public NewsPicturePresenter(String categoryId){
       mCategoryId = categoryId;
    }

    @Override
    public void attachView(NewsPictureContract.View view) {
        mView = new WeakReference<>(view);
        refresh();
    }

    @Override
    public void detachView() {
        if(mView != null){
            mView.clear();
        }
    }

    @Override
    public void refresh() {
        mPage = 1;
        getData();
    }

    @Override
    public void loadMore(){
        // Incremented before the request is sent; a failed request undoes it through rollbackPage.
        mPage = mPage + 1;
        getData();
    }

    /**
     * Steps the page number back after a failed load-more request, so the same page is asked for again.
     */
    private void rollbackPage(int page){
        // Rolls back only if nothing has moved the counter since the request. For example, a
        // loadMore for page 3 that fails sets mPage back to 2, but if refresh has already reset it
        // to 1 nothing changes. Page 1 is never rolled back.
        if(page > 1 && mPage == page){
            mPage = page - 1;
        }
    }

    @Override
    public void getData() {

        // Without a category no request is sent and the page counter stays as it is.
        if(TextUtils.isEmpty(mCategoryId)){
            return;
        }

        // Captures the page this request is for, because mPage may change before the response
        // arrives.
        final int page = mPage;
        ApiManager.getNewsService().getPictureNewsList(
                ParamFactory.getNewsDataParams(mCategoryId,
                        "3",
                        mPage,
                        App.getmContext().getResources().getInteger(R.integer.page_size)))
                .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new AdoreSubscriber<BaseResponse<NewsArticleListResultBean>>(){
            @Override
            public void onSubscribe(Subscription s) {
                super.onSubscribe(s);
            }

            @Override
            public void onNext(BaseResponse<NewsArticleListResultBean> newsArticleListResultBean) {
                super.onNext(newsArticleListResultBean);

                if(null == mView || null == mView.get()){
                    return;
                }

                if(null == newsArticleListResultBean
                        || null == newsArticleListResultBean.getResult()
                        || null == newsArticleListResultBean.getResult().getStatus_info()){
                    rollbackPage(page);
                    mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
                    return;
                }

                if(App.getmContext().getResources().getInteger(R.integer.success_code) ==
                        newsArticleListResultBean.getResult().getStatus_info().getStatus_code()){
                    PageInfo pageInfo = newsArticleListResultBean.getResult().getPage_info();
                    if(null != pageInfo){
                        // A first page replaces the old list instead of adding to it.
                        if(1 == pageInfo.getCurrent_page_num()){
                            mView.get().clearData();
                        }
                        // When the current page equals the total, for instance page 4 of 4, the
                        // view is told that no more pages follow.
                        if(pageInfo.getCurrent_page_num() == pageInfo.getTotal_page_num()){
                            mView.get().loadEnd();
                        }
                    }
                    mView.get().updateView(newsArticleListResultBean.getResult().getNewspaper_news_title());
                }else{
                    rollbackPage(page);
                    mView.get().showMessage(newsArticleListResultBean.getResult().getStatus_info().getStatus_message());
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Rolls back before checking the view, so the counter stays right even when the
                // view is gone.
                rollbackPage(page);
                if(null == mView || null == mView.get()){
                    return;
                }
                mView.get().showMessage(App.getmContext().getString(R.string.warn_get_content_fail));
            }
        });
    }
}
