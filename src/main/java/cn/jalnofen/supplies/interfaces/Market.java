package cn.jalnofen.supplies.interfaces;

import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.net.ApiListener;
import com.csks.common.net.ApiTool;

import okhttp3.FormBody;
import okhttp3.Request;

public class Market {

    /**
     * 行情列表
     */
    public void getMarketList(int page, String pzid, String organid, String city, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", "10")
                .add("pzid", notNull(pzid))
                .add("organid", notNull(organid))
                .add("city", notNull(city));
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
     * 行情详情
     */
    public void getMarketDetail(String hqid, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("linkOrderId", notNull(hqid));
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
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("amount", notNull(amount))
                .add("getToTime", notNull(getToTime))
                .add("remark", notNull(remark))
                .add("linkOrderId", notNull(hqid))
                .add("unitPrice", notNull(unitPrice))
                .add("province", notNull(province))
                .add("city", notNull(city))
                .add("location", notNull(location))
                .add("manufacturerId", notNull(manufacturerId))
                .add("recyclerId", notNull(recyclerId))
                .add("size", notNull(size))
                .add("paymentWay", notNull(paymentWay))
                .add("joinUserId", notNull(joinUserId));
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
     * 可能为空的值按 "" 发送（FormBody 不接受 null）
     */
    private static String notNull(String value) {
        return value == null ? "" : value;
    }
}
