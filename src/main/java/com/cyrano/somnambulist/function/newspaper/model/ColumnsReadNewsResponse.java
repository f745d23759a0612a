/*
 * Holds the JSON reply for a page of newspaper articles: paging data, a status block and the
 * article list under "result". It uses the same element type as the article-page reply but reads a
 * different array key.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.google.gson.annotations.SerializedName;
import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

public class ColumnsReadNewsResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        @SerializedName("page_info")
        private PageInfo page_info;
        @SerializedName("status_info")
        private StatusInfo status_info;
        /**
         * The key "newspaper_article_list" is pinned by annotation, unlike the
         * "magazine_article_list" key in the other article reply, which depends on the field name.
         */
        @SerializedName("newspaper_article_list")
        private List<NewspaperArticleListBean> newspaper_article_list;

        /**
         * The paging data comes back null when the "page_info" object is absent.
         */
        public PageInfo getPage_info() {
            return page_info;
        }

        public void setPage_info(PageInfo page_info) {
            this.page_info = page_info;
        }

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public List<NewspaperArticleListBean> getNewspaper_article_list() {
            return newspaper_article_list;
        }

        public void setNewspaper_article_list(List<NewspaperArticleListBean> newspaper_article_list) {
            this.newspaper_article_list = newspaper_article_list;
        }

    }
}
