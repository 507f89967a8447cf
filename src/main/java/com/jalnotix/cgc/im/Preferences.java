/*
 * Saves the IM login account and token as strings in a private SharedPreferences file. Every save
 * goes through DemoCache's context, so it works only after setContext has run.
 */
package com.jalnotix.cgc.im;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存云信登录账号和token
 */
public class Preferences {
    private static final String FILE_NAME = "cgc_im";
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    private static void saveString(String key, String value) {
        // apply queues the write to disk and returns at once; a read right after still sees the
        // new value in memory.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
