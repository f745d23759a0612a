/*
 * Declares a paged history of submitted articles. The presenter fetches a page by number. The view
 * receives the entries with the page number and PageInfo, or a failure flag with the page number
 * and a message, and is told to stop the refresh animation.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.SolicitHistoryResultBean;

import java.util.List;

public interface SolicitArticleHistoryContract {
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param pager
         * @param msg
         */
        void getDataError(boolean result, int pager, String msg);

        /**
         * 更新界面展示
         *
         * @param list
         * @param pager
         * @param pageInfo
         */
        void updateHistoryList(List<SolicitHistoryResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo);

        /**
         * 停止刷新动画
         */
        void closeAnimation();
    }

    /**
     * Only the page number is passed. The view's callbacks take the page number after the list or
     * flag, unlike contracts that put it first.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取投稿历史列表
         *
         * @param pager
         */
        void getHistoryListData(int pager);
    }
}
