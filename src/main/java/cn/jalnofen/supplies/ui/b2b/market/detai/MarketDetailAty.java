/*
 * Shows the details of one market quote, fetched by its hqid, and passes them on to SendGoodsAty.
 * requestData reads hqid from the intent, opens a progress dialog and calls linkInternet. onResume
 * fetches again on every resume after the first. onComplete matches the tag and checks the
 * response code, then fills the text views, stores the raw values in fields and shows btnOk.
 * Pressing btn_ok packs those stored fields into a Bundle for the next screen, so they hold the
 * last successful response.
 */
package cn.jalnofen.supplies.ui.b2b.market.detai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Market;

import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public class MarketDetailAty extends BaseAty {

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
    TextView tvSubscribe;
    @BindView(R.id.tv_buy_number)
    TextView tvBuyNumber;
    @BindView(R.id.tv_name_need)
    TextView tvNameNeed;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name_buy)
    TextView tvNameBuy;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_buy_name)
    TextView tvBuyname;

    /**
     * Stays false until the first onResume ends; from then on, each resume reloads the details.
     */
    private boolean isRequest;
    /**
     * Starts as an empty string, not null, until requestData replaces it with the intent extra.
     */
    private String hqid;

    /**
     * Its getMarketDetail call reports back to this activity's onComplete and onError through the
     * passed this.
     */
    private Market market = new Market();
    private String flagType;
    private String name;
    private String number;
    private String describe;
    private String province;
    private String city;
    private String location;
    private String unitPrice;
    private String recyclerId;
    private String manufacturerId;
    private String paymentWays;
    private String joinUserId;

    public MarketDetailAty() {
        this.hqid = "";
    }

    @Override
    protected void initView() {
        tvTitle.setText("行情详情");
        // The label changes only when the stored "ywtags" value is exactly "1"; any other value
        // keeps the layout's text.
        if (PreferencesUtils.getString(BaseApplication.getAppContext(), "ywtags").equals("1")){
            tvBuyname.setText("采购商户");
        }
    }

    @Override
    public void requestData() {
        // hqid is shared by linkInternet, which sends it, and by the btn_ok bundle, which forwards
        // it.
        hqid = getIntent().getStringExtra("hqid");
        LogUtil.e("" + hqid);
        startProgressDialog();
        linkInternet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped, so opening the screen does not fetch the data a second
        // time.
        if (isRequest) {
            linkInternet();
        }
        isRequest = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_market_detail;
    }

    private void linkInternet() {
        // The path string is also the tag that onComplete receives. Both places must
        // use the same literal.
        market.getMarketDetail(hqid, "app/AppSupplyOrder/HQLinkOrderDetail", this);
    }

    @OnClick({R.id.btn_ok, R.id.imgbtn_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_ok:
                // These keys must match the ones SendGoodsAty.initView reads; note that the
                // paymentWays field goes under the key "paymentWay".
                Bundle bundle = new Bundle();
                bundle.putString("hqid", hqid);
                bundle.putString("name", name);
                bundle.putString("number", number);
                bundle.putString("flagType", flagType);
                bundle.putString("describe", describe);
                bundle.putString("province", province);
                bundle.putString("city", city);
                bundle.putString("location", location);
                bundle.putString("unitPrice", unitPrice);
                bundle.putString("recyclerId", recyclerId);
                bundle.putString("manufacturerId", manufacturerId);
                bundle.putString("paymentWay", paymentWays);
                bundle.putString("joinUserId", joinUserId);
                startActivity(SendGoodsAty.class, bundle);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String response, String tag) {
        super.onComplete(call, response, tag);
        // The dialog is closed for any tag and before the code is checked, so a non-200 reply also
        // ends the spinner.
        stopProgressDialog();
        if ("app/AppSupplyOrder/HQLinkOrderDetail".equals(tag)) {
            Map<String, String> baseMap = JSONUtils.parseKeyAndValueToMap(response);
            String code = baseMap.get("code");
            // Any other code leaves the views and the stored fields unchanged and does not show
            // btnOk.
            if ("200".equals(code)) {
                Map<String, String> responseMap = JSONUtils.parseDataToMap(response);
                tvNumber.setText(responseMap.get("linkOrderId"));
                tvType.setText("废钢铁");
                tvName.setText(responseMap.get("productName"));
                tvSubscribe.setText(StringUtils.isEmptyStr(responseMap.get("size")));
                tvBuyNumber.setText(responseMap.get("planAmount") + "吨");
                tvNameNeed.setText(responseMap.get("manufacturerName"));
                tvPhone.setText(responseMap.get("companyPhone"));
                String provinceText = StringUtils.isEmptyStr(responseMap.get("province"));
                String cityText = StringUtils.isEmptyStr(responseMap.get("city"));
                String locationText = StringUtils.isEmptyStr(responseMap.get("location"));
                // When province and city are the same text, it is printed once: with province "A",
                // city "A" and location "B" the address reads "AB" rather than "AAB".
                if (provinceText.equals(cityText)) {
                    tvAddress.setText(cityText + locationText);
                } else {
                    tvAddress.setText(provinceText + cityText + locationText);
                }
                tvNameBuy.setText(StringUtils.isEmptyStr(responseMap.get("name")));
                tvPrice.setText(responseMap.get("supplyUnitPrice") + " 元/吨");
                // paymentCycle is parsed as a double and truncated to an int, so "30.0" shows as
                // "30 天" and "7.9" shows as "7 天".
                tvTime.setText((int) Double.parseDouble(StringUtils.isEmptyStrZero(responseMap.get("paymentCycle"))) + " 天");

                // The stored values are the raw map entries, not the display strings passed
                // through StringUtils, so they can differ from what is on screen.
                name = responseMap.get("productName");
                number = responseMap.get("linkOrderId");
                flagType = "废钢铁";
                describe = responseMap.get("size");
                province = responseMap.get("province");
                city = responseMap.get("city");
                location = responseMap.get("location");
                unitPrice = responseMap.get("supplyUnitPrice");
                recyclerId = responseMap.get("recyclerId");
                manufacturerId = responseMap.get("manufacturerId");
                paymentWays = responseMap.get("paymentWay");
                joinUserId = responseMap.get("joinUserId");

                // The only place that shows btnOk, so the forward button appears only after a 200
                // response.
                btnOk.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        // On a network failure the views keep whatever they showed before, and only a toast
        // appears.
        stopProgressDialog();
        showTost("网络不好");
    }
}
