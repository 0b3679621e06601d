/*
 * Gives every screen one lifecycle. onCreate registers the activity with AppManager, sets the
 * layout, binds views, then calls initView and requestData, and onDestroy undoes this in reverse.
 * The show and hide helpers share one progress dialog, which is built on first use. A permission
 * request ends in a reflective call to a public method marked @PermissionSuccess or
 * @PermissionFail that carries the same request code. The ApiListener callbacks only log, so
 * subclasses override them to handle results.
 */
package cn.jalnofen.supplies;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.csks.common.app.AppManager;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.net.ApiListener;
import com.csks.common.permissiongen.PermissionFail;
import com.csks.common.permissiongen.PermissionSuccess;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 所有 Activity 的基类：设置布局、绑定控件、初始化、请求数据
 */
public abstract class BaseAty extends AppCompatActivity implements ApiListener {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * 是否需要按两次返回键才退出
     */
    private boolean isBackTwo;
    /**
     * Holds the time in milliseconds of the last back press that showed the hint. Because it
     * starts at 0, the first press always counts as a first press.
     */
    private long firstBackTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // setContentView must come before ButterKnife.bind, because bind finds the annotated views
        // in that layout. initView and requestData run after binding, so both can use the views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        requestData();
    }

    public abstract int getLayoutId();

    public void initView(Bundle savedInstanceState) {
        initView();
    }

    protected abstract void initView();

    public abstract void requestData();

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showTost(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Calling this again while the dialog is showing does nothing, and nothing is shown once
        // the activity is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 申请权限；全部已授予时直接调用 @PermissionSuccess(requestCode) 标注的方法
     */
    public void requestPermissions(int requestCode, String[] permissions) {
        // Only permissions not yet granted are requested. If none remain, which includes an empty
        // array, the success method runs at once with no system dialog. Otherwise the outcome
        // arrives later in onRequestPermissionsResult with the same requestCode.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invokePermissionMethod(PermissionSuccess.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Success needs at least one result and every result granted, so an empty array counts as
        // failure. For example, {GRANTED, DENIED} calls the @PermissionFail method.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invokePermissionMethod(granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    private void invokePermissionMethod(Class<? extends Annotation> type, int requestCode) {
        // getMethods sees public methods only, inherited ones included. The first handler whose
        // code matches is invoked with no arguments and the search stops; if none matches, nothing
        // runs.
        for (Method method : getClass().getMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null) {
                continue;
            }
            int code = annotation instanceof PermissionSuccess
                    ? ((PermissionSuccess) annotation).requestCode()
                    : ((PermissionFail) annotation).requestCode();
            if (code == requestCode) {
                try {
                    method.invoke(this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    /**
     * 沉浸式透明状态栏
     */
    public void SetTranslanteBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 打开后需在 2 秒内按两次返回键才退出
     */
    public void setBackTwo(boolean isBackTwo) {
        this.isBackTwo = isBackTwo;
    }

    @Override
    public void onBackPressed() {
        if (isBackTwo) {
            // Example: a press at 10000 ms stores that time and shows the hint. A press at 11500
            // ms is 1500 ms later, so finish() runs. A press at 12500 ms would be 2500 ms later
            // and would start the cycle again.
            long now = System.currentTimeMillis();
            if (now - firstBackTime > 2000) {
                firstBackTime = now;
                showTost("再按一次退出程序");
            } else {
                finish();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onComplete(Call call, String response, String tag) {
        // tag is the value the request helper passed to ApiTool, which is usually the api path.
        LogUtil.e(tag + " " + response);
    }

    @Override
    public void onError(Call call, IOException e) {
        LogUtil.e("onError " + e);
    }

    @Override
    public void onException(Exception e) {
        LogUtil.e("onException " + e);
    }
}
