package com.cyrano.somnambulist.function.bean;

public class MusicControlMessageEvent {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
