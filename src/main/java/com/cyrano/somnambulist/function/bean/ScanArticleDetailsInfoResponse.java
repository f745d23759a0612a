package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class ScanArticleDetailsInfoResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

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

        public static class ScanArticleInfo {
            private List<RecommendListInfo> recommend_list;

            public List<RecommendListInfo> getRecommend_list() {
                return recommend_list;
            }

            public void setRecommend_list(List<RecommendListInfo> recommend_list) {
                this.recommend_list = recommend_list;
            }
        }
    }
}
