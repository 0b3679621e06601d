/*
 * Settings screen with no network work of its own. initView shows the installed version name.
 * OnClick handles five views: back closes the screen; the phone and password rows open their
 * editing screens with flag "2"; the about row opens AboutUsAty; the logout row asks for
 * confirmation first. On confirmation it stops push delivery, marks the user logged out, clears
 * the saved password, opens the login screen, closes MainAty and then this screen.
 */
package cn.jalnofen.supplies.ui.b2b.mine.minset;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.logr.ForgetUpdatePassAty;
import cn.jalnofen.supplies.ui.logr.LoginAty;
import cn.jalnofen.supplies.ui.logr.UpdatePhonePassAty;
import cn.jalnofen.supplies.views.DialogView;

import com.csks.common.app.AppManager;
import com.csks.common.app.Config;
import com.csks.common.commonutils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Call;

public class SetAty extends BaseAty {
    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.tv_update_phone)
    TextView tvUpdatePhone;
    @BindView(R.id.tv_update_pass)
    TextView tvUpdatePass;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_out_login)
    TextView tvOutLogin;

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        try {
            // Reads this app's own package info with no extra flags; if the lookup throws, the
            // version text keeps whatever the layout gave it.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            tvVersionCode.setText(packageInfo.versionName);
        } catch (Exception e) {

        }
    }

    /**
     * Nothing to load, so this is left empty.
     */
    @Override
    public void requestData() {

    }

    @OnClick({R.id.imgbtn_back, R.id.tv_out_login, R.id.tv_about_us, R.id.tv_update_pass, R.id.tv_update_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.tv_update_phone:
                Bundle bundle = new Bundle();
                // Both editing screens get flag "2"; what the value selects is decided inside
                // those screens.
                bundle.putString("flag", "2");
                startActivity(UpdatePhonePassAty.class, bundle);
                break;
            case R.id.tv_update_pass:
                Bundle bundle1 = new Bundle();
                bundle1.putString("flag", "2");
                startActivity(ForgetUpdatePassAty.class, bundle1);
                break;
            case R.id.tv_about_us:
                startActivity(AboutUsAty.class);
                break;
            case R.id.tv_out_login:
                DialogView.showDilogNoOk(SetAty.this, "确定退出登录？", false, "确定", "取消", new DialogView.CallbackOK() {

                    @Override
                    public void tvOk() {
                        JPushInterface.stopPush(getApplicationContext());
                        // Push is stopped first, then the login state is set to false, so nothing
                        // arriving afterwards is treated as belonging to a logged-in user.
                        Config.setLoginState(false);
                        startActivity(LoginAty.class);
                        // Overwrites the stored password with an empty string rather than removing
                        // the key.
                        PreferencesUtils.putString(getApplicationContext(), "loginPwd", "");
                        // The static flag is set before MainAty is killed, so MainAty can see that
                        // this was a deliberate logout.
                        MainAty.isDisLogin = true;
                        AppManager.getInstance().killActivity(MainAty.class);
                        // LoginAty is started before this screen and MainAty close, so the task is
                        // not left empty.
                        finish();
                    }

                    @Override
                    public void tvNo() {

                    }
                });
                break;
        }
    }

    @Override
    public void onError(Call call, IOException e) {

    }

    @Override
    public void onComplete(Call call, String result, String url) {
        super.onComplete(call, result, url);

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_set;
    }
}
