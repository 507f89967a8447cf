package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's request handle: the callback gets the answer.
 */
public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
