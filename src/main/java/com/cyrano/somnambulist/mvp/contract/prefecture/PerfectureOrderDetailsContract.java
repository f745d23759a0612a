/*
 * Declares an order confirmation screen for points goods. The presenter exposes the goods, address
 * and account info it returns, loads the user's account, saves an address and submits the
 * exchange. The view shows each of those three objects through its own updateView overload, and
 * gets an order id on success or a message.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.CreditGoodsResult;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;

public interface PerfectureOrderDetailsContract {
    /**
     * The three updateView overloads share a name and are picked by argument type: an address, a
     * goods item or the account info.
     */
    interface View extends IBaseView {

        /**
         * 显示地址
         *
         * @param address
         */
        void updateView(CreditGoodsResult.AddressInfoBean address);

        /**
         * 显示商品信息
         *
         * @param goods
         */
        void updateView(Goods goods);

        /**
         * 显示用户积分账户信息
         *
         * @param bean
         */
        void updateView(UserCreditsAccountInfoResult.UserCreditsAccountInfoBean bean);

        /**
         * 提交成功
         *
         * @param orderId
         */
        void submitSuccess(String orderId);


        /**
         * 显示消息
         *
         * @param message
         */
        void showMessage(String message);

    }

    /**
     * The three getters return the same types that the view's updateView overloads take. submit
     * takes no arguments, and on success the view's submitSuccess receives an order id as a
     * String.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取商品
         *
         * @return
         */
        Goods getGoods();

        /**
         * 获取地址
         *
         * @return
         */
        CreditGoodsResult.AddressInfoBean getAddress();

        /**
         * 获取用户账户信息
         *
         * @return
         */
        UserCreditsAccountInfoResult.UserCreditsAccountInfoBean getAccountInfo();

        /**
         * 加载用户积分账户信息
         */
        void loadUserAccount();

        /**
         * 保存地址
         *
         * @param address
         */
        void saveAddress(CreditGoodsResult.AddressInfoBean address);

        /**
         * 提交兑换
         */
        void submit();
    }
}
