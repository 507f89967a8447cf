package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Stand-in for the NetEase IM SDK's sign-in service. There is no IM server here, so every login
 * answers its callback with onFailed.
 */
public class AuthService {
    /** The code a login fails with: no IM server can be reached. */
    public static final int NO_SERVER = 408;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return new AbortableFuture<LoginInfo>() {
            @Override
            public void setCallback(RequestCallback<LoginInfo> callback) {
                callback.onFailed(NO_SERVER);
            }
        };
    }
}
