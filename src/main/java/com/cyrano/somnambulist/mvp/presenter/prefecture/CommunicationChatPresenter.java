/*
 * Loads a group's messages page by page and posts comments into the group, passing each result to
 * the attached view. getMessageList sends the group id, the page number and a fixed page size of
 * 20 as strings. It hands the message list and page to updateMessageList only on status 100.
 * doComment sends the group id, the user id and the text, then calls commentResult with whether
 * the status was 100 and the server message. Neither request overrides onError here.
 */
package com.cyrano.somnambulist.mvp.presenter.prefecture;

import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.cyrano.somnambulist.function.meetings.bean.CommCommentResponse;
import com.cyrano.somnambulist.function.meetings.bean.CommunicationInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.CommunicationChatContract;

public class CommunicationChatPresenter extends BasePresenter<CommunicationChatContract.View> {

    public CommunicationChatPresenter(CommunicationChatContract.View mView) {
        attachView(mView);
    }

    /**
     * page is effectively final, so the callback can pass it back alongside the list.
     */
    public void getMessageList(String groupId, int page) {
        // Page and size are converted to strings for the parameter builder; page 2 becomes "2",
        // and the size is always "20".
        String communicationList = ParamFactory.getCommunicationList(groupId, String.valueOf(page), "20");
        ApiManager.getPrefectService().getCommunicationList(communicationList)
                .compose(new IoMainScheduler<CommunicationInfoResponse>())
                .subscribe(new AdoreSubscriber<CommunicationInfoResponse>() {
                    @Override
                    public void onNext(CommunicationInfoResponse communicationInfoResponse) {
                        CommunicationInfoResponse.ResultBean result = communicationInfoResponse.getResult();

                        // Non-100 statuses are ignored, and nothing is sent to the view.
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.updateMessageList(result.getGroup_message_list(), page);
                        }
                    }
                });
    }

    public void doComment(String groupId, String content) {
        String commentParams = ParamFactory.doCommunicationComment(groupId, AppInfoManager.getUserId(), content);
        ApiManager.getPrefectService().doCommunicationComment(commentParams)
                .compose(new IoMainScheduler<CommCommentResponse>())
                .subscribe(new AdoreSubscriber<CommCommentResponse>() {
                    @Override
                    public void onNext(CommCommentResponse commCommentResponse) {
                        StatusInfo statusInfo = commCommentResponse.getResult().getStatus_info();
                        // The server's status message is passed in both outcomes, so the view can
                        // show its text on success or on failure.
                        mRootView.commentResult(statusInfo.getStatus_code() == 100, statusInfo.getStatus_message());
                    }
                });
    }

}
