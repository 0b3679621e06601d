package cn.jalnofen.supplies.interfaces.cookieUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 全局唯一的 OkHttpClient，带一个内存里的 Cookie 管理
 */
public class OkHttpClientManager {

    private static OkHttpClientManager mInstance;

    public OkHttpClient mOkHttpClient;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new MemoryCookieJar())
                .build();
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * 按 host 保存服务器下发的 Cookie，请求时带回匹配的 Cookie
     */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> list = cookieStore.get(url.host());
            if (list == null) {
                list = new ArrayList<>();
                cookieStore.put(url.host(), list);
            }
            for (Cookie cookie : cookies) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    Cookie old = list.get(i);
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        list.remove(i);
                    }
                }
                list.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> list = cookieStore.get(url.host());
            if (list != null) {
                long now = System.currentTimeMillis();
                for (Cookie cookie : list) {
                    if (cookie.expiresAt() > now && cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
