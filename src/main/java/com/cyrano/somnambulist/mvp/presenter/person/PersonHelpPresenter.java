/*
 * Fetches two server lists for the help screen and passes each result to the view. Both requests
 * are built by ParamFactory, run through IoMainScheduler and answered in an AdoreSubscriber. A
 * status code of 100 in the result means success. Any other code sends the server's message to the
 * view, and a failed request takes the onError path. Nothing is kept between calls, so the caller
 * tracks the page through pageNum.
 */
package com.cyrano.somnambulist.mvp.presenter.person;

import android.annotation.SuppressLint;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.PersonAdviceListResultBean;
import com.cyrano.somnambulist.function.bean.QuestListResponse;
import com.cyrano.somnambulist.mvp.contract.person.PersonHelpContract;

/**
 * The help screen: the user's feedback, page by page (module.app.opinion.get), and the question
 * list by type (module.get.question.list), which the contract does not declare.
 */
public class PersonHelpPresenter extends BasePresenter<PersonHelpContract.View> implements PersonHelpContract.Presenter {

    /**
     * Page size sent with every feedback request; pageNum picks which slice of that size comes
     * back.
     */
    private static final int PAGE_LIMIT = 10;

    @SuppressLint("CheckResult")
    @Override
    public void getAdviceList(final int pageNum) {
        // The user id is read from AppInfoManager at call time, so a request made after switching
        // users asks for the new user's feedback.
        ApiManager.getPersonService().getAdviceList(ParamFactory.getAdviceListParams(AppInfoManager.getUserId(), pageNum, PAGE_LIMIT))
                .compose(new IoMainScheduler<BaseResponse<PersonAdviceListResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonAdviceListResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonAdviceListResultBean> response) {
                        // The view may have been detached while the request ran; without this
                        // check the calls below would dereference null.
                        if (mRootView == null) return;
                        // The animation is closed before the status is checked, so it stops
                        // whether the server accepted the request or not.
                        mRootView.closeAnimation();
                        PersonAdviceListResultBean result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            // pageNum is passed back with the list and page_info so the view knows
                            // which page the rows belong to.
                            mRootView.updateAdviceList(result.getOpinion_list(), pageNum, result.getPage_info());
                        } else {
                            // false marks a status the server rejected, as opposed to the true
                            // that onError passes for a failed request; both carry the page that
                            // failed.
                            mRootView.getAdviceError(pageNum, false, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        mRootView.getAdviceError(pageNum, true, e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getQuestionList() {
        // Unlike the feedback list, this request carries no user id and no page number from this
        // class.
        ApiManager.getPersonService().getQuestionList(ParamFactory.getQuestionListParams())
                .compose(new IoMainScheduler<QuestListResponse>())
                .subscribe(new AdoreSubscriber<QuestListResponse>() {
                    @Override
                    public void onNext(QuestListResponse response) {
                        // No animation is closed here, so only the list or a message reaches the
                        // view.
                        if (mRootView == null) return;
                        QuestListResponse.Result result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateQuestList(result.getList());
                        } else {
                            mRootView.showMessage(result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            // A failed request shows a fixed message rather than the exception
                            // text that getAdviceList passes on.
                            mRootView.showMessage("获取问题列表失败，请稍后再试~");
                        }
                    }
                });
    }
}
