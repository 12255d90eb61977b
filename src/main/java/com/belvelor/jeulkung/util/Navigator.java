/*
 * Starts activities from Global.activity; startNewTask clears the task, so the new screen becomes
 * its only activity.
 */
package com.belvelor.jeulkung.util;

import android.content.Intent;

public class Navigator {
    public static void start(Class<?> cls) {
        Global.activity.startActivity(new Intent(Global.activity, cls));
    }

    public static void startNewTask(Class<?> cls) {
        Global.activity.startActivity(new Intent(Global.activity, cls)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
