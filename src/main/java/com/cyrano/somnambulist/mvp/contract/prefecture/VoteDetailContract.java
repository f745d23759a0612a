package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.VoteDetailDataResultBean;
import com.cyrano.somnambulist.function.bean.VoteDetailListResultBean;

import java.util.List;

/**
 * description：VoteDetailContract
 */
public interface VoteDetailContract {
    //View
    interface View extends IBaseView {
        //成功获取投票公司的个人详细资料
        void showVoteDetailContent(VoteDetailDataResultBean.ResultBean.VoteDataBean vote_data);
        //成功获取信息列表
        void updateVoteList(int page,List<VoteDetailListResultBean.ManageListBean> manage_list, PageInfo pageInfo);
        //成功获取排名信息列表
        void updateVoteRankList(int page,List<VoteDetailListResultBean.RankListBean> list, PageInfo pageInfo);
        //是否显示投票总进度
        void showProgress(boolean isShow);
        /**
         * Stops the refresh animation. Unlike the no-argument closeAnimation in VoteContract.View,
         * this one takes a flag: false stops the vote list's animation, true the ranking list's.
         */
        void closeAnimation(boolean isVoteRank);
        //投票结果信息
        void voteResult(boolean isDataAvailable,boolean isTimeout,String errorMsg);
        //投票已经结束(发起投票时判断是否投票结束)
        void voteIsEnd();
        //更新时间段
        void updateShowTime(String... times);
        //获取投票介绍详情失败(网络错误)
        void getVoteDetailError(boolean isTimeout, String errorMsg);
        //获取投票列表失败(服务器异常,网络错误)
        void getVoteListError(int page,boolean isTimeout, String errorMsg);
        //获取投票排名列表失败(服务器异常,网络错误)
        void getVoteRankListError(int page,boolean isTimeout, String errorMsg);
    }

    //Presenter
    interface Presenter extends IPresenter<View> {
        //获取投票详细资料
        void getVoteDetailInfo(String voteId);

        /**
         * 获取投票列表
         *
         * @param isRank 是否请求排名列表
         * @param voteId 投票id
         * @param page   当前页面
         */
        void getVoteList(boolean isRank, String voteId, int page);

        /**
         * 给公司投票
         */
        void voteForCompany(String voteId,String vote_company_id);

        /**
         * 判断投票是否已到结束时间
         */
        void checkEndTimeInfo(String end_time);

    }
}
