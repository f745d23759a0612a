/*
 * Pages through the user's history of sent solicited articles, fetching fixed-size pages of one
 * article type. The requested page number is captured and passed back to the view on success and
 * on both kinds of failure. This lets the view tell a first load from a later page. The loading
 * animation is closed before either outcome is reported, and a null view drops the reply.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.SolicitHistoryResultBean;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.SolicitArticleHistoryContract;

public class SolicitArticleHistoryPresenter extends BasePresenter<SolicitArticleHistoryContract.View> implements SolicitArticleHistoryContract.Presenter {
    /**
     * Page size sent with every request: each call asks for up to 15 entries.
     */
    private int pageLimit = 15;
    /**
     * Article-type filter sent unchanged as the string "4" with every request.
     */
    private String articleType = "4";

    public SolicitArticleHistoryPresenter(SolicitArticleHistoryContract.View rootView) {
        attachView(rootView);
    }

    @Override
    public void getHistoryListData(final int page) {
        ApiManager.getPrefectService().getSendArticleHistoryList(ParamFactory.getSuggestListParams(AppInfoManager.getUserId(), articleType, page, pageLimit))
                              .compose(new IoMainScheduler<>())
                              .subscribe(new AdoreSubscriber<BaseResponse<SolicitHistoryResultBean>>() {
                                  @Override
                                  public void onNext(BaseResponse<SolicitHistoryResultBean> response) {
                                      if (null == mRootView) {
                                          return;
                                      }
                                      mRootView.closeAnimation();
                                      StatusInfo statusInfo = response.getResult().getStatus_info();
                                      if (100 == statusInfo.getStatus_code()) {
                                          // The article list and page info are passed on without
                                          // null checks, together with the page that was
                                          // requested.
                                          mRootView.updateHistoryList(response.getResult().getNews_article_list(), page, response.getResult().getPage_info());
                                      } else {
                                          mRootView.getDataError(false, page, statusInfo.getStatus_message());
                                      }

                                  }

                                  @Override
                                  public void onError(Throwable e) {
                                      if (null == mRootView) {
                                          return;
                                      }
                                      mRootView.closeAnimation();
                                      // true marks a transport error with the exception message,
                                      // while the non-100 branch above passes false with the
                                      // server's message.
                                      mRootView.getDataError(true, page, e.getMessage());
                                  }
                              });
    }
}
