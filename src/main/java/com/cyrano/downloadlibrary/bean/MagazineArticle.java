/*
 * Data holder for one article of a downloaded issue. It has text fields for its headings, author
 * and content, the remote and local audio, and an int is_collect. It implements Serializable and
 * every field is a String or an int, so a whole article can be written with Java serialization.
 */
package com.cyrano.downloadlibrary.bean;

import java.io.Serializable;

/**
 * An article of a downloaded issue. catalogId holds the title of its catalogue section; url is
 * the remote audio, audio the local one once downloaded.
 */
public class MagazineArticle implements Serializable {

    private String id;
    private String sub_id;
    /**
     * This is a String holding a section title, so it lines up with MagazineCatalog.title rather
     * than with that class's Long id.
     */
    private String catalogId;
    private String title;
    private String vicetitle;
    private String introtitle;
    private String author;
    private String url;
    /**
     * With the empty constructor it stays null, the same state as an article whose audio is not
     * yet local.
     */
    private String audio;
    /**
     * The full text is held in memory and goes along whenever the article is serialized.
     */
    private String content;
    private int is_collect;

    public MagazineArticle() {
    }

    /**
     * Eleven arguments in field order: catalogId comes third, right after sub_id, and the remote
     * url precedes the local audio.
     */
    public MagazineArticle(String id, String sub_id, String catalogId, String title, String vicetitle, String introtitle, String author, String url, String audio, String content, int is_collect) {
        this.id = id;
        this.sub_id = sub_id;
        this.catalogId = catalogId;
        this.title = title;
        this.vicetitle = vicetitle;
        this.introtitle = introtitle;
        this.author = author;
        this.url = url;
        this.audio = audio;
        this.content = content;
        this.is_collect = is_collect;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSub_id() {
        return this.sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getCatalogId() {
        return this.catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVicetitle() {
        return this.vicetitle;
    }

    public void setVicetitle(String vicetitle) {
        this.vicetitle = vicetitle;
    }

    public String getIntrotitle() {
        return this.introtitle;
    }

    public void setIntrotitle(String introtitle) {
        this.introtitle = introtitle;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_collect() {
        return this.is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
