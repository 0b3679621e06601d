/*
 * Stand-in for the AutoLayout screen-scaling library (com.zhy.autolayout.utils.AutoUtils), written from the app's
 * callers (IndexFgt, ImagesUtils): scales a size measured on the design draft to this screen. The draft size comes
 * from the manifest's <meta-data android:name="design_width"/"design_height"> (750 x 1334 when missing).
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.csks.common.app.BaseApplication;

public class AutoUtils {

    private static int designWidth;
    private static int designHeight;

    public static int getPercentWidthSize(int val) {
        readDesignSize();
        return (int) ((long) val * metrics().widthPixels / designWidth);
    }

    public static int getPercentHeightSize(int val) {
        readDesignSize();
        return (int) ((long) val * metrics().heightPixels / designHeight);
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }

    private static void readDesignSize() {
        if (designWidth != 0) {
            return;
        }
        Context context = BaseApplication.getAppContext();
        Bundle meta;
        try {
            meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        designHeight = metaInt(meta, "design_height", 1334);
        designWidth = metaInt(meta, "design_width", 750);
    }

    /** A number in android:value may arrive as an Integer or as its text. */
    private static int metaInt(Bundle meta, String name, int def) {
        Object v = meta == null ? null : meta.get(name);
        return v == null ? def : Integer.parseInt(String.valueOf(v));
    }
}
