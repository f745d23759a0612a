package com.cyrano.somnambulist.mvp.contract.prefecture;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.ShopUserCreditsOrderListResult;

import java.util.List;

/**
 * Paged credits order history.
 */
public interface PerfectureConversionRecordContract {
    /**
     * updateView carries the page and PageInfo. showMessage carries no PageInfo, only text and an int
     * pageNum.
     */
    interface View extends IBaseView {
        /**
         * 更新订单列表
         *
         * @param pager
         * @param results
         * @param pageInfo
         */
        void updateView(int pager, List<ShopUserCreditsOrderListResult.UserOrderListBean> results, PageInfo pageInfo);

        /**
         * 请求网络失败后弹出的消息内容
         *
         * @param message
         * @param pageNum
         */
        void showMessage(String message, int pageNum);
    }

    /**
     * initData takes the page to load, which returns as the pager argument of updateView.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 初始化页面数据
         */
        void initData(int pager);
    }
}
