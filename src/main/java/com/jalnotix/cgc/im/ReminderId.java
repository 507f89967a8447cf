/*
 * Integer codes for group reminder kinds, with -1 marking an invalid one.
 */
package com.jalnotix.cgc.im;

/**
 * 群提醒定义
 */
public class ReminderId {
    public static final int INVALID = -1;
    public static final int SESSION = 0;
    public static final int CONTACT = 1;
}
