/*
 * Shows an "about us" page. initView sets the title and configures the WebView. requestData opens
 * a progress dialog and asks the Mine helper for the "appSystem/aboutUs" path, passing this
 * activity as the callback. onComplete closes the dialog and, for that path with code "200",
 * renders the response's "desc" HTML in the WebView.
 */
package cn.jalnofen.supplies.ui.b2b.mine.minset;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Mine;

import com.csks.common.commonutils.JSONUtils;

import okhttp3.Call;

public class AboutUsAty extends BaseAty {


    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;

    @BindView(R.id.tv_content)
    WebView webView;

    /**
     * One helper per screen, used here only for the about-us request.
     */
    private Mine mine= new Mine();

    @Override
    protected void initView() {
        tvTitle.setText("关于我们");

        WebSettings webSettings = webView.getSettings();

        webSettings.setLoadWithOverviewMode(true);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 支持js
        webSettings.setJavaScriptEnabled(true);//支持与Js交互
        // 访问sdcard上的文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

    }

    @Override
    public void requestData() {
        startProgressDialog();
        // The path string here must match the one checked in onComplete, or the response is
        // ignored and only the dialog closes.
        mine.aboutUs("appSystem/aboutUs",this);

    }

    @OnClick(R.id.imgbtn_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_protocol;
    }

    @Override
    public void onComplete(Call call, String result, String url) {
        super.onComplete(call, result, url);
        // Runs before any check, so the dialog closes for every completed response, whatever its
        // path or code.
        stopProgressDialog();
        if ("appSystem/aboutUs".equals(url)) {
            // The code is compared as the string "200"; any other value leaves the WebView as it
            // was.
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(result).get("code"))) {
                String content = JSONUtils.parseDataToMap(result).get("desc").toString();
                webView.loadData(content, "text/html; charset=UTF-8", null);//这种写法可以正确解码

            }
        }
    }
}
