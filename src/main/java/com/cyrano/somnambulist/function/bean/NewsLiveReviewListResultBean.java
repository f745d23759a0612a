/*
 * Holds a list of live review entries on top of BaseResult. Each entry is Serializable, so it can
 * be stored whole in a Bundle or Intent extra or written with Java serialization. The outer result
 * class does not declare Serializable itself.
 */
package com.cyrano.somnambulist.function.bean;

import java.io.Serializable;
import java.util.List;

public class NewsLiveReviewListResultBean extends BaseResult {
    private List<NewspaperNewsTitleBean> newspaper_news_title;

    public List<NewspaperNewsTitleBean> getNewspaper_news_title() {
        return newspaper_news_title;
    }

    public void setNewspaper_news_title(List<NewspaperNewsTitleBean> newspaper_news_title) {
        this.newspaper_news_title = newspaper_news_title;
    }

    /**
     * Every field is a String or an int, so default serialization covers each one without custom
     * writeObject code. This entry type is separate from the same-named entries nested in other
     * result classes.
     */
    public static class NewspaperNewsTitleBean implements Serializable {
        private String article_id;
        private String title;
        private String video_cover;
        /**
         * live_status is an int and reads 0 when unset; begin_time and end_time are Strings kept
         * as given, with no parsing here.
         */
        private int live_status;
        private String begin_time;
        private String end_time;
        private String meeting_user_number;
        private int is_support;
        private String support_count;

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

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMeeting_user_number() {
            return meeting_user_number;
        }

        public void setMeeting_user_number(String meeting_user_number) {
            this.meeting_user_number = meeting_user_number;
        }

        public int getIs_support() {
            return is_support;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }

        public String getSupport_count() {
            return support_count;
        }

        public void setSupport_count(String support_count) {
            this.support_count = support_count;
        }
    }
}
