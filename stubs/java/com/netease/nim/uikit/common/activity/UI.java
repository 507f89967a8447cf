package com.netease.nim.uikit.common.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the NetEase IM UI kit's activity base, a support-v4 FragmentActivity.
 */
public abstract class UI extends FragmentActivity {
}
