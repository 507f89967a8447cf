/*
 * Holds one permission name as a compile-time String constant inside a nested class.
 */
package com.jalnotix.cgc;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "com.netease.nim.demo.permission.RECEIVE_MSG";
    }
}
