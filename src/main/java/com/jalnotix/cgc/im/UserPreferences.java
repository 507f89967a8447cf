/*
 * Stores the IM user settings in their own private preferences file: a boolean alert toggle and
 * the status bar notification config, saved as fastjson text. setStatusConfig serializes the
 * config and getStatusConfig parses it back into a StatusBarNotificationConfig. Both go through
 * DemoCache's context, so they need setContext to have run first.
 */
package com.jalnotix.cgc.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信的用户设置：消息提醒开关和状态栏通知配置（以JSON保存）
 */
public class UserPreferences {
    private static final String FILE_NAME = "cgc_im_user";
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    /**
     * 消息提醒开关，默认打开
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Null until setStatusConfig has stored one, or if the stored text cannot be read.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, StatusBarNotificationConfig.class);
        } catch (Exception e) {
            // The parse error is only printed to the log, and the caller gets null.
            e.printStackTrace();
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Passing null stores a null string, which SharedPreferences treats as removing the key,
        // so getStatusConfig returns null again.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG,
                config == null ? null : JSON.toJSONString(config)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
