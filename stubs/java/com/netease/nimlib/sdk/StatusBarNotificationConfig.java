package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's status bar notification settings; it holds none here.
 */
public class StatusBarNotificationConfig {
}
