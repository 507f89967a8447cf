package com.netease.nim.uikit;

/**
 * Stand-in for the NetEase IM UI kit's entry point: it keeps the signed-in account.
 */
public class NimUIKit {
    private static String account;

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static void clearCache() {
        account = null;
    }
}
