/*
 * Shows the support phone number from R.string.phone and dials it once the CALL_PHONE permission
 * is granted. The call button requests the permission with code 113, and @PermissionSuccess and
 * @PermissionFail mark the handler for each outcome under the same code, so all three numbers must
 * stay equal.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;

import com.csks.common.permissiongen.PermissionFail;
import com.csks.common.permissiongen.PermissionSuccess;

/**
 * 联系客服
 */
public class CallCusotmServiceAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_call)
    Button btnCall;

    @Override
    public int getLayoutId() {
        return R.layout.aty_call_service;
    }

    @Override
    protected void initView() {
        tvTitle.setText("联系客服");
        tvPhone.setText(getString(R.string.phone));
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.imgbtn_back, R.id.btn_call})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_call:
                requestPermissions(113, new String[]{Manifest.permission.CALL_PHONE});
                break;
        }
    }

    //拨打客服电话
    @PermissionSuccess(requestCode = 113)
    @SuppressLint("MissingPermission")
    public void requestSuccess() {
        // ACTION_CALL dials at once without the dialer's confirmation, which is why CALL_PHONE is
        // needed; MissingPermission is suppressed because this runs only from the grant callback.
        // The number comes from the same resource shown on screen.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.phone)));
        startActivity(intent);
    }

    //权限请求失败
    @PermissionFail(requestCode = 113)
    public void requestFail() {
        showTost("请求权限失败");
    }
}
