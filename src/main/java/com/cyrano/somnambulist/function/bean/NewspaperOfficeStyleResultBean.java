/*
 * Result type that carries a list of news articles. Each article has an id, title, cover, add
 * time, view count and a list of image paths. The class extends BaseResult and inherits its
 * members from there. Every value, including the count and the time, is stored as a String, so
 * callers parse or format it themselves.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class NewspaperOfficeStyleResultBean extends BaseResult {
    private List<NewsArticleListBean> news_article_list;

    public List<NewsArticleListBean> getNews_article_list() {
        return news_article_list;
    }

    public void setNews_article_list(List<NewsArticleListBean> news_article_list) {
        this.news_article_list = news_article_list;
    }

    public static class NewsArticleListBean {
        private String article_id;
        private String title;
        private String cover;
        private String add_time;
        /**
         * The count is a String rather than a number, so sorting or arithmetic on it needs a parse
         * first, and Integer.parseInt throws on non-numeric text.
         */
        private String view_count;
        /**
         * Each entry wraps a single path, so getting plain path strings means mapping over this
         * list.
         */
        private List<ArticleImageListBean> article_image_list;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * One-field wrapper for an image path, matching a list whose entries are objects rather
         * than bare strings.
         */
        public static class ArticleImageListBean {
            private String article_image_path;

            public String getArticle_image_path() {
                return article_image_path;
            }

            public void setArticle_image_path(String article_image_path) {
                this.article_image_path = article_image_path;
            }
        }
    }
}
