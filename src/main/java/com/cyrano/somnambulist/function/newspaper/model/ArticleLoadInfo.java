/*
 * Holds one loaded article as plain strings: its id, main title, intro title, author, time and
 * body. Getters and setters read and write the fields with no checks, and every field starts as
 * null until it is set.
 */
package com.cyrano.somnambulist.function.newspaper.model;

public class ArticleLoadInfo {
    private String article_id;
    private String title;
    private String introtitle;
    private String author;
    /**
     * time is kept as a string exactly as received, and nothing here parses it, so any date format
     * reaches callers unchanged.
     */
    private String time;
    private String content;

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

    public String getIntrotitle() {
        return introtitle;
    }

    public void setIntrotitle(String introtitle) {
        this.introtitle = introtitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
