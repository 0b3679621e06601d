/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * the persisted login state (SharedPreferences of the application context).
 */
package com.csks.common.app;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    private static final String PREFERENCE_NAME = "config";
    private static final String KEY_LOGIN = "isLogin";

    private static SharedPreferences preferences() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setLoginState(boolean isLogin) {
        preferences().edit().putBoolean(KEY_LOGIN, isLogin).commit();
    }

    public static boolean isLogin() {
        return preferences().getBoolean(KEY_LOGIN, false);
    }
}
