/*
 * Declares a view and a presenter for one conversion order. initData takes no arguments, and the
 * view receives a single order entry or a message when the request fails.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.ShopUserCreditsOrderListResult;

public interface PerfectureConversionDetailsContract {
    interface View extends IBaseView {
        /**
         * 更新订单
         *
         * @param bean
         */
        void updateView(ShopUserCreditsOrderListResult.UserOrderListBean bean);

        /**
         * 请求网络失败
         *
         * @param message
         */
        void showMessage(String message);
    }

    /**
     * Nothing is passed in, so anything that picks the order is not supplied through this
     * interface.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 初始化页面数据
         */
        void initData();
    }
}
