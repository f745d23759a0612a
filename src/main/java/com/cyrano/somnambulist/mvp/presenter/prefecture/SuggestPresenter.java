/*
 * Requests one page of suggestion articles for the current user and hands the list, the page
 * number and the server's page info to the view. Each response first stops the view's loading
 * animation, then reports either the list or an error.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.SuggestListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.SuggestContract;

public class SuggestPresenter extends BasePresenter<SuggestContract.View> implements SuggestContract.Presenter {
    /**
     * Page size sent with every request, so it sets how many items each page holds.
     */
    private int pageLimit = 15;
    /**
     * Fixed type value passed to the list query alongside page and limit.
     */
    private String articleType = "2";

    public SuggestPresenter(SuggestContract.View view) {
        attachView(view);
    }

    @Override
    public void getSuggestList(final int page) {
        ApiManager.getPrefectService().getSuggestList(ParamFactory.getSuggestListParams(AppInfoManager.getUserId(), articleType, page, pageLimit))
                .compose(new IoMainScheduler<BaseResponse<SuggestListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<SuggestListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<SuggestListResultBean> suggestListResultBeanBaseResponse) {
                        // When mRootView is null the response is dropped.
                        if (mRootView != null) {
                            mRootView.closeAnimation();
                            StatusInfo statusInfo = suggestListResultBeanBaseResponse.getResult().getStatus_info();
                            // Status code 100 counts as success; any other code reports the server
                            // message with false, while onError passes true with the exception
                            // message.
                            if (100 == statusInfo.getStatus_code()) {
                                mRootView.updateSuggestList(suggestListResultBeanBaseResponse.getResult().getNews_article_list(), page, suggestListResultBeanBaseResponse.getResult().getPage_info());
                            } else {
                                mRootView.getDataError(false, page, statusInfo.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.closeAnimation();
                            mRootView.getDataError(true, page, e.getMessage());
                        }
                    }
                });
    }
}
