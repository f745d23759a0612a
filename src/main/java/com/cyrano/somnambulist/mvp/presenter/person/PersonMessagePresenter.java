/*
 * Loads one page of the user's system messages into the view and tells the server when a message
 * has been read. The list response carries both the messages and page info, which reach the view
 * in two calls. Failures come back through getDataError, with a flag that tells a rejected status
 * from a failed request. Marking a message read does not report its outcome to the view.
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
import com.cyrano.somnambulist.function.bean.BaseStatusResultBean;
import com.cyrano.somnambulist.function.bean.PersonMessageListBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonMessageContract;

/**
 * The user's system messages (member.user.system.list) and marking one read
 * (member.user.system.operation). The list takes the page size first, then the page, as the
 * contract declares.
 */
public class PersonMessagePresenter extends BasePresenter<PersonMessageContract.View>
        implements PersonMessageContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void getMessageList(int pageLimit, int pageNum) {
        // The user id is read from AppInfoManager at call time. The page arguments are passed on
        // in the order ParamFactory takes them, page number before size.
        ApiManager.getPersonService().getPersonMessageList(
                ParamFactory.getPersonMessageListParams(AppInfoManager.getUserId(), pageNum, pageLimit))
                .compose(new IoMainScheduler<BaseResponse<PersonMessageListBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<PersonMessageListBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonMessageListBean> response) {
                        if (mRootView == null) return;
                        // The animation is closed before the status is checked, so it stops on
                        // success and on a rejected status alike.
                        mRootView.closeAnimation();
                        PersonMessageListBean result = response.getResult();
                        if (result.getStatus_info().getStatus_code() == 100) {
                            // Messages are handed over first, then page info, as two separate
                            // calls.
                            mRootView.updateMessage(result.getUser_sysmessage_list());
                            mRootView.updatePageInfo(result.getPage_info());
                        } else {
                            // false marks a rejected status; onError below passes true with the
                            // exception message.
                            mRootView.getDataError(false, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null) return;
                        mRootView.closeAnimation();
                        mRootView.getDataError(true, e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void readMessage(String userSysMessageId) {
        // Subscribed with a bare AdoreSubscriber, so the result is left to that class's default
        // handling and no view method is called.
        ApiManager.getPersonService().readMessage(ParamFactory.readMessageParams(AppInfoManager.getUserId(), userSysMessageId))
                .compose(new IoMainScheduler<BaseStatusResultBean>())
                .subscribe(new AdoreSubscriber<BaseStatusResultBean>());
    }
}
