/*
 * The presenter requests one page of orders, and the view receives the orders with their page
 * number and PageInfo, stops its animation, or gets an error.
 */
package com.cyrano.somnambulist.mvp.contract.person;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.PersonOrderListResponse;

import java.util.List;

public interface PersonOrderContract {
    interface View extends IBaseView {
        /**
         * The page number returned alongside the list tells the view which page the orders belong
         * to.
         */
        void updateOrderList(List<PersonOrderListResponse.OrderListBean> orderListBeans,int pageNum,PageInfo pageInfo);

        void closeAnimation();

        /**
         * Page comes first, then isNetworkError.
         */
        void getDataError(int page, boolean isNetworkError, String msg);
    }

    interface Presenter extends IPresenter<PersonOrderContract.View> {
        void getOrderList(int pageNum);
    }
}
