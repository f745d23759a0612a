/*
 * Loads one page of vote entries for a given activity and passes the entries and page info to the
 * view, keyed by page number. An empty activity id short-circuits to an error without a network
 * call; otherwise the result or error arrives asynchronously. Each path closes the view's loading
 * animation before reporting, and each is skipped when mRootView is null.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import android.text.TextUtils;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.VoteAboutListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.VoteAboutContract;

import java.util.List;

public class VoteAboutPresenter extends BasePresenter<VoteAboutContract.View> implements VoteAboutContract.Presenter {
    /**
     * Items requested per page, sent with every query.
     */
    private int pageLimit = 15;

    public VoteAboutPresenter(VoteAboutContract.View view) {
        attachView(view);
    }

    @Override
    public void getVoteAboutList(String activityId, final int page) {
        // On a null or empty id the animation is still closed, so the view does not keep spinning,
        // and false marks a failure that was not thrown.
        if (TextUtils.isEmpty(activityId)) {
            if (mRootView != null) {
                mRootView.closeAnimation();
                mRootView.getDataError(page, false, "活动id为空，请返回重试~");
            }
        } else {
            ApiManager.getPrefectService().getVoteAboutList(ParamFactory.getVoteAboutListParams(AppInfoManager.getUserId(), activityId, page, pageLimit))
                    .compose(new IoMainScheduler<BaseResponse<VoteAboutListResultBean>>())
                    .subscribe(new AdoreSubscriber<BaseResponse<VoteAboutListResultBean>>() {
                        @Override
                        public void onNext(BaseResponse<VoteAboutListResultBean> stringBaseResponse) {
                            if (mRootView != null) {
                                mRootView.closeAnimation();
                                StatusInfo statusInfo = stringBaseResponse.getResult().getStatus_info();
                                // Status code 100 counts as success; for example, a reply for page
                                // 2 with code 100 calls showContent(2, list, pageInfo).
                                if (100 == statusInfo.getStatus_code()) {
                                    List<VoteAboutListResultBean.VoteListBean> voteListBeans = stringBaseResponse.getResult().getVote_list();
                                    PageInfo pageInfo = stringBaseResponse.getResult().getPage_info();
                                    mRootView.showContent(page, voteListBeans, pageInfo);
                                } else {
                                    mRootView.getDataError(page, false, statusInfo.getStatus_message());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mRootView != null) {
                                mRootView.closeAnimation();
                                // true marks a thrown error, as opposed to the server-status
                                // failure above.
                                mRootView.getDataError(page, true, e.getMessage());
                            }
                        }
                    });
        }
    }
}
