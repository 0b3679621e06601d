/*
 * Fragment counterpart of BaseAty. onCreateView inflates the layout from getLayoutResource(),
 * binds views to it, then calls initView and requestData before returning the root view.
 * onDestroyView dismisses the shared progress dialog and unbinds, because the fragment's view can
 * be destroyed while the fragment itself lives on. The ApiListener callbacks only log.
 */
package cn.jalnofen.supplies;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.csks.common.commonutils.LogUtil;
import com.csks.common.net.ApiListener;

import java.io.IOException;

import okhttp3.Call;

/**
 * 所有 Fragment 的基类：加载布局、绑定控件、初始化、请求数据
 */
public abstract class BaseFgt extends Fragment implements ApiListener {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager attaches the returned view itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        requestData();
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    public abstract void requestData();

    @Override
    public void onDestroyView() {
        stopProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a repeated onDestroyView without a new view skips unbinding.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void showTost(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void startProgressDialog() {
        if (progressDialog == null) {
            // Built with the host activity as its context the first time and reused afterwards.
            // Touches outside the dialog do not dismiss it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onComplete(Call call, String response, String tag) {
        // Subclasses override these callbacks; the default only logs the tag given to ApiTool and
        // the response body.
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
