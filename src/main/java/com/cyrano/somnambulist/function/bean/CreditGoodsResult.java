/*
 * Holds a goods detail response, with the user's usable credits, the Goods item and a delivery
 * address, on top of the status and page info inherited from BaseResult. It implements Parcelable
 * so it can be passed between Android components: writeToParcel writes the three own fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR is the
 * factory Android uses to rebuild an instance. AddressInfoBean follows the same pattern for its
 * ten String fields.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 商品实体
 */
public class CreditGoodsResult extends BaseResult implements Parcelable {
    /**
     * usable_credits : 备注
     * goods_detial_info : {"goods_id":"备注","goods_name":"备注","goods_unit":"备注","goods_pic_path":"备注","goods_image_path":"备注","goods_credits":"备注","sortable_id":"备注","sortable_name":"备注","goods_content":"备注"}
     * addressInfo : {"address_id":"备注","people_name":"备注","phone":"备注","province":"备注","city":"备注","area":"备注","address":"备注","code":"备注","all_address":"备注","user_name":"备注"}
     */

    private String usable_credits;//可用积分
    /**
     * goods_detial_info keeps the spelling of the sample key; keep field and key spelled alike.
     */
    private Goods goods_detial_info;
    private AddressInfoBean addressInfo;


    public String getUsable_credits() {
        return usable_credits;
    }

    public void setUsable_credits(String usable_credits) {
        this.usable_credits = usable_credits;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public Goods getGoods_detial_info() {
        return goods_detial_info;
    }

    public void setGoods_detial_info(Goods goods_detial_info) {
        this.goods_detial_info = goods_detial_info;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is usable_credits, addressInfo, goods_detial_info and must equal the read
        // order in the Parcel constructor; swapping lines on only one side makes the reader assign
        // data to the wrong fields. The inherited status_info and page_info are not written, so a
        // copy rebuilt from a parcel has them null.
        dest.writeString(this.usable_credits);
        // writeParcelable records the object's class name before its data, and a null object is
        // written as a marker that reads back as null.
        dest.writeParcelable(this.addressInfo, flags);
        dest.writeParcelable(this.goods_detial_info, flags);
    }

    public CreditGoodsResult() {
    }

    /**
     * Reads in the order the fields were written; each class loader lets readParcelable find the
     * nested bean's class.
     */
    protected CreditGoodsResult(Parcel in) {
        this.usable_credits = in.readString();
        this.addressInfo = in.readParcelable(AddressInfoBean.class.getClassLoader());
        this.goods_detial_info = in.readParcelable(Goods.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<CreditGoodsResult> CREATOR = new Creator<CreditGoodsResult>() {
        @Override
        public CreditGoodsResult createFromParcel(Parcel source) {
            return new CreditGoodsResult(source);
        }

        @Override
        public CreditGoodsResult[] newArray(int size) {
            return new CreditGoodsResult[size];
        }
    };

    //收货地址
    public static class AddressInfoBean implements Parcelable {
        /**
         * address_id : 备注
         * people_name : 备注
         * phone : 备注
         * province : 备注
         * city : 备注
         * area : 备注
         * address : 备注
         * code : 备注
         * all_address : 备注
         * user_name : 备注
         */

        private String address_id;
        private String people_name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        private String code;
        private String all_address;
        private String user_name;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getPeople_name() {
            return people_name;
        }

        public void setPeople_name(String people_name) {
            this.people_name = people_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAll_address() {
            return all_address;
        }

        public void setAll_address(String all_address) {
            this.all_address = all_address;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten strings in a fixed order, address_id first and user_name last; the Parcel
            // constructor below reads them back in exactly this order, so any new field goes at
            // the same position in both.
            dest.writeString(this.address_id);
            dest.writeString(this.people_name);
            dest.writeString(this.phone);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
            dest.writeString(this.address);
            dest.writeString(this.code);
            dest.writeString(this.all_address);
            dest.writeString(this.user_name);
        }

        public AddressInfoBean() {
        }

        /**
         * Mirrors writeToParcel field by field; readString returns null for a string written as
         * null, so null fields survive the round trip.
         */
        protected AddressInfoBean(Parcel in) {
            this.address_id = in.readString();
            this.people_name = in.readString();
            this.phone = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
            this.address = in.readString();
            this.code = in.readString();
            this.all_address = in.readString();
            this.user_name = in.readString();
        }

        /**
         * Same factory contract as the outer CREATOR, used by readParcelable when the address is
         * read back.
         */
        public static final Creator<AddressInfoBean> CREATOR = new Creator<AddressInfoBean>() {
            @Override
            public AddressInfoBean createFromParcel(Parcel source) {
                return new AddressInfoBean(source);
            }

            @Override
            public AddressInfoBean[] newArray(int size) {
                return new AddressInfoBean[size];
            }
        };
    }
}
