/*
 * Holds the details of one magazine issue and lets the inner DataBean travel between Android
 * components as a Parcelable. The outer class only wraps a single DataBean. DataBean, PastListBean
 * and DirectoryBean each pair writeToParcel with a Parcel constructor and a CREATOR. DataBean also
 * parcels a list of MagazineArticleListResult.ArticleCatalogBean through that class's CREATOR.
 * Correctness rests on each constructor reading values in exactly the order and width that
 * writeToParcel wrote them.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 期刊详情
 */

public class MagazineDetailsResult extends BaseResult {
    /**
     * Null until set; the outer wrapper is not itself Parcelable, so only this inner object can be
     * written to a Parcel.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String item_id;
        private String item_name;
        private String volume;
        private String item_rank;
        private String magazine_id;
        private String last_update_date;
        private String class_id;
        /**
         * Parcelled with writeInt and read back with readInt.
         */
        private int is_subcribe;
        /**
         * downloadState and addBookshelfState are written to the Parcel alongside the other
         * fields, so they survive a round trip too.
         */
        private short downloadState;
        private boolean addBookshelfState;
        private String content;//内容
        private String title;
        private String name;//期刊专题
        private String introduce;//杂志简介
        private String frequency;//期刊周期
        private int page_size;//页数
        private String image;
        private String pdf_path;
        private List<PastListBean> past_list;//往期回顾的数据集合

        private List<DirectoryBean> directory;//目录的时候数据
        /**
         * Typed by another result class, parcelled last, and rebuilt with that class's CREATOR.
         */
        private List<MagazineArticleListResult.ArticleCatalogBean> articleCatalogBeans;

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

        public String getItem_rank() {
            return item_rank;
        }

        public void setItem_rank(String item_rank) {
            this.item_rank = item_rank;
        }

        public String getMagazine_id() {
            return magazine_id;
        }

        public void setMagazine_id(String magazine_id) {
            this.magazine_id = magazine_id;
        }

        public String getLast_update_date() {
            return last_update_date;
        }

        public void setLast_update_date(String last_update_date) {
            this.last_update_date = last_update_date;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public int getIs_subcribe() {
            return is_subcribe;
        }

        public void setIs_subcribe(int is_subcribe) {
            this.is_subcribe = is_subcribe;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public short getDownloadState() {
            return downloadState;
        }

        public void setDownloadState(short downloadState) {
            this.downloadState = downloadState;
        }

        public boolean isAddBookshelfState() {
            return addBookshelfState;
        }

        public void setAddBookshelfState(boolean addBookshelfState) {
            this.addBookshelfState = addBookshelfState;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPdf_path() {
            return pdf_path;
        }

        public void setPdf_path(String pdf_path) {
            this.pdf_path = pdf_path;
        }

        public List<PastListBean> getPast_list() {
            return past_list;
        }

        public void setPast_list(List<PastListBean> past_list) {
            this.past_list = past_list;
        }

        public List<DirectoryBean> getDirectory() {
            return directory;
        }

        public void setDirectory(List<DirectoryBean> directory) {
            this.directory = directory;
        }

        public List<MagazineArticleListResult.ArticleCatalogBean> getArticleCatalogBeans() {
            return articleCatalogBeans;
        }

        public void setArticleCatalogBeans(List<MagazineArticleListResult.ArticleCatalogBean> articleCatalogBeans) {
            this.articleCatalogBeans = articleCatalogBeans;
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcelled content holds no special objects such as file
            // descriptors, and none of the values written below is one.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is a contract with DataBean(Parcel): each value must be read back
            // at the same position and with the same type. A field added, removed or moved in one
            // method must change identically in the other, or every later value is read from the
            // wrong bytes.
            dest.writeString(this.item_id);
            dest.writeString(this.item_name);
            dest.writeString(this.volume);
            dest.writeString(this.item_rank);
            dest.writeString(this.magazine_id);
            dest.writeString(this.last_update_date);
            dest.writeString(this.class_id);
            dest.writeInt(this.is_subcribe);
            dest.writeString(this.content);
            dest.writeString(this.title);
            dest.writeString(this.name);
            dest.writeString(this.introduce);
            dest.writeString(this.frequency);
            dest.writeInt(this.page_size);
            dest.writeString(this.image);
            dest.writeString(this.pdf_path);
            // Parcel has no writeShort, so the short is widened to an int; for example 3 is
            // written as the int 3 and narrowed back with (short) when read.
            dest.writeInt(this.downloadState);
            // The boolean becomes one byte, 1 for true and 0 for false, and the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.addBookshelfState ? (byte) 1 : (byte) 0);
            // writeTypedList records the element count and then each element through its own
            // writeToParcel; a null list is written as count -1, which createTypedArrayList reads
            // back as null rather than as an empty list.
            dest.writeTypedList(this.past_list);
            dest.writeTypedList(this.directory);
            dest.writeTypedList(this.articleCatalogBeans);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this one is spelled out for code that builds an empty instance and fills it through
         * setters.
         */
        public DataBean() {
        }

        /**
         * Called by CREATOR, and it must mirror writeToParcel step for step.
         */
        protected DataBean(Parcel in) {
            this.item_id = in.readString();
            this.item_name = in.readString();
            this.volume = in.readString();
            this.item_rank = in.readString();
            this.magazine_id = in.readString();
            this.last_update_date = in.readString();
            this.class_id = in.readString();
            this.is_subcribe = in.readInt();
            this.content = in.readString();
            this.title = in.readString();
            this.name = in.readString();
            this.introduce = in.readString();
            this.frequency = in.readString();
            this.page_size = in.readInt();
            this.image = in.readString();
            this.pdf_path = in.readString();
            // readInt followed by the cast undoes the widening done in writeToParcel; the value
            // fits back into a short because it started as one.
            this.downloadState = (short) in.readInt();
            this.addBookshelfState = in.readByte() != 0;
            // Each list is rebuilt with the CREATOR of its own element type, in the order the
            // lists were written: past_list, then directory, then articleCatalogBeans. Swapping
            // two of these lines would hand one list's bytes to the wrong constructor.
            this.past_list = in.createTypedArrayList(PastListBean.CREATOR);
            this.directory = in.createTypedArrayList(DirectoryBean.CREATOR);
            this.articleCatalogBeans = in.createTypedArrayList(MagazineArticleListResult.ArticleCatalogBean.CREATOR);
        }

        /**
         * Android looks up this public static final field named CREATOR to rebuild a DataBean from
         * a Parcel. createFromParcel delegates to the Parcel constructor, and newArray only
         * allocates an array of nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One past-issue entry, whose two strings are parcelled and read back in the order name,
         * then image.
         */
        public static class PastListBean implements Parcelable {

            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.image);
            }

            /**
             * Spelled out because the Parcel constructor would otherwise remove the default
             * no-argument constructor.
             */
            public PastListBean() {
            }

            protected PastListBean(Parcel in) {
                this.name = in.readString();
                this.image = in.readString();
            }

            /**
             * Used by DataBean(Parcel) through createTypedArrayList to rebuild each past_list
             * element.
             */
            public static final Creator<PastListBean> CREATOR = new Creator<PastListBean>() {
                @Override
                public PastListBean createFromParcel(Parcel source) {
                    return new PastListBean(source);
                }

                @Override
                public PastListBean[] newArray(int size) {
                    return new PastListBean[size];
                }
            };
        }

        /**
         * One directory entry of three strings, parcelled in the order title, image, add_time,
         * which its Parcel constructor repeats.
         */
        public static class DirectoryBean implements Parcelable {

            private String title;
            private String image;
            private String add_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.image);
                dest.writeString(this.add_time);
            }

            public DirectoryBean() {
            }

            protected DirectoryBean(Parcel in) {
                this.title = in.readString();
                this.image = in.readString();
                this.add_time = in.readString();
            }

            /**
             * Used by DataBean(Parcel) to rebuild the directory list; any change to the field
             * order must be made in both writeToParcel and the constructor above.
             */
            public static final Creator<DirectoryBean> CREATOR = new Creator<DirectoryBean>() {
                @Override
                public DirectoryBean createFromParcel(Parcel source) {
                    return new DirectoryBean(source);
                }

                @Override
                public DirectoryBean[] newArray(int size) {
                    return new DirectoryBean[size];
                }
            };
        }


    }
}
