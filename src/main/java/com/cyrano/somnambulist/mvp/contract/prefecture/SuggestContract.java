/*
 * Declares a paged suggestion list. The presenter fetches a page by number. The view gets the
 * page's entries with the page number and PageInfo, or a failure with the page number and a
 * message, and is told to stop the refresh animation.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.SuggestListResultBean;

import java.util.List;

public interface SuggestContract {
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
        void updateSuggestList(List<SuggestListResultBean.NewsArticleListBean> list, int pager, PageInfo pageInfo);

        /**
         * 停止刷新动画
         */
        void closeAnimation();
    }

    /**
     * Takes only the page number. Both of the view's data and error callbacks take it back, so
     * results can be matched to pages.
     */
    interface Presenter extends IPresenter<View> {
        /*获取建议列表*/
        void getSuggestList(int pager);
    }
}
