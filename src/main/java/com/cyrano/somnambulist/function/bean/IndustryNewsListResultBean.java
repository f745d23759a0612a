/*
 * Holds a list of article entries as plain data. IndustryNewsListResultBean carries
 * magazine_article_list, and each MagazineArticleListBean carries one article's identifiers,
 * titles, page data, counters, an audio file field and its own article_image_list of
 * ArticleImageListBean. Data goes in only through setters and comes out through getters, and no
 * method parses, validates or copies the values. Every field is a String except style_type_id,
 * which is an int and so reads 0 when never set.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

/**
 * Adds magazine_article_list to BaseResult's members; it is null until set.
 */
public class IndustryNewsListResultBean extends BaseResult{

    private List<MagazineArticleListBean> magazine_article_list;

    public List<MagazineArticleListBean> getMagazine_article_list() {
        return magazine_article_list;
    }

    public void setMagazine_article_list(List<MagazineArticleListBean> magazine_article_list) {
        this.magazine_article_list = magazine_article_list;
    }

    /**
     * One article. Fields are declared alphabetically apart from article_image_list, while the
     * accessor pairs below follow a different order, so each accessor has to be found by name.
     */
    public static class MagazineArticleListBean {

        private String art_support_count;
        private String author;
        private String category_id;
        private String comment_count;
        /**
         * A flag kept as text. Its allowed values are not checked here, so comparisons must match
         * whatever string was set, and must also handle null when it was never set.
         */
        private String has_audio;
        private String introduction;
        private String introtitle;
        private String item_id;
        private String item_name;
        private String item_volume;
        private String magazine_article_id;
        private String mp3_http_file;
        /**
         * pdf_page_id, pdf_page_name and pdf_page_num are separate Strings. pdf_page_num is not
         * numeric here, so ordering by it is text ordering unless it is parsed.
         */
        private String pdf_page_id;
        private String pdf_page_name;
        private String pdf_page_num;
        /**
         * pub_date is text with no format enforced here, so ordering articles by it is plain
         * string ordering.
         */
        private String pub_date;
        private String resource_id;
        /**
         * The only primitive in this bean. Unlike the String fields it cannot be null, so an unset
         * value and an explicit 0 both read as 0.
         */
        private int style_type_id;
        private String subitem_id;
        private String title;
        private String vicetitle;
        /**
         * view_count, art_support_count and comment_count are text, so parse them before doing
         * arithmetic; for example, adding 1 to the String "12" gives "121".
         */
        private String view_count;
        /**
         * Images for this article. It may be null, and the getter returns the stored list itself.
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

        public String getIntrotitle() {
            return introtitle;
        }

        public void setIntrotitle(String introtitle) {
            this.introtitle = introtitle;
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

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPub_date() {
            return pub_date;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        public String getPdf_page_name() {
            return pdf_page_name;
        }

        public void setPdf_page_name(String pdf_page_name) {
            this.pdf_page_name = pdf_page_name;
        }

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

        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * One image entry. is_zip is stored next to article_image_path but nothing in this bean
         * reads it, and both are plain Strings that may be null.
         */
        public static class ArticleImageListBean {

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
