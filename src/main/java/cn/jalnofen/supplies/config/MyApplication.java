/*
 * Application entry that initialises Realm and JPush once at process start and hands out Realm
 * instances.
 */
package cn.jalnofen.supplies.config;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.csks.common.app.BaseApplication;

import io.realm.Realm;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        JPushInterface.init(this);
    }

    /**
     * 每次返回一个新的 Realm 实例，用完由调用方 close()
     */
    public static Realm getRealm(Context context) {
        // Works only after Realm.init has run in onCreate, and the returned instance belongs to
        // the calling thread.
        return Realm.getDefaultInstance();
    }
}
