/*
 * Empty activity; the tests expect sign-out to open it with a cleared task.
 */
package com.belvelor.jeulkung.activity;

import android.app.Activity;

public class Activity_Join extends Activity {
}
