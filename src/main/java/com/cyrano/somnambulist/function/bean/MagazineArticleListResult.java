/*
 * Holds an article catalog as plain data that can also travel through an Android Parcel.
 * MagazineArticleListResult keeps an ArrayList of ArticleCatalogBean; each catalog entry keeps
 * class_name, item_id and a list of ArticleInfoBean; and each ArticleInfoBean keeps one article's
 * fields. ArticleCatalogBean and ArticleInfoBean implement Parcelable but the outer result does
 * not, so only catalog entries and articles can be written to a Parcel. Writing a catalog entry
 * writes its two Strings and then its article list through ArticleInfoBean's writeToParcel.
 * Reading rebuilds them in the same order through the two CREATOR objects.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MagazineArticleListResult extends BaseResult{

    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and the
     * getter returns the stored instance itself. It is null until set.
     */
    private ArrayList<ArticleCatalogBean> article_catalog;

    public ArrayList<ArticleCatalogBean> getArticle_catalog() {
        return article_catalog;
    }

    public void setArticle_catalog(ArrayList<ArticleCatalogBean> article_catalog) {
        this.article_catalog = article_catalog;
    }


    /**
     * A titled group of articles. Its parcel layout is class_name, then item_id, then the typed
     * article list, and the Parcel constructor must read in that same order.
     */
    public static class ArticleCatalogBean implements Parcelable {

        private String class_name;
        private String item_id;
        /**
         * Written with writeTypedList and read back with createTypedArrayList. After a round trip
         * it is an ArrayList of newly built ArticleInfoBean objects, and a null list comes back as
         * null.
         */
        private List<ArticleInfoBean> article_info;


        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public List<ArticleInfoBean> getArticle_info() {
            return article_info;
        }

        public void setArticle_info(List<ArticleInfoBean> article_info) {
            this.article_info = article_info;
        }

        /**
         * Returns 0 because no field is a file descriptor, which is the only content flag
         * Parcelable defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the parcel format. A new field must be added at the same position in
         * both this method and the Parcel constructor, or every later read takes the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.class_name);
            dest.writeString(this.item_id);
            dest.writeTypedList(this.article_info);
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit default
         * constructor. It leaves every field null.
         */
        public ArticleCatalogBean() {
        }

        /**
         * Protected, so code outside the package and its subclasses builds instances from a Parcel
         * only through CREATOR.
         */
        protected ArticleCatalogBean(Parcel in) {
            this.class_name = in.readString();
            this.item_id = in.readString();
            // Passes ArticleInfoBean.CREATOR so that each list element is rebuilt by
            // ArticleInfoBean's Parcel constructor.
            this.article_info = in.createTypedArrayList(ArticleInfoBean.CREATOR);
        }

        /**
         * The Android framework looks this field up by the name CREATOR when unparceling. newArray
         * only allocates and leaves every slot null.
         */
        public static final Parcelable.Creator<ArticleCatalogBean> CREATOR = new Parcelable.Creator<ArticleCatalogBean>() {
            public ArticleCatalogBean createFromParcel(Parcel source) {
                return new ArticleCatalogBean(source);
            }

            public ArticleCatalogBean[] newArray(int size) {
                return new ArticleCatalogBean[size];
            }
        };

        /**
         * One article. Its parcel layout is 26 values in declaration order: Strings, ints for
         * has_catalog, has_article, is_support and is_collect, and one byte for isPlay.
         * writeToParcel, readFromParcel and the Parcel constructor each repeat that order by hand.
         */
        public static class ArticleInfoBean implements Parcelable {

            private String magazine_article_id;
            private String volume;
            private String title;
            private String introtitle;
            private String vicetitle;
            private String author;
            private String item_id;
            private String resource_id;
            private String page_num;
            /**
             * has_catalog and has_article are ints, so they read 0 when never set, unlike the
             * String fields, which read null.
             */
            private int has_catalog;
            private int has_article;
            private String mp3_http_file;
            private String content;
            private String share_image;
            private String share_content;
            private String share_title;
            private String share_url;
            private String view_count;
            private String art_support_count;
            private String comment_count;
            /**
             * is_support and is_collect are also ints with default 0. This bean gives no meaning
             * to their values.
             */
            private int is_support;
            private int is_collect;
            /**
             * The only boolean. Its accessors are named isPlay and setPlay rather than following
             * the underscored pattern, and it crosses a Parcel as a single byte.
             */
            private boolean isPlay;
            /**
             * magazineName and publishTime are camelCase, unlike the other fields. They are
             * parcelled like the rest, right after isPlay.
             */
            private String magazineName;
            private String publishTime;
            /**
             * has_audio is a String here and is the last value written to the parcel.
             */
            private String has_audio;


            public String getMagazine_article_id() {
                return magazine_article_id;
            }

            public void setMagazine_article_id(String magazine_article_id) {
                this.magazine_article_id = magazine_article_id;
            }



            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntrotitle() {
                return introtitle;
            }

            public void setIntrotitle(String introtitle) {
                this.introtitle = introtitle;
            }

            public String getVicetitle() {
                return vicetitle;
            }

            public void setVicetitle(String vicetitle) {
                this.vicetitle = vicetitle;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getResource_id() {
                return resource_id;
            }

            public void setResource_id(String resource_id) {
                this.resource_id = resource_id;
            }



            public String getPage_num() {
                return page_num;
            }

            public void setPage_num(String page_num) {
                this.page_num = page_num;
            }

            public int getHas_catalog() {
                return has_catalog;
            }

            public void setHas_catalog(int has_catalog) {
                this.has_catalog = has_catalog;
            }

            public int getHas_article() {
                return has_article;
            }

            public void setHas_article(int has_article) {
                this.has_article = has_article;
            }

            public String getMp3_http_file() {
                return mp3_http_file;
            }

            public void setMp3_http_file(String mp3_http_file) {
                this.mp3_http_file = mp3_http_file;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShare_image() {
                return share_image;
            }

            public void setShare_image(String share_image) {
                this.share_image = share_image;
            }

            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getView_count() {
                return view_count;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            public String getArt_support_count() {
                return art_support_count;
            }

            public void setArt_support_count(String art_support_count) {
                this.art_support_count = art_support_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public int getIs_support() {
                return is_support;
            }

            public void setIs_support(int is_support) {
                this.is_support = is_support;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public boolean isPlay() {
                return isPlay;
            }

            public void setPlay(boolean play) {
                isPlay = play;
            }

            public String getMagazineName() {
                return magazineName;
            }

            public void setMagazineName(String magazineName) {
                this.magazineName = magazineName;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getHas_audio() {
                return has_audio;
            }

            public void setHas_audio(String has_audio) {
                this.has_audio = has_audio;
            }



            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the values in field declaration order. Changing the order or type of any
             * value here breaks reading unless readFromParcel and the Parcel constructor change to
             * match.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.magazine_article_id);
                dest.writeString(this.volume);
                dest.writeString(this.title);
                dest.writeString(this.introtitle);
                dest.writeString(this.vicetitle);
                dest.writeString(this.author);
                dest.writeString(this.item_id);
                dest.writeString(this.resource_id);
                dest.writeString(this.page_num);
                dest.writeInt(this.has_catalog);
                dest.writeInt(this.has_article);
                dest.writeString(this.mp3_http_file);
                dest.writeString(this.content);
                dest.writeString(this.share_image);
                dest.writeString(this.share_content);
                dest.writeString(this.share_title);
                dest.writeString(this.share_url);
                dest.writeString(this.view_count);
                dest.writeString(this.art_support_count);
                dest.writeString(this.comment_count);
                dest.writeInt(this.is_support);
                dest.writeInt(this.is_collect);
                // A byte carries the boolean: true writes 1 and false writes 0, and both readers
                // treat any nonzero byte as true.
                dest.writeByte(this.isPlay ? (byte) 1 : (byte) 0);
                dest.writeString(this.magazineName);
                dest.writeString(this.publishTime);
                dest.writeString(this.has_audio);
            }

            /**
             * Refills an existing instance from a Parcel, overwriting every field in the same
             * order as the Parcel constructor. The Parcel must be positioned at the start of an
             * ArticleInfoBean's data, or every field shifts.
             */
            public void readFromParcel(Parcel source) {
                this.magazine_article_id = source.readString();
                this.volume = source.readString();
                this.title = source.readString();
                this.introtitle = source.readString();
                this.vicetitle = source.readString();
                this.author = source.readString();
                this.item_id = source.readString();
                this.resource_id = source.readString();
                this.page_num = source.readString();
                this.has_catalog = source.readInt();
                this.has_article = source.readInt();
                this.mp3_http_file = source.readString();
                this.content = source.readString();
                this.share_image = source.readString();
                this.share_content = source.readString();
                this.share_title = source.readString();
                this.share_url = source.readString();
                this.view_count = source.readString();
                this.art_support_count = source.readString();
                this.comment_count = source.readString();
                this.is_support = source.readInt();
                this.is_collect = source.readInt();
                // Any nonzero byte reads as true, so the 1 written by writeToParcel restores
                // isPlay as true.
                this.isPlay = source.readByte() != 0;
                this.magazineName = source.readString();
                this.publishTime = source.readString();
                this.has_audio = source.readString();
            }

            /**
             * Needed because the Parcel constructor removes Java's implicit default constructor.
             * Strings start null, ints start 0 and isPlay starts false.
             */
            public ArticleInfoBean() {
            }

            /**
             * Used by CREATOR and, through it, by the enclosing catalog's createTypedArrayList.
             * Its read sequence duplicates readFromParcel and must stay identical to it.
             */
            protected ArticleInfoBean(Parcel in) {
                this.magazine_article_id = in.readString();
                this.volume = in.readString();
                this.title = in.readString();
                this.introtitle = in.readString();
                this.vicetitle = in.readString();
                this.author = in.readString();
                this.item_id = in.readString();
                this.resource_id = in.readString();
                this.page_num = in.readString();
                this.has_catalog = in.readInt();
                this.has_article = in.readInt();
                this.mp3_http_file = in.readString();
                this.content = in.readString();
                this.share_image = in.readString();
                this.share_content = in.readString();
                this.share_title = in.readString();
                this.share_url = in.readString();
                this.view_count = in.readString();
                this.art_support_count = in.readString();
                this.comment_count = in.readString();
                this.is_support = in.readInt();
                this.is_collect = in.readInt();
                this.isPlay = in.readByte() != 0;
                this.magazineName = in.readString();
                this.publishTime = in.readString();
                this.has_audio = in.readString();
            }

            /**
             * newArray only allocates and leaves every slot null. createFromParcel reads one full
             * article's 26 values per call.
             */
            public static final Parcelable.Creator<ArticleInfoBean> CREATOR = new Parcelable.Creator<ArticleInfoBean>() {
                @Override
                public ArticleInfoBean createFromParcel(Parcel source) {
                    return new ArticleInfoBean(source);
                }

                @Override
                public ArticleInfoBean[] newArray(int size) {
                    return new ArticleInfoBean[size];
                }
            };
        }


    }
}
