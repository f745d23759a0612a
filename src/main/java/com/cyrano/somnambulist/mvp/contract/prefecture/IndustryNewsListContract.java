/*
 * Declares a paged news list for one category. The presenter fetches a page by number and id. The
 * view gets the page's magazine articles with PageInfo, or a failure tied to the page number, and
 * a signal to stop animating.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.IndustryNewsListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface IndustryNewsListContract {
    /**
     * Unlike several sibling contracts, the list callback puts the page number first, before the
     * list and the PageInfo.
     */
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
        void updateIndustryNewsList(int pager, List<IndustryNewsListResultBean.MagazineArticleListBean> list, PageInfo pageInfo);

        /**
         * 停止刷新动画
         */
        void closeAnimation();
    }

    /**
     * Lowercase presenter. It takes the page and the id, but the view callbacks carry only the
     * page back, not the id.
     */
    interface presenter extends IPresenter<View> {
        /**
         * 获取行业新闻列表
         *
         * @param pager
         */
        void getIndustryNewsList(int pager, String id);
    }
}
