/*
 * Collects a supply offer for one market quote and submits it. initView reads the quote's data
 * from the extras MarketDetailAty sends and shows four of them. Tapping relay_time opens a date
 * picker that fills tvTime and the time field. btn_ok checks the quantity, the date and the
 * description in that order, then calls market.offerGoods. onComplete closes the screen on code
 * 200 or shows the server's msg, and isPickerShowing keeps a second picker from opening while one
 * is up.
 */
package cn.jalnofen.supplies.ui.b2b.market.detai;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Market;
import cn.jalnofen.supplies.utils.framework.picker.DatePicker;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.StringUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

import okhttp3.Call;

public class SendGoodsAty extends BaseAty {


    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_subscribe)
    TextView tvSubScrbe;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.tv_left1)
    TextView tvLeft1;
    @BindView(R.id.tv_seletct_time)
    TextView tvSeletctTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_left3)
    TextView tvLeft3;
    @BindView(R.id.edt_describe)
    EditText edtDescribe;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Set when a picker opens; set back to false when a date is picked or the picker is dismissed.
     */
    private boolean isPickerShowing;
    /**
     * Stays empty until a date is picked, and btn_ok refuses to submit while it is empty.
     */
    private String time = "";
    private String flagType;
    private String name;
    private String hqid;
    private String number;
    /**
     * The quantity the user typed, kept apart from number, which is the order id from the extras.
     */
    private String mNumber;
    private String describe;
    private Market market = new Market();
    private String province;
    private String city;
    private String location;
    private String unitPrice;
    private String recyclerId;
    private String manufacturerId;
    private String paymentWay;
    private String joinUserId;

    @Override
    protected void initView() {
        tvTitle.setText("供货信息");
        // These keys match the bundle built in MarketDetailAty's btn_ok handler, including
        // "paymentWay" for the payment method.
        flagType = getIntent().getStringExtra("flagType");
        name = getIntent().getStringExtra("name");
        hqid = getIntent().getStringExtra("hqid");
        number = getIntent().getStringExtra("number");
        describe = getIntent().getStringExtra("describe");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        location = getIntent().getStringExtra("location");
        unitPrice = getIntent().getStringExtra("unitPrice");
        recyclerId = getIntent().getStringExtra("recyclerId");
        manufacturerId = getIntent().getStringExtra("manufacturerId");
        paymentWay = getIntent().getStringExtra("paymentWay");
        joinUserId = getIntent().getStringExtra("joinUserId");

        tvNumber.setText(number);
        tvType.setText(flagType);
        tvName.setText(name);
        tvSubScrbe.setText(describe);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_send_goods;
    }

    /**
     * Nothing is fetched here; all of the quote's data comes from the intent read in initView.
     */
    @Override
    public void requestData() {

    }

    /**
     * Used by the LogUtil call in btn_ok to log every submitted field; market prints through
     * Market's own toString.
     */
    @Override
    public String toString() {
        return "SendGoodsAty{" +
                "isPickerShowing=" + isPickerShowing +
                ", time='" + time + '\'' +
                ", flagType='" + flagType + '\'' +
                ", name='" + name + '\'' +
                ", hqid='" + hqid + '\'' +
                ", number='" + number + '\'' +
                ", mNumber='" + mNumber + '\'' +
                ", describe='" + describe + '\'' +
                ", market=" + market +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", recyclerId='" + recyclerId + '\'' +
                ", manufacturerId='" + manufacturerId + '\'' +
                ", paymentWay='" + paymentWay + '\'' +
                ", joinUserId='" + joinUserId + '\'' +
                '}';
    }

    @OnClick({R.id.imgbtn_back, R.id.btn_ok,R.id.relay_time})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_ok:
                // The first failing check shows a toast and returns before the progress dialog
                // opens, so nothing is sent.
                mNumber = edtNumber.getText().toString();
                if (StringUtils.isEmpty(mNumber)) {
                    showTost("供货数量不能为空");
                    return;
                } else if (StringUtils.isEmpty(time)) {
                    showTost("请选择供货时间");
                    return;
                } else if (StringUtils.isEmpty(edtDescribe.getText().toString())) {
                    showTost("请对您的货品进行描述");
                    return;
                }
                startProgressDialog();
                LogUtil.e(toString());
                // An empty paymentWay is sent as "1"; describe is the quote's size from the
                // extras, sent alongside the typed description; the tag string must match the one
                // onComplete checks.
                market.offerGoods(mNumber, time, edtDescribe.getText().toString(), hqid, unitPrice,
                        province, city, location, manufacturerId, recyclerId, describe, StringUtils.isEmpty(paymentWay) ? "1" : paymentWay, joinUserId,
                        "app/AppSupplyOrder/add", this);
                break;
            case R.id.relay_time:
                // Taps are ignored while a picker is open, so only one picker is shown at a time.
                if (isPickerShowing){
                    return;
                }
                selecteDateTimes(tvTime);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String response, String tag) {
        super.onComplete(call, response, tag);
        // The dialog is closed only for this tag; replies with other tags leave it open.
        if ("app/AppSupplyOrder/add".equals(tag)) {
            stopProgressDialog();
            Map<String, String> baseMap = JSONUtils.parseKeyAndValueToMap(response);
            String code = baseMap.get("code");
            if ("200".equals(code)){
                showTost("提交成功");
                finish();
            }else {
                // On failure the screen stays open and shows the response's msg.
                showTost(baseMap.get("msg"));
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        // A network failure only closes the dialog; no message is shown and the form stays filled.
        stopProgressDialog();
    }

    // Shows a year-month-day picker and writes the chosen date into tv and time
    private void selecteDateTimes(final TextView tv) {
        // The flag and the down arrow are set before show, so a fast second tap already sees the
        // picker as open.
        isPickerShowing = true;
        tvSeletctTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_register_flag_down, 0);
        final DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setRangeStart(2016, 8, 29);
        // up to the end of next year, so today and the dates after it can be chosen
        picker.setRangeEnd(Calendar.getInstance().get(Calendar.YEAR) + 1, 12, 31);
        // Calendar.MONTH counts from zero, so the +1 turns the index 2 into month 3 for the
        // picker.
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                // The date is joined from the picker's strings as year-month-day, and the same
                // text is both shown and stored in time for submission.
                tv.setText(year + "-" + month + "-" + day);
                time = year + "-" + month + "-" + day;
                isPickerShowing = false;
                tvSeletctTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_register_right, 0);
            }
        });
        // Dismissing the picker without choosing a date also clears the flag and restores the
        // right arrow, so the picker can be opened again.
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isPickerShowing = false;
                tvSeletctTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_register_right, 0);
            }
        });
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isPickerShowing = false;
                tvSeletctTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_register_right, 0);
            }
        });
        picker.show();

    }
}
