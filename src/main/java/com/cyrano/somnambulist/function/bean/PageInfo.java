/*
 * Carries paging counts: total items, total pages, current page and page size. It implements
 * Parcelable so it can be passed through Android bundles and intents. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back strictly in
 * the order it was written.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfo implements Parcelable {
    private int total_item_num;//总条数
    private int   total_page_num;//总页数
    private int current_page_num;//当前页
    private int page_limit_num;//每页显示条数

    public int getTotal_item_num() {
        return total_item_num;
    }

    public void setTotal_item_num(int total_item_num) {
        this.total_item_num = total_item_num;
    }

    public int getTotal_page_num() {
        return total_page_num;
    }

    public void setTotal_page_num(int total_page_num) {
        this.total_page_num = total_page_num;
    }

    public int getCurrent_page_num() {
        return current_page_num;
    }

    public void setCurrent_page_num(int current_page_num) {
        this.current_page_num = current_page_num;
    }

    public int getPage_limit_num() {
        return page_limit_num;
    }

    public void setPage_limit_num(int page_limit_num) {
        this.page_limit_num = page_limit_num;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four ints in declaration order. The protected constructor reads them in that same
     * order, so adding or reordering a field means changing both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total_item_num);
        dest.writeInt(this.total_page_num);
        dest.writeInt(this.current_page_num);
        dest.writeInt(this.page_limit_num);
    }

    public PageInfo() {
    }

    /**
     * Reading out of order would swap values without any error; for example, total pages would
     * land in current page.
     */
    protected PageInfo(Parcel in) {
        this.total_item_num = in.readInt();
        this.total_page_num = in.readInt();
        this.current_page_num = in.readInt();
        this.page_limit_num = in.readInt();
    }

    /**
     * The static CREATOR that Android needs to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
