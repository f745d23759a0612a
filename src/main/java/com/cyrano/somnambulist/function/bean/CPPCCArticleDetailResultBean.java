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
        }
    }
}
