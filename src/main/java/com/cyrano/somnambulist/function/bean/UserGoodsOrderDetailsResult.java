/*
 * Wraps one order's details in the UserOrderListBean type used for credit order lists, so the
 * detail shares those fields and their Parcelable support.
 */
package com.cyrano.somnambulist.function.bean;

public class UserGoodsOrderDetailsResult extends BaseResult{

    /**会员订单详情*/
    private ShopUserCreditsOrderListResult.UserOrderListBean user_order_detial;

    public ShopUserCreditsOrderListResult.UserOrderListBean getUser_order_detial() {
        return user_order_detial;
    }

    public void setUser_order_detial(ShopUserCreditsOrderListResult.UserOrderListBean user_order_detial) {
        this.user_order_detial = user_order_detial;
    }

}
