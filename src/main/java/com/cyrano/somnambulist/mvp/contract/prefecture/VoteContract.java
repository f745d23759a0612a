package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.VoteActionListResultBean;

import java.util.List;

/**
 * description：VoteContract
 */
public interface VoteContract {
    //View
    interface View extends IBaseView {

        //关闭动画(SwipeRefresh)
        void closeAnimation();

        //成功获取投票活动列表,更新UI
        void showContent(int page,List<VoteActionListResultBean.ActivityListBean> newDataList, PageInfo pageInfo);

        //获取投票列表失败(服务器异常,网络错误)
        void getDataError(int page,boolean isTimeout, String errorMsg);
    }

    //Presenter
    interface Presenter extends IPresenter<View> {
        //获取投票列表
        void getVoteActionList( int page);

    }
}
