/*
 * Sends three authorized form POSTs: a banner request with type 1, one page of 10 market entries,
 * and a query with status 0 and serviceType 1. Each method appends api to a host from
 * AppConfig.getApiHost and attaches the Authorization value saved in preferences. It then hands
 * the request, listener and api name to a new ApiTool on OkHttpClientManager's shared client and
 * calls build.
 */
package cn.jalnofen.supplies.interfaces;

import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.net.ApiListener;
import com.csks.common.net.ApiTool;

import okhttp3.FormBody;
import okhttp3.Request;

public class Index {

    public void getBanner(String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("type", "1");
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void getMarketList(int page, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("page", page+"")
                .add("rows", "10");
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(10) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void getXxinfoQuantities(String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("status", "0")
                .add("serviceType", "1");
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }
}
