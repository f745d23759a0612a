/*
 * Models a subscription goods response in which Gson annotations map snake_case JSON keys to
 * camelCase Java fields. The outer object holds a ResultBean, which pairs a status_info with one
 * goods record. That record and its order type entries also implement Parcelable, so they can be
 * passed between Android components. writeToParcel writes seventeen Strings followed by the typed
 * list, and the Parcel constructor reads them back in the same sequence, delegating each list
 * entry to OrderTypeListInfo.CREATOR.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not extend BaseResult; status travels inside ResultBean as status_info instead.
 */
public class SubscribeGoodInfoResponse {

private ResultBean result;

/**
 * Null when it was never set or when the source had no result object.
 */
public ResultBean getResult() {
        return result;
        }

public void setResult(ResultBean result) {
        this.result = result;
        }

/**
 * The goods_list key binds to a single object because the field type is SubscribeGoodsList, so
 * Gson would reject a JSON array under that key. status_info carries no annotation, so Gson
 * matches it by its exact field name.
 */
public static class ResultBean {
    @SerializedName("goods_list")
    private SubscribeGoodsList goodsList;
    private StatusInfo status_info;

    public SubscribeGoodsList getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(SubscribeGoodsList goodsList) {
        this.goodsList = goodsList;
    }

    public StatusInfo getStatus_info() {
        return status_info;
    }

    public void setStatus_info(StatusInfo status_info) {
        this.status_info = status_info;
    }

    public static class SubscribeGoodsList implements Parcelable{
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("app_id")
        private String appId;
        @SerializedName("act_id")
        private String actId;
        @SerializedName("cycle_id")
        private String cycleId;
        @SerializedName("issue_sn")
        private String issueSn;
        @SerializedName("goods_cover")
        private String goodsCover;
        private String price;
        @SerializedName("order_price")
        private String orderPrice;
        @SerializedName("market_price")
        private String marketPrice;
        @SerializedName("guest_fee")
        private String guestFee;
        private String description;
        @SerializedName("order_type_list")
        private List<OrderTypeListInfo> orderTypeList;
        @SerializedName("courier_info")
        private String courierInfo;
        private String disabled;
        @SerializedName("newspaper_type")
        private String newspaperType;
        @SerializedName("is_outprovince")
        private String isOutprovince;
        @SerializedName("cycle_type")
        private String cycleType;

        /**
         * Reads the seventeen Strings first and then the order type list, matching the order
         * writeToParcel uses. Here description is followed by courierInfo, not by the list, even
         * though the field declarations place orderTypeList between them.
         */
        protected SubscribeGoodsList(Parcel in) {
            goodsId = in.readString();
            goodsName = in.readString();
            appId = in.readString();
            actId = in.readString();
            cycleId = in.readString();
            issueSn = in.readString();
            goodsCover = in.readString();
            price = in.readString();
            orderPrice = in.readString();
            marketPrice = in.readString();
            guestFee = in.readString();
            description = in.readString();
            courierInfo = in.readString();
            disabled = in.readString();
            newspaperType = in.readString();
            isOutprovince = in.readString();
            cycleType = in.readString();
            // createTypedArrayList rebuilds each entry with OrderTypeListInfo.CREATOR. It returns
            // null when the writer recorded a null list, so a missing list stays null after the
            // round trip.
            orderTypeList = in.createTypedArrayList(OrderTypeListInfo.CREATOR);
        }

        /**
         * Android looks up this field by name to unparcel goods records; createFromParcel hands
         * the Parcel to the protected constructor.
         */
        public static final Creator<SubscribeGoodsList> CREATOR = new Creator<SubscribeGoodsList>() {
            @Override
            public SubscribeGoodsList createFromParcel(Parcel in) {
                return new SubscribeGoodsList(in);
            }

            @Override
            public SubscribeGoodsList[] newArray(int size) {
                return new SubscribeGoodsList[size];
            }
        };

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public String getCycleId() {
            return cycleId;
        }

        public void setCycleId(String cycleId) {
            this.cycleId = cycleId;
        }

        public String getIssueSn() {
            return issueSn;
        }

        public void setIssueSn(String issueSn) {
            this.issueSn = issueSn;
        }

        public String getGoodsCover() {
            return goodsCover;
        }

        public void setGoodsCover(String goodsCover) {
            this.goodsCover = goodsCover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getGuestFee() {
            return guestFee;
        }

        public void setGuestFee(String guestFee) {
            this.guestFee = guestFee;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCourierInfo() {
            return courierInfo;
        }

        public void setCourierInfo(String courierInfo) {
            this.courierInfo = courierInfo;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getNewspaperType() {
            return newspaperType;
        }

        public void setNewspaperType(String newspaperType) {
            this.newspaperType = newspaperType;
        }

        public String getIsOutprovince() {
            return isOutprovince;
        }

        public void setIsOutprovince(String isOutprovince) {
            this.isOutprovince = isOutprovince;
        }

        public String getCycleType() {
            return cycleType;
        }

        public void setCycleType(String cycleType) {
            this.cycleType = cycleType;
        }

        /**
         * Returns the field itself, so a caller that modifies the list also changes what
         * writeToParcel later writes.
         */
        public List<OrderTypeListInfo> getOrderTypeList() {
            return orderTypeList;
        }

        public void setOrderTypeList(List<OrderTypeListInfo> orderTypeList) {
            this.orderTypeList = orderTypeList;
        }

        /**
         * Writes positionally with no field tags. Any new field must be added at the same position
         * here and in the Parcel constructor, or every later value shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsName);
            dest.writeString(this.appId);
            dest.writeString(this.actId);
            dest.writeString(this.cycleId);
            dest.writeString(this.issueSn);
            dest.writeString(this.goodsCover);
            dest.writeString(this.price);
            dest.writeString(this.orderPrice);
            dest.writeString(this.marketPrice);
            dest.writeString(this.guestFee);
            dest.writeString(this.description);
            dest.writeString(this.courierInfo);
            dest.writeString(this.disabled);
            dest.writeString(this.newspaperType);
            dest.writeString(this.isOutprovince);
            dest.writeString(this.cycleType);
            // writeTypedList calls each entry's writeToParcel. A null list is recorded as a marker
            // that the reader turns back into null.
            dest.writeTypedList(this.orderTypeList);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One order type option, holding an order_type code and its type_name, both bound through
         * the annotated keys and parcelled as two Strings.
         */
        public static class OrderTypeListInfo implements Parcelable{
            @SerializedName("order_type")
            private String orderType;
            @SerializedName("type_name")
            private String typeName;

            /**
             * Reads orderType and then typeName, the order writeToParcel writes them in. CREATOR
             * calls this constructor for each entry of a typed list.
             */
            protected OrderTypeListInfo(Parcel in) {
                orderType = in.readString();
                typeName = in.readString();
            }

            public static final Creator<OrderTypeListInfo> CREATOR = new Creator<OrderTypeListInfo>() {
                @Override
                public OrderTypeListInfo createFromParcel(Parcel in) {
                    return new OrderTypeListInfo(in);
                }

                @Override
                public OrderTypeListInfo[] newArray(int size) {
                    return new OrderTypeListInfo[size];
                }
            };

            /**
             * Writes the two Strings in the order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.orderType);
                parcel.writeString(this.typeName);
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * Returns 0 because only Strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
}
