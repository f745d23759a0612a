/*
 * Holds the parsed reply for one article's detail: a status block and one article record, nested
 * as plain objects with a getter and setter per field. Data goes in through the setters or by
 * filling fields directly, and comes out through the getters; no method converts, checks or
 * derives anything. The article record carries text, media, share and counter fields, a list of
 * Image entries, and a recommend_list of more article records of the same type, so one reply can
 * hold a tree of articles. Field names keep their underscore spelling, and each accessor pair is
 * named after its field unchanged.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

/**
 * Outer wrapper with a single result member. When no result was filled in, getResult returns null,
 * so callers must check it before reading the status or the article.
 */
public class NewsArticleDetailInfoResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the status block with the article. Either member can be null on its own, since
     * nothing here requires both to be set.
     */
    public static class ResultBean {
        /**
         * Status code and message of the reply; this class gives no meaning to any particular code
         * and leaves that to callers.
         */
        private StatusInfoBean status_info;
        private NewspaperNewsArticleInfoBean newspaper_news_article_info;

        public StatusInfoBean getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfoBean status_info) {
            this.status_info = status_info;
        }

        public NewspaperNewsArticleInfoBean getNewspaper_news_article_info() {
            return newspaper_news_article_info;
        }

        public void setNewspaper_news_article_info(NewspaperNewsArticleInfoBean newspaper_news_article_info) {
            this.newspaper_news_article_info = newspaper_news_article_info;
        }

        /**
         * Plain pair of an int code and a String message. status_code reads 0 when never set,
         * which a caller cannot tell apart from an explicit 0.
         */
        public static class StatusInfoBean {
            private int status_code;
            private String status_message;

            public int getStatus_code() {
                return status_code;
            }

            public void setStatus_code(int status_code) {
                this.status_code = status_code;
            }

            public String getStatus_message() {
                return status_message;
            }

            public void setStatus_message(String status_message) {
                this.status_message = status_message;
            }
        }

        /**
         * One picture entry of an article's image_list: the image string and an optional note,
         * both null until set.
         */
        public static class Image {
            private String image;
            private String note;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }

        /**
         * Full article record. Flags are split by type: is_collect, is_support and has_audio are
         * ints that read 0 when unset, while is_comment and is_read are Strings that read null, so
         * a check written for one kind does not carry over to the other. Counts such as
         * support_count, view_count and comment_count are Strings, so any arithmetic on them needs
         * parsing first.
         */
        public static class NewspaperNewsArticleInfoBean {
            private String article_id;
            private int articleclass_type;
            private String title;
            private String introtitle;
            private String vicetitle;
            private String author;
            private String add_time;
            private String content;
            private String mp3_http_file;
            private int has_audio;
            private int is_collect;
            private int is_support;
            private String is_comment;
            private String is_read;
            private String support_count;
            /**
             * share_image here and shareimage below are two separate fields with separate
             * accessors; setting one leaves the other unchanged.
             */
            private String share_title;
            private String share_content;
            private String share_image;
            private String share_url;
            private String shareimage;
            private String video_url;
            private String video_cover;
            private String video_duration;
            /**
             * Images of the article; null when absent rather than an empty list, since no default
             * is assigned.
             */
            private List<Image> image_list;
            /**
             * Recommended articles use this same type, so each may hold its own image_list and a
             * further recommend_list. This class sets no depth limit, so code that walks the lists
             * recursively must stop on its own.
             */
            private List<NewspaperNewsArticleInfoBean> recommend_list;
            private String article_type;
            private String category_id;
            private String comment_count;
            private String resource_type;
            private String view_count;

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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMp3_http_file() {
                return mp3_http_file;
            }

            public void setMp3_http_file(String mp3_http_file) {
                this.mp3_http_file = mp3_http_file;
            }

            /**
             * has_audio is an int flag; with no value set it reads 0.
             */
            public int getHas_audio() {
                return has_audio;
            }

            public void setHas_audio(int has_audio) {
                this.has_audio = has_audio;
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

            public String getSupport_count() {
                return support_count;
            }

            public void setSupport_count(String support_count) {
                this.support_count = support_count;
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

            public String getShareimage() {
                return shareimage;
            }

            public void setShareimage(String shareimage) {
                this.shareimage = shareimage;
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

            /**
             * Returns the stored list itself, so changes a caller makes to it are seen by this
             * object too.
             */
            public List<Image> getImage_list() {
                return image_list;
            }

            /**
             * Stores the given reference as is; a later change to the caller's list shows up here.
             */
            public void setImage_list(List<Image> image_list) {
                this.image_list = image_list;
            }

            /**
             * Same sharing rule as image_list: the live list reference is returned.
             */
            public List<NewspaperNewsArticleInfoBean> getRecommend_list() {
                return recommend_list;
            }

            public void setRecommend_list(List<NewspaperNewsArticleInfoBean> recommend_list) {
                this.recommend_list = recommend_list;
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

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getResource_type() {
                return resource_type;
            }

            public void setResource_type(String resource_type) {
                this.resource_type = resource_type;
            }

            public String getView_count() {
                return view_count;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }
        }
    }
}
