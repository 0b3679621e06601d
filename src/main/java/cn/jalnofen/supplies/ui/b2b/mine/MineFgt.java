/*
 * Shows the user's profile page: name, avatar, verification badge, account balance, and count
 * badges for three order states and three message categories. requestData builds a fresh Mine and
 * lintInternet sends eight requests through it. Each response arrives in onComplete, which tells
 * them apart only by tag and updates the matching view, while onError and onException just end the
 * refresh. onResume re-sends the requests from the second resume onward, repaints profile fields
 * from preferences, and opens one message list once if the static bundle holds push data. OnClick
 * either switches the host MainAty to an order tab or starts another screen.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseFgt;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Mine;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.mine.mininfor.MinInforAty;
import cn.jalnofen.supplies.ui.b2b.mine.minset.SetAty;
import cn.jalnofen.supplies.ui.b2b.mine.money.MoneAty;
import cn.jalnofen.supplies.ui.b2b.mine.news.NewsAty;
import cn.jalnofen.supplies.ui.b2b.receiver.JPushReceiver;
import cn.jalnofen.supplies.utils.ImagesUtils;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

public class MineFgt extends BaseFgt {
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.relay_head)
    RelativeLayout relayHead;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.tv_change_account)
    TextView tvChangeAccount;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.relay_order_up)
    RelativeLayout relayOrderUp;
    @BindView(R.id.relay_order_dirver)
    RelativeLayout relayOrderDirver;
    @BindView(R.id.relay_order_ing)
    RelativeLayout relayOrderIng;

    @BindView(R.id.my_refresh)
    MyTwinklingRefreshLayout myRefresh;
    @BindView(R.id.relay_news_order)
    RelativeLayout relayNewsOrder;
    @BindView(R.id.relay_news_market)
    RelativeLayout relayNewsMarket;
    @BindView(R.id.relay_news_set)
    RelativeLayout relayNewsSet;
    @BindView(R.id.relay_top)
    RelativeLayout relayTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_problens)
    TextView tvProblens;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_news_all)
    TextView tvNewsAll;
    @BindView(R.id.tv_order_up_point)
    TextView tvOrderUpPoint;
    @BindView(R.id.tv_order_dirver_point)
    TextView tvOrderDirverPoint;
    @BindView(R.id.tv_order_ing_point)
    TextView tvOrderIngPoint;
    @BindView(R.id.tv_news_order_point)
    TextView tvNewsOrderPoint;
    @BindView(R.id.tv_news_set_point)
    TextView tvNewsSetPoint;
    @BindView(R.id.tv_market_news_point)
    TextView tvMarketNewsPoint;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Created in requestData and used by lintInternet, so requestData must have run before any
     * lintInternet call.
     */
    private Mine mine;
    /**
     * Stays false through the first onResume, so that resume skips lintInternet; every later
     * resume re-sends all requests.
     */
    private boolean isrequst;
    private String head;
    /**
     * Set in onAttach by casting the host context, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    MainAty mainAty;
    /**
     * Always two decimals, e.g. 7.5 shows as 7.50 and 3 as 3.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");// 格式化小数，不足的补0

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainAty = (MainAty) context;
    }

    @Override
    public void requestData() {


        // A new Mine is made on every call, including each pull-to-refresh, before the requests go
        // out.
        mine = new Mine();
        lintInternet();

    }

    /**
     * Sends eight requests; the tag strings used here are the ones onComplete compares, so a tag
     * changed here must change there too.
     */
    private void lintInternet() {
        mine.getAppInfo("supplyAppUser/selectAppUserDetail", this);//获取用户信息
        mine.orderQuantity("0", "0", this);//待抢单
        mine.orderQuantity("1", "1", this);//待派单
        mine.orderQuantity("2", "2", this);//进行中

        mine.totalPrice("appJoinUser/totalPrice", this); //账户余额

        mine.getXxinfoQuantities("2", "status2", this); //订单消息
        mine.getXxinfoQuantities("4", "status4", this); //市场消息
        mine.getXxinfoQuantities("5", "status5", this); //消息
    }

    @Override
    protected void initView() {
        // Below API 19 the top bar's padding is zeroed; post queues this on the view's message
        // queue instead of running it immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            relayTop.post(new Runnable() {
                @Override
                public void run() {
                    relayTop.setPadding(0, 0, 0, 0);
                }
            });
        }
        // Pull-to-refresh reruns requestData; the spinner stops in onComplete, onError or
        // onException, whichever comes first.
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                requestData();
            }

            @Override
            public void loadMoreStart() {
            }
        });

        // Only the stored value "7" changes the type label; any other value keeps the layout's
        // text.
        if (PreferencesUtils.getString(getActivity().getApplicationContext(), "ywtags").equals("7")) {
            tvType.setText("废纸供货商");
        }

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fgt_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(" onResume");

        // Skipped on the first resume only; see isrequst.
        if (isrequst) {
            lintInternet();
        }
        isrequst = true;
        // These preferences are rewritten by the user-detail branch of onComplete, so a resume
        // shows the last fetched profile until a new response arrives.
        head = PreferencesUtils.getString(getContext(), "head");
        LogUtil.e(head);
        ImagesUtils.disHdead(getContext(), head, imageHead);
        // An empty or missing name shows "匿名".
        tvName.setText(StringUtils.isEmpty(PreferencesUtils.getString(getContext(), "name")) ? "匿名" : PreferencesUtils.getString(getContext(), "name"));

        // Only "1" counts as verified; any other value, including none stored, shows the
        // unverified text and icon.
        if ("1".equals(PreferencesUtils.getString(getContext(), "yhStatus"))) {
            tvIdentification.setText("已认证");
            tvIdentification.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_identif_up, 0, 0, 0);
        } else {
            tvIdentification.setText("未认证");
            tvIdentification.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_identif_down, 0, 0, 0);
        }

        if (bundle != null) {
            // Logs the service type before the branch below acts on it.
            LogUtil.e(JPushReceiver.getServiceType(bundle).toString() + ".............---------------======..............===========--------------................");
            try {
                // Any getServiceType result other than "2" opens the market message list.
                if (JPushReceiver.getServiceType(bundle).equals("2")) {
                    // Calling OnClick with the bound row reuses the tap path, so a pushed order
                    // message opens the list with flag "0".
                    OnClick(relayNewsOrder);
                } else {
                    OnClick(relayNewsMarket);
                }
                // Cleared only after a message list has been opened, so the push data is acted on
                // once. If getServiceType throws NullPointerException the field stays set and the
                // next onResume tries again.
                bundle = null;
            } catch (NullPointerException e) {
                LogUtil.e("MessageFragment1+NullPointerException");
            }
        }
    }

    // 推送附带的数据，下次 onResume 时打开对应的消息列表
    public static Bundle bundle;


    /**
     * Ids with no case below do nothing. Order rows map to MainAty tab indexes 1, 2 and 3, and
     * "all orders" to 0. Message lists get flag "0" for order and all messages, "1" for market and
     * "2" for system.
     */
    @OnClick({R.id.lilay_money, R.id.relay_head, R.id.relay_news_order, R.id.relay_news_set, R.id.relay_order_ing,
            R.id.relay_news_market, R.id.tv_set, R.id.tv_problens, R.id.tv_change_account, R.id.tv_order_all, R.id.relay_order_up,
            R.id.relay_order_dirver, R.id.tv_phone, R.id.tv_news_all})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relay_order_up://待抢单
                mainAty.onPressSelect(1);
                break;
            case R.id.relay_order_dirver://待派单
                mainAty.onPressSelect(2);
                break;
            case R.id.relay_order_ing://进行中
                mainAty.onPressSelect(3);
                break;
            case R.id.tv_order_all://全部订单
                mainAty.onPressSelect(0);
                break;
            case R.id.relay_head: //头像、跳转到信息
                startActivity(MinInforAty.class);
                break;
            case R.id.relay_news_order: //订单消息
                // This local bundle shadows the static field for the rest of the switch, so the
                // later assignments never touch the pushed data.
                Bundle bundle = new Bundle();
                bundle.putString("flag", "0");
                startActivity(NewsAty.class, bundle);
                break;
            case R.id.relay_news_market: //市场消息
                bundle = new Bundle();
                bundle.putString("flag", "1");
                startActivity(NewsAty.class, bundle);

                break;
            case R.id.relay_news_set: //系统消息
                bundle = new Bundle();
                bundle.putString("flag", "2");
                startActivity(NewsAty.class, bundle);
                break;

            case R.id.tv_set: //设置
                startActivity(SetAty.class);
                break;
            case R.id.tv_problens://常见问题
                startActivity(ProblemsAty.class);
                break;
            case R.id.lilay_money: //我的余额
                startActivity(MoneAty.class);
                break;
            case R.id.tv_change_account://切换账号
                startActivity(UserListAty.class);
                break;
            case R.id.tv_news_all://全部消息
                bundle = new Bundle();
                bundle.putString("flag", "0");
                startActivity(NewsAty.class, bundle);
                break;
            case R.id.tv_phone://联系客服
                startActivity(CallCusotmServiceAty.class);
                break;
        }
    }


    @Override
    public void onComplete(Call call, String response, String tag) {
        super.onComplete(call, response, tag);
        stopProgressDialog();


        // Null-checked because a response can arrive after the views are no longer bound.
        if (myRefresh != null) myRefresh.finishRefreshing();
        if ("appJoinUser/totalPrice".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseDataToMap(response);
            // The balance passes through StringUtils.isEmptyStrZero before parsing and formatting
            // with df.
            String totalPrice = StringUtils.isEmptyStrZero(maps.get("totalPrice"));
            tvMoney.setText(df.format(Double.parseDouble(totalPrice)));
        }
        // Order counts are read from the top-level "data" key. For example, "3" shows the badge
        // with 3, while "0", empty or missing hides it with GONE.
        if ("0".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseKeyAndValueToMap(response);
            if (!"0".equals(maps.get("data")) && !StringUtils.isEmpty(maps.get("data"))) {
                tvOrderUpPoint.setVisibility(View.VISIBLE);
                tvOrderUpPoint.setText(maps.get("data"));
            } else {
                tvOrderUpPoint.setVisibility(View.GONE);
            }
        }
        if ("1".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseKeyAndValueToMap(response);
            if (!"0".equals(maps.get("data")) && !StringUtils.isEmpty(maps.get("data"))) {
                tvOrderDirverPoint.setVisibility(View.VISIBLE);
                tvOrderDirverPoint.setText(maps.get("data"));
            } else {
                tvOrderDirverPoint.setVisibility(View.GONE);
            }
        }
        if ("2".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseKeyAndValueToMap(response);
            if (!"0".equals(maps.get("data")) && !StringUtils.isEmpty(maps.get("data"))) {
                tvOrderIngPoint.setVisibility(View.VISIBLE);
                tvOrderIngPoint.setText(maps.get("data"));
            } else {
                tvOrderIngPoint.setVisibility(View.GONE);
            }
        }
        // Message counts are read from "count" inside the data object, not from the top level as
        // for orders; the show/hide rule is the same.
        if ("status2".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseDataToMap(response);
            if (!"0".equals(maps.get("count")) && !StringUtils.isEmpty(maps.get("count"))) {
                tvNewsOrderPoint.setVisibility(View.VISIBLE);
                tvNewsOrderPoint.setText(maps.get("count"));
            } else {
                tvNewsOrderPoint.setVisibility(View.GONE);
            }
        }
        if ("status4".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseDataToMap(response);
            if (!"0".equals(maps.get("count")) && !StringUtils.isEmpty(maps.get("count"))) {
                tvMarketNewsPoint.setVisibility(View.VISIBLE);
                tvMarketNewsPoint.setText(maps.get("count"));
            } else {
                tvMarketNewsPoint.setVisibility(View.GONE);
            }
        }
        if ("status5".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseDataToMap(response);
            if (!"0".equals(maps.get("count")) && !StringUtils.isEmpty(maps.get("count"))) {
                tvNewsSetPoint.setVisibility(View.VISIBLE);
                tvNewsSetPoint.setText(maps.get("count"));
            } else {
                tvNewsSetPoint.setVisibility(View.GONE);
            }
        }

        //获取用户信息
        if ("supplyAppUser/selectAppUserDetail".equals(tag) && "200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
            Map<String, String> maps = JSONUtils.parseDataToMap(response);
            // Storing name, authentication and head here is what lets the next onResume show them
            // before this request returns.
            PreferencesUtils.putString(getActivity(), "name", maps.get("name"));
            tvName.setText(StringUtils.isEmpty(maps.get("name")) ? "匿名" : maps.get("name"));
            PreferencesUtils.putString(getActivity(), "yhStatus", maps.get("authentication"));
            PreferencesUtils.putString(getActivity(), "head", "http://" + maps.get("headPic"));

            String headUrl = "http://" + maps.get("headPic");

            ImagesUtils.disHdead(getContext(), headUrl, imageHead);

            // Reads back the preference just written, so it applies the same "1"-only rule as
            // onResume.
            if ("1".equals(PreferencesUtils.getString(getContext(), "yhStatus"))) { //是否认证
                tvIdentification.setText("已认证");
                tvIdentification.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_identif_up, 0, 0, 0);
            } else {
                tvIdentification.setText("未认证");
                tvIdentification.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_identif_down, 0, 0, 0);
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        super.onError(call, e);
        LogUtil.e("onError   " + e.toString());
        if (myRefresh != null) myRefresh.finishRefreshing();
        stopProgressDialog();
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        if (myRefresh != null) myRefresh.finishRefreshing();
    }
}
