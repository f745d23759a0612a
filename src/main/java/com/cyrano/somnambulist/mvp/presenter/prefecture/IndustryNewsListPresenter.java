/*
 * Loads one page of industry news articles for a class id and passes the list and paging info to a
 * weakly held view. Each request carries the current user id, a fixed "32328" value, the class id,
 * the requested page index and a page size of 15. Both outcomes first call closeAnimation, then
 * either updateIndustryNewsList or getDataError, each echoing pageIndex so the view can tell which
 * page the result belongs to. The getDataError flag is true for transport errors and false for a
 * non-100 status. No page state is kept; the caller picks pageIndex.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.IndustryNewsListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.IndustryNewsListContract;

import java.lang.ref.WeakReference;
import java.util.List;

public class IndustryNewsListPresenter implements IndustryNewsListContract.presenter {
    private WeakReference<IndustryNewsListContract.View> mView;
    /**
     * Page size sent with every request; nothing here changes it.
     */
    private int pageLimit = 15;

    @Override
    public void attachView(IndustryNewsListContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            // Only the referent is cleared and the field stays non-null, so viewNotNull relies on
            // get() returning null after detach.
            mView.clear();
        }
    }

    @Override
    public void getIndustryNewsList(final int pageIndex, String class_id) {
        ApiManager.getPrefectService().getIndustryNewsDataList(ParamFactory.getIndustryNewsDataParams(AppInfoManager.getUserId(),
                "32328",
                class_id,
                pageIndex,
                pageLimit)
        ).compose(new IoMainScheduler<BaseResponse<IndustryNewsListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<IndustryNewsListResultBean>>() {

                    @Override
                    public void onNext(BaseResponse<IndustryNewsListResultBean> value) {
                        // A reply after detach is discarded, and the loading animation is left to
                        // the view.
                        if (!viewNotNull()) {
                            return;
                        }
                        mView.get().closeAnimation();
                        StatusInfo status_info = value.getResult().getStatus_info();
                        if (100 == status_info.getStatus_code()) {
                            List<IndustryNewsListResultBean.MagazineArticleListBean> magazine_article_list
                                    = value.getResult().getMagazine_article_list();
                            PageInfo page_info = value.getResult().getPage_info();
                            mView.get().updateIndustryNewsList(pageIndex, magazine_article_list, page_info);
                        } else {
                            mView.get().getDataError(false, pageIndex, status_info.getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!viewNotNull()) {
                            return;
                        }
                        mView.get().closeAnimation();
                        // The view gets the throwable's message as is, which getMessage may return
                        // as null.
                        mView.get().getDataError(true, pageIndex, e.getMessage());
                    }

                });
    }


    /**
     * True only while a view is attached and has not been collected; every callback checks it
     * before touching the view.
     */
    private boolean viewNotNull() {
        return mView != null && mView.get() != null;
    }
}
