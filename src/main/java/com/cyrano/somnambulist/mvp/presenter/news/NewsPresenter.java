/*
 * Fetches the news categories for the user id stored in preferences and reports the result to the
 * view held by BasePresenter. The constructor attaches the view, so getNewsType can be called once
 * construction is done. Each callback checks mRootView for null before using it.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.NewsTypeResultBean;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.news.NewsContract;

/**
 * 类名   NewsPresenter
 * 功能   资讯的Presenter
 */
public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {

    private PersonSharedPreferences preferences;

    public NewsPresenter(NewsContract.View view) {
        attachView(view);
        preferences = new PersonSharedPreferences(App.getmContext());
    }

    @Override
    public void getNewsType() {
        // The user id from preferences is part of the request parameters.
        ApiManager.getNewsService().getNewsTypeList(ParamFactory.getNewsTypeParams(preferences.getUserId()))
                .compose(new IoMainScheduler<BaseResponse<NewsTypeResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<NewsTypeResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<NewsTypeResultBean> newsTypeResultBeanBaseResponse) {
                        StatusInfo statusInfo = newsTypeResultBeanBaseResponse.getResult().getStatus_info();
                        // Status code 100 counts as success; any other code passes the server's
                        // status message to the view.
                        if (100 == statusInfo.getStatus_code()) {
                            if (mRootView != null) {
                                // A null or empty category list is ignored, so the view keeps its
                                // current types and gets no error.
                                if ((newsTypeResultBeanBaseResponse.getResult().getNewspaper_news_class() != null)
                                        && (newsTypeResultBeanBaseResponse.getResult().getNewspaper_news_class().size() != 0)) {
                                    mRootView.updateTypes(newsTypeResultBeanBaseResponse.getResult().getNewspaper_news_class());
                                }
                            }
                        } else {
                            if (mRootView != null) {
                                // The false flag marks an error reported by the server, unlike the
                                // true flag that onError sends when the request itself fails.
                                mRootView.getNewsTypeError(false, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mRootView != null) {
                            // t.getMessage() may be null, so the view can receive a null message.
                            mRootView.getNewsTypeError(true, t.getMessage());
                        }
                    }
                });
    }
}
