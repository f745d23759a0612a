/*
 * Declares a points shop screen. The presenter loads the user's credit account, pages of goods and
 * the exchange list, and supports refresh and load more. The view receives the account info or a
 * page of goods, and can show a message, signal the end of loading, or open the goods list screen.
 */
package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.Goods;
import com.cyrano.somnambulist.function.bean.UserCreditsAccountInfoResult;

import java.util.List;

public interface IntegralShopContract {

    /**
     * The two updateView overloads differ by their arguments: one takes the account info, the
     * other a page number and its goods list.
     */
    interface View extends IBaseView {
        /**
         * 更新当前用户积分信息
         *
         * @param accountInfo
         */
        void updateView(UserCreditsAccountInfoResult.UserCreditsAccountInfoBean accountInfo);

        /**
         * 更新页面上的列表
         *
         * @param page
         * @param results
         */
        void updateView(int page, List<Goods> results);

        /**
         * 打开积分商城的商品列表界面
         */
        void goGoodsListActivity();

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
     * getTotalPage is the only member that returns a value. Every other load, refresh or load-more
     * call returns void, so its results reach the screen only through the view callbacks.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 加载积分信息
         */
        void loadAccount();

        /**
         * 加载页面数据
         *
         * @param page
         */
        void loadPage(int page);

        /**
         * 加载兑换记录
         */
        void loadExchangeList();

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
