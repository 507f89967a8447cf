/*
 * Clears the NIM UI kit cache and resets the login data sync observer singleton.
 */
package com.jalnotix.cgc.ui.act.main;

import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;

public class LogoutHelper {

    public static void logout() {
        NimUIKit.clearCache();
        LoginSyncDataStatusObserver.getInstance().reset();
    }
}
