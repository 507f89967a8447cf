package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Stand-in for the NetEase IM SDK's sign-in service. There is no IM server here; the backend has
 * already checked the password when the app signs in, so every login answers onSuccess with the
 * login info it was given.
 */
public class AuthService {
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        return new AbortableFuture<LoginInfo>() {
            @Override
            public void setCallback(RequestCallback<LoginInfo> callback) {
                callback.onSuccess(info);
            }
        };
    }
}
