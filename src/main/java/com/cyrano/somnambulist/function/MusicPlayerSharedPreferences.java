/*
 * Stores two player layout integers, the navigation height and the player's Y position, in the
 * private "music_player" preferences file. Each accessor recreates the preferences handle from the
 * App context when it is null before reading or writing.
 */
package com.cyrano.somnambulist.function;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrano.somnambulist.App;

public class MusicPlayerSharedPreferences {

    private SharedPreferences preferences;

    public MusicPlayerSharedPreferences(Context context) {
        // The application context is taken so the stored handle does not keep a reference to an
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences("music_player", Context.MODE_PRIVATE);
    }

    public MusicPlayerSharedPreferences() {
        preferences = App.getmContext().getSharedPreferences("music_player", Context.MODE_PRIVATE);
    }

    public void saveNavigationHeight(int Height) {
        if (preferences == null) {
            preferences = App.getmContext().getSharedPreferences("music_player", Context.MODE_PRIVATE);
        }

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new height.
        preferences.edit().putInt("navigationHeight", Height).apply();
    }

    public int getNavigationHeight() {
        if (preferences == null) {
            preferences = App.getmContext().getSharedPreferences("music_player", Context.MODE_PRIVATE);
        }

        // 200 is returned until a height has been saved.
        return preferences.getInt("navigationHeight", 200);
    }

    public void saveMusicPlayY(int Y) {
        if (preferences == null) {
            preferences = App.getmContext().getSharedPreferences("music_player", Context.MODE_PRIVATE);
        }

        preferences.edit().putInt("musicPlayY", Y).apply();
    }

    public int getMusicPlayY() {
        if (preferences == null) {
            preferences = App.getmContext().getSharedPreferences("music_player", Context.MODE_PRIVATE);
        }

        // 0 is returned until a Y position has been saved.
        return preferences.getInt("musicPlayY", 0);
    }
}
