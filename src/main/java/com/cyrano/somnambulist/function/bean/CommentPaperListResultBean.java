/*
 * Models a list of newspaper articles together with the status and page info inherited from
 * BaseResult. Each entry becomes a NewspaperListBean holding titles, author, counts, page data,
 * issue data and flags, plus an optional list of ArticleImageListBean image paths. Yes/no flags
 * and the style code are ints that read 0 whenever they are not set, while counts and ids stay
 * Strings that callers must parse. The outer list and each inner image list are stored and
 * returned as the same reference.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class CommentPaperListResultBean extends BaseResult {

    /**
     * newspaper_article_list : [{"article_image_list":[{"article_image_path":"备注"}],"magazine_article_id":"备注","title":"备注","vicetitle":"备注","introtitle":"副标题","author":"作者","introduction":"内容简介","articleclass_type":0,"is_collect":0,"is_support":0,"is_comment":0,"comment_count":"评论数目","art_support_count":"赞数目","page_name":"页名称","pdf_page_id":"PDF页码","pdf_support_count":"PDF点赞数量","resource_id":"资源ID","subitem_id":"备注","view_count":"浏览数","item_id":"备注","item_name":"备注","item_volume":"备注","pub_date":"备注","has_audio":0}]
     */

    private List<NewspaperListBean> newspaper_article_list;

    /**
     * The accessor pair is named getNewspaper_list/setNewspaper_list although the field is
     * newspaper_article_list; the sample key matches the field, so anything that binds by field
     * name uses newspaper_article_list.
     */
    public List<NewspaperListBean> getNewspaper_list() {
        return newspaper_article_list;
    }

    public void setNewspaper_list(List<NewspaperListBean> newspaper_article_list) {
        this.newspaper_article_list = newspaper_article_list;
    }

    /**
     * One article entry; the sample above lists every key here except pdf_page_num and
     * style_type_id, which this class adds.
     */
    public static class NewspaperListBean {
        /**
         * article_image_list : [{"article_image_path":"备注"}]
         * magazine_article_id : 备注
         * title : 备注
         * vicetitle : 备注
         * introtitle : 副标题
         * author : 作者
         * introduction : 内容简介
         * articleclass_type : 0
         * is_collect : 0
         * is_support : 0
         * is_comment : 0
         * comment_count : 评论数目
         * art_support_count : 赞数目
         * page_name : 页名称
         * pdf_page_id : PDF页码
         * pdf_support_count : PDF点赞数量
         * resource_id : 资源ID
         * subitem_id : 备注
         * view_count : 浏览数
         * item_id : 备注
         * item_name : 备注
         * item_volume : 备注
         * pub_date : 备注
         * has_audio : 0
         */

        private String magazine_article_id;
        private String title;
        private String vicetitle;
        private String introtitle;
        private String author;
        private String introduction;
        /**
         * articleclass_type is an int code whose values this class does not define, so callers
         * must not assume a range.
         */
        private int articleclass_type;
        /**
         * is_collect, is_support and is_comment are int flags with sample value 0; as primitives
         * they are never null, so an absent flag and an explicit 0 look the same.
         */
        private int is_collect;
        private int is_support;
        private int is_comment;
        /**
         * Integer.parseInt throws NumberFormatException on a null or empty string, so parse these
         * String counts with a guard.
         */
        private String comment_count;//评论数目
        private String art_support_count;//赞数目
        private String page_name;//页名称
        /**
         * Only pdf_page_id appears in the sample; pdf_page_num is a separate field that stays null
         * unless set.
         */
        private String pdf_page_id;
        private String pdf_page_num;
        private String pdf_support_count;//PDF点赞数量
        private String resource_id;//资源ID
        /**
         * Ids are Strings; compare them with equals, since == checks identity and equal ids from
         * different responses may be different objects.
         */
        private String subitem_id;
        private String view_count;//浏览数
        private String item_id;
        private String item_name;
        private String item_volume;
        /**
         * pub_date is a raw String; no format is enforced here, so turning it into a date is left
         * to the caller.
         */
        private String pub_date;
        /**
         * has_audio is an int flag like is_collect and reads 0 unless set.
         */
        private int has_audio;
        /**
         * An unset style reads 0, which is also the first code listed beside it, so an absent
         * value and code 0 cannot be told apart.
         */
        private int style_type_id;//0	单图文1	左文右图2	左图右文3	全幅图4	上排多图下排文5	多图
        /**
         * Null when no image list was set; check for null and for size 0 before calling get(0).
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

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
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

        public int getHas_audio() {
            return has_audio;
        }

        public void setHas_audio(int has_audio) {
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

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getArticleclass_type() {
            return articleclass_type;
        }

        public void setArticleclass_type(int articleclass_type) {
            this.articleclass_type = articleclass_type;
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

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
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

        public int getStyle_type_id() {
            return style_type_id;
        }

        public void setStyle_type_id(int style_type_id) {
            this.style_type_id = style_type_id;
        }

        public String getPage_name() {
            return page_name;
        }

        public void setPage_name(String page_name) {
            this.page_name = page_name;
        }

        public String getPdf_support_count() {
            return pdf_support_count;
        }

        public void setPdf_support_count(String pdf_support_count) {
            this.pdf_support_count = pdf_support_count;
        }

        public String getPub_date() {
            return pub_date;
        }

        public void setPub_date(String pub_date) {
            this.pub_date = pub_date;
        }

        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * Wraps each path in its own object because the sample holds image entries as objects with
         * one article_image_path key, not as bare strings.
         */
        public static class ArticleImageListBean {
            /**
             * article_image_path : 备注
             */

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
