/*
 * Holds a page of article list entries on top of BaseResult, and lets each entry and its images be
 * passed between Android components as a Parcel. writeToParcel writes an entry field by field, and
 * the Parcel constructor, which CREATOR calls, rebuilds it in the same order; matching those two
 * sequences is the contract between them. Image entries have their own CREATOR, which the outer
 * entry uses to write and read article_image_list as a typed list. The outer result class is not
 * itself Parcelable, so only entries, or lists of entries, travel that way.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Inherits whatever BaseResult declares and adds only the list of entries, which is null until
 * set.
 */
public class NewsArticleListResultBean extends BaseResult {
    private List<NewspaperNewsTitleBean> newspaper_news_title;

    public List<NewspaperNewsTitleBean> getNewspaper_news_title() {
        return newspaper_news_title;
    }

    public void setNewspaper_news_title(List<NewspaperNewsTitleBean> newspaper_news_title) {
        this.newspaper_news_title = newspaper_news_title;
    }

    /**
     * One list entry. Any field added here must be written in writeToParcel and read in the Parcel
     * constructor at the same position; otherwise every later field is read from the wrong slot.
     */
    public static class NewspaperNewsTitleBean implements Parcelable {
        private String article_id;
        private int articleclass_type;
        private String article_type;
        private String category_id;
        private String resource_type;
        private String title;
        private String author;
        private String add_time;
        private String view_count;
        private String comment_count;
        private String support_count;
        private String image_count;
        /**
         * is_collect, is_support and live_status are ints and travel with writeInt and readInt.
         * The other scalar fields are Strings and travel with writeString and readString, which
         * also carry null.
         */
        private int is_collect;
        private int is_support;
        private int live_status;
        private String begin_time;
        private String end_time;
        private String meeting_user_number;
        private String mp3_http_file;
        private String video_url;
        private String video_cover;
        private String video_duration;
        private String share_title;
        private String share_content;
        private String share_image;
        private String share_url;
        private String is_comment;
        private String is_read;
        /**
         * Images of the entry; each image is Parcelable on its own.
         */
        private List<ArticleImageListBean> article_image_list;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public int getArticleclass_type() {
            return articleclass_type;
        }

        public void setArticleclass_type(int articleclass_type) {
            this.articleclass_type = articleclass_type;
        }

        public String getArticle_type() {
            return article_type;
        }

        public void setArticle_type(String article_type) {
            this.article_type = article_type;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getResource_type() {
            return resource_type;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }

        public String getImage_count() {
            return image_count;
        }

        public void setImage_count(String image_count) {
            this.image_count = image_count;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_support() {
            return is_support;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMeeting_user_number() {
            return meeting_user_number;
        }

        public void setMeeting_user_number(String meeting_user_number) {
            this.meeting_user_number = meeting_user_number;
        }

        public String getMp3_http_file() {
            return mp3_http_file;
        }

        public void setMp3_http_file(String mp3_http_file) {
            this.mp3_http_file = mp3_http_file;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        /**
         * Returns the stored reference, so edits made by callers change this entry directly.
         */
        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * No-argument constructor for building entries field by field through the setters, apart
         * from the Parcel path.
         */
        public NewspaperNewsTitleBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them. For example,
         * articleclass_type is the first value written with writeInt, right after article_id, so
         * it must be read second here with readInt; swapping it with article_type would read an
         * int slot as a String.
         */
        protected NewspaperNewsTitleBean(Parcel in) {
            article_id = in.readString();
            articleclass_type = in.readInt();
            article_type = in.readString();
            category_id = in.readString();
            resource_type = in.readString();
            title = in.readString();
            author = in.readString();
            add_time = in.readString();
            view_count = in.readString();
            comment_count = in.readString();
            support_count = in.readString();
            image_count = in.readString();
            is_collect = in.readInt();
            is_support = in.readInt();
            live_status = in.readInt();
            begin_time = in.readString();
            end_time = in.readString();
            meeting_user_number = in.readString();
            mp3_http_file = in.readString();
            video_url = in.readString();
            video_cover = in.readString();
            video_duration = in.readString();
            share_title = in.readString();
            share_content = in.readString();
            share_image = in.readString();
            share_url = in.readString();
            is_comment = in.readString();
            is_read = in.readString();
            // createTypedArrayList rebuilds the list through ArticleImageListBean.CREATOR; a list
            // written as null comes back null rather than empty.
            article_image_list = in.createTypedArrayList(ArticleImageListBean.CREATOR);
        }

        /**
         * Writes all 29 fields in declaration order, ending with the image list, and the Parcel
         * constructor must mirror this order exactly. flags does not change what is written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(article_id);
            dest.writeInt(articleclass_type);
            dest.writeString(article_type);
            dest.writeString(category_id);
            dest.writeString(resource_type);
            dest.writeString(title);
            dest.writeString(author);
            dest.writeString(add_time);
            dest.writeString(view_count);
            dest.writeString(comment_count);
            dest.writeString(support_count);
            dest.writeString(image_count);
            dest.writeInt(is_collect);
            dest.writeInt(is_support);
            dest.writeInt(live_status);
            dest.writeString(begin_time);
            dest.writeString(end_time);
            dest.writeString(meeting_user_number);
            dest.writeString(mp3_http_file);
            dest.writeString(video_url);
            dest.writeString(video_cover);
            dest.writeString(video_duration);
            dest.writeString(share_title);
            dest.writeString(share_content);
            dest.writeString(share_image);
            dest.writeString(share_url);
            dest.writeString(is_comment);
            dest.writeString(is_read);
            // writeTypedList writes the element count and then each image through its own
            // writeToParcel; the CREATOR of ArticleImageListBean must read back exactly that.
            dest.writeTypedList(article_image_list);
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Factory Android uses to unparcel entries. createFromParcel hands off to the Parcel
         * constructor, and newArray sizes arrays of entries for typed-array reads.
         */
        public static final Creator<NewspaperNewsTitleBean> CREATOR = new Creator<NewspaperNewsTitleBean>() {
            @Override
            public NewspaperNewsTitleBean createFromParcel(Parcel in) {
                return new NewspaperNewsTitleBean(in);
            }

            @Override
            public NewspaperNewsTitleBean[] newArray(int size) {
                return new NewspaperNewsTitleBean[size];
            }
        };

        /**
         * Holds one image path of an entry. It parcels as a single String, so its writeToParcel
         * and Parcel constructor each handle only that field.
         */
        public static class ArticleImageListBean implements Parcelable {
            private String article_image_path;

            public String getArticle_image_path() {
                return article_image_path;
            }

            public void setArticle_image_path(String article_image_path) {
                this.article_image_path = article_image_path;
            }

            /**
             * Empty image entry, to be filled through setArticle_image_path.
             */
            public ArticleImageListBean() {
            }

            /**
             * Reads the one String that writeToParcel below writes.
             */
            protected ArticleImageListBean(Parcel in) {
                article_image_path = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(article_image_path);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by the outer entry's createTypedArrayList to rebuild each image in turn.
             */
            public static final Creator<ArticleImageListBean> CREATOR = new Creator<ArticleImageListBean>() {
                @Override
                public ArticleImageListBean createFromParcel(Parcel in) {
                    return new ArticleImageListBean(in);
                }

                @Override
                public ArticleImageListBean[] newArray(int size) {
                    return new ArticleImageListBean[size];
                }
            };
        }
    }
}
