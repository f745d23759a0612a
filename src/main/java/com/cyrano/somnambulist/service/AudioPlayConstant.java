/*
 * Playback state names passed as strings to audioStatesChange: start, pause, stop, completion and
 * error.
 */
package com.cyrano.somnambulist.service;

public class AudioPlayConstant {

    public static final String STATE_START = "playStart";
    public static final String STATE_PAUSE = "playPause";
    public static final String STATE_STOP = "playStop";
    public static final String STATE_COMPLETION = "playCompletion";
    public static final String STATE_ERROR = "playError";
}
