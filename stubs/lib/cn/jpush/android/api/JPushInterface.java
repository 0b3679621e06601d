/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), written from the app's callers (MyApplication,
 * LoginAty, UserListAty, SetAty, JPushReceiver). There is no push server: it delivers nothing, so starting, stopping
 * and resuming push do nothing. The action and extra names are the ones JPushReceiver reads.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
