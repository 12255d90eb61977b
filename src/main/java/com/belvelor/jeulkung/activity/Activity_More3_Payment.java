/*
 * Empty activity; the main screen's payment shortcut is expected to open it.
 */
package com.belvelor.jeulkung.activity;

import android.app.Activity;

public class Activity_More3_Payment extends Activity {
}
