/*
 * Result type that holds a list of orders, each with an order id, goods name and total price.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class PersonOrderListResponse extends BaseResult {
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    public static class OrderListBean {
        private String order_id;
        private String goods_name;
        /**
         * The price is kept as a String, so summing or formatting amounts needs an explicit parse,
         * for instance with BigDecimal to avoid binary rounding.
         */
        private String total_price;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
