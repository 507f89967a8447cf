package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Stand-in for the NetEase IM SDK's entry point (an IM and sign-in service that is not rebuilt
 * here). It serves the one service the app asks for; notification settings are only kept.
 */
public class NIMClient {
    private static boolean notificationOn;
    private static StatusBarNotificationConfig statusBarNotificationConfig;

    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return service.cast(new AuthService());
        }
        throw new IllegalArgumentException("no stand-in for " + service.getName());
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
