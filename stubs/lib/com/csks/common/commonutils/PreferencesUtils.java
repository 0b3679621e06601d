/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * String values kept in SharedPreferences (file "common"); a missing key reads as "".
 */
package com.csks.common.commonutils;

import android.content.Context;

public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "common";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean putString(Context context, String key, String value) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
