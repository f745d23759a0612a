/*
 * Declares a paged topic list. The presenter fetches one page by number. The view gets that page's
 * articles with a PageInfo, or an error that carries the same page number, plus a call to stop the
 * refresh animation.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.ChoseTopicListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface ChoseTopicContract {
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
         * 更新界面
         *
         * @param list
         * @param pager
         * @param pageInfo
         */
        void updateChoseTopicList(List<ChoseTopicListResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo);

        /**
         * 停止刷新动画
         */
        void closeAnimation();
    }

    /**
     * Both data and error callbacks take the pager int, so the view can tell which requested page
     * a result or failure belongs to, for example page 1 (refresh) versus a later page (load
     * more).
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取选题企划列表
         *
         * @param pager
         */
        void getChoseTopicList(int pager);
    }
}
