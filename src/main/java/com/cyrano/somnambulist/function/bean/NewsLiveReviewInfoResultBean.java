/*
 * Holds the reply for one live review's info: a result that wraps a status object and a small
 * article record with support state and share fields. All types here are plain holders with one
 * getter and setter per field and no logic.
 */
package com.cyrano.somnambulist.function.bean;

public class NewsLiveReviewInfoResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Either member may be null when it is absent from the filled data; nothing here requires
     * both.
     */
    public static class ResultBean {
        private StatusInfo status_info;
        private NewspaperNewsArticleInfoBean newspaper_news_article_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public NewspaperNewsArticleInfoBean getNewspaper_news_article_info() {
            return newspaper_news_article_info;
        }

        public void setNewspaper_news_article_info(NewspaperNewsArticleInfoBean newspaper_news_article_info) {
            this.newspaper_news_article_info = newspaper_news_article_info;
        }

        /**
         * Reduced article record. is_support is an int that reads 0 when unset, while
         * support_count is a String that reads null, so the two defaults differ in kind.
         */
        public static class NewspaperNewsArticleInfoBean {
            private String article_id;
            private int is_support;
            private String support_count;
            /**
             * The four share fields are independent Strings; none falls back to another when null.
             */
            private String share_title;
            private String share_content;
            private String share_image;
            private String share_url;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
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
        }
    }
}
