/*
 * Holds a bookmark row for xUtils storage: an @Id key, user and item ids, and private chapter id,
 * chapter name and date fields reached only through their getters and setters.
 */
package com.cyrano.jcrb.novel.bean;

import com.lidroid.xutils.db.annotation.Id;

public class MyBookMark {

    /**
     * xUtils uses this int as the primary key of the row.
     */
    @Id
    public int id;
    public String i;
    public String userid;
    public String itemid;

    // 書架書簽數據
    private String chapter_id;
    private String bookmarkdate;
    private String Chapter_name;

    public String getChapter_name() {
        return Chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        Chapter_name = chapter_name;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getBookmarkdate() {
        return bookmarkdate;
    }

    public void setBookmarkdate(String bookmarkdate) {
        this.bookmarkdate = bookmarkdate;
    }
}
