/*
 * Singleton wrapper over the private SharedPreferences file "app_prefs", reading and writing
 * strings, ints and booleans by key. Each call looks the preferences up again from the application
 * context, and every write goes through apply.
 */
package com.obdezo.video.downloader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdezo.video.downloader.App;

/**
 * The app's settings, kept in one SharedPreferences file under the keys its callers name.
 */
public class AppPrefs {
    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Needs App.getContext() to return a context; Android caches SharedPreferences per file name,
     * so repeated lookups give the same instance.
     */
    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A key that was never stored reads as the empty string.
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to memory at once and to disk in the background, so a read right after this
        // sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
