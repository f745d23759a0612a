/*
 * Loads one page of vote activities for the current user and hands the result to the view that the
 * base presenter holds as mRootView. The constructor attaches the view at once, so a presenter is
 * ready to use as soon as it is built. Status code 100 sends the activity list and page info to
 * showContent. Any other code goes to getDataError with a false flag, and a failed request goes
 * there with a true flag.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.bean.VoteActionListResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.VoteContract;

import java.util.List;

/**
 * 投票 Presenter
 */
public class VotePresenter extends BasePresenter<VoteContract.View> implements VoteContract.Presenter{
    /**
     * Fixed page size sent with each list request.
     */
    private int pageLimit = 15;

    public VotePresenter(VoteContract.View view) {
        attachView(view);
    }
    @Override
    public void getVoteActionList(final int page) {
        // The page argument is sent as given and echoed back to the view with the result, so
        // callers choose which page to load.
        ApiManager.getPrefectService().getVoteActionList(ParamFactory.getVoteActionListParams(AppInfoManager.getUserId(),page,pageLimit))
                .compose(new IoMainScheduler<BaseResponse<VoteActionListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<VoteActionListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<VoteActionListResultBean> voteActionListResultBeanBaseResponse) {
                        // A response that arrives while no view is attached is dropped.
                        if (mRootView != null){
                            VoteActionListResultBean result = voteActionListResultBeanBaseResponse.getResult();
                            // Closed before the status check, so the animation ends on success and
                            // on a server error alike.
                            mRootView.closeAnimation();
                            StatusInfo status_info = result.getStatus_info();
                            if (100 == status_info.getStatus_code()) {
                                List<VoteActionListResultBean.ActivityListBean> activity_list = result.getActivity_list();
                                PageInfo pageInfo = result.getPage_info();
                                mRootView.showContent(page, activity_list, pageInfo);
                            }else{
                                mRootView.getDataError(page, false, status_info.getStatus_message());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null){
                            mRootView.closeAnimation();
                            // The true flag marks a failed request, as opposed to the false used
                            // for a status code other than 100.
                            mRootView.getDataError(page, true, e.getMessage());
                        }
                    }
                });
    }
}
