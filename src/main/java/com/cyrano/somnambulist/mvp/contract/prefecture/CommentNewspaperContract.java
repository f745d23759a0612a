/*
 * Declares a paged list of comment newspapers. The presenter fetches a page by number. The view
 * receives the newspaper entries with the page number and PageInfo, or a failure flag with the
 * page number and a message, and is told when to stop its refresh animation.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.CommentPaperListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface CommentNewspaperContract {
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
        void updateCommentPaperList(List<CommentPaperListResultBean.NewspaperListBean> list, int pager, PageInfo pageInfo);

        /**
         * 停止刷新动画
         */
        void closeAnimation();
    }

    /**
     * Only the page number is passed in. Both view callbacks take a page number as well, so a
     * failure can be tied to the page that was asked for.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取时评点论报列表
         *
         * @param pager
         */
        void getCommentPaperList(int pager);
    }
}
