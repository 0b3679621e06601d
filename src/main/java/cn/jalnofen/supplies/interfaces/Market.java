/*
 * Sends the market requests. Each method builds a form-encoded POST to getApiHost(10) plus the
 * caller's api path, adds the Authorization header read from preferences, and hands the request to
 * ApiTool on the shared OkHttp client with api as the tag. Nothing is returned; results arrive
 * only through the listener.
 */
package cn.jalnofen.supplies.interfaces;

import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.net.ApiListener;
import com.csks.common.net.ApiTool;

import okhttp3.FormBody;
import okhttp3.Request;

public class Market {

    /**
     * 行情列表
     */
    public void getMarketList(int page, String pzid, String organid, String city, String api, final ApiListener listener) {
        // The page size is fixed at 10 rows, and page is sent as decimal text, so 3 becomes "3".
        // Each filter passes through StringUtils.isEmptyStr before it is added.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", "10")
                .add("pzid", StringUtils.isEmptyStr(pzid))
                .add("organid", StringUtils.isEmptyStr(organid))
                .add("city", StringUtils.isEmptyStr(city));
        FormBody formBody = formBuilder.build();
        // The token is read from preferences on every call, so a value saved after login applies
        // to the next request with no other state to reset.
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(10) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        // Every request uses the one client from OkHttpClientManager, so they all share its
        // configuration and connection pool.
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    /**
     * 行情详情
     */
    public void getMarketDetail(String hqid, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("linkOrderId", StringUtils.isEmptyStr(hqid));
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

    /**
     * 供货
     */
    public void offerGoods(String amount, String getToTime, String remark, String hqid, String unitPrice, String province, String city, String location, String manufacturerId, String recyclerId, String size, String paymentWay, String joinUserId, String api, final ApiListener listener) {
        // Thirteen fields are sent, with hqid again sent as linkOrderId. All parameters are plain
        // strings, so the compiler will not catch two arguments passed in swapped order.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("amount", StringUtils.isEmptyStr(amount))
                .add("getToTime", StringUtils.isEmptyStr(getToTime))
                .add("remark", StringUtils.isEmptyStr(remark))
                .add("linkOrderId", StringUtils.isEmptyStr(hqid))
                .add("unitPrice", StringUtils.isEmptyStr(unitPrice))
                .add("province", StringUtils.isEmptyStr(province))
                .add("city", StringUtils.isEmptyStr(city))
                .add("location", StringUtils.isEmptyStr(location))
                .add("manufacturerId", StringUtils.isEmptyStr(manufacturerId))
                .add("recyclerId", StringUtils.isEmptyStr(recyclerId))
                .add("size", StringUtils.isEmptyStr(size))
                .add("paymentWay", StringUtils.isEmptyStr(paymentWay))
                .add("joinUserId", StringUtils.isEmptyStr(joinUserId));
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
}
