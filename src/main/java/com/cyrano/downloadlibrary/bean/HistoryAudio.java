/*
 * Holds one history entry for an audio item: the same display fields as Audio, with a viewTime
 * string and a lastChapter number in place of a creation time, plus a checked flag. It implements
 * neither Parcelable nor Serializable, unlike Audio, so it cannot be put into an Intent or Bundle
 * as it is. Callers fill it through the ten-argument constructor or the setters and read it back
 * through the getters.
 */
package com.cyrano.downloadlibrary.bean;

public class HistoryAudio {
    private String id;
    private String cover;
    private String title;
    private String timeLength;
    private String author;
    private String playCount;
    private int chapterNumber;
    private String viewTime;
    private int lastChapter;
    private boolean checked;

    /**
     * Arguments are stored as given with no checks; chapterNumber and lastChapter are independent
     * ints, so nothing keeps lastChapter within chapterNumber.
     */
    public HistoryAudio(String id, String cover, String title, String timeLength, String author, String playCount,
                        int chapterNumber, String viewTime, int lastChapter, boolean checked) {
        this.id = id;
        this.cover = cover;
        this.title = title;
        this.timeLength = timeLength;
        this.author = author;
        this.playCount = playCount;
        this.chapterNumber = chapterNumber;
        this.viewTime = viewTime;
        this.lastChapter = lastChapter;
        this.checked = checked;
    }

    /**
     * Leaves every reference null, both ints at 0 and checked false until setters run.
     */
    public HistoryAudio() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public int getChapterNumber() {
        return this.chapterNumber;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public String getViewTime() {
        return this.viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public int getLastChapter() {
        return this.lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
