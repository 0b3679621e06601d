/*
 * Holds one lazily created OkHttpClient per process; getInstance is synchronized, so concurrent
 * first calls still build only one manager and one client.
 */
package cn.jalnofen.supplies.interfaces.cookieUtil;

import okhttp3.OkHttpClient;

/**
 * 全局唯一的 OkHttpClient
 */
public class OkHttpClientManager {

    private static OkHttpClientManager mInstance;

    public OkHttpClient mOkHttpClient;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }
}
