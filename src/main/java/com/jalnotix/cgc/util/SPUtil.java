package com.jalnotix.cgc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the logged-in user's data, opened by MyApplication.
 */
public class SPUtil {
    private static final String FILE_NAME = "cgc_data";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stored by the value's type. A null value removes the key, so getString gives "" again;
     * types other than int, String, boolean, long and float are stored as their text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.putString(key, null);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 默认为0
     */
    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * 默认为""
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }
}
