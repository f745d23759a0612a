/*
 * Declares a view and a presenter for a detail screen that is loaded from a single String id. The
 * view receives either a failure flag with a message, or a list of zone article entries to show.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.CPPCCDetailArticleLsitResultBean;

import java.util.List;

public interface CPPCCDetailContract {
    interface View extends IBaseView {
        /**
         * 加载数据失败
         *
         * @param result
         * @param msg
         */
        void getDataError(boolean result, String msg);

        /**
         * 更新界面
         *
         * @param list
         */
        void updateInformation(List<CPPCCDetailArticleLsitResultBean.ZoneArticleListBean> list);
    }

    /**
     * Takes one id and returns nothing; results reach the screen only through the two view
     * callbacks.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 加载详情数据
         */
        void getDetailInfo(String id);
    }
}
