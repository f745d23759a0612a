/*
 * Holds the article list for one magazine issue: a result with a list of article entries, each
 * carrying title, author, counts, issue identifiers, a style type and an optional list of image
 * paths. The classes only store values through setters and return them through getters. Nothing
 * here parses, validates or converts values, so counts such as view_count and comments arrive and
 * stay as strings.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class MagazineItemArticleListResult extends BaseResult {

    /**
     * Articles of the issue in the order they were set; null until set.
     */
    private List<MagazineArticleListBean> magazine_article_list;

    public List<MagazineArticleListBean> getMagazine_article_list() {
        return magazine_article_list;
    }

    public void setMagazine_article_list(List<MagazineArticleListBean> magazine_article_list) {
        this.magazine_article_list = magazine_article_list;
    }

    /**
     * One article row. Number-like values are mixed: has_audio and style_type_id are ints, while
     * view_count, comments, art_support_count and total_num are strings.
     */
    public static class MagazineArticleListBean {
        /**
         * magazine_article_id : 1503262255550
         * title : 报告：中国超八成家庭拥有住房，城镇居民住房面积远高
         * author : 中国青年网
         * has_audio : 0
         * create_time : 2017-03-26
         * subitem_id : 19365
         * view_count : 2552
         * comments : 90
         * introduction : 在“新闻2+1”中，我们本着“选择真正对你有用的新闻”的出发点，来自人民日报、新华社和中央广播电视总台的优质新闻报道，将成为“有用新闻”的战略提供者，只为向你传递有用、有料、有效的正能量。
         * art_support_count : 6
         * magazine_id : 22
         * item_id : 36949
         * item_name : 影响力周刊3月
         * item_volume : 第1期
         * total_num : 6
         * style_type_id : 1
         */

        private String magazine_article_id;
        private String title;
        private String author;
        /**
         * An int flag with sample value 0, so it is tested with integer comparison rather than
         * text.
         */
        private int has_audio;
        private String create_time;
        private String subitem_id;
        /**
         * Kept as text. A value such as "2552" must be parsed, for instance with Integer.parseInt,
         * before it can be added to or compared numerically.
         */
        private String view_count;
        private String comments;
        private String introduction;
        /**
         * Also a string (sample "6"), so it needs the same parsing as view_count before any
         * arithmetic.
         */
        private String art_support_count;
        private String magazine_id;
        private String item_id;
        private String item_name;
        private String item_volume;
        /**
         * Also text. The sample "6" has to be parsed before it can be used as a count.
         */
        private String total_num;
        /**
         * An int style identifier with sample value 1; unlike the counts above, it needs no
         * parsing.
         */
        private int style_type_id;
        /**
         * Images for the article. The list may be null or empty, and each element holds one path
         * string.
         */
        private List<ArticleImageListBean> article_image_list;

        public String getMagazine_article_id() {
            return magazine_article_id;
        }

        public void setMagazine_article_id(String magazine_article_id) {
            this.magazine_article_id = magazine_article_id;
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

        public int getHas_audio() {
            return has_audio;
        }

        public void setHas_audio(int has_audio) {
            this.has_audio = has_audio;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSubitem_id() {
            return subitem_id;
        }

        public void setSubitem_id(String subitem_id) {
            this.subitem_id = subitem_id;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getArt_support_count() {
            return art_support_count;
        }

        public void setArt_support_count(String art_support_count) {
            this.art_support_count = art_support_count;
        }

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

        public String getItem_volume() {
            return item_volume;
        }

        public void setItem_volume(String item_volume) {
            this.item_volume = item_volume;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public int getStyle_type_id() {
            return style_type_id;
        }

        public void setStyle_type_id(int style_type_id) {
            this.style_type_id = style_type_id;
        }

        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * Wraps one image path, which the getter returns exactly as set, with no checking.
         */
        public static class ArticleImageListBean {

            private String article_image_path;

            public String getArticle_image_path() {
                return article_image_path;
            }

            public void setArticle_image_path(String article_image_path) {
                this.article_image_path = article_image_path;
            }
        }
    }
}
