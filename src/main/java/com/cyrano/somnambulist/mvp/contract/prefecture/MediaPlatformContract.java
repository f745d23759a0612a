/*
 * Declares a paged list of self-media entries. The presenter fetches a page by number. The view
 * gets zone entries with the page number and PageInfo, or a failure with the page number and a
 * message, and is told to stop its loading animation.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.MediaPlatformListResultBean;
import com.cyrano.somnambulist.function.bean.PageInfo;

import java.util.List;

public interface MediaPlatformContract {
    /**
     * The error callback takes the pager between the flag and the message, while the list callback
     * puts the pager first.
     */
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param msg
         */
        void getDataError(boolean result, int pager,String msg);

        /**
         * 更新自媒体列表
         *
         * @param pager
         * @param list
         */
        void updateMediaPlatformList(int pager, List<MediaPlatformListResultBean.ZoneListBean> list, PageInfo pageInfo);

        /**
         * 停止加载动画
         */
        void closeAnimation();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 获取自媒体信息
         *
         * @param pager
         */
        void getMediaPlatformData(int pager);
    }
}
