/*
 * Plain data holder for one audio chapter; AudioChapterDao stores its seven fields as TEXT columns
 * of AUDIO_CHAPTER, with id as the primary key.
 */
package com.cyrano.downloadlibrary.bean;

/**
 * One chapter of an audio book kept for download. url is the remote file; audio is the local
 * file once downloaded, null while the download is pending.
 */
public class AudioChapter {

    /**
     * This is the table's primary key, and that column is NOT NULL, so a chapter with a null id
     * cannot be inserted.
     */
    private String id;
    private String parentId;
    private String title;
    private String url;
    private String audio;
    /**
     * Length and play count are kept as strings, matching their TEXT columns, so no number parsing
     * happens here.
     */
    private String timeLength;
    private String playCount;

    public AudioChapter() {
    }

    /**
     * Parameter order matches the column order AudioChapterDao reads from a cursor, so reordering
     * it would put values into the wrong fields.
     */
    public AudioChapter(String id, String parentId, String title, String url, String audio, String timeLength, String playCount) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.url = url;
        this.audio = audio;
        this.timeLength = timeLength;
        this.playCount = playCount;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudio() {
        return this.audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }
}
