/*
 * Mutable holder that pairs a video's address with its display name; both fields start null and
 * change only through their setters.
 */
package com.cyrano.somnambulist.function.bean;

public class NewsVideoListInfo {
    private String video_url;
    private String video_name;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }
}
