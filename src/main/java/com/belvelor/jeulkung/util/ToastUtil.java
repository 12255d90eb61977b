/*
 * Shows short toasts on Global.activity, from a string resource or plain text.
 */
package com.belvelor.jeulkung.util;

import android.widget.Toast;

public class ToastUtil {
    public static void showResource(int resId) {
        showText(Global.activity.getString(resId));
    }

    public static void showText(String text) {
        Toast.makeText(Global.activity, text, Toast.LENGTH_SHORT).show();
    }
}
