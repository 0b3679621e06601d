/*
 * Entry screen that goes straight to MainAty when Config reports a login, or else shows a login
 * form prefilled from preferences. Login sends the account and password through LoginRegister. On
 * code "200" it stores the reply's token, user id and profile fields plus the typed credentials,
 * upserts the account into Realm, sets the login state, resumes push and opens MainAty. account
 * and password are kept in fields because onComplete reads them after the request returns.
 */
package cn.jalnofen.supplies.ui.logr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.config.MyApplication;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.model.User;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.views.EditTextWithEye;
import cn.jpush.android.api.JPushInterface;

import com.csks.common.app.BaseApplication;
import com.csks.common.app.Config;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.ToolUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录（启动页）
 */
public class LoginAty extends BaseAty {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_password)
    EditTextWithEye edtPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    private LoginRegister loginRegister = new LoginRegister();
    private String account;
    private String password;
    private Realm mRealm;

    @Override
    public int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    protected void initView() {
        // 已登录直接进入首页
        if (Config.isLogin()) {
            // Returning here skips filling the title and the form, since the activity is already
            // finishing.
            startActivity(MainAty.class);
            finish();
            return;
        }
        tvTitle.setText("登录");
        // 切换账号、找回密码后带入账号和密码
        edtAccount.setText(PreferencesUtils.getString(getApplicationContext(), "account"));
        edtPassword.setText(PreferencesUtils.getString(getApplicationContext(), "loginPwd"));
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                account = edtAccount.getText().toString();
                password = edtPassword.getText().toString();
                // Checks run in order: empty account, then ToolUtil.isMobile, then empty password.
                // The first failure shows a toast and sends no request.
                if (TextUtils.isEmpty(account)) {
                    showTost("请输入手机号");
                    return;
                }
                if (!ToolUtil.isMobile(account)) {
                    showTost("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showTost("请输入密码");
                    return;
                }
                startProgressDialog();
                // Must match the literal tested in onComplete, which receives this path as its
                // method argument.
                loginRegister.login(account, password, "supplyAppUser/user/login", this);
                break;
            case R.id.tv_register:
                startActivity(RegiterTypeAty.class);
                break;
            case R.id.tv_forget:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "1");
                startActivity(UpdatePhonePassAty.class, bundle);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String result, String method) {
        super.onComplete(call, result, method);
        if ("supplyAppUser/user/login".equals(method)) {
            // The dialog is stopped before the code is checked, so it closes on a rejected login
            // too.
            stopProgressDialog();
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            if ("200".equals(map.get("code"))) {
                // Token, user id, ywtags, authentication and name are read from this map.
                Map<String, String> data = JSONUtils.parseDataToMap(result);
                PreferencesUtils.putString(getApplicationContext(), "Authorization", data.get("token"));
                PreferencesUtils.putString(getApplicationContext(), "userId", data.get("userId"));
                // Account and password come from the fields set at click time, not from the reply.
                PreferencesUtils.putString(getApplicationContext(), "account", account);
                PreferencesUtils.putString(getApplicationContext(), "loginPwd", password);
                PreferencesUtils.putString(getApplicationContext(), "ywtags", data.get("ywtags"));
                // The authentication value is stored under the key "yhStatus", so readers must use
                // that key.
                PreferencesUtils.putString(getApplicationContext(), "yhStatus", data.get("authentication"));
                PreferencesUtils.putString(getApplicationContext(), "name", data.get("name"));
                //保存账号，用于切换账号
                mRealm = MyApplication.getRealm(BaseApplication.getAppContext());
                RealmResults<User> realmResults = mRealm.where(User.class).equalTo("name", account).findAll();
                // The transaction is opened before the branch so that both the update and the
                // insert happen inside it.
                mRealm.beginTransaction();
                if (realmResults != null && !realmResults.isEmpty()) {
                    // For an existing account, only the first matching record's password is
                    // updated.
                    realmResults.get(0).setPassword(password);
                } else {
                    User user = new User();
                    user.setName(account);
                    user.setPassword(password);
                    // copyToRealm stores a managed copy; the local user object itself stays
                    // unmanaged.
                    mRealm.copyToRealm(user);
                }
                mRealm.commitTransaction();
                Config.setLoginState(true);
                JPushInterface.resumePush(getApplicationContext());
                // 切换账号后首页仍在：让它刷新各页为新账号的数据
                MainAty.isONResume = MainAty.isDisLogin;
                startActivity(MainAty.class);
                finish();
            } else {
                // On failure the user stays on this screen with the server's message.
                showTost(map.get("msg"));
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        stopProgressDialog();
        showTost("网络不好！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRealm is set only after a successful login, so it may still be null here.
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
