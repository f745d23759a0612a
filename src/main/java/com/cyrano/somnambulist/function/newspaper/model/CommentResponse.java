/*
 * Holds the JSON reply for a page of comments: paging data, a status block and the comment items
 * under "result". Nothing is annotated, so the JSON keys must equal the field names.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.cyrano.somnambulist.function.bean.PageInfo;
import com.cyrano.somnambulist.function.bean.StatusInfo;

import java.util.List;

public class CommentResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private PageInfo page_info;
        private StatusInfo status_info;
        /**
         * The comments come from the "comment_list" key. The list is null when the key is absent,
         * not empty.
         */
        private List<CommentListItem> comment_list;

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

        /**
         * Returns the parsed list itself, so changes made by a caller show up in this object.
         */
        public List<CommentListItem> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListItem> comment_list) {
            this.comment_list = comment_list;
        }
    }
}
