/*
 * Holds a zone's list of articles on top of the fields BaseResult brings. Each entry gives an id,
 * title, add time and its own list of image paths, nested in static classes so they can be built
 * alone.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class CPPCCDetailArticleLsitResultBean extends BaseResult {
    /**
     * Null when the reply has no such key, not an empty list, so iterate only after a null check.
     */
    private List<ZoneArticleListBean> zone_article_list;

    public List<ZoneArticleListBean> getZone_article_list() {
        return zone_article_list;
    }

    public void setZone_article_list(List<ZoneArticleListBean> zone_article_list) {
        this.zone_article_list = zone_article_list;
    }

    public static class ZoneArticleListBean {
        /**
         * No setter exists, so it can be filled only by reflection or from within this class.
         */
        private String article_id;
        private String title;
        private String add_time;
        private List<ArticleImageListBean> article_image_list;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public List<ArticleImageListBean> getArticle_image_list() {
            return article_image_list;
        }

        public void setArticle_image_list(List<ArticleImageListBean> article_image_list) {
            this.article_image_list = article_image_list;
        }

        /**
         * A separate type from the same-named classes in other beans, so lists of it don't mix
         * with theirs.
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
