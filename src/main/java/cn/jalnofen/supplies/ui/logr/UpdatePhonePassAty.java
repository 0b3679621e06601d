/*
 * A screen for either resetting a password (flag "1") or changing the account's phone number (flag
 * "2"). The flag comes from the launching intent's "flag" extra. The user first asks for a
 * verification code through tv_code, then submits through btn_decide. Each action validates input
 * and sends a request through LoginRegister with a server path string, and onComplete matches its
 * method argument against those same path strings to pick the handling. A successful code request
 * starts the shared countdown on the code view. A successful reset or phone change updates the
 * stored preferences and the matching local Realm User record.
 */
package cn.jalnofen.supplies.ui.logr;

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
import cn.jalnofen.supplies.config.MyApplication;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.model.User;
import cn.jalnofen.supplies.views.EditTextWithEye;

import com.csks.common.app.AppCountdown;
import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.ToolUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 更改手机号界面或找回密码
 */

public class UpdatePhonePassAty extends BaseAty {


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
    @BindView(R.id.btn_decide)
    Button btnDecide;
    @BindView(R.id.edt_password)
    EditTextWithEye edtPassword;
    /**
     * Holds the phone number last read from edtAccount; onComplete uses it after the reply
     * arrives, as the new password's owner or the new phone number.
     */
    private String account;
    /**
     * Set only on the reset submit path, then written to preferences and Realm once the server
     * reports success.
     */
    private String password;
    private String code;
    /**
     * Created in initView; every request passes this activity along with the server path it
     * targets.
     */
    private LoginRegister loginRegister;
    /**
     * Opened only inside the success branches of onComplete, so it stays null unless a reset or
     * phone change succeeded.
     */
    private Realm mRealm;
    /**
     * Compared as a string; any other value matches no case, so the title is not changed and no
     * request is sent.
     */
    private String flag;//1为忘记密码，2为更换手机号

    @Override
    public int getLayoutId() {
        return R.layout.aty_update_pass_phone;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        loginRegister = new LoginRegister();
        // The flag is read only when the intent carries extras.
        if (getIntent().getExtras() != null) {
            flag = getIntent().getStringExtra("flag");
            switch (flag) {
                case "1":
                    tvTitle.setText("找回密码");
                    break;
                case "2":
                    // Phone-change mode hides the password field because only the number and code
                    // are sent.
                    edtPassword.setVisibility(View.GONE);
                    tvTitle.setText("更换手机号");
                    break;
            }
        }

    }

    /**
     * One handler serves all three views and branches on the clicked view's id.
     */
    @OnClick({R.id.imgbtn_back, R.id.btn_decide, R.id.tv_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_decide:
                account = edtAccount.getText().toString();
                code = edtCode.getText().toString();
                // Checks run in order: empty number, then number format via ToolUtil.isMobile,
                // then empty code; the first failure shows a toast and returns without a request.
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
                //判断是忘记密码还是更换手机号
                if (getIntent().getExtras() != null) {
                    switch (flag) {
                        case "1":
                            // The password is read and checked only in reset mode, before the
                            // progress dialog starts.
                            password = edtPassword.getText().toString();
                            if (TextUtils.isEmpty(password)) {
                                showTost("请输入密码");
                                return;
                            }
                            // The dialog is started just before the request; onComplete or onError
                            // stops it.
                            startProgressDialog();
                            loginRegister.findBaclPassword(account, password, code, "supplyAppUser/user/resetPassword", this);
                            break;
                        case "2":
                            startProgressDialog();
                            loginRegister.updatePhone(account, code, "supplyAppUser/changeTelephone", this);
                            break;
                    }
                }

                break;
            case R.id.imgbtn_back:
                finish();
                break;
            // A code request validates only the number; the code field is not needed yet.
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
                // The code path is chosen by flag; the countdown starts only after the server
                // replies with code "200".
                switch (flag) {
                    case "1":
                        loginRegister.getForgetCode(account, "supplyAppUser/user/getChangePasswordCode", this);
                        break;
                    case "2":
                        loginRegister.updatePhoneCode(account, "supplyAppUser/getChangeTelephoneCode", this);
                        break;
                }
                break;
        }
    }

    /**
     * The blocks are separate ifs keyed on the path string, so only the one matching method runs.
     * Replies are parsed as a flat key/value map; "200" in code means success, and otherwise msg
     * is shown as a toast.
     */
    @Override
    public void onComplete(Call call, String result, String method) {
        super.onComplete(call, result, method);
        // With resultCode "0", resultInfo is shown except in reset mode; with any other resultCode
        // it is shown except in phone-change mode.
        if ("checkuserexist".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);

            if ("0".equals(map.get("resultCode"))) {
                if (!"1".equals(flag)) {
                    showTost(map.get("resultInfo"));
                }
            } else {
                if (!"2".equals(flag)) {
                    showTost(map.get("resultInfo"));
                }
            }
        }
        if ("supplyAppUser/user/getChangePasswordCode".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            if ("200".equals(map.get("code"))) {
                // getInstance returns one shared countdown; it is given tvCode and then started,
                // in that order.
                AppCountdown appCountdown = AppCountdown.getInstance();
                appCountdown.play(tvCode);
                appCountdown.mStart();
            } else {
                showTost(map.get("msg"));
            }
        }
        if ("supplyAppUser/user/resetPassword".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            if ("200".equals(map.get("code"))) {
                // The new password is saved under "loginPwd" so later logins read the updated
                // value.
                PreferencesUtils.putString(getApplicationContext(), "loginPwd", password);
                //更改数据库密码
                mRealm = MyApplication.getRealm(BaseApplication.getAppContext());
                // Looks up the local User whose name equals the phone number; only the first match
                // is changed, and no match leaves Realm untouched. Realm needs the change inside a
                // transaction.
                RealmResults<User> realmResults = mRealm.where(User.class).equalTo("name", account).findAll();
                if (realmResults != null && !realmResults.isEmpty()) {
                    mRealm.beginTransaction();
                    realmResults.get(0).setPassword(password);
                    mRealm.commitTransaction();
                }
                // After a reset the user is sent to the login screen and this screen closes.
                startActivity(LoginAty.class);
                finish();
            } else {
                showTost(map.get("msg"));
            }
        }
        if ("supplyAppUser/getChangeTelephoneCode".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            if ("200".equals(map.get("code"))) {
                AppCountdown appCountdown = AppCountdown.getInstance();
                appCountdown.play(tvCode);
                appCountdown.mStart();
            } else {
                showTost(map.get("msg"));
            }
        }
        if ("supplyAppUser/changeTelephone".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            if ("200".equals(map.get("code"))) {

                mRealm = MyApplication.getRealm(BaseApplication.getAppContext());
                // The old number, still stored under "account", locates the record; this must
                // happen before that preference is overwritten below, or the lookup would search
                // by the new number.
                RealmResults<User> realmResults = mRealm.where(User.class).equalTo("name", PreferencesUtils.getString(getApplicationContext(), "account")).findAll();
                if (realmResults != null && !realmResults.isEmpty()) {
                    mRealm.beginTransaction();
                    realmResults.get(0).setName(account);
                    mRealm.commitTransaction();
                }
                // Stores the new number only after the Realm record was renamed with the old one
                // as key.
                PreferencesUtils.putString(getApplicationContext(), "account", account);
                showTost(map.get("msg"));
                finish();
            } else {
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
        // Closes Realm only when onComplete opened it.
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
