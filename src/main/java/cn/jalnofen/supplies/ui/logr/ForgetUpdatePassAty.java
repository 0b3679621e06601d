/*
 * Collects the old, new and confirmation passwords, checks them locally, and sends a change
 * request through LoginRegister with this activity as the callback. onComplete handles the reply
 * for that path. On code "200" it stores the new password in preferences and in the Realm User
 * record for the saved account, then closes the screen; otherwise it shows the server message. The
 * Realm instance opened on success is closed in onDestroy.
 */
package cn.jalnofen.supplies.ui.logr;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.PreferencesUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码（设置中进入，flag 为 2）
 */
public class ForgetUpdatePassAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.edt_old_password)
    EditTextWithEye edtOldPassword;
    @BindView(R.id.edt_new_password)
    EditTextWithEye edtNewPassword;
    @BindView(R.id.edt_confirm_password)
    EditTextWithEye edtConfirmPassword;
    @BindView(R.id.btn_decide)
    Button btnDecide;
    private LoginRegister loginRegister = new LoginRegister();
    /**
     * Written on each confirm click and read in onComplete, so it holds the value sent with the
     * latest request.
     */
    private String newPassword;
    /**
     * Opened only after a successful reply and stays null otherwise, which is why onDestroy checks
     * for null.
     */
    private Realm mRealm;

    @Override
    public int getLayoutId() {
        return R.layout.aty_forget_update_pass;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改密码");
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.imgbtn_back, R.id.btn_decide})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_decide:
                String oldPassword = edtOldPassword.getText().toString();
                newPassword = edtNewPassword.getText().toString();
                String confirmPassword = edtConfirmPassword.getText().toString();
                // The checks run in order: old password empty, new password empty, confirmation
                // empty, then mismatch. The first one that fails shows a toast and sends nothing.
                // For example, new "abc" with confirmation "abd" passes the empty checks and stops
                // at the equals test.
                if (TextUtils.isEmpty(oldPassword)) {
                    showTost("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    showTost("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    showTost("请再次输入新密码");
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    showTost("两次密码不一致");
                    return;
                }
                // The dialog is stopped in onComplete for this path, or in onError.
                startProgressDialog();
                // This path string comes back as the method argument of onComplete, so the two
                // literals must stay identical.
                loginRegister.updatePassword(oldPassword, newPassword, "supplyAppUser/user/updatePassword", this);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String result, String method) {
        // The base class handles the reply first; this class then acts only on its own path.
        super.onComplete(call, result, method);
        if ("supplyAppUser/user/updatePassword".equals(method)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            // The code is compared as the string "200", so any other value, or a missing code,
            // takes the else branch.
            if ("200".equals(map.get("code"))) {
                PreferencesUtils.putString(getApplicationContext(), "loginPwd", newPassword);
                //更改数据库密码
                mRealm = MyApplication.getRealm(BaseApplication.getAppContext());
                // Matches the User whose name equals the "account" preference written at login.
                RealmResults<User> realmResults = mRealm.where(User.class).equalTo("name", PreferencesUtils.getString(getApplicationContext(), "account")).findAll();
                // If no record matches, only the preference is updated.
                if (realmResults != null && !realmResults.isEmpty()) {
                    mRealm.beginTransaction();
                    // Only the first match is changed, and the write happens inside a transaction
                    // as Realm requires.
                    realmResults.get(0).setPassword(newPassword);
                    mRealm.commitTransaction();
                }
                showTost(map.get("msg"));
                finish();
            } else {
                showTost(map.get("msg"));
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        // Every network failure ends here whatever the request was; stopping the dialog keeps the
        // screen usable.
        stopProgressDialog();
        showTost("网络不好！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
