/*
 * Static helpers that read or write one String or int in a named preferences file, always opened
 * in private mode. Nothing is cached, so the file name and the key together identify a value, and
 * any caller using the same pair sees the same value.
 */
package com.welnevel.avitemplates.utils;

import android.content.Context;

/**
 * Values kept in the named shared preferences file.
 */
public class PreferenceUtils {

    public static String getString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // getString right after this returns the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue only when the key is absent. A key stored with another type makes
     * SharedPreferences throw rather than return the default.
     */
    public static int getInt(Context context, String file, String key, int defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
