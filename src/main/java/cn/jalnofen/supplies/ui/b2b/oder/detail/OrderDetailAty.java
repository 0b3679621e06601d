/*
 * Shows one supply order, fetched by the id passed in the launching intent, and lets the supplier
 * either dispatch the truck or confirm or reject the settlement, depending on the order's status.
 * requestData sends the detail request. Every network reply comes back through onComplete, which
 * branches on the request path: it fills the views, steps a photo-upload chain, or broadcasts the
 * result and closes. The status string ddstatus is shared between rendering and the button
 * handlers. Dispatch needs either no truck photos or all three; with three, they are uploaded one
 * after another, each reply starting the next, before the send-car request.
 */
package cn.jalnofen.supplies.ui.b2b.oder.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Order;
import cn.jalnofen.supplies.utils.FileCompressUtil;
import cn.jalnofen.supplies.views.DialogView;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.commonutils.ToolUtil;
import com.csks.common.permissiongen.PermissionFail;
import com.csks.common.permissiongen.PermissionSuccess;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

/**
 * 订单详情
 */
public class OrderDetailAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time_arrive)
    TextView tvTimeArrive;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_name_need)
    TextView tvNameNeed;
    @BindView(R.id.tv_name_buy)
    TextView tvNameBuy;
    @BindView(R.id.tv_number_buy)
    TextView tvNumberBuy;
    @BindView(R.id.tv_price_need)
    TextView tvPriceNeed;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_name_left)
    TextView tvNameLeft;

    /**
     * Tapping each of these three pictures starts the permission-then-picker flow for its own slot
     * (head, body, tail), and the chosen photo is previewed here.
     */
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.image_center)
    ImageView imageCenter;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.lilay_picture)
    LinearLayout lilayPicture;

    @BindView(R.id.tv_diiver_number)
    TextView tvDiiverNumber;
    @BindView(R.id.tv_account_many)
    TextView tvAccountMany;
    @BindView(R.id.tv_price_top)
    TextView tvPriceTop;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_back)
    Button btnBack;
    /**
     * Spacer shown together with the two-button bar in status 6 and hidden again in statuses 9 and
     * 10.
     */
    @BindView(R.id.space_down)
    Space spacedown;
    @BindView(R.id.lilay_account)
    LinearLayout lilayAccount;
    @BindView(R.id.edt_number)
    EditText edtNumber;

    @BindView(R.id.relay_time)
    RelativeLayout relayTime;
    @BindView(R.id.relay_price_top)
    RelativeLayout relayPriceTop;
    @BindView(R.id.relay_diver)
    RelativeLayout relayDiver;
    @BindView(R.id.relay_mony_type)
    RelativeLayout relayMonyType;

    /**
     * Time label, retitled to 到厂时间 for the later statuses and when the reply's ddstatus names a
     * settled or paid state.
     */
    @BindView(R.id.tv_st_time)
    TextView tvSTime;
    @BindView(R.id.lilay_need)
    LinearLayout lilayNeed;
    @BindView(R.id.tv_last_weight)
    TextView tvLastWeight;
    @BindView(R.id.tv_water_weight)
    TextView tvWaterWeight;

    /**
     * Labels of the three amount rows; statuses 9 and 10 rewrite them, and the values beside them
     * change meaning to match.
     */
    @BindView(R.id.tv_left_p1)
    TextView tvLeftP1;
    @BindView(R.id.tv_left_p2)
    TextView tvLeftP2;
    @BindView(R.id.tv_left_p3)
    TextView tvLeftP3;

    /**
     * 订单对象
     */
    private Order order = new Order();
    /**
     * Order id from the launching intent's "cdid" extra; it is sent with the detail, dispatch and
     * settlement requests and echoed in the result broadcast.
     */
    private String cdid;
    /**
     * flag is the upload step (1 head, 2 body, 3 tail) read by onComplete; truckHead, truckBody
     * and truckTail hold the server paths returned by each upload; ddstatus holds the loaded
     * supplierStatus until a confirm dialog overwrites it.
     */
    private String flag, time, carNumber, truckHead, truckBody, truckTail,ddstatus;
    /**
     * Each code serves both as the pending slot in type and as the activity request code, and the
     * photo lands in files at index code minus one, e.g. center (2) goes to files[1].
     */
    private int REQUEST_IMAGE_LEFT = 1;
    private int REQUEST_IMAGE_CENTER = 2;
    private int REQUEST_IMAGE_RIGHT = 3;
    /**
     * Compressed photos for head, body and tail, in that order. Slots are only ever filled, never
     * cleared, so a chosen photo stays until the screen closes.
     */
    private File[] files = new File[3];
    /**
     * List position from the "flagPosition" extra; the result broadcasts add positionStr only for
     * some of its values.
     */
    private String flag_position = "0";
    /**
     * Request code of the picture last tapped, read when permission succeeds so the picker result
     * returns to the right slot.
     */
    private int type;
    /**
     * Replaced by settlementPriceSupplier on each detail load, null if the reply lacks it, and
     * sent unchanged with the settle or reject request.
     */
    private String price = "0";
    /**
     * Two fixed decimals, e.g. 1234.5 prints as 1234.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public int getLayoutId() {
        return R.layout.aty_order_deail;
    }

    @Override
    protected void initView() {
        // Captured once when the view is built, so dispatch sends the moment the screen opened,
        // not the moment the button is confirmed.
        time = getTime();
        tvTitle.setText("订单详情");
    }

    @Override
    public void requestData() {
        // Without extras, cdid stays null and flag_position keeps "0".
        if (getIntent().getExtras() != null) {
            cdid = getIntent().getStringExtra("cdid");
            flag_position = getIntent().getStringExtra("flagPosition");
        }
        // The dialog stays up until onComplete handles the findOne reply or onError fires.
        startProgressDialog();
        order.getOderDetail(cdid, "app/AppSupplyOrder/findOne", this);


    }


    /**
     * Back closes the screen. The three pictures record their slot in type and ask for camera and
     * storage permission under code 112, handled by requestSuccess or requestFail. The two bottom
     * buttons send a request only after a confirm dialog.
     */
    @OnClick({R.id.imgbtn_back, R.id.btn_ok,R.id.btn_back, R.id.image_left, R.id.image_center, R.id.image_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.image_left:
                type = REQUEST_IMAGE_LEFT;
                requestPermissions(112, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.image_center:
                type = REQUEST_IMAGE_CENTER;
                requestPermissions(112, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.image_right:
                type = REQUEST_IMAGE_RIGHT;
                requestPermissions(112, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.btn_ok:
                // Status "1" means waiting for dispatch; every other status treats this button as
                // settlement confirmation.
                if("1".equals(ddstatus)){
                    carNumber = edtNumber.getText().toString();
                    if (StringUtils.isEmpty(carNumber)) {
                        showTost("请填写车牌号");
                        return;
                    }
                    // The plate rule is ToolUtil.isCarNo's, and an invalid plate stops here before
                    // any photo is uploaded.
                    if (!ToolUtil.isCarNo(carNumber) && !StringUtils.isEmpty(carNumber)) {
                        showTost("请填写有效车牌号");
                        return;
                    }
                    // Starts the upload chain at step 1, so the first fileUpload reply is stored
                    // as truckHead.
                    flag = "1";
                    // With all three photos, only the head is uploaded here; onComplete chains
                    // body and tail, ending in sendCar.
                    if(files[0]!=null&&files[1]!=null&&files[2]!=null){
                        DialogView.showDilogNoOk(this, "是否确认立即发车？", false, "立即发车", "", new DialogView.CallbackOK() {
                            @Override
                            public void tvOk() {
                                startProgressDialog();
                                order.upPicture(files[0], "left", "app/fileUpload", OrderDetailAty.this);
                            }

                            @Override
                            public void tvNo() {

                            }
                        });
                    }else if(files[0]==null&&files[1]==null&&files[2]==null){
                        // With no photos at all the request goes out directly, and the three path
                        // fields are still null, because only the upload chain sets them and it
                        // starts only when all three files exist.
                        DialogView.showDilogNoOk(this, "是否确认立即发车？", false, "立即发车", "", new DialogView.CallbackOK() {
                            @Override
                            public void tvOk() {
                                startProgressDialog();
                                order.sendDriver(cdid, time, carNumber, truckHead, truckBody, truckTail, "app/AppSupplyOrder/sendCar", OrderDetailAty.this);
                            }
                            @Override
                            public void tvNo() {

                            }
                        });
                    }else {
                        // With one or two photos there is only a notice that head, body and tail
                        // are all needed; nothing is sent.
                        DialogView.showDialog(this,"","含车头/车身/车尾3张照片","我知道了", new DialogView.CallbackOK() {
                            @Override
                            public void tvOk() {

                            }

                            @Override
                            public void tvNo() {

                            }
                        });
                    }
                }else {
                    DialogView.showDilogNoOk(this, "是否确认结算？", true, "确认结算", "", new DialogView.CallbackOK() {
                        @Override
                        public void tvOk() {
                            startProgressDialog();
                            // The status being settled, also after a failed rejection set "7".
                            ddstatus = "6";
                            // Settlement sends code "8" with the stored price to
                            // confirmSettleAccount.
                            order.getMoney(price,cdid,"8","app/AppSupplyOrder/confirmSettleAccount", OrderDetailAty.this);
                        }

                        @Override
                        public void tvNo() {

                        }
                    });
                }
                break;
            case R.id.btn_back:
                DialogView.showDilogNoOk(this, "是否确认驳回？", true, "确认驳回", "", new DialogView.CallbackOK() {
                    @Override
                    public void tvOk() {
                        startProgressDialog();
                        // Set before the request so the confirmSettleAccount response can tell a
                        // rejection from a settlement. The settle path sets "6", so it falls to the
                        // default message.
                        ddstatus = "7";
                        // Same endpoint as settling, told apart by the "7" code sent.
                        order.getMoney(price,cdid,"7","app/AppSupplyOrder/confirmSettleAccount", OrderDetailAty.this);
                    }

                    @Override
                    public void tvNo() {

                    }
                });
                break;
        }
    }

    @Override
    public void onComplete(Call call, String response, String url) {
        super.onComplete(call, response, url);
        // Replies for all four request paths arrive here, and the url argument picks the branch.
        if ("app/AppSupplyOrder/findOne".equals(url)) {
            stopProgressDialog();
            // A non-200 detail reply only closes the dialog and leaves the layout's text as it
            // was.
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
                Map<String, Object> map = JSONUtils.parseDataToMap(response);
                String state = (String) map.get("supplierStatus");
                tvNumber.setText("订单编号：" + map.get("supplyOrderId"));
                tvTimeArrive.setText((CharSequence) map.get("getToTime"));
                tvType.setText("废钢铁");
                tvName.setText(StringUtils.isEmptyStr((String) map.get("productName")));
                tvSubscribe.setText(StringUtils.isEmptyStr((String) map.get("size")));
                tvNumberBuy.setText(map.get("amount") + " 吨");
                tvNameNeed.setText((CharSequence) map.get("manufacturerName"));
                tvPhone.setText((CharSequence) map.get("companyPhone"));
                // When province and city are equal, the city is printed once: province "A", city
                // "A", area "B" gives "AB", while city "C" would give "ACB".
                String province = StringUtils.isEmptyStr((String) map.get("province"));
                String city = StringUtils.isEmptyStr((String) map.get("city"));
                String area = StringUtils.isEmptyStr((String) map.get("location"));
                String address;
                if (province.equals(city)) {
                    address = city + area;
                } else {
                    address = province + city + area;
                }
                tvAddress.setText(address);
                tvNameBuy.setText((CharSequence) map.get("name"));
                tvPriceNeed.setText(map.get("unitPrice") + "元/吨");
                String method = StringUtils.isEmptyStr((String) map.get("paymentMethod"));
                String buyType = "";
                // paymentMethod "1" shows 垫付; any other value shows 应付.
                if (method.equals("1")) {
                    buyType = "垫付";
                } else {
                    buyType = "应付";
                }
                tvBuyType.setText(buyType);
                tvDate.setText(StringUtils.isEmptyStrZero((String) map.get("paymentCycle")) + "天");
                price = (String) map.get("settlementPriceSupplier");
                try {
                    // The shown weight is net plus deduction, rounded half-up to three places:
                    // "12.5" and "0.3125" give 12.8125, shown as 12.813 吨. A missing or
                    // non-numeric weight throws, the exception is swallowed, and tvLastWeight
                    // keeps its previous text.
                    double totalWeight = Double.parseDouble((String) map.get("settlementNetWeight"))+Double.parseDouble((String) map.get("settlementDeductWeight"));
                    BigDecimal bd = BigDecimal.valueOf(totalWeight);
                    double res = bd.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tvLastWeight.setText(res+" 吨");
                } catch (Exception e) {

                }
                tvWaterWeight.setText(StringUtils.isEmptyStr((String) map.get("settlementDeductWeight")) + " 吨");
                tvAccountMany.setText(StringUtils.isEmptyStr((String) map.get("settlementNetWeight")) + " 吨");
                // Prices go through df, e.g. "85" shows as 85.00元/吨; tvPrice and tvAccount are
                // rewritten below for statuses 9 and 10.
                tvPrice.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("settlementPriceSupplier"))))+"元/吨");
                tvAccount.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("totalPrice")))) + " 元");
                tvTime.setText((CharSequence) map.get("orderTime"));
                // Stored so that the main button knows whether to dispatch ("1") or settle.
                ddstatus = (String) map.get("supplierStatus");

                // This reads the reply's separate ddstatus field, not supplierStatus.
                if ("已结算".equals(map.get("ddstatus")) || "已付款".equals(map.get("ddstatus")) || "待结算".equals(map.get("ddstatus"))) {
                    tvSTime.setText("到厂时间");
                }
                // Colour and payment-type row are reset first; each case then overrides colour,
                // visibility and labels for its status.
                tvState.setTextColor(getResources().getColor(R.color.mblue));
                relayMonyType.setVisibility(View.VISIBLE);
                // Statuses 0 and -1 hide the payment-type row; 1 shows the photo panel and
                // dispatch button; 6 adds confirm and reject buttons; 6 through 10 show the
                // settlement block and the plate.
                switch (state) {
                    case "0":
                        tvState.setText("待审核");
                        relayMonyType.setVisibility(View.GONE);
                        break;
                    case "1":
                        tvState.setText("待发车");
                        btnOk.setText("立即发车");
                        lilayPicture.setVisibility(View.VISIBLE);
                        btnOk.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvState.setText("已发车 待入库");
                        break;
                    case "3":
                        tvState.setText("已发车 待入库");
                        break;
                    case "4":
                        tvState.setText("待结算");
                        tvSTime.setText("到厂时间");
                        break;
                    case "5":
                        tvState.setText("待结算");
                        tvSTime.setText("到厂时间");
                        break;
                    case "6":
                        tvState.setText("待确认");
                        btnOk.setVisibility(View.VISIBLE);
                        btnOk.setText("确认结算信息");
                        btnBack.setVisibility(View.VISIBLE);
                        spacedown.setVisibility(View.VISIBLE);
                        lilayAccount.setVisibility(View.VISIBLE);
                        tvDiiverNumber.setText(StringUtils.isEmptyStr((String) map.get("carNumber")));
                        relayDiver.setVisibility(View.VISIBLE);
                        tvSTime.setText("到厂时间");
                        break;
                    case "7":
                        tvState.setText("已驳回 待调整");
                        lilayAccount.setVisibility(View.VISIBLE);
                        tvDiiverNumber.setText(StringUtils.isEmptyStr((String) map.get("carNumber")));
                        relayDiver.setVisibility(View.VISIBLE);
                        tvSTime.setText("到厂时间");
                        break;
                    case "8":
                        tvState.setText("已确认 待付款");
                        lilayAccount.setVisibility(View.VISIBLE);
                        tvDiiverNumber.setText(StringUtils.isEmptyStr((String) map.get("carNumber")));
                        relayDiver.setVisibility(View.VISIBLE);
                        tvSTime.setText("到厂时间");
                        break;
                    case "9":
                        // For partial payment the rows are relabelled to unit price, receivable
                        // and received, so tvPrice now holds totalPrice and tvAccount holds
                        // donePriceSupplier, overwriting the values set above.
                        tvState.setText("已部分付款");
                        tvState.setTextColor(getResources().getColor(R.color.mgreen));
                        lilayAccount.setVisibility(View.VISIBLE);
                        relayDiver.setVisibility(View.VISIBLE);
                        tvDiiverNumber.setText(StringUtils.isEmptyStr((String) map.get("carNumber")));
                        spacedown.setVisibility(View.GONE);
                        relayPriceTop.setVisibility(View.VISIBLE);
                        tvLeftP1.setText("结算单价");
                        tvLeftP2.setText("应收货款");
                        tvLeftP3.setText("已收货款");
                        tvPriceTop.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("settlementPriceSupplier"))))+"元/吨");
                        tvPrice.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("totalPrice"))))+"元");
                        tvAccount.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("donePriceSupplier"))))+"元");
                        tvSTime.setText("到厂时间");
                        break;
                    case "10":
                        tvState.setText("已完成");
                        // The amounts are the same as in status 9, but tvLeftP1 keeps its layout
                        // label here.
                        relayPriceTop.setVisibility(View.VISIBLE);
                        tvLeftP2.setText("应收货款");
                        tvLeftP3.setText("已收货款");
                        tvPriceTop.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("settlementPriceSupplier"))))+"元/吨");
                        tvPrice.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("totalPrice"))))+"元");
                        tvAccount.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero((String) map.get("donePriceSupplier"))))+"元");
                        tvState.setTextColor(getResources().getColor(R.color.mgreen));
                        lilayAccount.setVisibility(View.VISIBLE);
                        relayDiver.setVisibility(View.VISIBLE);
                        tvDiiverNumber.setText(StringUtils.isEmptyStr((String) map.get("carNumber")));
                        spacedown.setVisibility(View.GONE);
                        tvSTime.setText("到厂时间");
                        break;
                    case "-1":
                        tvState.setText("审核失败");
                        tvState.setTextColor(getResources().getColor(R.color.mredd));
                        relayMonyType.setVisibility(View.GONE);
                        break;
                    case "-2":
                        tvState.setText("已作废");
                        tvState.setTextColor(getResources().getColor(R.color.mredd));
                        break;
                    // Unknown codes keep the defaults set before the switch.
                    default:
                        break;
                }


            }
        } else if ("app/fileUpload".equals(url)) {
            // Each successful step stores the returned "path" and starts the next upload; the
            // progress dialog stays open across all steps.
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
                // 依次上传车头、车身、车尾照片，最后提交发车
                switch (flag) {
                    case "1":
                        // flag moves to 2 before the body upload starts, so its reply lands in the
                        // next case.
                        flag = "2";
                        truckHead = (String) JSONUtils.parseKeyAndValueToMap(response).get("path");
                        order.upPicture(files[1], "center", "app/fileUpload", this);
                        break;
                    case "2":
                        flag = "3";
                        truckBody = (String) JSONUtils.parseKeyAndValueToMap(response).get("path");
                        order.upPicture(files[2], "right", "app/fileUpload", this);
                        break;
                    case "3":
                        truckTail = (String) JSONUtils.parseKeyAndValueToMap(response).get("path");
                        // All three paths now go to sendCar, and its reply closes the dialog.
                        order.sendDriver(cdid, time, carNumber, truckHead, truckBody, truckTail, "app/AppSupplyOrder/sendCar", this);
                        break;
                }
            } else {
                // A failed upload ends the chain with flag left at the step reached; a new tap on
                // the button resets it to 1 and restarts from the head.
                stopProgressDialog();
                showTost((String) JSONUtils.parseKeyAndValueToMap(response).get("msg"));
            }
        }else if("app/AppSupplyOrder/sendCar".equals(url)){
            stopProgressDialog();
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))){
                showTost("发车成功");
                Intent intent = new Intent();
                intent.setAction("com.myreceiver");
                intent.putExtra("organid", "");
                intent.putExtra("flag", "3");
                intent.putExtra("pzid", "");
                // positionStr is added only for positions "0" and "2"; any other value sends the
                // broadcast without it. The ddstatus sent here is still the loaded status.
                switch(flag_position){
                    case "0":
                        intent.putExtra("positionStr","0");
                        break;
                    case "2":
                        intent.putExtra("positionStr","2");
                        break;
                }
                intent.putExtra("isOrderDetail", true);
                intent.putExtra("cdid", cdid);
                intent.putExtra("ddstatus", ddstatus);
                // The action "com.myreceiver" is delivered within this app only, and the screen
                // closes right after.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }else {
                showTost((String) JSONUtils.parseKeyAndValueToMap(response).get("msg"));
            }
        }else if("app/AppSupplyOrder/confirmSettleAccount".equals(url)){
            stopProgressDialog();
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))){
                // ddstatus was set by the confirm dialog just before the request: "7" is a
                // rejection, and anything else is a settlement.
                switch (ddstatus){
                    case "7":
                        showTost("驳回成功");
                        break;
                    default:
                        showTost("确认结算成功");
                        break;
                }
                Intent intent = new Intent();
                intent.setAction("com.myreceiver");
                intent.putExtra("organid", "");
                intent.putExtra("pzid", "");
                intent.putExtra("flag", "3");
                // This reply adds positionStr only for "0" and "3", unlike the dispatch reply's
                // "0" and "2".
                switch(flag_position){
                    case "0":
                        intent.putExtra("positionStr","0");
                        break;
                    case "3":
                        intent.putExtra("positionStr","3");
                        break;
                }
                intent.putExtra("isOrderDetail", true);
                intent.putExtra("cdid", cdid);
                // Carries the "6" or "7" set by the dialog, not a status returned by the server.
                intent.putExtra("ddstatus", ddstatus);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }  else {
                showTost((String) JSONUtils.parseKeyAndValueToMap(response).get("msg"));
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        // Any network failure, whichever request caused it, closes the dialog with one generic
        // message; flag and the stored paths are left as they are.
        stopProgressDialog();
        showTost("网络不好");
    }

    private String getTime() {
        // Uses the device's time zone and default locale, at one-second precision.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdr.format(new Date(System.currentTimeMillis()));
    }


    @PermissionSuccess(requestCode = 112)
    @SuppressLint("MissingPermission")
    public void requestSuccess() {
        // Opens a single-pick picker with a camera option; type is passed as the request code so
        // onActivityResult can map the result to its slot.
        MultiImageSelector.create().showCamera(true).single().start(this, type);
    }

    @PermissionFail(requestCode = 112)
    public void requestFail() {
        // On denial no picker opens and files stays unchanged.
        showTost("失败");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick returns before anything else, keeping the earlier photo and preview.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_IMAGE_LEFT) {
            // The picker returns its paths under "select_result", and single mode gives one entry,
            // read at index 0. The bitmap only feeds the preview; the saved file is what the
            // upload sends.
            List<String> path = intent.getStringArrayListExtra("select_result");
            Bitmap bitmap = FileCompressUtil.compressImage(path.get(0));
            File file = FileCompressUtil.saveFile(path.get(0), BaseApplication.getAppContext());
            imageLeft.setImageBitmap(bitmap);
            files[0] = file;

        } else if (requestCode == REQUEST_IMAGE_CENTER) {
            List<String> path = intent.getStringArrayListExtra("select_result");
            Bitmap bitmap = FileCompressUtil.compressImage(path.get(0));
            File file = FileCompressUtil.saveFile(path.get(0), BaseApplication.getAppContext());
            imageCenter.setImageBitmap(bitmap);
            files[1] = file;

        } else if (requestCode == REQUEST_IMAGE_RIGHT) {
            List<String> path = intent.getStringArrayListExtra("select_result");
            Bitmap bitmap = FileCompressUtil.compressImage(path.get(0));
            File file = FileCompressUtil.saveFile(path.get(0), BaseApplication.getAppContext());
            imageRight.setImageBitmap(bitmap);
            files[2] = file;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
