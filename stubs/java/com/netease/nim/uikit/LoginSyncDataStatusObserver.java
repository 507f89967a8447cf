package com.netease.nim.uikit;

/**
 * Stand-in for the NetEase IM UI kit's login data sync observer; with no IM server nothing is
 * synced, so reset has nothing to clear.
 */
public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void reset() {
    }
}
