/*
 * Drives the live room screen through separate requests that the view calls as it needs them.
 * These cover the room details, the user's member and article info for the room, a page of either
 * the live messages or the viewers' talk, a like, and sending a talk message. Each reply is
 * checked for status 100 and routed to a success or error callback, after a check that a view is
 * still attached. The presenter keeps no per-room state: the view passes in the room's article
 * info and the last message id on each call, and the static pageLimit is the one shared value,
 * read whenever a message page is requested.
 */
package com.cyrano.somnambulist.mvp.presenter.news;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.TimeUtils;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BasePresenter;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.LiveReviewHistoryResultBean;
import com.cyrano.somnambulist.function.bean.LiveTalkHistoryResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewInfoResultBean;
import com.cyrano.somnambulist.function.meetings.bean.ArticleInfo;
import com.cyrano.somnambulist.function.meetings.bean.CommCommentResponse;
import com.cyrano.somnambulist.function.meetings.bean.MemberInfo;
import com.cyrano.somnambulist.function.meetings.bean.SketchUserInfoResponse;
import com.cyrano.somnambulist.function.newspaper.model.DoSupportResponse;
import com.cyrano.somnambulist.mvp.contract.news.NewsLiveReviewDetailContract;

/**
 * A live broadcast room: its details, the user's room info, the live messages and the viewers'
 * talk a page at a time back from a message id ("0" the newest page), liking it, and talking.
 * The room's instant messages come through Tencent IM, which this build has no SDK for: joining
 * the room succeeds at once and no message is pushed; a sent message goes to the server and is
 * shown as sent; the lists are fetched on refresh.
 */
public class NewsLiveReviewDetailPresenter extends BasePresenter<NewsLiveReviewDetailContract.View>
        implements NewsLiveReviewDetailContract.Presenter {

    /** Messages a page; a shorter page is the oldest one. */
    public static int pageLimit = 20;

    /**
     * Uses the same details parameters as a news article. Only a status-100 reply reaches the
     * view; neither a non-100 reply nor a failed request is reported to it here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getLiveReviewDetailInfo(String liveReviewId) {
        ApiManager.getNewsService().getLiveReviewInfo(ParamFactory.getNewsDetailsParamApi(AppInfoManager.getUserId(), liveReviewId))
                .compose(new IoMainScheduler<NewsLiveReviewInfoResultBean>())
                .subscribe(new AdoreSubscriber<NewsLiveReviewInfoResultBean>() {
                    @Override
                    public void onNext(NewsLiveReviewInfoResultBean bean) {
                        if (mRootView != null && bean.getResult().getStatus_info().getStatus_code() == 100) {
                            mRootView.updateLiveReviewDetailInfo(bean.getResult().getNewspaper_news_article_info());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getLiveReviewRoomUserInfo(String articleId) {
        ApiManager.getPrefectService().getSketchUserInfo(ParamFactory.getLiveRoomUserParams(AppInfoManager.getUserId(), articleId))
                .compose(new IoMainScheduler<SketchUserInfoResponse>())
                .subscribe(new AdoreSubscriber<SketchUserInfoResponse>() {
                    @Override
                    public void onNext(SketchUserInfoResponse response) {
                        if (mRootView == null) return;
                        SketchUserInfoResponse.ResultBean result = response.getResult();
                        // On success the member info and the room's article info come back
                        // together. getUserInfoError's first argument is false for a server
                        // refusal and true for a thrown error.
                        if (result.getStatus_info().getStatus_code() == 100) {
                            mRootView.getUserInformationSuccess(result.getMember_info(), result.getArticle_info());
                        } else {
                            mRootView.getUserInfoError(false, result.getStatus_info().getStatus_message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.getUserInfoError(true, e.getMessage());
                        }
                    }
                });
    }

    /**
     * memberInfo is not read, and no request is made.
     */
    @Override
    public void initTIMSetting(MemberInfo memberInfo) {
        if (mRootView != null) {
            mRootView.joinLiveReviewSuccess();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getLiveAndTalkMessage(final boolean isLive, String articleId, final String lastId) {
        // One parameter string, built with lastId and the current pageLimit, serves both lists;
        // isLive only chooses which service call it goes to.
        String param = ParamFactory.getLiveMessageParams(AppInfoManager.getUserId(), articleId, lastId, pageLimit);
        if (isLive) {
            ApiManager.getNewsService().getLiveReviewHistory(param)
                    .compose(new IoMainScheduler<BaseResponse<LiveReviewHistoryResultBean>>())
                    .subscribe(new AdoreSubscriber<BaseResponse<LiveReviewHistoryResultBean>>() {
                        @Override
                        public void onNext(BaseResponse<LiveReviewHistoryResultBean> response) {
                            if (mRootView == null) return;
                            // closeAnimation(true) stops the live list's refresh and
                            // closeAnimation(false) stops the talk list's. Each is called before
                            // the status check, so the animation ends on every reply and every
                            // error.
                            mRootView.closeAnimation(true);
                            LiveReviewHistoryResultBean result = response.getResult();
                            if (result.getStatus_info().getStatus_code() == 100) {
                                // lastId goes back unchanged with the list, so the view receives
                                // the same id it asked with, "0" for the newest page.
                                mRootView.updateLiveReviewMessageList(result.getMessage_list(), lastId);
                            } else {
                                mRootView.getLiveReviewListError(false, result.getStatus_info().getStatus_message());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mRootView == null) return;
                            mRootView.closeAnimation(true);
                            mRootView.getLiveReviewListError(true, e.getMessage());
                        }
                    });
        } else {
            ApiManager.getNewsService().getLiveTalkHistory(param)
                    .compose(new IoMainScheduler<BaseResponse<LiveTalkHistoryResultBean>>())
                    .subscribe(new AdoreSubscriber<BaseResponse<LiveTalkHistoryResultBean>>() {
                        @Override
                        public void onNext(BaseResponse<LiveTalkHistoryResultBean> response) {
                            if (mRootView == null) return;
                            mRootView.closeAnimation(false);
                            LiveTalkHistoryResultBean result = response.getResult();
                            if (result.getStatus_info().getStatus_code() == 100) {
                                mRootView.updateUserTalkMessageList(result.getMessage_list(), lastId);
                            } else {
                                // Talk list errors carry no message or flag, unlike live list
                                // errors, so a server refusal and a failed request look the same
                                // to the view.
                                mRootView.getUserTalkListError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mRootView == null) return;
                            mRootView.closeAnimation(false);
                            mRootView.getUserTalkListError();
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void newsLiveArticleSupport(String newsLiveId, String contentType, String operateType) {
        // contentType fills both the type argument and the last argument of getNewsReadSupport, as
        // with article likes.
        ApiManager.getNewspaperService().doNewspaperArticleSupport(ParamFactory.getNewsReadSupport(AppInfoManager.getUserId(),
                newsLiveId, contentType, operateType, contentType))
                .compose(new IoMainScheduler<DoSupportResponse>())
                .subscribe(new AdoreSubscriber<DoSupportResponse>() {
                    @Override
                    public void onNext(DoSupportResponse response) {
                        if (mRootView == null) return;
                        DoSupportResponse.ResultBean result = response.getResult();
                        // One callback covers every outcome. The first flag is success (status 100
                        // and operate_status 1), the second is true only when the request itself
                        // failed, and the server message is passed either way.
                        mRootView.supportResult(result.getStatus_info().getStatus_code() == 100 && result.getOperate_status() == 1,
                                false, result.getStatus_info().getStatus_message());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.supportResult(false, true, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void receiveMessage(ArticleInfo articleInfo) {
        // Pushed messages come from Tencent IM only; see the class comment.
    }

    /**
     * message is final so that the success callback can put the typed text into the locally built
     * entry.
     */
    @SuppressLint("CheckResult")
    @Override
    public void sendTalkMessage(ArticleInfo articleInfo, final String message) {
        // Without room info no request is sent, and the view gets error code -1, the same code
        // used below for thrown errors.
        if (articleInfo == null) {
            if (mRootView != null) mRootView.sendMessageError(-1, "no room");
            return;
        }
        ApiManager.getPrefectService().doCommunicationComment(ParamFactory.doCommunicationComment(articleInfo.getArticle_id(),
                AppInfoManager.getUserId(), message))
                .compose(new IoMainScheduler<CommCommentResponse>())
                .subscribe(new AdoreSubscriber<CommCommentResponse>() {
                    @Override
                    public void onNext(CommCommentResponse response) {
                        if (mRootView == null) return;
                        int code = response.getResult().getStatus_info().getStatus_code();
                        if (code != 100) {
                            // Any non-100 status is passed to the view as the error code, together
                            // with the server message.
                            mRootView.sendMessageError(code, response.getResult().getStatus_info().getStatus_message());
                            return;
                        }
                        // The message shown is not taken from the reply. It is built locally from
                        // the signed-in member's nickname and avatar, the text as typed and the
                        // current time from TimeUtils, then handed to the view as sent.
                        LiveTalkHistoryResultBean.MessageListBean sent = new LiveTalkHistoryResultBean.MessageListBean();
                        sent.setUser_name(AppInfoManager.getMemberInfo().getNick_name());
                        sent.setAvatar(AppInfoManager.getMemberInfo().getAvatar());
                        sent.setContent(message);
                        sent.setSend_time(TimeUtils.getNowString());
                        mRootView.sendMessageSuccess(sent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRootView != null) {
                            mRootView.sendMessageError(-1, e.getMessage());
                        }
                    }
                });
    }
}
