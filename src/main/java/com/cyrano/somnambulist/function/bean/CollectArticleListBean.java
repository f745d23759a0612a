/*
 * Holds a page of collected articles on top of the fields BaseResult brings. Each ArticleListBean
 * mixes two naming styles: most fields are named exactly as their snake_case reply keys, while the
 * video fields and the image list use camelCase Java names tied to snake_case keys by Gson's
 * SerializedName. The image list uses the shared ArticleImageListBean from the newspaper model
 * rather than a class nested here, as the other list beans in this package do.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;
import com.cyrano.somnambulist.function.newspaper.model.ArticleImageListBean;

import java.util.List;

public class CollectArticleListBean extends BaseResult {
    /**
     * Null when the key is absent, so check before iterating.
     */
    private List<ArticleListBean> article_list;

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ArticleListBean> article_list) {
        this.article_list = article_list;
    }

    public static class ArticleListBean {
        private String article_id;
        /**
         * Kept as a string, so any comparison against a type code must compare strings or parse
         * first.
         */
        private String articleclass_type;
        private String title;
        private String vicetitle;
        private String introtitle;
        private String author;
        private String item_name;
        private String item_volume;
        /**
         * Publication and collection times stay as raw strings; parsing or formatting is up to the
         * caller.
         */
        private String pub_date;
        private String collect_time;
        /**
         * Comment, support and view counts are all strings, so numeric use needs parsing, and a
         * non-numeric value would fail at that point, not here.
         */
        private String comments;
        private String art_support_count;
        private String view_count;
        /**
         * Renaming this Java field keeps the mapping, since the annotation pins the key; changing
         * the annotation's string breaks it and leaves the field null.
         */
        @SerializedName("video_name")
        private String videoName;
        @SerializedName("video_url")
        private String videoUrl;
        @SerializedName("video_image")
        private String videoImage;
        /**
         * A string, so this class imposes no unit or format on it.
         */
        @SerializedName("video_duration")
        private String videoDuration;
        /**
         * Ties the snake_case key to the camelCase name; null when the key is absent, so check
         * before use.
         */
        @SerializedName("article_image_list")
        private List<ArticleImageListBean> articleImageList;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public String getArticleclass_type() {
            return articleclass_type;
        }

        public void setArticleclass_type(String articleclass_type) {
            this.articleclass_type = articleclass_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVicetitle() {
            return vicetitle;
        }

        public void setVicetitle(String vicetitle) {
            this.vicetitle = vicetitle;
        }

        public String getIntrotitle() {
            return introtitle;
        }

        public void setIntrotitle(String introtitle) {
            this.introtitle = introtitle;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_volume() {
            return item_volume;
        }

        public void setItem_volume(String item_volume) {
            this.item_volume = item_volume;
        }

        public String getPub_date() {
            return pub_date;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        public String getCollect_time() {
            return collect_time;
        }

        public void setCollect_time(String collect_time) {
            this.collect_time = collect_time;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getArt_support_count() {
            return art_support_count;
        }

        public void setArt_support_count(String art_support_count) {
            this.art_support_count = art_support_count;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public List<ArticleImageListBean> getArticleImageList() {
            return articleImageList;
        }

        public void setArticleImageList(List<ArticleImageListBean> articleImageList) {
            this.articleImageList = articleImageList;
        }
    }
}
