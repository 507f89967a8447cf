/*
 * Shows short or long toasts without taking a context. init must run before either show method,
 * because both use the stored context.
 */
package com.jalnotix.cgc.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application context, set once by MyApplication.
 */
public class VToast {
    private static Context context;

    public static void init(Context ctx) {
        // Only the application context is stored, so this static field holds no activity.
        context = ctx.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
