/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * the callback of ApiTool, always called on the main thread.
 */
package com.csks.common.net;

import java.io.IOException;

import okhttp3.Call;

public interface ApiListener {

    void onComplete(Call call, String response, String tag);

    void onError(Call call, IOException e);

    void onException(Exception e);
}
