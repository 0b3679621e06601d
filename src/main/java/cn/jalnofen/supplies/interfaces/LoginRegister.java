/*
 * Builds the account requests: login, registration, verification codes, password recovery and
 * change, phone change, identity application, picture upload, user agreement and token refresh.
 * Each method fills a form or multipart body and posts it to a host from AppConfig.getApiHost plus
 * a path, via a new ApiTool on OkHttpClientManager's shared client. Only some requests add the
 * saved Authorization value. Login alone encrypts its fields: getParamsAESEncode encrypts the JSON
 * under a fresh key kept in paramsKey, then getParamsRSEEncode encrypts that key with
 * AppConfig.publicKey, so they must run in that order on one instance.
 */
package cn.jalnofen.supplies.interfaces;

import android.content.Context;
import android.net.Uri;

import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;
import cn.jalnofen.supplies.utils.encryption.AES;
import cn.jalnofen.supplies.utils.encryption.Base64Decoder;
import cn.jalnofen.supplies.utils.encryption.Base64Encoder;
import cn.jalnofen.supplies.utils.encryption.RSA;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.net.ApiListener;
import com.csks.common.net.ApiTool;

import java.io.File;
import java.security.SecureRandom;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegister {
    private Context context;
    /**
     * The AES key of the last body getParamsAESEncode encrypted: 16 random characters, new for each body, which
     * getParamsRSEEncode then encrypts for the server.
     */
    private String paramsKey;


    public String getParamsAESEncode(String params) {
        try {
            // 12 random bytes encode to exactly 16 Base64 characters with no padding, since 12 is
            // a multiple of 3 (12 / 3 × 4 = 16).
            byte[] random = new byte[12];
            new SecureRandom().nextBytes(random);
            paramsKey = Base64Encoder.encode(random);
            // Returns "" if key generation or encryption throws, and paramsKey may already hold
            // the new key in that case.
            return AES.encrypt(paramsKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Ignores params and encrypts paramsKey instead; if getParamsAESEncode has not run on this
     * instance, paramsKey is null, getBytes throws and "" is returned. Base64 text is ASCII, so
     * getBytes gives the same bytes under any common default charset.
     */
    public String getParamsRSEEncode(String params) {
        try {
            byte[] publicKeys = Base64Decoder
                    .decodeToBytes(AppConfig.publicKey);
            return Base64Encoder.encode(RSA.encryptByPublicKey(
                    paramsKey.getBytes(), publicKeys));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



    public void login(String userName, String password, String api, final ApiListener listener) {
        JSONObject jsonObject = null;
        String paramsJson = null;
        try {
            // If building the JSON throws, paramsJson stays null and is still passed to both
            // encoders below.
            jsonObject = new JSONObject();
            jsonObject.put("telephone", userName);
            jsonObject.put("password", password);
            paramsJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("search", getParamsAESEncode(paramsJson))
                .add("signature", getParamsRSEEncode(paramsJson));
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void getRolType(String roleId, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("roleId", roleId);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost() + "/cmscm/api/getroledet")
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void getBusinessList(String api, final ApiListener listener) {


        FormBody.Builder formBuilder = new FormBody.Builder();

        // Posts an empty form with no Authorization header.
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .post(formBody)
                .build();

        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    /**
     * 获取验证码
     *
     * @param mobile
     * @param api
     * @param listener
     */
    public void getIdentifyingCode(String mobile, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("dhhm", mobile);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost() + "/cmscm/api/" + api)
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void register(String mobile, String password, String identifyingCode, String invitationId, String api, final ApiListener listener) {
        // invitationId is sent as businessType, with type fixed at "1" and isInvitation at "0"; no
        // Authorization header is added.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("telephone", mobile)
                .add("password", password)
                .add("code", identifyingCode)
                .add("type", "1")
                .add("businessType", invitationId)
                .add("isInvitation", "0");
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void getCompanys(String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void getJmsList(String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void applyIdentify(String realName, String idNumber, String frontPierId, String backPierId, String api, final ApiListener listener) {
        // The form body is written by hand; Uri.encode escapes each value so an & or = inside a
        // name or ID cannot split it into extra fields. The user ID comes from preferences under
        // "userId", not from an argument.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                "name=" + Uri.encode(realName)
                        + "&personIdCard=" + Uri.encode(idNumber)
                        + "&frontPic=" + Uri.encode(frontPierId)
                        + "&backPic=" + Uri.encode(backPierId)
                        + "&appUserId=" + Uri.encode(PreferencesUtils.getString(BaseApplication.getAppContext(), "userId")));
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .post(requestBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void upPicture(File file, String type, String api, final ApiListener listener) {
        // Sent as a single multipart part named "file" that carries the file's own name and an
        // image/jpg type, posted to host index 10.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        RequestBody rb = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(10) + api)
                .post(rb)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void findBackPassCheckPhone(String mobile, String api, final ApiListener listener) {
        // Same field as getForgetCode but sent without the Authorization header.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("telephone", mobile);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void getForgetCode(String mobile, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("telephone", mobile);
        RequestBody formBody = formBuilder.build();
        // Carries the saved Authorization header, unlike findBackPassCheckPhone with the same
        // field.
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void findBaclPassword(String telephone, String password, String code, String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("telephone", telephone)
                .add("password", password)
                .add("code", code);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void updatePhoneCode(String telephone,String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("telephone", telephone);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void updatePhone(String telephone, String code,String api, final ApiListener listener) {
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("telephone", telephone)
                .add("code", code);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void updatePassword(String oldPass, String newPass,String api, final ApiListener listener) {
        // newPass fills both newPassword and confirmPassword, so any second entry the user typed
        // must be compared before this call.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("password", oldPass)
                .add("newPassword", newPass)
                .add("confirmPassword", newPass);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void findUserAgreement(String api, final ApiListener listener) {
        // Both fields are fixed at "1", and no Authorization header is added.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("type", "1")
                .add("workingGroupId", "1");
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }

    public void refresh(String token, String api, final ApiListener listener) {
        // The token goes in the form body, and no Authorization header is added.
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("token", token);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(AppConfig.getApiHost(1) + api)
                .post(formBody)
                .build();
        ApiTool apiTool = new ApiTool(OkHttpClientManager.getInstance().mOkHttpClient,
                request, listener, api);
        apiTool.build();
    }
}
