/*
 * Holds a list of audio entries on top of BaseResult; each ties a magazine article id and title to
 * an mp3 file address.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class MagazineArticleAudioListResult extends BaseResult {
    /**
     * Null when the key is absent, so check before iterating.
     */
    private List<ArticleAudioListBean> article_audio_list;

    public List<ArticleAudioListBean> getArticle_audio_list() {
        return article_audio_list;
    }

    public void setArticle_audio_list(List<ArticleAudioListBean> article_audio_list) {
        this.article_audio_list = article_audio_list;
    }

    public static class ArticleAudioListBean {
        private String title;
        /**
         * Named magazine_article_id, unlike article_id in the other beans, so it matches only that
         * key.
         */
        private String magazine_article_id;
        /**
         * A string address; nothing here checks that it is set or well formed.
         */
        private String mp3_http_file;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMagazine_article_id() {
            return magazine_article_id;
        }

        public void setMagazine_article_id(String magazine_article_id) {
            this.magazine_article_id = magazine_article_id;
        }

        public String getMp3_http_file() {
            return mp3_http_file;
        }

        public void setMp3_http_file(String mp3_http_file) {
            this.mp3_http_file = mp3_http_file;
        }
    }
}
