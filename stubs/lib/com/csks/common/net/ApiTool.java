/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * runs one OkHttp request and reports to the listener on the main thread (the body with the tag,
 * an IO failure to onError, an exception while reading or handling the answer to onException).
 */
package com.csks.common.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiTool {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpClient client;
    private Request request;
    private ApiListener listener;
    private String tag;

    public ApiTool(OkHttpClient client, Request request, ApiListener listener, String tag) {
        this.client = client;
        this.request = request;
        this.listener = listener;
        this.tag = tag;
    }

    public void build() {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(e);
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listener.onComplete(call, body, tag);
                        } catch (Exception e) {
                            listener.onException(e);
                        }
                    }
                });
            }
        });
    }
}
