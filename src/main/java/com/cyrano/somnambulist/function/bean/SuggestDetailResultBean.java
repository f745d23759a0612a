/*
 * Wraps a ResultBean that gathers four parts of one reply. They are the package-level StatusInfo,
 * a NewsArticleInfoBean with the article's text, QR image and share fields, an
 * ArticleReplyResultBean with a numeric status and verify_content, and a single ReplyListBean with
 * admin_name, create_time and content. Every accessor reads or writes one field directly and
 * nothing is derived. Each part is therefore null on a fresh instance, and callers check
 * getResult() and then the part they need.
 */
package com.cyrano.somnambulist.function.bean;

public class SuggestDetailResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * StatusInfo here resolves to the package-level class, since ResultBean declares no nested
         * one. It is not the same type as ScanArticleDetailsInfoResponse.Result.StatusInfo.
         */
        private StatusInfo status_info;
        private NewsArticleInfoBean news_article_info;
        /**
         * Typed as ArticleReplyResultBean, not NewsArticleInfoBean, so it carries only status and
         * verify_content and none of the article fields.
         */
        private ArticleReplyResultBean newspaper_news_article_info;
        /**
         * A single ReplyListBean, not a List, despite the name, so only one reply's admin_name,
         * create_time and content fit here.
         */
        private ReplyListBean reply_list;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public NewsArticleInfoBean getNews_article_info() {
            return news_article_info;
        }

        public void setNews_article_info(NewsArticleInfoBean news_article_info) {
            this.news_article_info = news_article_info;
        }

        public ArticleReplyResultBean getNewspaper_news_article_info() {
            return newspaper_news_article_info;
        }

        public void setNewspaper_news_article_info(ArticleReplyResultBean newspaper_news_article_info) {
            this.newspaper_news_article_info = newspaper_news_article_info;
        }

        public ReplyListBean getReply_list() {
            return reply_list;
        }

        public void setReply_list(ReplyListBean reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * Ten String fields, each null until set. content and the share fields are kept as given,
         * with no trimming or checks.
         */
        public static class NewsArticleInfoBean {
            private String article_id;
            private String title;
            private String author;
            private String add_time;
            private String content;
            /**
             * qr_img_url is the one field here that ScanArticleDetailsInfoResponse's article
             * record lacks, while that record has audio and recommend fields this one lacks.
             */
            private String qr_img_url;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getQr_img_url() {
                return qr_img_url;
            }

            public void setQr_img_url(String qr_img_url) {
                this.qr_img_url = qr_img_url;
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

        public static class ArticleReplyResultBean {
            /**
             * status is an int, so an instance that never had it set reads 0. The class attaches
             * no meaning to any value.
             */
            private int status;
            private String verify_content;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getVerify_content() {
                return verify_content;
            }

            public void setVerify_content(String verify_content) {
                this.verify_content = verify_content;
            }
        }

        /**
         * create_time is kept as text with no parsing, so any date handling belongs to the caller.
         */
        public static class ReplyListBean {
            private String admin_name;
            private String create_time;
            private String content;

            public String getAdmin_name() {
                return admin_name;
            }

            public void setAdmin_name(String admin_name) {
                this.admin_name = admin_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
