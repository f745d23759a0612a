/*
 * Holds the home list result on top of BaseResult: a list of compact article entries, each a plain
 * set of fields with accessors and no conversion or checks. The entry type has the same simple
 * name as the nested entry types of other result classes in this package but is a separate class,
 * so imports must name the right outer class.
 */
package com.cyrano.somnambulist.function.bean;

import java.util.List;

public class NewsHomeListResultBean extends BaseResult {
    private List<NewspaperNewsTitleBean> newspaper_news_title;

    public List<NewspaperNewsTitleBean> getNewspaper_news_title() {
        return newspaper_news_title;
    }

    public void setNewspaper_news_title(List<NewspaperNewsTitleBean> newspaper_news_title) {
        this.newspaper_news_title = newspaper_news_title;
    }

    /**
     * Compact entry: the int fields articleclass_type and is_support read 0 when unset, and the
     * String fields read null.
     */
    public static class NewspaperNewsTitleBean {
        /**
         * mp3_http_file has a getter but no setter here, so no method of this class assigns it; it
         * reads null unless filled by means other than these accessors.
         */
        private String mp3_http_file;

        public String getMp3_http_file() {
            return mp3_http_file;
        }

        private String article_id;
        private int articleclass_type;
        private String resource_type;
        private String title;
        private String add_time;
        private int is_support;
        private String begin_time;
        private String meeting_user_number;
        private String support_count;
        private String video_url;
        private String video_cover;
        private String video_duration;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public int getArticleclass_type() {
            return articleclass_type;
        }

        public void setArticleclass_type(int articleclass_type) {
            this.articleclass_type = articleclass_type;
        }

        public String getResource_type() {
            return resource_type;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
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

        public int getIs_support() {
            return is_support;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getMeeting_user_number() {
            return meeting_user_number;
        }

        public void setMeeting_user_number(String meeting_user_number) {
            this.meeting_user_number = meeting_user_number;
        }

        /**
         * support_count is a String while is_support is an int, so updating a count means parsing
         * the String first.
         */
        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }
    }
}
