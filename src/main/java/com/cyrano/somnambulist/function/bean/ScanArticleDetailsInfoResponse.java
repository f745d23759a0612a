/*
 * Models a reply holding one article's details. The outer object wraps a Result, which pairs a
 * status block with a ScanArticleInfo record. ScanArticleInfo carries the article text, audio and
 * share fields and a list of RecommendListInfo entries from the same package. Nothing here
 * computes anything: every accessor reads or writes one field. A caller therefore walks
 * getResult(), then getStatus_info() or getScan_article_info(), checking each step for null
 * because any level stays null until something sets it.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class ScanArticleDetailsInfoResponse {
    /**
     * Top-level wrapper that is null on a new instance, so getResult() must be checked before any
     * nested access.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Inside Result the simple name StatusInfo means the nested Result.StatusInfo below, which
     * shadows the package-level StatusInfo. The two are separate types, so a value of one can't be
     * assigned to a field or variable of the other.
     */
    public static class Result {
        private StatusInfo status_info;
        private ScanArticleInfo scan_article_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public ScanArticleInfo getScan_article_info() {
            return scan_article_info;
        }

        public void setScan_article_info(ScanArticleInfo scan_article_info) {
            this.scan_article_info = scan_article_info;
        }

        /**
         * Same field names as the package-level StatusInfo but a distinct class. status_code reads
         * 0 on an instance where it was never set, so 0 can't be told apart from an absent code.
         */
        public static class StatusInfo {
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
         * Detail record for one article. Every String field is null and every int field 0 until
         * set, and no constructor or check enforces any of them.
         */
        public static class ScanArticleInfo {
            private String article_id;
            /**
             * Kept as an int, like the field of the same name in RecommendListInfo, so a value
             * copies across between the two without conversion.
             */
            private int articleclass_type;
            private String title;
            private String introtitle;
            private String vicetitle;
            private String author;
            private String add_time;
            private String content;
            private String paper_name;
            private String mp3_http_file;
            /**
             * has_audio, is_collect and is_support are ints rather than booleans. The class gives
             * no particular value a meaning, so callers compare against the numbers the data
             * carries.
             */
            private int has_audio;
            private int is_collect;
            private int is_support;
            /**
             * A count held as text. Turning it into a number takes a parse such as
             * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
             */
            private String support_count;
            private String share_title;
            private String share_content;
            private String share_image;
            private String share_url;
            /**
             * Null until set, which differs from an empty list, so iterate only after a null
             * check. The getter hands back the stored list itself, so changes made through it show
             * in this object.
             */
            private List<RecommendListInfo> recommend_list;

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

            public String getPaper_name() {
                return paper_name;
            }

            public void setPaper_name(String paper_name) {
                this.paper_name = paper_name;
            }

            public String getMp3_http_file() {
                return mp3_http_file;
            }

            public void setMp3_http_file(String mp3_http_file) {
                this.mp3_http_file = mp3_http_file;
            }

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

            public List<RecommendListInfo> getRecommend_list() {
                return recommend_list;
            }

            public void setRecommend_list(List<RecommendListInfo> recommend_list) {
                this.recommend_list = recommend_list;
            }
        }
    }
}
