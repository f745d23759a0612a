/*
 * Holds one browsing-history record: the row id, the article id and category that key it, display
 * text and times, a check flag, a url, a cover and an article class type. The full constructor
 * assigns every field in declared order; the empty one leaves objects null and primitives at their
 * defaults.
 */
package com.cyrano.somnambulist.function.bean;

/**
 * Browsing history of one article or meeting (table HISTORY_ARTICLE), one record per article_id and
 * category pair.
 */
public class HistoryArticle {

    /**
     * Boxed, so it can be null, unlike the primitive fields below.
     */
    private Long id;
    private String article_id;
    /**
     * A boxed Short, so null is a possible value, and two of them need equals rather than ==
     * outside the cached range of -128 to 127.
     */
    private Short category;
    private String title;
    /**
     * viewTime and publishTime are strings, so ordering by them depends on their text format.
     */
    private String viewTime;
    private String publishTime;
    private String parentName;
    private String volume;
    /**
     * A primitive, so it is false in any record built by the no-argument constructor.
     */
    private boolean checked;
    private String url;
    private String cover;
    /**
     * A primitive int, so an unset type reads as 0.
     */
    private int articleClassType;

    public HistoryArticle() {
    }

    /**
     * Arguments follow field order; swapping title and viewTime still compiles, since both are
     * strings, and quietly stores the wrong values.
     */
    public HistoryArticle(Long id, String article_id, Short category, String title, String viewTime, String publishTime, String parentName, String volume, boolean checked, String url, String cover, int articleClassType) {
        this.id = id;
        this.article_id = article_id;
        this.category = category;
        this.title = title;
        this.viewTime = viewTime;
        this.publishTime = publishTime;
        this.parentName = parentName;
        this.volume = volume;
        this.checked = checked;
        this.url = url;
        this.cover = cover;
        this.articleClassType = articleClassType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticle_id() {
        return this.article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public Short getCategory() {
        return this.category;
    }

    public void setCategory(Short category) {
        this.category = category;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViewTime() {
        return this.viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public String getPublishTime() {
        return this.publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getParentName() {
        return this.parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getVolume() {
        return this.volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getArticleClassType() {
        return this.articleClassType;
    }

    public void setArticleClassType(int articleClassType) {
        this.articleClassType = articleClassType;
    }
}
