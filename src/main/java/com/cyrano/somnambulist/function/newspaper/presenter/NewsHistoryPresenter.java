/*
 * Pages through the list of past newspaper issues for the current user, either plainly or filtered
 * by a search keyword, and keeps the loaded items in one list shared with the view.
 * getDataForHistoryNew resets paging to page 1 and replaces the list; getDataForHistoryNewMore
 * advances to the next page and appends to it. Both read the same index, page and data fields, so
 * the first method must run before the second, and again whenever the keyword changes, or the next
 * page would continue a different query. An empty keyword selects the plain history request, and
 * anything else the search request.
 */
package com.cyrano.somnambulist.function.newspaper.presenter;

import android.text.TextUtils;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.newspaper.model.HistoryItemListBean;
import com.cyrano.somnambulist.function.newspaper.model.HistoryNewsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸历史版
 */
public class NewsHistoryPresenter extends BasePresenter<NewsHistoryContract.View> {

    /**
     * Holds every item loaded since the last reset. It is created on the first successful
     * first-page response and handed to the view as the same instance each time, so the view sees
     * later clears and appends.
     */
    private List<HistoryItemListBean> data;

    /**
     * 1-based number of the last page requested; getDataForHistoryNew resets it to 1.
     */
    private int index = 1;
    /**
     * Total page count from the latest successful response; it stays 0 until one arrives, which
     * makes getDataForHistoryNewMore end at once.
     */
    private int page = 0;
    //每页展示的个数
    private String page_limit = "31";


    public NewsHistoryPresenter(NewsHistoryContract.View rootView) {
        attachView(rootView);
    }

    /**
     * 获取历史版面列表
     */
    public void getDataForHistoryNew(final String keyword) {

        // Reset before either branch, so a new query or a refresh always starts at page 1.
        index = 1;
        if (TextUtils.isEmpty(keyword)) {
            ApiManager.getNewspaperService()
                    .getHistoryNewsResult(
                            ParamFactory
                                    .getNewsHistoryParam(AppInfoManager.getUserId(), page_limit, index + ""))
                    .compose(new IoMainScheduler<>())
                    .subscribe(new AdoreSubscriber<HistoryNewsResponse>() {
                        @Override
                        public void onNext(HistoryNewsResponse historyNewsResponse) {
                            super.onNext(historyNewsResponse);
                            if (historyNewsResponse.getResult().getStatus_info().getStatus_code() == 100) {
                                // The total page count is refreshed on each success, so the
                                // next-page check uses the latest value.
                                page = historyNewsResponse.getResult().getPage_info().getTotal_page_num();
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                // Cleared rather than replaced, so the view's reference to this
                                // list stays valid.
                                data.clear();
                                data.addAll(historyNewsResponse.getResult().getHistory_item_list());
                                // With no items there is no first entry to read a date from, so
                                // the plain update is used and the method returns early.
                                if (data.isEmpty()) {
                                    mRootView.updateAdapter(data);
                                    return;
                                }
                                String pub_date = historyNewsResponse.getResult().getHistory_item_list().get(0).getPub_date();
                                mRootView.updateAdapterWithLastedPubDate(data,pub_date);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        } else {
            ApiManager.getNewspaperService()
                    .getSearchHistoryNewsResult(
                            ParamFactory.getSearchHisItemParams(keyword, AppInfoManager.getUserId(), page_limit, index + ""))
                    .compose(new IoMainScheduler<>())
                    .subscribe(new AdoreSubscriber<HistoryNewsResponse>() {
                        @Override
                        public void onNext(HistoryNewsResponse historyNewsResponse) {
                            if (historyNewsResponse.getResult().getStatus_info().getStatus_code() == 100) {
                                page = historyNewsResponse.getResult().getPage_info().getTotal_page_num();
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                data.clear();
                                data.addAll(historyNewsResponse.getResult().getHistory_item_list());
                                // Search results always use the plain update, with no publication
                                // date.
                                mRootView.updateAdapter(data);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    });
        }
    }


    /**
     * 更多
     *
     */
    public void getDataForHistoryNewMore(final String keyword) {

        // Incremented before the check. With page = 3 and index = 3, index becomes 4, which fails
        // index <= page, so no request is sent and refreshAndLoadFinish is called; index stays 4
        // until the next reset.
        index++;
        if (index <= page) {
            if (TextUtils.isEmpty(keyword)) {
                ApiManager.getNewspaperService()
                        .getHistoryNewsResult(
                                ParamFactory
                                        .getNewsHistoryParam(AppInfoManager.getUserId(), page_limit, index
                                                + ""))
                        .compose(new IoMainScheduler<>())
                        .subscribe(new AdoreSubscriber<HistoryNewsResponse>() {
                            @Override
                            public void onNext(HistoryNewsResponse historyNewsResponse) {
                                if (historyNewsResponse.getResult().getStatus_info().getStatus_code() == 100) {

                                    page = historyNewsResponse.getResult().getPage_info().getTotal_page_num();
                                    // Appends to the list built by the first-page load; reaching
                                    // this point needs page of at least 2, which only a successful
                                    // first-page response sets, and that response also created
                                    // data.
                                    data.addAll(historyNewsResponse.getResult().getHistory_item_list());
                                    mRootView.updateAdapter(data);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Undoes the increment so that the next call asks for the same
                                // page again.
                                index--;
                            }
                        });
            } else {
                ApiManager.getNewspaperService()
                        .getSearchHistoryNewsResult(
                                ParamFactory
                                        .getSearchHisItemParams(keyword, AppInfoManager.getUserId(), page_limit, index
                                                + ""))
                        .compose(new IoMainScheduler<>())
                        .subscribe(new AdoreSubscriber<HistoryNewsResponse>() {
                            @Override
                            public void onNext(HistoryNewsResponse historyNewsResponse) {
                                if (historyNewsResponse.getResult().getStatus_info().getStatus_code() == 100) {
                                    page = historyNewsResponse.getResult().getPage_info().getTotal_page_num();
                                    data.addAll(historyNewsResponse.getResult().getHistory_item_list());
                                    mRootView.updateAdapter(data);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                index--;
                                // Only the search branch passes the error message to the view.
                                mRootView.getDateError(t.getMessage());
                            }

                        });
            }
        } else {
            mRootView.refreshAndLoadFinish();
        }
    }

}
