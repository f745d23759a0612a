/*
 * Holds one goods entry, with id, name, image, credit price and usable stock all as strings, and
 * passes it between Android components as a Parcelable. writeToParcel writes the five fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Goods implements Parcelable {
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String goods_creidts_price;
    private String goods_usable_stock;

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

    public String getGoods_creidts_price() {
        return goods_creidts_price;
    }

    public void setGoods_creidts_price(String goods_creidts_price) {
        this.goods_creidts_price = goods_creidts_price;
    }

    public String getGoods_usable_stock() {
        return goods_usable_stock;
    }

    public void setGoods_usable_stock(String goods_usable_stock) {
        this.goods_usable_stock = goods_usable_stock;
    }

    public Goods() {
    }

    /**
     * Reads must follow the exact order of writeToParcel; swapping or adding a field on one side
     * alone shifts every later value.
     */
    protected Goods(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        goods_image = in.readString();
        goods_creidts_price = in.readString();
        goods_usable_stock = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_image);
        dest.writeString(goods_creidts_price);
        dest.writeString(goods_usable_stock);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild Goods objects; without it unparcelling
     * fails.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new Goods[size];
        }
    };
}
