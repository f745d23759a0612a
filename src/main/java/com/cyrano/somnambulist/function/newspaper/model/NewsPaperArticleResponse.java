/*
 * Models the reply that carries one newspaper article: result wraps the shared StatusInfo and a
 * NewspaperArticleInfo. The snake_case field names carry no annotation, so they are the keys that
 * name-based mapping reads.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;

public class NewsPaperArticleResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        /**
         * This is null when the reply has no article object, so check it before reading the
         * article.
         */
        private NewspaperArticleInfo newspaper_article_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public NewspaperArticleInfo getNewspaper_article_info() {
            return newspaper_article_info;
        }

        public void setNewspaper_article_info(NewspaperArticleInfo newspaper_article_info) {
            this.newspaper_article_info = newspaper_article_info;
        }
    }
}
