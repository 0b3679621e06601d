package cn.jalnofen.supplies.interfaces;

import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.net.ApiListener;
import com.csks.common.net.ApiTool;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Order {

    /**
     * 订单列表：status 为标签页 "0" 全部，"1" 待审核，"2" 待发车，"3" 待结算，"4" 已关闭
     */
    public void getOrderList(int page, String status, String pzid, String organid, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", "10")
                .add("status", notNull(status))
                .add("pzid", notNull(pzid))
                .add("organid", notNull(organid));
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
     * 订单详情
     */
    public void getOderDetail(String cdid, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("supplyOrderId", notNull(cdid));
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
     * 上传图片（车头/车身/车尾照片）
     */
    public void upPicture(File file, String type, String api, final ApiListener listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody rb = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .addFormDataPart("type", notNull(type))
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(10) + api)
                .post(rb)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    /**
     * 立即发车（未选照片时照片地址为 ""）
     */
    public void sendDriver(String cdid, String time, String carNumber, String truckHead, String truckBody, String truckTail, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("supplyOrderId", notNull(cdid))
                .add("sendTime", notNull(time))
                .add("carNumber", notNull(carNumber))
                .add("truckHead", notNull(truckHead))
                .add("truckBody", notNull(truckBody))
                .add("truckTail", notNull(truckTail));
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
     * 结算：status "8" 确认结算，"7" 驳回
     */
    public void getMoney(String price, String cdid, String status, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("settlementPriceSupplier", notNull(price))
                .add("supplyOrderId", notNull(cdid))
                .add("supplierStatus", notNull(status));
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
