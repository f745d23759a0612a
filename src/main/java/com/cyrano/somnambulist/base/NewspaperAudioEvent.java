package com.cyrano.somnambulist.base;

/**
 * Asks a newspaper screen to play a chapter of its issue's audio: data is the chapter id, type
 * names the screen (0 the newspaper tab's catalogue, 1 a downloaded issue).
 */
public class NewspaperAudioEvent {

    private int code;
    private String data;
    private int type;

    public NewspaperAudioEvent(int code, String data, int type) {
        this.code = code;
        this.data = data;
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
