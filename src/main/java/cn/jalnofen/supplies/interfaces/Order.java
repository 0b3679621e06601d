/*
 * Sends the supply-order requests. List, detail, dispatch and settlement each build a form-encoded
 * POST to getApiHost(10) plus the caller's api path, add the Authorization header read from
 * preferences, and hand the request to ApiTool with api as the tag. Photo upload is passed on to
 * LoginRegister.
 */
package cn.jalnofen.supplies.interfaces;

import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.net.ApiListener;
import com.csks.common.net.ApiTool;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.Request;

public class Order {

    /**
     * 订单列表：status 为标签页 "0" 全部，"1" 待审核，"2" 待发车，"3" 待结算，"4" 已关闭
     */
    public void getOrderList(int page, String status, String pzid, String organid, String api, final ApiListener listener) {
        // status selects the tab, and pzid and organid narrow the list. Paging is fixed at 10
        // rows, with page sent as decimal text.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", "10")
                .add("status", StringUtils.isEmptyStr(status))
                .add("pzid", StringUtils.isEmptyStr(pzid))
                .add("organid", StringUtils.isEmptyStr(organid));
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
                .add("supplyOrderId", StringUtils.isEmptyStr(cdid));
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
        // Passes on the same arguments, so the upload's host, fields and headers are whatever
        // LoginRegister.upPicture uses. A new LoginRegister is created on each call.
        new LoginRegister().upPicture(file, type, api, listener);
    }

    /**
     * 立即发车（未选照片时照片地址为 ""）
     */
    public void sendDriver(String cdid, String time, String carNumber, String truckHead, String truckBody, String truckTail, String api, final ApiListener listener) {
        // Field names differ from parameter names: cdid is sent as supplyOrderId and time as
        // sendTime. The three photo fields carry whatever strings the caller passes, so the photos
        // must be uploaded first if their addresses are to be sent.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("supplyOrderId", StringUtils.isEmptyStr(cdid))
                .add("sendTime", StringUtils.isEmptyStr(time))
                .add("carNumber", StringUtils.isEmptyStr(carNumber))
                .add("truckHead", StringUtils.isEmptyStr(truckHead))
                .add("truckBody", StringUtils.isEmptyStr(truckBody))
                .add("truckTail", StringUtils.isEmptyStr(truckTail));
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
        // price is sent as settlementPriceSupplier and status as supplierStatus. Confirming and
        // rejecting use the same path, and the choice lies only in the status value.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("settlementPriceSupplier", StringUtils.isEmptyStr(price))
                .add("supplyOrderId", StringUtils.isEmptyStr(cdid))
                .add("supplierStatus", StringUtils.isEmptyStr(status));
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(10) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        // api doubles as the tag here, as in every method of this class except upPicture, whose
        // tag handling belongs to LoginRegister.
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }
}
