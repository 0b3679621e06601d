/*
 * Collects a person's name, ID number and two ID photos, then submits them for identity
 * verification. Each photo slot is tapped, camera and storage permission is requested, and the
 * picker's result is compressed, previewed and kept in files. On submit the form is checked, then
 * three requests run one after another through onComplete: upload photo one, upload photo two,
 * then send the application with both returned paths. Success stores a status flag in preferences
 * and closes the screen; a refused step or any network error stops the dialog and shows a toast.
 */
package cn.jalnofen.supplies.ui.logr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.utils.FileCompressUtil;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.ToolUtil;
import com.csks.common.permissiongen.PermissionFail;
import com.csks.common.permissiongen.PermissionSuccess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

public class RegisterPerfectAty extends BaseAty {


    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.btn_register_perfect)
    Button btnRegisterPerfect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_identification)
    EditText edtIdentification;
    @BindView(R.id.tv_after)
    TextView tvAfter;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.list_recycle)
    RecyclerView listRecycle;
    /**
     * Both codes do two jobs: they are the picker's request code and they pick which preview and
     * files slot onActivityResult fills.
     */
    private int REQUEST_IMAGE_LEFT = 1;
    private int REQUEST_IMAGE_RIGHT = 2;
    /**
     * Carries the chosen slot from the tap, through the asynchronous permission request, into
     * requestSuccess, which starts the picker with it as the request code.
     */
    private int type;
    private ArrayList<Map<String, String>> mapcbList;
    private LoginRegister loginRegister = new LoginRegister();
    /**
     * Slot 0 holds the first ID photo and slot 1 the second; submit refuses to start until both
     * are set, and a new pick replaces its slot.
     */
    private File files[] = new File[2];
    /**
     * Server path returned for files[0], kept until the second upload finishes so both can go into
     * applyIdentify.
     */
    private String pathCardU;
    private String pathCardB;
    private String identifyNumber;
    private String name;
    /**
     * Upload stage, "1" or "2"; onComplete reads it to tell the two replies on the same
     * "app/fileUpload" path apart.
     */
    private String flag;

    @Override
    public int getLayoutId() {
        return R.layout.aty_register_perfect;
    }

    @Override
    protected void initView() {
        tvTitle.setText("实名认证");
        // Reads the "ywtags" preference twice and hides tvName when it is "7" or "1".
        if(PreferencesUtils.getString(getApplicationContext(),"ywtags").equals("7")||PreferencesUtils.getString(getApplicationContext(),"ywtags").equals("1")){
            tvName.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.tv_name, R.id.image_left, R.id.image_right, R.id.imgbtn_back, R.id.btn_register_perfect, R.id.tv_after})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Both the back button and tv_after just close the screen without submitting.
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.image_left:
                type = REQUEST_IMAGE_LEFT;
                // Request code 112 ties this request to requestSuccess and requestFail below.
                requestPermissions(112, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.tv_after:
                finish();
                break;
            case R.id.image_right:
                type = REQUEST_IMAGE_RIGHT;
                requestPermissions(112, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.btn_register_perfect:
                name = edtAccount.getText().toString();
                identifyNumber = edtIdentification.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showTost("姓名不能为空");
                    return;
                }
                // The ID number must pass ToolUtil.isLegalId; an empty entry is also rejected with
                // the same toast.
                if (!ToolUtil.isLegalId(identifyNumber) || TextUtils.isEmpty(identifyNumber)) {
                    showTost("请输入有效身份证号");
                    return;
                }
                if(files[0]==null||files[1]==null){
                    showTost("认证身份照片不能为空");
                    return;
                }
                // Only the first photo is sent here. The second upload and the application are
                // chained from onComplete, and the dialog stays open until the application's reply,
                // a refused upload or a network error.
                startProgressDialog();
                // Marks the next upload reply as belonging to the first photo.
                flag = "1";
                loginRegister.upPicture(files[0], "head_image", "app/fileUpload", this);

                break;
        }
    }

    @Override
    public void onComplete(Call call, String response, String path) {
        super.onComplete(call, response, path);
        // A reply on the upload path means one photo finished; the flag says which, so the chain
        // moves one step per reply.
        if ("app/fileUpload".equals(path)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
            if ("200".equals(map.get("code"))) {
                switch (flag) {
                    case "1":
                        // Example: flag "1" with code "200" saves this path, sends files[1] as
                        // "boot_image" and sets flag to "2"; the next "200" reply then saves
                        // pathCardB and sends the application.
                        pathCardU = map.get("path");
                        loginRegister.upPicture(files[1], "boot_image", "app/fileUpload", this);
                        flag = "2";
                        break;
                    case "2":
                        pathCardB = map.get("path");
                        loginRegister.applyIdentify(name,identifyNumber,pathCardU,pathCardB,"supplyAppUser/user/personIdAuthentication",this);
                        break;
                }
            } else {
                // A non-200 upload reply ends the chain, so the dialog is closed here and the
                // server's msg is shown.
                stopProgressDialog();
                showTost(map.get("msg"));
            }
        }
        if("supplyAppUser/user/personIdAuthentication".equals(path)){
            stopProgressDialog();
            Map<String,String> map=JSONUtils.parseKeyAndValueToMap(response);
            if("200".equals(map.get("code"))){
                // Sets "yhStatus" to "1" in preferences before closing, so later screens can read
                // the verified state.
                PreferencesUtils.putString(getApplicationContext(),"yhStatus","1");
                showTost("认证成功");
                finish();

            }else{
                showTost(map.get("msg"));
            }

        }
    }

    @Override
    public void onError(Call call, IOException e) {
        stopProgressDialog();
        showTost("网络不好！");
    }


    /**
     * Called once both permissions are granted; the picker opens in single mode with a camera
     * entry, returning one path under "select_result".
     */
    @PermissionSuccess(requestCode = 112)
    @SuppressLint("MissingPermission")
    public void requestSuccess() {
        MultiImageSelector.create()
                .showCamera(true)
                .single()
                .start(this, type);
    }

    @PermissionFail(requestCode = 112)
    public void requestFail() {
        showTost("失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks return here, leaving the slot and preview as they were; super is then
        // not called.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE_LEFT) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // The compressed bitmap is only for the preview; the File passed to the upload comes
            // from FileCompressUtil.saveFile on the same source path.
            Bitmap bitmap = FileCompressUtil.compressImage(path.get(0));
            File file = FileCompressUtil.saveFile(path.get(0), BaseApplication.getAppContext());
            imageLeft.setImageBitmap(bitmap);
            files[0] = file;
        } else if (requestCode == REQUEST_IMAGE_RIGHT) {
            List<String> path = data.getStringArrayListExtra("select_result");
            Bitmap bitmap = FileCompressUtil.compressImage(path.get(0));
            File file = FileCompressUtil.saveFile(path.get(0), BaseApplication.getAppContext());
            imageRight.setImageBitmap(bitmap);
            files[1] = file;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
