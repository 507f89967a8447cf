package com.netease.nimlib.n.b;

/**
 * Stand-in for the NetEase IM SDK's switch map that ActionHandler reads: actions 1, 2 and 3 go to
 * cases 1, 2 and 3.
 */
public final class Controller$1 {
    public static final int[] a_3 = {1, 2, 3};
}
