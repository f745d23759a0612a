/*
 * Holds the JSON reply for a page of articles: paging data, a status block and the article list,
 * all under "result". No annotations rename the fields, so the JSON keys must match the field
 * names.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

public class AllNewsResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * PageInfo and StatusInfo are shared bean types, so replies of this shape expose paging
         * and status the same way.
         */
        private PageInfo page_info;
        private StatusInfo status_info;
        /**
         * The key read is "magazine_article_list", yet the elements are NewspaperArticleListBean.
         * The field name alone selects the key, so renaming it changes which array is parsed.
         */
        private List<NewspaperArticleListBean> magazine_article_list;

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

        public List<NewspaperArticleListBean> getMagazine_article_list() {
            return magazine_article_list;
        }

        public void setMagazine_article_list(List<NewspaperArticleListBean> magazine_article_list) {
            this.magazine_article_list = magazine_article_list;
        }

    }
}
