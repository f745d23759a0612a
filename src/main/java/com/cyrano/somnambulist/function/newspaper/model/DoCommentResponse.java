/*
 * Models the reply to a comment request: result wraps the shared StatusInfo and a comment_info
 * object with an integer status, and @SerializedName maps those snake_case keys onto camelCase
 * fields.
 */
package com.cyrano.somnambulist.function.newspaper.model;

import com.cyrano.somnambulist.function.bean.StatusInfo;
import com.google.gson.annotations.SerializedName;

public class DoCommentResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        @SerializedName("status_info")
        private StatusInfo statusInfo;
        /**
         * The key string must match the reply exactly, because a misspelt name would leave
         * commentInfo null with no error from Gson.
         */
        @SerializedName("comment_info")
        private CommentInfo commentInfo;

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public CommentInfo getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(CommentInfo commentInfo) {
            this.commentInfo = commentInfo;
        }

        /**
         * status is a primitive int, so a missing key reads as 0 rather than null.
         */
        public static class CommentInfo {
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
