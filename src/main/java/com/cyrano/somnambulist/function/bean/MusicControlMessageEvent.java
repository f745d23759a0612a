package com.cyrano.somnambulist.function.bean;

/**
 * Sticky EventBus event of the floating music control: code 1 shows it, 2 hides it.
 */
public class MusicControlMessageEvent {

    private int code;

    public MusicControlMessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
