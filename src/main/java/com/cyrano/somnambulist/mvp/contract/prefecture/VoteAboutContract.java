package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.VoteAboutListResultBean;

import java.util.List;

/**
 * Paged vote list for one zone.
 */
public interface VoteAboutContract {
    /**
     * Both getDataError and showContent take pager first, unlike the contracts that put it after
     * the list.
     */
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param pager
         * @param msg
         */
        void getDataError(int pager, boolean result, String msg);

        /**
         * 更新界面展示
         *
         * @param list
         * @param pager
         * @param pageInfo
         */
        void showContent(int pager, List<VoteAboutListResultBean.VoteListBean> list, PageInfo pageInfo);

        /**
         * 停止刷新动画
         */
        void closeAnimation();
    }

    /**
     * activityId comes before pager. Because one is a String and the other an int, swapping them
     * will not compile.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取投票列表
         *
         * @param pager
         * @param activityId
         */
        void getVoteAboutList(String activityId, int pager);
    }
}
