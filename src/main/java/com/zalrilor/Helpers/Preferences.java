/*
 * Static wrapper over the default shared preferences that stores strings by key; init must run
 * first, because the shared field stays null until then and every other method reads it.
 */
package com.zalrilor.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean has(String key) {
        return preferences.contains(key);
    }

    public static String get(String key) {
        return preferences.getString(key, null);
    }

    public static void put(String key, String value) {
        // apply() changes the in-memory values at once, so a following get or has sees them, while
        // the disk write happens in the background.
        preferences.edit().putString(key, value).apply();
    }

    public static void clear() {
        preferences.edit().clear().apply();
    }
}
