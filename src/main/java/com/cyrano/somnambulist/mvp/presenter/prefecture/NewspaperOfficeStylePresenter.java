/*
 * Loads a paged article list and a banner ad list for a view held by weak reference, and passes
 * the results or errors back to it. Each request builds its parameters through ParamFactory, runs
 * through IoMainScheduler and is handled in an AdoreSubscriber whose callbacks check that the view
 * is still reachable before touching it. A status code of 100 counts as success. Any other code
 * sends the server message to the view with false, and a thrown error sends its message with true.
 * attachView must come first for results to reach the view, and after detachView the callbacks do
 * nothing.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleAdResultBean;
import com.cyrano.somnambulist.function.bean.NewspaperOfficeStyleResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.mvp.contract.prefecture.NewspaperOfficeStyleContract;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 报纸版式presenter
 */

public class NewspaperOfficeStylePresenter implements NewspaperOfficeStyleContract.Presenter{

    /**
     * Held weakly so a pending request does not keep the view alive; detachView clears it.
     */
    private WeakReference<NewspaperOfficeStyleContract.View> mView;
    /**
     * Number of items asked for per page; the same 15 is sent with every list request.
     */
    private int pageLimit = 15; //每页信息条目数

    /**
     * Article type sent with every list request; nothing in this class changes it.
     */
    private String articleType = "1";  //文章类别

    @Override
    public void attachView(NewspaperOfficeStyleContract.View view) {
        // Only stores the view; no data load starts here.
        mView = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if(mView != null){
            // clear() keeps the reference object, but its get() then returns null, which
            // viewNotNull treats as detached.
            mView.clear();
        }
    }

    @Override
    public void getNewspaperOfficeStyleList(final int nowPage) {
        // nowPage is captured by the subscriber and handed back with both the list and the error,
        // so the view receives the page the request was for.
        ApiManager.getPrefectService().getNewspaperOfficeStyleListInfo(
                ParamFactory.getOfficeStyleListParams(AppInfoManager.getUserId(), articleType, nowPage, pageLimit))
                .compose(new IoMainScheduler<BaseResponse<NewspaperOfficeStyleResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<NewspaperOfficeStyleResultBean>>(){
                    @Override
                    public void onNext(BaseResponse<NewspaperOfficeStyleResultBean> value) {
                        if(viewNotNull()){
                            // The loading animation is closed before the status check, so it stops
                            // for both success and a server-side failure.
                            mView.get().closeAnimation();
                        }
                        StatusInfo status_info = value.getResult().getStatus_info();
                        if(100 == status_info.getStatus_code()){
                            List<NewspaperOfficeStyleResultBean.NewsArticleListBean> news_article_list = value.getResult().getNews_article_list();
                            PageInfo page_info = value.getResult().getPage_info();
                            if(viewNotNull()){
                                mView.get().updateList(nowPage, news_article_list, page_info);
                            }
                        } else {
                            if(viewNotNull()){
                                // false marks a failure reported through the server's status, as
                                // opposed to the true sent from onError for a thrown error.
                                mView.get().getDataError(nowPage, false, status_info.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(viewNotNull()){
                            mView.get().closeAnimation();
                            // Same close-then-report order as onNext, with true flagging a request
                            // that failed outright rather than a bad status.
                            mView.get().getDataError(nowPage, true, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getBannerImgs(String positionNo) {
        ApiManager.getPrefectService().getBannerAdList(ParamFactory.getBannerAdListParams(positionNo))
                .compose(new IoMainScheduler<NewspaperOfficeStyleAdResultBean>())
                .subscribe(new AdoreSubscriber<NewspaperOfficeStyleAdResultBean>() {
                    @Override
                    public void onNext(NewspaperOfficeStyleAdResultBean value) {
                        // The status is read only when the view is reachable, so a detached view
                        // skips the whole response.
                        if(viewNotNull()){
                            NewspaperOfficeStyleAdResultBean.ResultBean.StatusInfoBean status_info = value.getResult().getStatus_info();
                            if(100 == status_info.getStatus_code()){
                                mView.get().updateAd(value.getResult().getApp_ad_list());
                            } else {
                                mView.get().getAdDataError(false, status_info.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(viewNotNull()){
                            mView.get().getAdDataError(true, e.getMessage());
                        }
                    }
                });
    }

    //判断view是否为null
    private boolean viewNotNull(){
        // Both checks are needed: mView is null before attachView, and get() returns null after
        // detachView or once the view has been collected.
        return mView != null && mView.get() != null;
    }
}
