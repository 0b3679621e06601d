/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * the Application base class that keeps the application context for static callers.
 */
package com.csks.common.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
