/*
 * Asks a server whether a newer build exists and offers to download it. check posts the installed
 * version name and an app type of "2" with the saved Authorization header. It reads the response
 * on OkHttp's worker thread and posts the parsing to the main looper, where a "code" of "200"
 * leads to showBuilder. showBuilder opens a dialog on the top activity with the server's
 * description. Its confirm button stores "sdk_uri" under "download_url" and starts DownLoadService
 * unless isServiceWork finds it already running.
 */
package cn.jalnofen.supplies.config;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jalnofen.supplies.R;

import com.csks.common.app.AppManager;
import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateManager {

    /**
     * Bound to the main looper so the response handling in check runs on the UI thread, where the
     * dialog can be built and shown.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    Context context;
    private static UpdateManager manager =new UpdateManager();
    /**
     * The request is sent by the static manager instance, not by this one, so that instance's
     * handler does the posting; context is stored only after the call has been enqueued.
     */
    public final void checkUpdate(String url, Context context) {
        manager.check(url);
        this.context = context;
    }

    public void check(String url) {

        OkHttpClient client = new OkHttpClient();

        FormBody formBody = new FormBody.Builder()
                .add("versionName", getVersionName())
                .add("appType", "2")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body on OkHttp's callback thread, before posting,
                // because result is what the main-thread task parses.
                final String result = response.body().string();
                LogUtil.e(result+".............................");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Map<String, Object> map = JSONUtils.parseKeyAndValueToMap(result);
                            // A missing or non-string "code" throws inside the try and is only
                            // logged, so no dialog appears; any code other than "200" is ignored
                            // as well.
                            if (((String) map.get("code")).equals("200")) {
                                showBuilder(result);
                            }
                        } catch (Exception e) {
                            LogUtil.e(e.toString());
                        }
                    }
                });
            }
        });
    }

    /**
     * 更新版本信息
     */
    public void showBuilder(String result) {

        // The same response text is parsed again here, this time to read "description" and
        // "sdk_uri".
        final Map<String, Object> map = JSONUtils.parseDataToMap(result);

        View layout=View.inflate(AppManager.getInstance().getTopActivity(), R.layout.dlg_update,null);

        TextView update_description=layout.findViewById(R.id.update_description);
        TextView buildeexti_tv_no=layout.findViewById(R.id.buildeexti_tv_no);
        TextView builderexit_tv_ok=layout.findViewById(R.id.builderexit_tv_ok);

        // Both the view and the dialog use the current top activity, since a dialog window needs
        // an activity rather than the application context.
        final Dialog dialog = new Dialog(AppManager.getInstance().getTopActivity(), R.style.dialog);

        // An empty or absent description leaves the layout's own text in place.
        if (!TextUtils.isEmpty((String) map.get("description"))) {
            update_description.setText((String) map.get("description"));
        }
        buildeexti_tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        builderexit_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Compared against the full class name, which must match DownLoadService's package
                // and name; while the service runs, a tap here only closes the dialog.
                if (!isServiceWork("cn.jalnofen.supplies.config.DownLoadService")) {
                    // The download URL reaches the service through preferences, so it is written
                    // before the service is started.
                    PreferencesUtils.putString(MyApplication.getAppContext(), "download_url", (String) map.get("sdk_uri"));
                    Intent intent = new Intent(AppManager.getInstance().getTopActivity(), DownLoadService.class);
                    MyApplication.getAppContext().startService(intent);
                }
            }
        });
        dialog.setContentView(layout);
        // Back presses do not close the dialog; only the two buttons cancel it.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Returns "" when the package lookup fails, and check then sends that empty string as
     * versionName.
     */
    private String getVersionName() {
        PackageManager packageManager = BaseApplication.getAppContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Scans at most 100 running services for one whose class name equals serviceName, returning
     * false on an empty list or no match. On recent Android versions the platform lists only the
     * app's own services.
     */
    public boolean isServiceWork(String serviceName) {
        ActivityManager myManager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (serviceName.equals(runningService.get(i).service.getClassName().toString())) {
                return true;
            }
        }
        return false;
    }
}
