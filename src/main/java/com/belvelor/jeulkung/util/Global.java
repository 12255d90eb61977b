/*
 * Static state shared across screens, set in BaseActivity. getExtra reads the front activity's
 * intent and gives "" when the extra is missing.
 */
package com.belvelor.jeulkung.util;

import com.belvelor.jeulkung.netutil.NetBase;

import base.BaseActivity;

public class Global {
    public static BaseActivity activity;
    public static Prefs prefs;
    public static NetBase api;
    public static String pendingValue = "";
    public static boolean pendingFlag;

    public static String getExtra(String key) {
        String value = activity.getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }
}
