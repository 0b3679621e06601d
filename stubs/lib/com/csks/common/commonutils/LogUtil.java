/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * error log that accepts null messages.
 */
package com.csks.common.commonutils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
