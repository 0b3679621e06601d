/*
 * Shows the signed-in user's profile and lets the user edit it: head image, name, region, detail
 * address, emergency contact, linked companies and verification prompt. requestData sends a
 * company-list request and a profile-detail request, and every reply comes back through
 * onComplete, which picks a branch by the url string and fills both the views and the fields later
 * sent on save. Tapping tv_update once enters edit mode; tapping it again saves. If a new head
 * image was picked, the save first uploads it and then sends the edit request from the upload
 * reply; otherwise the edit request goes out directly. The flags isClic, isRequest and
 * isFirstClick are shared across the click, lifecycle and reply handlers.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.interfaces.Mine;
import cn.jalnofen.supplies.ui.logr.RegisterPerfectAty;
import cn.jalnofen.supplies.utils.FileCompressUtil;
import cn.jalnofen.supplies.utils.ImagesUtils;
import cn.jalnofen.supplies.utils.TextVeiwUtil;
import cn.jalnofen.supplies.utils.framework.entity.City;
import cn.jalnofen.supplies.utils.framework.entity.County;
import cn.jalnofen.supplies.utils.framework.entity.Province;
import cn.jalnofen.supplies.utils.framework.picker.AddressInitTask;
import cn.jalnofen.supplies.utils.framework.picker.OptionPicker;
import cn.jalnofen.supplies.utils.framework.widget.WheelView;
import cn.jalnofen.supplies.views.EditTextWithDelClick;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.permissiongen.PermissionFail;
import com.csks.common.permissiongen.PermissionSuccess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;

/**
 * 个人信息
 */

public class MinInforAty extends BaseAty {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.relay_head)
    RelativeLayout relayHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.relay_address)
    RelativeLayout relayAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.relay_company)
    RelativeLayout relayCompany;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.relay_goods_type)
    RelativeLayout relayGoodsType;
    @BindView(R.id.edt_fast_phone)
    EditTextWithDelClick edtFastPhone;
    @BindView(R.id.edt_address_detail)
    EditTextWithDelClick edtAddressDetail;
    @BindView(R.id.tv_address_detail_right)
    TextView tvAddressDetailRight;
    @BindView(R.id.tv_head_rihgt)
    TextView tvHeadRight;
    @BindView(R.id.tv_address_right)
    TextView tvAddressRight;
    @BindView(R.id.tv_company_right)
    TextView tvCompanyRight;
    @BindView(R.id.tv_goods_type_right)
    TextView tvGoodsTypeRight;
    @BindView(R.id.tv_phone_right)
    TextView tvPhoneRight;
    /**
     * Created in requestData; carries the company-list request and the head image upload.
     */
    private LoginRegister loginRegister;

    /**
     * Set true when the address or company picker opens and reset in that picker's ok, out, pick
     * or dismiss callback; OnClick checks it only before opening the address picker.
     */
    private boolean isFirstClick;   //防止二次弹出对话框；

    /**
     * Dumps the editable profile state; OnClick logs it just before a save starts.
     */
    @Override
    public String toString() {
        return "MinInforAty{" +
                "isFirstClick=" + isFirstClick +
                ", mCompany='" + mCompany + '\'' +
                ", mProvince='" + mProvince + '\'' +
                ", mCity='" + mCity + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", address='" + address + '\'' +
                ", fastPhone='" + fastPhone + '\'' +
                ", head='" + head + '\'' +
                ", mCompanyId='" + mCompanyId + '\'' +
                ", file=" + file +
                ", zcfs='" + zcfs + '\'' +
                ", isClic=" + isClic +
                ", isRequest=" + isRequest +
                '}';
    }

    /**
     * Region names sent with the edit request; filled from the detail reply and overwritten when
     * the address picker confirms.
     */
    private String mCompany = "";
    private String mProvince = "";
    private String mCity = "";
    private String mCountry = "";

    private String address = ""; //详情地址
    private String fastPhone = ""; //紧急联系人
    private String head = ""; //头像
    /**
     * Linked company user ids joined with "-", e.g. ids 7 and 9 give "7-9"; sent as the company
     * argument of updateAppInfo.
     */
    private String mCompanyId = "";
    private Mine mine;
    /**
     * Read from preferences in requestData.
     */
    private String ywtags; //业务类型ID
    /**
     * Company list from the join-user reply; the detail reply and onOptionPicker also read it.
     */
    private ArrayList<Map<String, String>> mapList;
    /**
     * Compressed copy of the picked head image; while non-null, saving uploads it before the edit
     * request.
     */
    private File file;

    @Override
    protected void initView() {
        mine = new Mine();
        tvTitle.setText("个人信息");
        tvPhone.setText(PreferencesUtils.getString(getApplicationContext(), "account"));
        ImagesUtils.disHdead(getApplicationContext(), PreferencesUtils.getString(getApplicationContext(), "head"), imageHead);

        //获取焦点时显示光标
        edtAddressDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edtAddressDetail.setCursorVisible(true);
                edtAddressDetail.postInvalidate();
            }
        });
        edtFastPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edtFastPhone.setCursorVisible(true);
                edtFastPhone.postInvalidate();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRequest is false before the first resume and again after the head row is tapped, so
        // coming back from the image selector does not overwrite unsaved edits with server data.
        if (isRequest) {  //防止二次去请求网络数据
            requestData();
        }
        isRequest = true;

        // yhStatus is cached from the detail reply's authentication field; "1" hides the
        // verification prompt, and any other value shows it.
        String yhStatus = PreferencesUtils.getString(getApplicationContext(), "yhStatus");
        if (!"1".equals(yhStatus)) {
            tvIdentification.setVisibility(View.VISIBLE);
            // Passes start length-5 and end length-1 of the prompt text, e.g. 7 and 11 for a
            // 12-character prompt, to color that span.
            TextVeiwUtil.setDifferentColor(tvIdentification.getText().toString().length() - 5, tvIdentification.getText().toString().length() - 1,
                    R.color.m_main, tvIdentification, getApplicationContext());

        }
        if ("1".equals(yhStatus)) {
            tvIdentification.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestData() {

        // Both replies arrive in onComplete keyed by url; since the detail branch also rebuilds
        // the company text from mapList, the company text gets set whichever reply comes last.
        mine = new Mine();
        loginRegister = new LoginRegister();

        ywtags = PreferencesUtils.getString(getApplicationContext(), "ywtags");
        loginRegister.getCompanys("supplyAppUser/joinUserListByCurrentUser", this);
        mine.getAppInfo("supplyAppUser/selectAppUserDetail", this);

    }

    @OnClick({R.id.imgbtn_back, R.id.relay_address, R.id.relay_company, R.id.tv_update, R.id.relay_goods_type, R.id.relay_head, R.id.tv_identification})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_identification:
                // Status "2" only shows the under-review toast; any other status opens the
                // completion screen.
                if ("2".equals(PreferencesUtils.getString(getApplicationContext(), "yhStatus"))) {
                    showTost("认证审核中");
                    return;
                }
                startActivity(RegisterPerfectAty.class);
                break;
            case R.id.tv_update:   //修改信息
                // The first tap enables both text fields; the next tap takes the save branch.
                if (!isClic) {
                    isClic = true;
                    tvUpdate.setText("保存");
                    edtAddressDetail.setEnabled(true);
                    edtFastPhone.setEnabled(true);

                } else {
                    // Only the two text fields are read here; region, company ids and head path
                    // come from fields already set by replies or the picker.
                    fastPhone = edtFastPhone.getText().toString();
                    address = edtAddressDetail.getText().toString();
                    // An empty contact is allowed; a non-empty one equal to the stored account
                    // phone is rejected before any request or dialog.
                    if (!StringUtils.isEmpty(fastPhone) && fastPhone.equals(PreferencesUtils.getString(getApplicationContext(), "account"))) {
                        showTost("紧急联系人和手机号不能一致");
                        return;
                    }
                    LogUtil.e(toString());
                    startProgressDialog();
                    // With a picked image, the upload runs first and its reply sends the edit
                    // request with the returned path; otherwise the edit request is sent now.
                    if (file != null) {
                        loginRegister.upPicture(file, "head_image", "app/fileUpload", this);

                    } else {
                        mine.updateAppInfo(fastPhone, mCompanyId, address, mProvince, mCity, head, mCountry, "supplyAppUser/editAppUser", this);
                    }
                }
                // Runs on both branches: entering edit shows the arrows, and after a save start
                // isClic is still true, so the arrows stay until editAppUser succeeds.
                isChangeRight(isClic);
                break;

            case R.id.relay_head: //修改头像
                // Cleared before the edit check, so even a tap outside edit mode skips the next
                // refetch; the selector opens only through the permission success callback.
                isRequest = false;  //拍照返回后不重新请求数据
                if (isClic) {
                    requestPermissions(112, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    });
                }
                break;

            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.relay_address: //重新选择现住址
                // The address row reacts only in edit mode, and not while a picker is already
                // open.
                if (!isClic) {
                    return;
                }
                if (!isFirstClick) {
                    onAddressPicker();
                }
                break;
            case R.id.relay_company:
                // Only when isInvitation is "0" does the company row open the company screen,
                // matching the arrow drawn in onComplete.
                if ("0".equals(zcfs)) {
                    startActivity(GoodsCompanyTypsAty.class);
                }
                break;
        }
    }


    /**
     * isInvitation value from the detail reply; "0" enables the company row.
     */
    private String zcfs = "";

    /**
     * All replies share this callback; each branch parses the code first and treats "200" as
     * success.
     */
    @Override
    public void onComplete(Call call, String response, String url) {
        super.onComplete(call, response, url);
        //上传头像
        if ("app/fileUpload".equals(url)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
            if ("200".equals(map.get("code"))) {
                LogUtil.e("..................");
                PreferencesUtils.putString(getApplicationContext(), "head", "http://" + map.get("path"));
                head = map.get("path");
                // Chains the edit request; the progress dialog stays open until editAppUser
                // answers.
                mine.updateAppInfo(fastPhone, mCompanyId, address, mProvince, mCity, head, mCountry, "supplyAppUser/editAppUser", this);
            } else {
                // The dialog is closed here because no edit request follows a failed upload.
                stopProgressDialog();
                showTost(map.get("msg"));
            }
        }

        // 获取公司列表
        if ("supplyAppUser/joinUserListByCurrentUser".equals(url)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
            if ("200".equals(map.get("code"))) {
                mapList = JSONUtils.parseDataToMapList(response);

                StringBuffer sb = new StringBuffer();
                StringBuffer ids = new StringBuffer();
                // Names are joined with "、" and ids with "-"; e.g. entries A/7 and B/9 give "A、B"
                // and "7-9". ListUtils.getSize bounds the loop.
                for (int j = 0; j < ListUtils.getSize(mapList); j++) {
                    sb.append(j == 0 ? mapList.get(0).get("username") : "、" + mapList.get(j).get("username"));
                    ids.append(j == 0 ? mapList.get(0).get("userId") : "-" + mapList.get(j).get("userId"));
                }

                mCompanyId = StringUtils.isEmptyStr(ids.toString());
                tvCompany.setText(StringUtils.isEmptyStr(sb.toString()));

            }
        }


        if ("supplyAppUser/selectAppUserDetail".equals(url)) {

            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
            if ("200".equals(map.get("code"))) {
                Map<String, String> mapData = JSONUtils.parseDataToMap(response);
                // A missing or empty name shows "匿名".
                tvName.setText(StringUtils.isEmpty(mapData.get("name")) ? "匿名" : mapData.get("name"));

                String province = StringUtils.isEmptyStr(mapData.get("province"));
                String city = StringUtils.isEmptyStr(mapData.get("city"));
                String area = StringUtils.isEmptyStr(mapData.get("area"));

                // When province equals city, only city and area are shown, e.g. 天津, 天津, 南开区 shows
                // 天津南开区.
                tvAddress.setText((province.equals(city) ? city + area : province + city + area));
                edtAddressDetail.setText(StringUtils.isEmptyStr(mapData.get("address")));
                // Removes the compound drawables from the filled field.
                edtAddressDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                edtFastPhone.setText(StringUtils.isEmptyStr(mapData.get("linkman")));
                edtFastPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The server head image is displayed only while head is still empty, so a
                // just-picked preview is kept; the preference is updated either way.
                if (StringUtils.isEmpty(head)) {
                    ImagesUtils.disHdead(getApplicationContext(), "http://" + mapData.get("headPic"), imageHead);
                }
                PreferencesUtils.putString(getApplicationContext(), "head", "http://" + mapData.get("headPic"));
                PreferencesUtils.putString(getApplicationContext(), "yhStatus", mapData.get("authentication"));

                // Kept so a later save resends unchanged region and address values.
                mProvince = StringUtils.isEmptyStr(mapData.get("province"));

                mCity = StringUtils.isEmptyStr(mapData.get("city"));
                mCountry = StringUtils.isEmptyStr(mapData.get("area"));
                address = StringUtils.isEmptyStr(mapData.get("address"));

                fastPhone = mapData.get("linkman");
                head = mapData.get("headPic");


                zcfs = mapData.get("isInvitation");
                // The arrow on the company row follows the same "0" test that OnClick uses.
                if ("0".equals(zcfs)) {
                    tvCompanyRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.flag_right, 0);
                } else {  //isInvitation = 1
                    tvCompanyRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }


                //显示公司名称，mCompanyId 用于提交服务器
                if (!ListUtils.isEmpty(mapList)) {
                    StringBuffer sb = new StringBuffer();
                    StringBuffer ids = new StringBuffer();
                    for (int j = 0; j < ListUtils.getSize(mapList); j++) {
                        sb.append(j == 0 ? mapList.get(0).get("username") : "、" + mapList.get(j).get("username"));
                        ids.append(j == 0 ? mapList.get(0).get("userId") : "-" + mapList.get(j).get("userId"));
                    }

                    mCompanyId = StringUtils.isEmptyStr(ids.toString());
                    tvCompany.setText(StringUtils.isEmptyStr(sb.toString()));
                    LogUtil.e(sb.toString() + "  sb1  " + ids.toString());
                }

            } else
                showTost(map.get("msg"));
        }
        // On success, edit mode ends: the flag is cleared, the button text is reset, the fields
        // are disabled and the arrows are hidden.
        if ("supplyAppUser/editAppUser".equals(url)) {
            stopProgressDialog();
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(response);
            if ("200".equals(map.get("code"))) {
                isClic = false;
                tvUpdate.setText("编辑");
                edtAddressDetail.setEnabled(false);
                edtFastPhone.setEnabled(false);
                isChangeRight(isClic);

                showTost("信息修改成功");
            } else
                showTost(map.get("msg"));
        }

    }

    /**
     * Any failed request closes the dialog; the failure does not say which url it came from.
     */
    @Override
    public void onError(Call call, IOException e) {
        stopProgressDialog();
        showTost("网络不好!");
    }

    /**
     * request permission success
     */
    @SuppressLint("MissingPermission")
    @PermissionSuccess(requestCode = 112)
    public void requestSuccess() {

        MultiImageSelector.create()
                .showCamera(true) // show camera or not. true by default
                .single() // single mode
                .start(this, REQUEST_IMAGE);

    }


    /**
     * request permission failed
     */
    @PermissionFail(requestCode = 112)
    public void requestFail() {
        showTost("失败");
    }


    /**
     * Request code shared by the selector start and the check in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves file and the shown head image unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            List<String> path = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // The preview bitmap and the upload file are each made from the first selected path;
            // only file is sent on save.
            Bitmap bitmap = FileCompressUtil.compressImage(path.get(0));

            file = FileCompressUtil.saveFile(path.get(0), BaseApplication.getAppContext());

            imageHead.setImageBitmap(bitmap);

            LogUtil.e(bitmap + "......." + file.getAbsoluteFile());
        }

        // Reached for every successful result, including codes other than REQUEST_IMAGE.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                edtFastPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                edtAddressDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


                edtFastPhone.setCursorVisible(false);
                edtAddressDetail.setCursorVisible(false);

                // v is non-null here because isShouldHideKeyboard returns true only for a non-null
                // EditText.
                hideKeyboard(v.getWindowToken());
            } else {
                edtFastPhone.setCursorVisible(true);
                edtAddressDetail.setCursorVisible(true);

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open.
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Inside means strictly between the view's window bounds, so a touch exactly on an edge counts
     * as outside; e.g. with left 100 and width 200, x=100 or x=300 hides the keyboard, x=150 does
     * not.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 地址选择器
     */
    public void onAddressPicker() {
        // Set before the task starts, so a second tap cannot open another picker while the first
        // is loading.
        isFirstClick = true;
        try {
            new AddressInitTask(this, new AddressInitTask.Listener() {
                @Override
                public void onOk(Province province, City city, County county) {
                    mProvince = province.getAreaName();
                    mCity = city.getAreaName();
                    mCountry = county.getAreaName();
                    // When the city equals the province, the province is dropped and "其他" removed;
                    // e.g. 天津, 天津, 南开区 shows "天津 南开区", and otherwise the three names are joined
                    // with spaces.
                    tvAddress.setText((mCity.equals(mProvince) ? (mCity + " " + mCountry).replaceAll("其他", "") : mProvince + " " + mCity + " " + mCountry));
                    isFirstClick = false;
                }

                @Override
                public void onOut() {
                    isFirstClick = false;
                }

            }).execute("天津", "天津", "南开区");
        } catch (Exception e) {
            showTost(e.toString());
        }
    }


    /**
     * Lists companyname from each mapList entry in a wheel picker; a pick sets mCompany and the
     * company text but not mCompanyId.
     */
    public void onOptionPicker() { //选择公司
        isFirstClick = true;
        List<String> data = new ArrayList<>();
        for (int n = 0; n < ListUtils.getSize(mapList); n++) {
            data.add(mapList.get(n).get("companyname"));
        }
        final OptionPicker picker = new OptionPicker(this, data);
        picker.setOffset(2);
        // Preselects the second entry of data.
        picker.setSelectedIndex(1);
        picker.setTextSize(15);
        picker.setLineConfig(new WheelView.LineConfig(0));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mCompany = item;
                tvCompany.setText(item);
                isFirstClick = false;
            }
        });

        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isFirstClick = false;
            }
        });
        picker.show();

    }


    /**
     * Edit mode flag: set by the first tv_update tap, cleared only after a successful editAppUser
     * reply.
     */
    private boolean isClic;


    //根据编辑状态显示或隐藏右侧图标
    public void isChangeRight(boolean isClic) {
        if (isClic) {
            tvHeadRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.flag_right, 0);
            tvAddressRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.flag_right, 0);
            tvAddressDetailRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.flag_right, 0);
            tvPhoneRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.flag_right, 0);
            tvGoodsTypeRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.flag_right, 0);
        } else {
            tvHeadRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvAddressRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvAddressDetailRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvPhoneRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            tvGoodsTypeRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Starts false so the first onResume does not fetch; every onResume then sets it true.
     */
    private boolean isRequest = false;


    @Override
    public int getLayoutId() {
        return R.layout.aty_mine_infor;
    }
}
