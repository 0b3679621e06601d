/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * the height of the system status bar.
 */
package com.csks.common.commonwidget;

import android.content.Context;

public class StatusBarCompat {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
