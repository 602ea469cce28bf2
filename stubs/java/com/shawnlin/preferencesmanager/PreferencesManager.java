/*
 * Stand-in for the PreferencesManager library (not served by any registry reachable here):
 * the set-up and the static string calls the app makes, over Android's SharedPreferences.
 */
package com.shawnlin.preferencesmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    private static SharedPreferences sPreferences;

    private final Context mContext;
    private String mName;

    public PreferencesManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public PreferencesManager setName(String name) {
        mName = name;
        return this;
    }

    public void init() {
        String name = mName != null ? mName : mContext.getPackageName();
        sPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sPreferences == null ? defValue : sPreferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        if (sPreferences != null) {
            sPreferences.edit().putString(key, value).apply();
        }
    }
}
