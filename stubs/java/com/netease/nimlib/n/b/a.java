package com.netease.nimlib.n.b;

/**
 * Stand-in for the NetEase IM SDK's action source that ActionHandler listens to.
 */
public interface a {
    interface Listener {
        void a(int action);
    }
}
