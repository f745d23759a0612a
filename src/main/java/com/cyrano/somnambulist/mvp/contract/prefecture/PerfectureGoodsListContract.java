/*
 * Declares a paged goods list. The presenter can load a given page, refresh, load more and report
 * the total page count. The view receives a page number with its goods, a message, or an
 * end-of-loading signal.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.Goods;

import java.util.List;

public interface PerfectureGoodsListContract {
    interface View extends IBaseView {
        /**
         * 更新页面上的列表
         *
         * @param page
         * @param results
         */
        void updateView(int page, List<Goods> results);

        /**
         * 显示消息
         *
         * @param message
         */
        void showMessage(String message);

        /**
         * 加载结束
         */
        void loadEnd();
    }

    /**
     * loadPage takes an explicit page number, while refresh and loadMore take none. getTotalPage
     * is the only member that returns a value.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 加载页面数据
         *
         * @param page
         */
        void loadPage(int page);

        /**
         * 刷新页面数据
         */
        void refresh();

        /**
         * 获取总页数
         *
         * @return
         */
        int getTotalPage();

        /**
         * 上拉加载更多
         */
        void loadMore();
    }
}
