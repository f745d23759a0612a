package com.cyrano.downloadlibrary.callback;

/**
 * EventBus message of the download library and the player. source tells what it is about: 1 an
 * audio chapter, 2 a magazine file, 3 a finished issue, 4 a magazine pdf downloaded (id, parentId
 * and the local file in url); 6 the sleep timer's remaining time (in url), 7 the timer ended,
 * 8 turns the main screen to the read tab, 10 an issue added to the bookshelf (id).
 */
public class MessageEvent {
    private short source;
    private String id;
    private String parentId;
    private String url;

    public MessageEvent() {
    }

    public MessageEvent(short source) {
        this.source = source;
    }

    public MessageEvent(short source, String url) {
        this.source = source;
        this.url = url;
    }

    public short getSource() {
        return source;
    }

    public void setSource(short source) {
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
