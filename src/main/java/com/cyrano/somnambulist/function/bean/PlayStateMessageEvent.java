package com.cyrano.somnambulist.function.bean;

/**
 * EventBus event of AudioPlayService: code 11 playing, 12 paused.
 */
public class PlayStateMessageEvent {

    private short code;

    public PlayStateMessageEvent(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
