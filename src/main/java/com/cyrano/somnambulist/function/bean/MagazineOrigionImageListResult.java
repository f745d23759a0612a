/*
 * Holds the page images of one magazine issue: an item_info record describing the issue and a list
 * of thumbnail entries, each with a path, a page number and article flags. The outer result and
 * both beans implement Parcelable, so the whole result can be passed in a Parcel. The outer
 * writeToParcel writes the info bean as a Parcelable and the thumbnail list with writeList, and
 * the protected constructor reads them back in the same order. Within each bean, the read order
 * must mirror the write order field for field.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MagazineOrigionImageListResult extends BaseResult implements Parcelable {

    /**
     * Issue header. It may be null, and writeParcelable and readParcelable carry a null through as
     * null.
     */
    private ItemInfoBean item_info;
    /**
     * Thumbnails in the order supplied. After unparceling this is always a fresh ArrayList, never
     * null.
     */
    private List<ItemThumbListBean> item_thumb_list;

    public ItemInfoBean getItem_info() {
        return item_info;
    }

    public void setItem_info(ItemInfoBean item_info) {
        this.item_info = item_info;
    }

    public List<ItemThumbListBean> getItem_thumb_list() {
        return item_thumb_list;
    }

    public void setItem_thumb_list(List<ItemThumbListBean> item_thumb_list) {
        this.item_thumb_list = item_thumb_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The info bean goes first and the list second; the constructor below depends on this
        // order.
        dest.writeParcelable(this.item_info, flags);
        dest.writeList(this.item_thumb_list);
    }

    public MagazineOrigionImageListResult() {
    }

    protected MagazineOrigionImageListResult(Parcel in) {
        // The class loader lets readParcelable locate ItemInfoBean's CREATOR.
        this.item_info = in.readParcelable(ItemInfoBean.class.getClassLoader());
        // A new list is created before readList runs, because readList adds into an existing list
        // rather than returning one.
        this.item_thumb_list = new ArrayList<ItemThumbListBean>();
        in.readList(this.item_thumb_list, ItemThumbListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MagazineOrigionImageListResult> CREATOR = new Parcelable.Creator<MagazineOrigionImageListResult>() {
        @Override
        public MagazineOrigionImageListResult createFromParcel(Parcel source) {
            return new MagazineOrigionImageListResult(source);
        }

        @Override
        public MagazineOrigionImageListResult[] newArray(int size) {
            return new MagazineOrigionImageListResult[size];
        }
    };

    /**
     * Issue header. has_article is kept as a string and has_catalog as an int, so with the sample
     * values one is "1" and the other is 1. Code testing them needs a string check for the first
     * and an integer check for the second.
     */
    public static class ItemInfoBean implements Parcelable {
        /**
         * magazine_id : 14
         * item_id : 8388
         * item_name : 邯郸青年
         * volume : 第20期
         * has_article : 1
         * has_catalog : 1
         */

        private String magazine_id;
        private String item_id;
        private String item_name;
        private String volume;
        private String image;
        private String has_article;
        private int has_catalog;

        public String getMagazine_id() {
            return magazine_id;
        }

        public void setMagazine_id(String magazine_id) {
            this.magazine_id = magazine_id;
        }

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHas_article() {
            return has_article;
        }

        public void setHas_article(String has_article) {
            this.has_article = has_article;
        }

        public int getHas_catalog() {
            return has_catalog;
        }

        public void setHas_catalog(int has_catalog) {
            this.has_catalog = has_catalog;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings, then one int. The reading constructor takes them in the same sequence,
            // so any new field must be added at the same position in both methods.
            dest.writeString(this.magazine_id);
            dest.writeString(this.item_id);
            dest.writeString(this.item_name);
            dest.writeString(this.volume);
            dest.writeString(this.image);
            dest.writeString(this.has_article);
            dest.writeInt(this.has_catalog);
        }

        public ItemInfoBean() {
        }

        protected ItemInfoBean(Parcel in) {
            this.magazine_id = in.readString();
            this.item_id = in.readString();
            this.item_name = in.readString();
            this.volume = in.readString();
            this.image = in.readString();
            this.has_article = in.readString();
            this.has_catalog = in.readInt();
        }

        public static final Parcelable.Creator<ItemInfoBean> CREATOR = new Parcelable.Creator<ItemInfoBean>() {
            @Override
            public ItemInfoBean createFromParcel(Parcel source) {
                return new ItemInfoBean(source);
            }

            @Override
            public ItemInfoBean[] newArray(int size) {
                return new ItemInfoBean[size];
            }
        };
    }

    /**
     * One thumbnail entry. page_number starts at 1 in the sample, and page_article_type is an int
     * code with sample value 3. has_article and has_catalog repeat the same string-versus-int
     * split as ItemInfoBean.
     */
    public static class ItemThumbListBean implements Parcelable {
        /**
         * has_article : 1
         * has_catalog : 1
         * page_article_type : 3
         * page_number : 1
         */

        private String thumb_path;
        private String has_article;
        private int has_catalog;
        private int page_article_type;
        private int page_number;

        public String getThumb_path() {
            return thumb_path;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }

        public String getHas_article() {
            return has_article;
        }

        public void setHas_article(String has_article) {
            this.has_article = has_article;
        }

        public int getHas_catalog() {
            return has_catalog;
        }

        public void setHas_catalog(int has_catalog) {
            this.has_catalog = has_catalog;
        }

        public int getPage_article_type() {
            return page_article_type;
        }

        public void setPage_article_type(int page_article_type) {
            this.page_article_type = page_article_type;
        }

        public int getPage_number() {
            return page_number;
        }

        public void setPage_number(int page_number) {
            this.page_number = page_number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two strings followed by three ints, matching the reading constructor line by line.
            dest.writeString(this.thumb_path);
            dest.writeString(this.has_article);
            dest.writeInt(this.has_catalog);
            dest.writeInt(this.page_article_type);
            dest.writeInt(this.page_number);
        }

        public ItemThumbListBean() {
        }

        protected ItemThumbListBean(Parcel in) {
            this.thumb_path = in.readString();
            this.has_article = in.readString();
            this.has_catalog = in.readInt();
            this.page_article_type = in.readInt();
            this.page_number = in.readInt();
        }

        /**
         * Located through the class loader when the outer readList rebuilds each thumbnail.
         */
        public static final Parcelable.Creator<ItemThumbListBean> CREATOR = new Parcelable.Creator<ItemThumbListBean>() {
            @Override
            public ItemThumbListBean createFromParcel(Parcel source) {
                return new ItemThumbListBean(source);
            }

            @Override
            public ItemThumbListBean[] newArray(int size) {
                return new ItemThumbListBean[size];
            }
        };
    }
}
