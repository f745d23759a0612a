package com.cyrano.somnambulist.base;

/**
 * An EventBus message: a code (the constants of EventBusUtils) with its data. The download
 * progress codes (7, 8) carry the item id and its progress in percent instead.
 */
public class Event<T> {

    private int code;
    private T data;
    private String itemId;
    private int progress;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public Event(int code, String itemId, int progress) {
        this.code = code;
        this.itemId = itemId;
        this.progress = progress;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getItemId() {
        return itemId;
    }

    public int getProgress() {
        return progress;
    }
}
