/*
 * Shows a paged, pull-to-refresh list of supply orders from the app/AppSupplyOrder/HQLinkOrderList
 * request, filtered by organid, pzid and city. Refresh and requestData reset page to 0 and fetch
 * the first page, while load-more sends the current page. onComplete either replaces mapList (page
 * 0) or appends to it, and advances page only when rows arrive. Filters change only through local
 * broadcasts with action "com.myreceiver", each of which refetches the first page. The user's
 * verification status, cached in the "yhStatus" preference, is refreshed in onResume and decides
 * whether prices show and whether a row can be opened.
 */
package cn.jalnofen.supplies.ui.b2b.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseFgt;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Market;
import cn.jalnofen.supplies.interfaces.Mine;
import cn.jalnofen.supplies.ui.b2b.market.detai.MarketDetailAty;
import cn.jalnofen.supplies.ui.b2b.oder.SelectOrderTermsAty;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class MarketFgt extends BaseFgt {

    @BindView(R.id.tv_address_select)
    TextView tvAddressSelect;
    @BindView(R.id.list_recycle)
    RecyclerView listRecycle;
    @BindView(R.id.my_refresh)
    MyTwinklingRefreshLayout myRefresh;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.relay_empaty)
    RelativeLayout relayEmpaty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relay_top)
    RelativeLayout relayTop;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    private MyAdapter myAdapter;
    /**
     * Stays null until the first page-0 success response. A page-0 response replaces the list
     * object, later pages append to it, and the adapter reads this field directly.
     */
    private ArrayList<Map<String, String>> mapList;
    // Index of the next page to load; 0 means a fresh load
    private int page = 0;
    private Market market = new Market();
    private Mine mine = new Mine();

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    /**
     * These three filters go with every list request. When organid and pzid are both empty,
     * onResume shows the select button in its plain style.
     */
    private String organid = "";
    private String pzid = "";
    private String city = "";
    /**
     * Becomes true once the status lookup returns authentication "1". After that, onResume stops
     * re-querying the user detail for the life of this fragment instance.
     */
    private boolean isAudting;

    @Override
    protected int getLayoutResource() {
        return R.layout.fgt_market;
    }

    @Override
    public void requestData() {
        // With page reset, onComplete treats the response as a fresh load that replaces mapList
        // instead of appending to it.
        page = 0;
        linkInternet();
    }

    /**
     * If rows are shown, clears them and switches to the empty-state view. In every case it resets
     * page so the next response replaces the list; it sends no request itself.
     */
    public void onNotify() {
        if (!ListUtils.isEmpty(mapList)) {
            mapList.clear();
            myAdapter.notifyDataSetChanged();
            if (ListUtils.isEmpty(mapList)) {
                imageEmpty.setImageResource(R.drawable.ic_empty);
                tvEmpty.setText("空数据");
                relayEmpaty.setVisibility(View.VISIBLE);
            }
        }
        page = 0;
    }

    private void linkInternet() {
        // onComplete matches its url argument against this same string to tell list responses
        // apart from the user-detail response.
        market.getMarketList(page, pzid, organid, city, "app/AppSupplyOrder/HQLinkOrderList", this);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(" onResume");
        // Re-check the user's verification status until it has been approved
        if (!"1".equals(PreferencesUtils.getString(getActivity(), "yhStatus")) && !isAudting) {
            mine.getAppInfo("supplyAppUser/selectAppUserDetail", this);
        }

        // The select button gets the light icon and the main color whenever organid or pzid is
        // non-empty, and returns to white when both are cleared.
        if (StringUtils.isEmpty(organid) && StringUtils.isEmpty(pzid)) {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select, 0);
            tvSelect.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_light, 0);
            tvSelect.setTextColor(getResources().getColor(R.color.m_main));
        }
    }

    @Override
    protected void initView() {
        // Below KitKat the top bar's padding is removed; posting the change runs it after relayTop
        // has been attached and laid out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            relayTop.post(new Runnable() {
                @Override
                public void run() {
                    relayTop.setPadding(0, 0, 0, 0);
                }
            });
        }
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                requestData();
            }

            @Override
            public void loadMoreStart() {
                // Load-more keeps the current page index, so it requests the next page after the last
                // non-empty one.
                linkInternet();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        listRecycle.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);

        // Registered here and unregistered only in onDestroy, so filter broadcasts are still
        // received while the fragment is paused or hidden.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.myreceiver");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @OnClick({R.id.relay_empaty, R.id.tv_select, R.id.tv_address_select})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relay_empaty:
                // Tapping the empty-state view retries the first page after a 200 ms delay. The
                // progress dialog stays up until onComplete or onError stops it.
                startProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 200);
                break;
            case R.id.tv_select:
                Bundle bundle = new Bundle();
                // Flag "2" and the current filters are passed on; LocalReceiver treats flag "2" as
                // an update to organid and pzid.
                bundle.putString("flag", "2");
                bundle.putString("organid", organid);
                bundle.putString("pzid", pzid);
                startActivity(SelectOrderTermsAty.class, bundle);
                break;
            case R.id.tv_address_select:
                startActivity(CitySelectedAty.class);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String result, String url) {
        super.onComplete(call, result, url);
        stopProgressDialog();
        // Both indicators are finished for every response, including the user-detail one, so
        // whichever refresh or load-more gesture is pending is ended.
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();

        if ("app/AppSupplyOrder/HQLinkOrderList".equals(url)) {
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(result).get("code"))) {
                relayEmpaty.setVisibility(View.INVISIBLE);
                // Example: a fresh load returns rows, so page goes 0→1, and load-more then requests
                // page 1 and appends. An empty page leaves the index unchanged, so the next load-more asks
                // for the same page again.
                if (page != 0) {
                    // mapList is non-null here because page only becomes non-zero after a page-0
                    // response has assigned it, and every reset of page returns to the page-0
                    // branch.
                    ArrayList<Map<String, String>> mapArrayList = JSONUtils.parseDataToMapList(result);
                    if (!ListUtils.isEmpty(mapArrayList)) {
                        page++;
                    }
                    mapList.addAll(mapArrayList);
                    myAdapter.notifyDataSetChanged();
                } else {
                    // A first-page load replaces the list object instead of clearing it, so rows
                    // fetched under earlier filters are discarded.
                    mapList = JSONUtils.parseDataToMapList(result);
                    if (ListUtils.isEmpty(mapList)) {
                        imageEmpty.setImageResource(R.drawable.ic_empty);
                        tvEmpty.setText("空数据");
                        relayEmpaty.setVisibility(View.VISIBLE);
                    } else {
                        page++;
                    }
                    myAdapter.notifyDataSetChanged();
                }
                LogUtil.e(page + "..........");
            } else {
                // A non-200 code during load-more keeps the rows already shown and leaves page
                // unchanged, so the next load-more asks for the same page.
                if (page == 0) {
                    imageEmpty.setImageResource(R.drawable.ic_empty);
                    tvEmpty.setText("空数据");
                    relayEmpaty.setVisibility(View.VISIBLE);
                }
            }
        }

        // The authentication value is stored so the adapter and the row click handler read the
        // latest status. Only the value "1" also stops further lookups and redraws the rows with
        // prices visible; the redraw is skipped while myAdapter is still null.
        if ("supplyAppUser/selectAppUserDetail".equals(url) &&
                "200".equals(JSONUtils.parseKeyAndValueToMap(result).get("code"))) {

            Map<String, String> map = JSONUtils.parseDataToMap(result);
            PreferencesUtils.putString(getActivity(), "yhStatus", map.get("authentication"));

            if ("1".equals(map.get("authentication")) && myAdapter != null) {
                isAudting = true;
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        super.onError(call, e);
        LogUtil.e("onError   " + e.toString());
        stopProgressDialog();
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        // The network-error view appears only on a first-page load with nothing on screen. A
        // failed refresh or load-more over existing rows leaves them in place.
        if (page == 0 && ListUtils.isEmpty(mapList)) {
            relayEmpaty.setVisibility(View.VISIBLE);
            imageEmpty.setImageResource(R.drawable.ic_neterror);
            tvEmpty.setText("网络好像有问题 请稍后再试");
        }
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        // Unlike onError, this path checks myRefresh for null before touching any views, and it
        // shows the plain empty state instead of the network-error one.
        if (myRefresh != null) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
            if (page == 0 && ListUtils.isEmpty(mapList)) {
                imageEmpty.setImageResource(R.drawable.ic_empty);
                tvEmpty.setText("空数据");
                relayEmpaty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads mapList from the fragment directly, so each change to that list must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(mapList);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Only the first row shows its Space. Every other row sets it to GONE, so a recycled
            // holder never keeps a visibility left over from position 0.
            if (position == 0) {
                holder.space.setVisibility(View.VISIBLE);
            } else {
                holder.space.setVisibility(View.GONE);
            }

            // The map is final so the click listener created below captures this row's data.
            final Map<String, String> map = mapList.get(position);
            holder.tvType.setText(map.get("productName"));
            holder.tvName.setText("规格描述：" + map.get("size"));
            holder.tvBuyNumber.setText("预采量 " + map.get("planAmount") + " 吨");
            holder.tvDescribe.setText("采购商户：" + StringUtils.isEmptyStr(map.get("name")));
            holder.tvTime.setText(map.get("releaseTime"));
            // The price is hidden until the user is verified
            if (!"1".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                holder.tvPrice.setText("**** 元/吨");
                holder.tvStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvPrice.setText(map.get("supplyUnitPrice") + " 元/吨");
                holder.tvStatus.setVisibility(View.INVISIBLE);
            }
            // The listener re-reads yhStatus on each click. "0" and "2" block opening and show a
            // toast; any other value opens MarketDetailAty with the row's linkOrderId as "hqid".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                        showTost("请完成实名认证");
                        return;
                    }
                    if ("2".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                        showTost("账号认证审核中");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("hqid", map.get("linkOrderId"));
                    startActivity(MarketDetailAty.class, bundle);
                }
            });
            // StringUtils.isEmptyStr wraps city here and name above, while the other fields are
            // set directly from the map.
            holder.tvAddress.setText(StringUtils.isEmptyStr(map.get("city")));
            holder.tvNameNeed.setText("需  求  方：" + map.get("manufacturerName"));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_buy_number)
            TextView tvBuyNumber;
            @BindView(R.id.tv_price)
            TextView tvPrice;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_describe)
            TextView tvDescribe;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.space)
            Space space;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_name_need)
            TextView tvNameNeed;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Handles the "com.myreceiver" broadcasts registered in initView. Flag "2" carries organid and
     * pzid, flag "city" carries city, and any other flag is ignored.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch updates only its own filter and keeps the others. It then resets the page index and
            // fetches the first page with all current filters.
            if ("2".equals(intent.getStringExtra("flag"))) {
                organid = intent.getStringExtra("organid");
                pzid = intent.getStringExtra("pzid");
                page = 0;
                market.getMarketList(page, pzid, organid, city, "app/AppSupplyOrder/HQLinkOrderList", MarketFgt.this);
            } else if ("city".equals(intent.getStringExtra("flag"))) {
                page=0;
                city = intent.getStringExtra("city");
                LogUtil.e("" + city);
                // An empty city shows the nationwide label "全国" instead of a blank.
                tvAddressSelect.setText(StringUtils.isEmpty(city) ? "全国" : city);
                market.getMarketList(page, pzid, organid, city, "app/AppSupplyOrder/HQLinkOrderList", MarketFgt.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView. Without this call the manager would keep the
        // receiver, and through it this fragment, after destruction.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }
}
