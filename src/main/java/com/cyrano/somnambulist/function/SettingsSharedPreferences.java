/*
 * Reads and writes reader and playback settings in the private "settings" preferences file, each
 * under its own key with a fixed default. Night mode has no key of its own: it is background read
 * mode 5, so the night-mode and background-mode accessors share one stored int.
 */
package com.cyrano.somnambulist.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrano.somnambulist.App;

/**
 * 设置管理类
 */
public class SettingsSharedPreferences {

    private SharedPreferences settingSharedPreferences;

    public SettingsSharedPreferences(){

        settingSharedPreferences = App.getmContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public SettingsSharedPreferences(Context context) {

        settingSharedPreferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void saveTextSize(int size) {
        settingSharedPreferences.edit().putInt("textSize", size).apply();
    }

    public void saveIndentation(int Indentation) {
        settingSharedPreferences.edit().putInt("indentation", Indentation).apply();
    }

    public int getTextSize() {
        // Text size reads as 2 and indentation as 1 until a value has been saved.
        return settingSharedPreferences.getInt("textSize", 2);
    }

    public int getIndentation() {
        return settingSharedPreferences.getInt("indentation", 1);
    }

    private final String NIGHT_MODE = "theStateOfNightMode";

    public void setIsfirst(boolean flag){
        settingSharedPreferences.edit().putBoolean("isAppfirst", flag).apply();
    }

    public boolean getIsfirst(){
        // True until setIsfirst(false) has been stored.
        return settingSharedPreferences.getBoolean("isAppfirst", true);
    }

    public void setBackgroundReadMode(int mode){
        settingSharedPreferences.edit().putInt(NIGHT_MODE, mode).apply();
    }

    public int getBackgroundReadMode(){
        // Defaults to 1, the same value saveNightModeState(false) writes.
        return settingSharedPreferences.getInt(NIGHT_MODE,1);
    }

    /**
     * 保存夜间模式的状态
     */
    public void saveNightModeState(boolean state) {
        // Saving false stores 1 and replaces any other background mode; for example a stored mode
        // 3 becomes 1.
        setBackgroundReadMode( state ?  5 : 1);
    }

    public boolean getNightModeState() {
        // Any mode other than 5, such as 1 or 3, reads as false.
        return getBackgroundReadMode() == 5;
    }

    private final String RECEIVE_MESSAGE = "theStateOfMessage";

    /**
     * 保存是否接收消息的状态
     */
    public void saveMessageState(boolean state) {
        settingSharedPreferences.edit().putBoolean(RECEIVE_MESSAGE, state).apply();
    }

    public boolean getMessageState() {
        // Message receiving is off until saveMessageState(true) is stored.
        return settingSharedPreferences.getBoolean(RECEIVE_MESSAGE, false);
    }

    private final String GSM_PLAY = "theStateOfGSM";

    /**
     * 保存是否使用2G/3G/4G网络下播放和下载的状态
     */
    public void save2G_3G_4G(boolean state) {
        settingSharedPreferences.edit().putBoolean(GSM_PLAY, state).apply();
    }

    public boolean get2G_3G_4G() {
        // Defaults to false, so mobile-data playback stays off until turned on;
        // AppInfoManager.audioHasPermissionPlayInMobileData sets it to true when its dialog is
        // confirmed.
        return settingSharedPreferences.getBoolean(GSM_PLAY, false);
    }

    private final String WIFI_PLAY = "theStateOfWIFI";

    /**
     * 保存是否使用WIFI下播放和下载的状态
     */
    public void saveWifiState(boolean state) {
        settingSharedPreferences.edit().putBoolean(WIFI_PLAY, state).apply();
    }

    public boolean getWifiState() {
        // Defaults to false like the other boolean play states.
        return settingSharedPreferences.getBoolean(WIFI_PLAY, false);
    }

}
