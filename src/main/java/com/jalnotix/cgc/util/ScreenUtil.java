/*
 * Keeps one shared instance whose width and height are overwritten from the given context's
 * display metrics on each getInstance call. The getters return the values from the latest call,
 * for example the new size after a rotation.
 */
package com.jalnotix.cgc.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read again from the context passed to each getInstance call.
 */
public class ScreenUtil {
    private static ScreenUtil screenUtil;
    private int width;
    private int height;

    private ScreenUtil() {}

    public static ScreenUtil getInstance(Context context) {
        // The instance is created under a class lock the first time. The size is refreshed on
        // every call.
        if (screenUtil == null) {
            synchronized (ScreenUtil.class) {
                if (screenUtil == null) {
                    screenUtil = new ScreenUtil();
                }
            }
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenUtil.width = dm.widthPixels;
        screenUtil.height = dm.heightPixels;
        return screenUtil;
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getWidth() {
        return width;
    }

    /**
     * 屏幕高度（像素）
     */
    public int getHeight() {
        return height;
    }
}
