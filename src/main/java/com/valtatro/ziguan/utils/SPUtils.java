package com.valtatro.ziguan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in the app's SharedPreferences.
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("ziguan", Context.MODE_PRIVATE);
    }

    /** The framework keeps the SharedPreferences object, so a new wrapper each time is cheap. */
    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    /** The stored value, or "" when the key was never set. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
