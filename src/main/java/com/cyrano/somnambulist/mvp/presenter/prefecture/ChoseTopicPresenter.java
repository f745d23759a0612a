/*
 * Requests one page of articles of a fixed type for the current user and passes them to the view
 * with the page number and the server's page info. The page number the caller asked for is echoed
 * back in every callback, so the view can tell which page arrived or failed. When a view is
 * attached, closeAnimation always runs before data or an error is delivered.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.ChoseTopicListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.ChoseTopicContract;

import java.util.List;

public class ChoseTopicPresenter extends BasePresenter<ChoseTopicContract.View> implements ChoseTopicContract.Presenter {

    /**
     * This article type goes with every list request and is never changed in this class.
     */
    private String articleType = "3";//获取分页文章列表的文章类型
    /**
     * The page size is sent to the server, so with 15 per page, three pages cover at most 45
     * items; changing it changes what each pageNo spans.
     */
    private int pageLimit = 15;

    public ChoseTopicPresenter(ChoseTopicContract.View mView) {
        attachView(mView);
    }

    /**
     * pageNo is final so both anonymous callbacks can pass it back to the view.
     */
    @Override
    public void getChoseTopicList(final int pageNo) {
        String paramString = ParamFactory.getChoseTopicListParams(
                AppInfoManager.getUserId(), articleType, pageNo, pageLimit);
        ApiManager.getPrefectService().getChoseTopicList(paramString)
                .compose(new IoMainScheduler<BaseResponse<ChoseTopicListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<ChoseTopicListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<ChoseTopicListResultBean> response) {
                        // Each view call is guarded separately, because the view may be detached
                        // while the request is in flight.
                        if (null != mRootView) {
                            mRootView.closeAnimation();
                        }
                        // The status is read even when no view is attached; only the view calls
                        // are guarded.
                        StatusInfo statusInfo = response.getResult().getStatus_info();
                        if (100 == statusInfo.getStatus_code()) {
                            List<ChoseTopicListResultBean.NewsArticleListBean> newsArticleList =
                                    response.getResult().getNews_article_list();
                            PageInfo pageInfo = response.getResult().getPage_info();
                            if (null != mRootView) {
                                mRootView.updateChoseTopicList(newsArticleList, pageNo, pageInfo);
                            }
                        } else {
                            if (null != mRootView) {
                                // false separates a non-100 server status from the true that
                                // onError passes for a thrown error.
                                mRootView.getDataError(false, pageNo, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mRootView) {
                            mRootView.closeAnimation();
                            mRootView.getDataError(true, pageNo, e.getMessage());
                        }
                    }
                });
    }
}
