/*
 * Holds a user's list of orders paid with credits, where each order entry can also be passed
 * between Android components as a Parcelable. An entry's thirteen String fields are written to a
 * Parcel by writeToParcel. The protected Parcel constructor, which CREATOR calls, reads them back
 * in the same sequence, so the two sides must stay in lock-step. The entry type is also reused by
 * UserGoodsOrderDetailsResult for a single order's details.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopUserCreditsOrderListResult extends BaseResult{

    /**订单列表*/
    private List<UserOrderListBean> user_order_list;

    public List<UserOrderListBean> getUser_order_list() {
        return user_order_list;
    }

    public void setUser_order_list(List<UserOrderListBean> user_order_list) {
        this.user_order_list = user_order_list;
    }

    /**
     * Credits, prices and quantities are all Strings, so totals must be parsed before any
     * arithmetic. A value absent from the source stays null.
     */
    public static class UserOrderListBean implements Parcelable {
        /**订单ID*/
        private String order_id;
        /**订单号*/
        private String order_num;
        /**商品ID*/
        private String goods_id;
        /**商品名称*/
        private String goods_name;
        /**商品图片*/
        private String goods_image;
        /**商品所需积分*/
        private String goods_credits_price;
        /**创建时间*/
        private String create_time;
        /**配送状态*/
        private String delivery_status;
        /**总数量*/
        private String total_num;
        /**使用积分数*/
        private String total_credits;
        /**收件人姓名*/
        private String receipt_name;
        /**收件人地址*/
        private String receipt_address;
        /**收件人电话*/
        private String receipt_phone;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_credits_price() {
            return goods_credits_price;
        }

        public void setGoods_credits_price(String goods_credits_price) {
            this.goods_credits_price = goods_credits_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(String delivery_status) {
            this.delivery_status = delivery_status;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getTotal_credits() {
            return total_credits;
        }

        public void setTotal_credits(String total_credits) {
            this.total_credits = total_credits;
        }

        public String getReceipt_name() {
            return receipt_name;
        }

        public void setReceipt_name(String receipt_name) {
            this.receipt_name = receipt_name;
        }

        public String getReceipt_address() {
            return receipt_address;
        }

        public void setReceipt_address(String receipt_address) {
            this.receipt_address = receipt_address;
        }

        public String getReceipt_phone() {
            return receipt_phone;
        }

        public void setReceipt_phone(String receipt_phone) {
            this.receipt_phone = receipt_phone;
        }

        /**
         * Returns 0 because the entry holds only Strings and writes no file descriptors into the
         * Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed sequence with no tags or lengths, so the reader identifies
         * each value only by its position. Adding a field means inserting it at the same spot here
         * and in the Parcel constructor. writeString accepts null, so unset fields survive the
         * round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.order_id);
            dest.writeString(this.order_num);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_image);
            dest.writeString(this.goods_credits_price);
            dest.writeString(this.create_time);
            dest.writeString(this.delivery_status);
            dest.writeString(this.total_num);
            dest.writeString(this.total_credits);
            dest.writeString(this.receipt_name);
            dest.writeString(this.receipt_address);
            dest.writeString(this.receipt_phone);
        }

        /**
         * Defining the Parcel constructor removes Java's implicit no-argument one. Without this
         * empty constructor, new UserOrderListBean() would not compile.
         */
        public UserOrderListBean() {
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. For example,
         * swapping goods_id and goods_name here would silently put the name into goods_id, since
         * both are Strings and nothing checks them.
         */
        protected UserOrderListBean(Parcel in) {
            this.order_id = in.readString();
            this.order_num = in.readString();
            this.goods_id = in.readString();
            this.goods_name = in.readString();
            this.goods_image = in.readString();
            this.goods_credits_price = in.readString();
            this.create_time = in.readString();
            this.delivery_status = in.readString();
            this.total_num = in.readString();
            this.total_credits = in.readString();
            this.receipt_name = in.readString();
            this.receipt_address = in.readString();
            this.receipt_phone = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild entries from a Parcel.
         * createFromParcel delegates to the Parcel constructor, and newArray sizes arrays for
         * typed-array reads.
         */
        public static final Creator<UserOrderListBean> CREATOR = new Creator<UserOrderListBean>() {
            @Override
            public UserOrderListBean createFromParcel(Parcel source) {
                return new UserOrderListBean(source);
            }

            @Override
            public UserOrderListBean[] newArray(int size) {
                return new UserOrderListBean[size];
            }
        };
    }
}
