/*
 * Wraps a single Result object, in which Gson's SerializedName maps snake_case JSON keys such as
 * status_info and article_list onto camelCase fields. A Result groups status info, paging info and
 * a list of article items. Each item carries the article and comment ids, the comment text, the
 * author's nick name and avatar, a creation time and image entries. Fields without an annotation,
 * such as title, content, avatar and picked, are matched by their own names. The picked flag is a
 * plain boolean that stays false until setPicked changes it, so it can mark items per row.
 */
package com.cyrano.somnambulist.function.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PersonCommentListResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Under Gson's default naming, a field without this annotation would be matched to a key
         * spelled like the Java name, such as statusInfo. That key would not match status_info,
         * and the field would stay null.
         */
        @SerializedName("status_info")
        private StatusInfo statusInfo;
        @SerializedName("page_info")
        private PageInfo pageInfo;
        @SerializedName("article_list")
        private List<ArticleListItem> articleList;

        public StatusInfo getStatusInfo() {
            return statusInfo;
        }

        public void setStatusInfo(StatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        public List<ArticleListItem> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListItem> articleList) {
            this.articleList = articleList;
        }

        public static class ArticleListItem {
            /**
             * articleId and commentId have getters but no setters, so once an item is filled they
             * cannot be changed through this class.
             */
            @SerializedName("article_id")
            private String articleId;
            @SerializedName("comment_id")
            private String commentId;
            private String title;
            private String content;
            @SerializedName("nick_name")
            private String nickName;
            private String avatar;
            @SerializedName("create_time")
            private String createTime;
            /**
             * When the key is absent this list stays null, so check for null before iterating.
             */
            @SerializedName("article_image_list")
            private List<ArticleImageListItem> articleImageList;
            /**
             * There is no annotation, so Gson reads a key named picked if one is present.
             * Otherwise the field keeps the Java default of false, and setPicked lets code toggle
             * it for each item.
             */
            private boolean picked;

            public String getArticleId() {
                return articleId;
            }

            public String getCommentId() {
                return commentId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public List<ArticleImageListItem> getArticleImageList() {
                return articleImageList;
            }

            public void setArticleImageList(List<ArticleImageListItem> articleImageList) {
                this.articleImageList = articleImageList;
            }

            public boolean isPicked() {
                return picked;
            }

            public void setPicked(boolean picked) {
                this.picked = picked;
            }
        }
    }
}
