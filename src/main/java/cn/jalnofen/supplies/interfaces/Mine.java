/*
 * Sends the account and message requests. Each method builds a form-encoded POST, adds the
 * Authorization header read from preferences, and hands the request with a listener to ApiTool on
 * the shared OkHttp client. Most methods post to getApiHost(1) plus a caller-given api path and
 * pass that path as the tag. orderQuantity and getXxinfoQuantities instead use fixed paths, with
 * orderQuantity on getApiHost(10), and take the tag from the caller. Nothing is returned; results
 * arrive only through the listener.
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

public class Mine {

    /**
     * 用户信息
     */
    public void getAppInfo(String api, final ApiListener listener) {
        // No fields are sent; the request is still a POST, with an empty form body and the token
        // header as its only input.
        FormBody.Builder formBuilder = new FormBody.Builder();
        FormBody formBody = formBuilder.build();
        // The token is read from preferences on each call, so a token saved after login takes
        // effect without further setup.
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        // ApiTool gets the shared client, the request, the listener and api as the tag.
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    /**
     * 订单数量：status "0" 待审核，"1" 待发车，"2" 待结算
     */
    public void orderQuantity(String status, String tag, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("status", StringUtils.isEmptyStr(status));
        FormBody formBody = formBuilder.build();
        // The path is fixed, so the caller supplies the tag. This lets each status count carry its
        // own tag, for example one per tab. This count goes to getApiHost(10), not to
        // getApiHost(1) like the rest of this class.
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(10) + "app/AppSupplyOrder/orderQuantity")
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, tag);
        apiTool.build();
    }

    /**
     * 账户余额
     */
    public void totalPrice(String api, final ApiListener listener) {
        // Empty form body as in getAppInfo; the Authorization token is the only input.
        FormBody.Builder formBuilder = new FormBody.Builder();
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

    /**
     * 未读消息数量：serviceType "2" 订单，"4" 行情，"5" 系统
     */
    public void getXxinfoQuantities(String serviceType, String tag, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("status", "0")
                .add("serviceType", StringUtils.isEmptyStr(serviceType));
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + "message/count")
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        // The caller's tag is passed instead of the path, so each serviceType request can carry
        // its own tag.
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, tag);
        apiTool.build();
    }

    /**
     * 常见问题
     */
    public void getProblems(String api, final ApiListener listener) {
        // Same empty-body POST as getAppInfo, differing only in the api path the caller gives.
        FormBody.Builder formBuilder = new FormBody.Builder();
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

    /**
     * 消息列表
     */
    public void getNews(String serviceType, int page, String api, final ApiListener listener) {
        // Paged like the other lists, with 10 rows per page and page sent as decimal text,
        // filtered by serviceType.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("serviceType", StringUtils.isEmptyStr(serviceType))
                .add("page", page + "")
                .add("rows", "10");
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

    /**
     * 删除消息
     */
    public void deleteInfo(String messageId, String api, final ApiListener listener) {
        // Delete and mark-read send the same single messageId field, so only the api path decides
        // which action the server takes.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("messageId", StringUtils.isEmptyStr(messageId));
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

    /**
     * 消息设为已读
     */
    public void changeInfoStatus(String messageId, String api, final ApiListener listener) {
        // Identical body to deleteInfo, so passing the delete path as api here would delete the
        // message.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("messageId", StringUtils.isEmptyStr(messageId));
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

    /**
     * 修改个人信息
     */
    public void updateAppInfo(String linkman, String userIds, String address, String province, String city, String headPic, String area, String api, final ApiListener listener) {
        // All seven profile fields are included on every call; none is skipped.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("linkman", StringUtils.isEmptyStr(linkman))
                .add("userIds", StringUtils.isEmptyStr(userIds))
                .add("address", StringUtils.isEmptyStr(address))
                .add("province", StringUtils.isEmptyStr(province))
                .add("city", StringUtils.isEmptyStr(city))
                .add("headPic", StringUtils.isEmptyStr(headPic))
                .add("area", StringUtils.isEmptyStr(area));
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

    /**
     * 解除绑定的加盟商（userId 用 "-" 连接）
     */
    public void deleteJoinUser(String userIds, String api, final ApiListener listener) {
        // Several ids are joined into one string, so ids 12 and 15 give "12-15". addJoinUser sends
        // the same field.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("userIds", StringUtils.isEmptyStr(userIds));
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

    /**
     * 搜索加盟商
     */
    public void joinUserList(int page, String username, String api, final ApiListener listener) {
        // The search is paged at 10 rows, with username sent through StringUtils.isEmptyStr like
        // every other field.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", "10")
                .add("username", StringUtils.isEmptyStr(username));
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

    /**
     * 绑定加盟商（userId 用 "-" 连接）
     */
    public void addJoinUser(String userIds, String api, final ApiListener listener) {
        // Same single-field body as deleteJoinUser, so only the api path decides whether the ids
        // are bound or unbound.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("userIds", StringUtils.isEmptyStr(userIds));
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

    /**
     * 关于我们
     */
    public void aboutUs(String api, final ApiListener listener) {
        // Empty-body POST, like getAppInfo.
        FormBody.Builder formBuilder = new FormBody.Builder();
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

    /**
     * 货款明细
     */
    public void paymentOfGoodsList(int page, String api, final ApiListener listener) {
        // Only paging is sent, page and a fixed 10 rows, with no filter.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", "10");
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

    /**
     * 一笔货款包含的订单
     */
    public void paymentOfGoodsDetailList(String statementHistoryId, String api, final ApiListener listener) {
        // Takes the statementHistoryId of one payment entry and sends it as the only field.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("statementHistoryId", StringUtils.isEmptyStr(statementHistoryId));
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        // As in every path-taking method here, the api path doubles as the ApiTool tag.
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }
}
