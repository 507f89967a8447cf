/*
 * Passes debug messages straight to android.util.Log.d with the given tag.
 */
package com.jalnotix.cgc.util;

import android.util.Log;

/**
 * 日志
 */
public class VLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
