/*
 * Pairs a View with a Presenter that is typed on it through IPresenter<View>. The Presenter loads
 * detail info and room user info and calls initTIMSetting with a MemberInfo. It pages two message
 * histories by a lastId, supports an article, and receives and sends talk messages with an
 * ArticleInfo. The View has a success or error callback for these requests. It also has callbacks
 * that each take a single new live or talk message.
 */
package com.cyrano.somnambulist.mvp.contract.news;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.LiveReviewHistoryResultBean;
import com.cyrano.somnambulist.function.bean.LiveTalkHistoryResultBean;
import com.cyrano.somnambulist.function.bean.NewsLiveReviewInfoResultBean;
import com.cyrano.somnambulist.function.meetings.bean.ArticleInfo;
import com.cyrano.somnambulist.function.meetings.bean.MemberInfo;

import java.util.List;

public interface NewsLiveReviewDetailContract {

    interface View extends IBaseView {
        void getUserInfoError(boolean isNetworkError, String errorMsg);

        void getLiveReviewListError(boolean isNetworkError, String errorMsg);

        /**
         * Carries no network flag or message, unlike getLiveReviewListError.
         */
        void getUserTalkListError();

        /**
         * isLive is true for the live-review history and false for the talk history, as in
         * getLiveAndTalkMessage.
         */
        void closeAnimation(boolean isLive);

        /**
         * Delivers the MemberInfo and ArticleInfo types that initTIMSetting, receiveMessage and
         * sendTalkMessage take as arguments.
         */
        void getUserInformationSuccess(MemberInfo memberInfo, ArticleInfo articleInfo);

        void joinLiveReviewSuccess();

        void updateLiveReviewDetailInfo(NewsLiveReviewInfoResultBean.ResultBean.NewspaperNewsArticleInfoBean liveReviewInfo);

        /**
         * lastId is a String, the same type as the lastId parameter of getLiveAndTalkMessage.
         */
        void updateLiveReviewMessageList(List<LiveReviewHistoryResultBean.MessageListBean> messageList, String lastId);

        void updateUserTalkMessageList(List<LiveTalkHistoryResultBean.MessageListBean> messageList, String lastId);

        /**
         * isNetworkError is true when the request itself failed rather than being refused by the
         * server.
         */
        void supportResult(boolean isSuccess, boolean isNetworkError, String msg);

        void haveNewLiveMessage(LiveReviewHistoryResultBean.MessageListBean message);

        void haveNewTalkMessage(LiveTalkHistoryResultBean.MessageListBean messageListBean);

        void sendMessageSuccess(LiveTalkHistoryResultBean.MessageListBean messageListBean);

        /**
         * Unlike the other error callbacks here, this one carries an int code instead of an
         * isNetworkError flag.
         */
        void sendMessageError(int code, String errorMsg);
    }

    interface Presenter extends com.cyrano.somnambulist.base.IPresenter<View> {
        void getLiveReviewDetailInfo(String liveReviewId);

        void getLiveReviewRoomUserInfo(String articleId);

        void initTIMSetting(MemberInfo memberInfo);

        void getLiveAndTalkMessage(boolean isLive,String articleId, String lastId);

        void newsLiveArticleSupport(String newsLiveId, String contentType, String operateType);

        void receiveMessage(ArticleInfo articleInfo);

        void sendTalkMessage(ArticleInfo articleInfo, String message);
    }
}
