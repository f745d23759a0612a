/*
 * Holds a history of issues grouped by year. The outer result keeps a list of year groups, each
 * group keeps its year string and a list of issue details, and each detail may carry a list of
 * chapters. Every level implements Parcelable, so the whole tree can be passed through a Parcel.
 * On write, the outer writeToParcel hands each year group to its own writeToParcel, which in turn
 * writes its details. On read, the CREATOR constructors rebuild the tree from the top down, and
 * each reading constructor must consume fields in exactly the order its writeToParcel produced
 * them.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 按年份分组的历史存刊信息
 *
 */

public class MagazineHistoryItemsYearResult extends BaseResult implements Parcelable {

    /**
     * Top-level list of year groups. It may be null, and a null list survives a parcel round trip
     * as null because writeTypedList records a missing list and createTypedArrayList returns null
     * for it.
     */
    private List<HistoryItemListBean> history_item_list;

    public List<HistoryItemListBean> getHistory_item_list() {
        return history_item_list;
    }

    public void setHistory_item_list(List<HistoryItemListBean> history_item_list) {
        this.history_item_list = history_item_list;
    }




    /**
     * One year bucket: item_year labels the group and itemdetail holds the issues filed under it.
     * Both fields are null after the no-arg constructor until set.
     */
    public static class HistoryItemListBean implements Parcelable {
        /**
         * item_year : 2013
         */

        private String item_year;
        private List<ItemdetailBean> itemdetail;

        public String getItem_year() {
            return item_year;
        }

        public void setItem_year(String item_year) {
            this.item_year = item_year;
        }

        public List<ItemdetailBean> getItemdetail() {
            return itemdetail;
        }

        public void setItemdetail(List<ItemdetailBean> itemdetail) {
            this.itemdetail = itemdetail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The year is written first and the detail list second. writeList stores each element
            // together with its class, so readList can rebuild it through the class loader passed
            // in the reading constructor.
            dest.writeString(this.item_year);
            dest.writeList(this.itemdetail);
        }

        public HistoryItemListBean() {
        }

        protected HistoryItemListBean(Parcel in) {
            this.item_year = in.readString();
            // The list is created here and then filled by readList, so itemdetail is never null
            // after unparceling, even if it was null when written.
            this.itemdetail = new ArrayList<ItemdetailBean>();
            in.readList(this.itemdetail, ItemdetailBean.class.getClassLoader());
        }

        /**
         * Passed by the outer result to createTypedArrayList to rebuild each year group.
         */
        public static final Creator<HistoryItemListBean> CREATOR = new Creator<HistoryItemListBean>() {
            @Override
            public HistoryItemListBean createFromParcel(Parcel source) {
                return new HistoryItemListBean(source);
            }

            @Override
            public HistoryItemListBean[] newArray(int size) {
                return new HistoryItemListBean[size];
            }
        };

        /**
         * One issue inside a year group, holding its identifiers, display text, download flag and
         * an optional chapter list. Most values are kept as strings exactly as received; for
         * example, an item_number of "03" keeps its leading zero.
         */
        public static class ItemdetailBean implements Parcelable {
            /**
             * item_id : 9789
             * item_name : 半月选萃1月
             * volume : 第6卷·总第106期
             * item_year : 2013
             * item_month : 1
             * item_number : 03
             * magazine_id : 16
             * description : 打开封面如打开一个春天，鲜花盛开，花香四溢。封面文章《霜寒清骨含春绿》，作者借霜说人，又托物抒怀。
             * downloaded : 0
             * chapter_list :
             * chapter_count : 0
             */

            private String item_id;
            private String item_name;
            private String volume;
            private String item_year;
            private String item_month;
            private String item_number;
            private String magazine_id;
            private String cover_image;
            private String description;
            /**
             * Stored as a short but written to the Parcel as an int and cast back on read. A value
             * set through setDownloaded always fits in a short, so the cast returns it unchanged.
             */
            private short downloaded;
            private int chapter_count;
            /**
             * Written with writeTypedList, so the element type must be Parcelable, and its CREATOR
             * is used to read the elements back. A null list stays null across a round trip.
             */
            private List<ReadListResult.DataBean.ListBean.Chapter> chapter_list;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getItem_year() {
                return item_year;
            }

            public void setItem_year(String item_year) {
                this.item_year = item_year;
            }

            public String getItem_month() {
                return item_month;
            }

            public void setItem_month(String item_month) {
                this.item_month = item_month;
            }

            public String getItem_number() {
                return item_number;
            }

            public void setItem_number(String item_number) {
                this.item_number = item_number;
            }

            public String getMagazine_id() {
                return magazine_id;
            }

            public void setMagazine_id(String magazine_id) {
                this.magazine_id = magazine_id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public short getDownloaded() {
                return downloaded;
            }

            public void setDownloaded(short downloaded) {
                this.downloaded = downloaded;
            }

            public int getChapter_count() {
                return chapter_count;
            }

            public void setChapter_count(int chapter_count) {
                this.chapter_count = chapter_count;
            }

            public List<ReadListResult.DataBean.ListBean.Chapter> getChapter_list() {
                return chapter_list;
            }

            public void setChapter_list(List<ReadListResult.DataBean.ListBean.Chapter> chapter_list) {
                this.chapter_list = chapter_list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The field order here is the wire format: the reading constructor takes the same
                // nine strings, then two ints, then the chapter list. Adding or reordering a field
                // means changing both methods in step.
                dest.writeString(this.item_id);
                dest.writeString(this.item_name);
                dest.writeString(this.volume);
                dest.writeString(this.item_year);
                dest.writeString(this.item_month);
                dest.writeString(this.item_number);
                dest.writeString(this.magazine_id);
                dest.writeString(this.cover_image);
                dest.writeString(this.description);
                dest.writeInt(this.downloaded);
                dest.writeInt(this.chapter_count);
                dest.writeTypedList(this.chapter_list);
            }

            public ItemdetailBean() {
            }

            protected ItemdetailBean(Parcel in) {
                this.item_id = in.readString();
                this.item_name = in.readString();
                this.volume = in.readString();
                this.item_year = in.readString();
                this.item_month = in.readString();
                this.item_number = in.readString();
                this.magazine_id = in.readString();
                this.cover_image = in.readString();
                this.description = in.readString();
                // The narrowing cast undoes the widening done by writeInt(this.downloaded).
                this.downloaded = (short) in.readInt();
                this.chapter_count = in.readInt();
                this.chapter_list = in.createTypedArrayList(ReadListResult.DataBean.ListBean.Chapter.CREATOR);
            }

            /**
             * Located through the class loader when the parent group's readList rebuilds its
             * details.
             */
            public static final Creator<ItemdetailBean> CREATOR = new Creator<ItemdetailBean>() {
                @Override
                public ItemdetailBean createFromParcel(Parcel source) {
                    return new ItemdetailBean(source);
                }

                @Override
                public ItemdetailBean[] newArray(int size) {
                    return new ItemdetailBean[size];
                }
            };
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the year-group list, and each group is flattened by its own writeToParcel.
        dest.writeTypedList(this.history_item_list);
    }

    public MagazineHistoryItemsYearResult() {
    }

    protected MagazineHistoryItemsYearResult(Parcel in) {
        // Rebuilds the groups with HistoryItemListBean.CREATOR, matching the single writeTypedList
        // call.
        this.history_item_list = in.createTypedArrayList(HistoryItemListBean.CREATOR);
    }

    public static final Creator<MagazineHistoryItemsYearResult> CREATOR = new Creator<MagazineHistoryItemsYearResult>() {
        @Override
        public MagazineHistoryItemsYearResult createFromParcel(Parcel source) {
            return new MagazineHistoryItemsYearResult(source);
        }

        @Override
        public MagazineHistoryItemsYearResult[] newArray(int size) {
            return new MagazineHistoryItemsYearResult[size];
        }
    };
}
