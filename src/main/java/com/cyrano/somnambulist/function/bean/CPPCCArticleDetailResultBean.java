/*
 * Holds the reply for one article's detail: result wraps a status_info block and an article_info
 * block, each a static nested class of its own. A reader of the reply goes to result, then
 * article_info, then the field it needs, and any level may be null when its key is absent, so each
 * step needs a null check. Its StatusInfoBean has the same shape as the one in
 * BaseStatusResultBean but is a separate type, so values can't be passed between the two without
 * copying.
 */
package com.cyrano.somnambulist.function.bean;

public class CPPCCArticleDetailResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfoBean status_info;
        private ArticleInfoBean article_info;

        public StatusInfoBean getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfoBean status_info) {
            this.status_info = status_info;
        }

        public ArticleInfoBean getArticle_info() {
            return article_info;
        }

        public void setArticle_info(ArticleInfoBean article_info) {
            this.article_info = article_info;
        }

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

        public static class ArticleInfoBean {
            /**
             * Has a getter but no setter, so only a reflective reader or code inside this class
             * can fill it.
             */
            private String content;
            private String article_id;
            private String zone_id;
            private String zone_name;
            private String title;
            /**
             * Kept as the raw string from the reply; any date parsing is left to the caller.
             */
            private String add_time;

            public String getContent() {
                return content;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getZone_id() {
                return zone_id;
            }

            public void setZone_id(String zone_id) {
                this.zone_id = zone_id;
            }

            public String getZone_name() {
                return zone_name;
            }

            public void setZone_name(String zone_name) {
                this.zone_name = zone_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
