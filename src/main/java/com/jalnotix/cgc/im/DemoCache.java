/*
 * Static process-wide store for the IM context, account and default notification config.
 * setContext keeps the application context rather than the object passed in, so an activity handed
 * in is not held. getContext returns null until MyApplication.onCreate has called setContext, and
 * Preferences and UserPreferences depend on it.
 */
package com.jalnotix.cgc.im;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信相关的全局缓存，context由MyApplication设置
 */
public class DemoCache {
    private static Context context;
    //当前登录的云信账号
    private static String account;
    //默认的状态栏通知配置
    private static StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
