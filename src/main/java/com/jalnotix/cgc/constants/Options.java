/*
 * Builds ImageLoader display options in which one drawable is shown while loading, for an empty
 * URI and on failure, with memory and disk caching turned on. The rounded variant also converts a
 * dp radius to pixels with the screen density and adds a RoundedBitmapDisplayer.
 */
package com.jalnotix.cgc.constants;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * ImageLoader的显示配置，resId为加载中、空地址和加载失败时显示的图片
 */
public class Options {

    public static DisplayImageOptions options(int resId) {
        // Each call builds a new options object, so a caller that asks once per row gets a fresh
        // instance every time.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 圆角图片，radius单位为dp
     */
    public static DisplayImageOptions optionsWithRound(Context ctx, int resId, int radius) {
        // Rounds to the nearest pixel: radius 4 at density 2.75 gives 4 * 2.75 + 0.5 = 11.5, which
        // truncates to 11.
        int radiusPixels = (int) (radius * ctx.getResources().getDisplayMetrics().density + 0.5f);
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radiusPixels))
                .build();
    }
}
