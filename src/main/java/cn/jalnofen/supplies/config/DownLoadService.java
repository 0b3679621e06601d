/*
 * Started service that downloads the package whose address is saved under the preference key
 * download_url. The download runs on a background thread into app storage, then the system
 * installer is opened on the saved file. Any failure is logged, and the service stops itself in
 * either case.
 */
package cn.jalnofen.supplies.config;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;

import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（地址为偏好 download_url），完成后打开安装界面
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = PreferencesUtils.getString(getApplicationContext(), "download_url");
        // Network I/O must stay off the main thread. START_NOT_STICKY keeps the system from
        // recreating the service if it is killed mid-download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = download(url);
                    install(file);
                } catch (Exception e) {
                    LogUtil.e("download failed: " + e);
                }
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) throws Exception {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is the fallback.
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        // The file is named after the last URL path segment, for example "/pkg/v2.apk" gives
        // "v2.apk", with update.apk as the fallback. An existing file with that name is
        // overwritten.
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.length() == 0) {
            name = "update.apk";
        }
        File file = new File(dir, name);
        Request request = new Request.Builder().url(url).build();
        Response response = OkHttpClientManager.getInstance().mOkHttpClient.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new Exception("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.close();
        } finally {
            response.close();
        }
        return file;
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared in the manifest as
        // <package>.fileprovider. NEW_TASK is required to start an activity from a service, and
        // the read grant lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
