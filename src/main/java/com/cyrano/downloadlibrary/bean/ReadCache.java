package com.cyrano.downloadlibrary.bean;

/**
 * The last reply of a read home page, kept as JSON under a fixed id per page.
 */
public class ReadCache {

    private Long id;
    private String content;

    public ReadCache() {
    }

    public ReadCache(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
