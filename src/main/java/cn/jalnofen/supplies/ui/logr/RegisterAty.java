/*
 * Registration screen: the user types a phone number and asks for a verification code, then enters
 * the code and a password and submits. OnClick checks the input and starts a LoginRegister request
 * tagged with a method string. The reply comes back to onComplete with the same tag, where the
 * JSON code field decides success and msg is shown otherwise. A sent code starts a countdown on
 * tvCode. A finished registration saves account and password to preferences, returns to LoginAty
 * and closes both the role-type screen and this one.
 */
package cn.jalnofen.supplies.ui.logr;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.views.EditTextWithEye;

import com.csks.common.app.AppCountdown;
import com.csks.common.app.AppManager;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.ToolUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 注册：手机号、验证码、密码
 */
public class RegisterAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_password)
    EditTextWithEye edtPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    /**
     * Gets this activity as its callback, so both requests answer through onComplete and onError
     * below.
     */
    private LoginRegister loginRegister = new LoginRegister();
    /**
     * Filled from the inputs at each click. onComplete reads account and password from here, so
     * they hold the values of the last register click.
     */
    private String account;
    private String password;
    private String code;
    private String roleId;//RegiterTypeAty 选择的业务类型

    @Override
    public int getLayoutId() {
        return R.layout.aty_register;
    }

    @Override
    protected void initView() {
        tvTitle.setText("注册");
        // getStringExtra yields null when no roleId was passed, and that null is sent with the
        // registration as is.
        roleId = getIntent().getStringExtra("roleId");
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.imgbtn_back, R.id.tv_code, R.id.btn_register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            // Only the phone number is checked here, and no progress dialog is started for this
            // request.
            case R.id.tv_code:
                account = edtAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showTost("手机号不能为空");
                    return;
                }
                if (!ToolUtil.isMobile(account)) {
                    showTost("请输入有效手机号");
                    return;
                }
                // The tag must equal the string tested in onComplete, or the reply is not handled.
                loginRegister.getIdentifyingCode(account, "getRegisterCode", this);
                break;
            case R.id.btn_register:
                account = edtAccount.getText().toString();
                code = edtCode.getText().toString();
                password = edtPassword.getText().toString();
                // Checks run in this order, and the first failure shows its message and stops:
                // phone empty, phone invalid, code empty, password empty.
                if (TextUtils.isEmpty(account)) {
                    showTost("请输入手机号");
                    return;
                }
                if (!ToolUtil.isMobile(account)) {
                    showTost("请输入有效手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showTost("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showTost("请输入密码");
                    return;
                }
                // The dialog is closed in onComplete or onError, whichever the request ends with.
                startProgressDialog();
                // The path string doubles as the tag that onComplete matches on.
                loginRegister.register(account, password, code, roleId, "supplyAppUser/user/register", this);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String result, String method) {
        super.onComplete(call, result, method);
        if ("getRegisterCode".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            if ("200".equals(map.get("code"))) {
                // The countdown comes from getInstance and is attached to tvCode before it starts.
                AppCountdown appCountdown = AppCountdown.getInstance();
                appCountdown.play(tvCode);
                appCountdown.mStart();
            } else {
                showTost(map.get("msg"));
            }
        }
        if ("supplyAppUser/user/register".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            if ("200".equals(map.get("code"))) {
                showTost(map.get("msg"));
                //带着新账号回到登录
                PreferencesUtils.putString(getApplicationContext(), "account", account);
                PreferencesUtils.putString(getApplicationContext(), "loginPwd", password);
                Intent intent = new Intent(this, LoginAty.class);
                // With CLEAR_TOP, an existing LoginAty in the task is brought forward and the
                // screens above it are closed, instead of a second login screen being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The role-type screen is closed too, so going back from login does not lead into
                // the registration flow again.
                AppManager.getInstance().killActivity(RegiterTypeAty.class);
                finish();
            } else {
                showTost(map.get("msg"));
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        // Any network failure of either request ends the dialog and shows one generic message.
        stopProgressDialog();
        showTost("网络不好！");
    }
}
