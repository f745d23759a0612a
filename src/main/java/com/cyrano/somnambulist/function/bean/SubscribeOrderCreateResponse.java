/*
 * Wraps a Result that pairs the package-level StatusInfo with an OrderInfo carrying one order_id.
 * Gson's @SerializedName maps the JSON keys status_info and order_info onto the camel-case fields.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;

public class SubscribeOrderCreateResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Without these annotations Gson would look for keys named statusInfo and orderInfo and
         * leave both fields null.
         */
        @SerializedName("status_info")
        private StatusInfo statusInfo;
        @SerializedName("order_info")
        private OrderInfo orderInfo;

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public static class OrderInfo {
            /**
             * order_id is text and stays null until set.
             */
            private String order_id;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
