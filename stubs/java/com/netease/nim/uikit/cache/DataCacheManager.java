package com.netease.nim.uikit.cache;

/**
 * Stand-in for the NetEase IM UI kit's cache builder; with no IM server there is nothing to cache.
 */
public class DataCacheManager {
    public static void buildDataCacheAsync() {
    }
}
