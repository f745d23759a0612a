/*
 * Holds the parsed result of an article search: a list of article entries, each carrying its
 * identifiers, page and audio references, publication data, view count and a nested image list.
 * The outer class adds only this list to whatever BaseResult supplies. The nested classes are
 * plain holders with matching getter and setter pairs, so data goes in through setters or field
 * binding and comes out through getters with no checks or conversions. Nearly every value is kept
 * as a String, including counts and flags, so callers parse them themselves.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class SearchArticleResultBean extends BaseResult {

    /**文章列表*/
    private List<NewspaperArticleListBean> newspaper_article_list;

    /**
     * Returns the same list instance held in the field. It stays null until set, so a reader
     * cannot assume an empty list when there were no articles.
     */
    public List<NewspaperArticleListBean> getNewspaper_article_list() {
        return newspaper_article_list;
    }

    public void setNewspaper_article_list(List<NewspaperArticleListBean> newspaper_article_list) {
        this.newspaper_article_list = newspaper_article_list;
    }

    /**
     * One search hit. Every field except style_type_id is a String, so numeric-looking values such
     * as page numbers and view counts must be parsed by the caller. A value that was never
     * supplied stays null rather than zero.
     */
    public static class NewspaperArticleListBean {
        /**电子报正文id*/
        private String magazine_article_id;
        /**标题*/
        private String title;
        /**作者*/
        private String author;
        /**初始pdf页数*/
        private String pdf_page_num;
        /**pdfid*/
        private String pdf_page_id;
        /**是否有音频*/
        private String has_audio;
        /**音频id*/
        private String subitem_id;
        /**资源id*/
        private String resource_id;
        /**期刊类型id*/
        private String category_id;
        /**期刊id*/
        private String item_id;
        /**期刊名称*/
        private String item_name;
        /**期刊期数*/
        private String item_volume;
        /**阅读量*/
        private String view_count;
        /**样式id*/
        private int style_type_id;
        /**音频文件*/
        private String mp3_http_file;
        /**pdf页面*/
        private String page_name;
        /**发布时间*/
        private String pub_date;
        /**用户权限*/
        private String user_auth;
        /**图片列表*/
        private List<ArticleImageListBean> article_image_list;

        /**
         * Returns the stored text unchanged; no interpretation of access rights happens in this
         * class.
         */
        public String getUser_auth() {
            return user_auth;
        }

        public void setUser_auth(String user_auth) {
            this.user_auth = user_auth;
        }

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

        public String getPdf_page_num() {
            return pdf_page_num;
        }

        public void setPdf_page_num(String pdf_page_num) {
            this.pdf_page_num = pdf_page_num;
        }

        public String getPdf_page_id() {
            return pdf_page_id;
        }

        public void setPdf_page_id(String pdf_page_id) {
            this.pdf_page_id = pdf_page_id;
        }

        /**
         * Returns the flag as raw text. Nothing here compares it, so callers decide which values
         * count as true.
         */
        public String getHas_audio() {
            return has_audio;
        }

        public void setHas_audio(String has_audio) {
            this.has_audio = has_audio;
        }

        public String getSubitem_id() {
            return subitem_id;
        }

        public void setSubitem_id(String subitem_id) {
            this.subitem_id = subitem_id;
        }

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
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

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        /**
         * This is the only primitive field in the entry, so it reads 0 when never set, and 0
         * cannot be told apart from an absent value.
         */
        public int getStyle_type_id() {
            return style_type_id;
        }

        public void setStyle_type_id(int style_type_id) {
            this.style_type_id = style_type_id;
        }

        public String getMp3_http_file() {
            return mp3_http_file;
        }

        public void setMp3_http_file(String mp3_http_file) {
            this.mp3_http_file = mp3_http_file;
        }

        public String getPage_name() {
            return page_name;
        }

        public void setPage_name(String page_name) {
            this.page_name = page_name;
        }

        public String getPub_date() {
            return pub_date;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        /**
         * Returns the field itself rather than a copy, so changes made through it alter this bean.
         */
        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * Pairs an image path with its zip flag. Both are raw Strings with no validation.
         */
        public static class ArticleImageListBean {
            /**是否压缩包下载*/
            private String is_zip;
            private String article_image_path;

            public String getIs_zip() {
                return is_zip;
            }

            public void setIs_zip(String is_zip) {
                this.is_zip = is_zip;
            }

            public String getArticle_image_path() {
                return article_image_path;
            }

            public void setArticle_image_path(String article_image_path) {
                this.article_image_path = article_image_path;
            }
        }
    }
}
