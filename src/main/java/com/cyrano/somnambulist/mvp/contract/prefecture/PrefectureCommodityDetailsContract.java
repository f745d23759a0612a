/*
 * Declares a view and a presenter for a points goods detail screen. The view shows the goods
 * together with the user's point balance as a double, opens the order screen with a
 * CreditGoodsResult, or shows a message.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Goods;

public interface PrefectureCommodityDetailsContract {
    interface View extends IBaseView {
        /**
         * 更新商品和用户积分余额信息
         * @param accountPoint
         * @param goods
         */
        void updateView(double accountPoint, Goods goods);

        /**
         * 打开积分商品订单页面
         * @param results
         */
        void goOrderDetailsActivity(CreditGoodsResult results);

        /**
         * 显示消息
         * @param message
         */
        void showMessage(String message);
    }

    /**
     * submit takes no arguments. The view's goOrderDetailsActivity is the callback that receives a
     * CreditGoodsResult for opening the order screen.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 提交积分商品订单
         */
        void submit();
    }
}
