/*
 * Shows the order lines behind one payment record chosen in MoneAty, with the record id and
 * payment time as a header. requestData reads both intent extras and calls linkInternet, which
 * asks Mine for the detail list of statementHistoryId, tagged with the endpoint path. onComplete
 * matches that path and replaces mapList whole. Pull-down and load-more both re-request the same
 * unpaged list, and MyAdapter reads mapList and df straight from the activity.
 */
package cn.jalnofen.supplies.ui.b2b.mine.money;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Mine;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class MoneyDetailAty extends BaseAty {
    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;

    @BindView(R.id.relay_top)
    LinearLayout relayTop;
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
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private MyAdapter myAdapter;
    private Mine mine = new Mine();
    /**
     * linkInternet sends this field, so requestData has to run before any load-more; until then
     * the id is null.
     */
    private String statementHistoryId;
    private String paymentTime;
    private ArrayList<Map<String, String>> mapList;
    DecimalFormat df=new DecimalFormat("0.00");
    @Override
    protected void initView() {
        tvTitle.setText("详情");
        // The header reads the same extras that MoneAty puts in its bundle, so these keys must
        // match there.
        tvOrderNumber.setText(getIntent().getStringExtra("statementHistoryId"));
        tvTime.setText(getIntent().getStringExtra("paymentTime"));
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                requestData();
            }

            @Override
            public void loadMoreStart() {
                // There is no page number, so load-more fetches the full list again and onComplete
                // replaces it.
                linkInternet();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(manager);
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);

    }

    private void linkInternet() {
        // The endpoint path here is the string onComplete compares against, so the two must change
        // together.
        mine.paymentOfGoodsDetailList(statementHistoryId, "supplyAppUser/paymentOfGoodsDetailList", this);
    }

    @Override
    public void requestData() {
        statementHistoryId = getIntent().getStringExtra("statementHistoryId");
        paymentTime = getIntent().getStringExtra("paymentTime");
        linkInternet();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_money_detail;
    }
    @OnClick(R.id.imgbtn_back)
    public void OnClick(View v) {
        if (v.getId() == R.id.imgbtn_back) {
            finish();
        }
    }
    @Override
    public void onComplete(Call call, String result, String url) {
        super.onComplete(call, result, url);
        stopProgressDialog();
        // Both indicators stop on every response, whichever gesture started the request.
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        if ("supplyAppUser/paymentOfGoodsDetailList".equals(url)) {
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            // On any other code the old list stays on screen; this screen has no empty or error
            // state.
            if ("200".equals(map.get("code"))) {
                // Rows come as a list directly under data, unlike MoneAty, where they sit under
                // data.list.
                mapList = JSONUtils.parseDataToMapList(result);
                myAdapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public void onError(Call call, IOException e) {
        super.onError(call, e);
        // Network errors only stop the indicators; the current rows are kept.
        stopProgressDialog();
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
    }
    @Override
    public void onException(Exception e) {
        super.onException(e);
        if (myRefresh != null) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
        }
    }
    /**
     * Count and rows come from the activity's mapList, so the adapter must be notified after
     * mapList is reassigned.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money_detail, parent, false);
            return new MyAdapter.ViewHolder(view);
        }
        @Override
        public int getItemCount() {
            return ListUtils.getSize(mapList);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            // Only the first row shows the spacer and the column header; both are reset in the
            // else branch because recycled holders keep their last visibility.
            if (position == 0) {
                holder.space.setVisibility(View.VISIBLE);
                holder.tvTop.setVisibility(View.VISIBLE);
            } else {
                holder.tvTop.setVisibility(View.GONE);
                holder.space.setVisibility(View.GONE);
            }
            Map<String, String> map = mapList.get(position);
            holder.tvNumber.setText(map.get("supplyOrderId"));
            // Each of the three amounts is formatted to two decimals with a yuan suffix, e.g. a
            // shouldMoney of 45.5 shows as 45.50元.
            holder.tvMoneyTop.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero(map.get("shouldMoney")))) + "元");
            holder.tvMoneyCenter.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero(map.get("receiveMoney")))) + "元");
            holder.tvMoneyEnd.setText(df.format(Double.parseDouble(StringUtils.isEmptyStrZero(map.get("thisMoney")))) + "元");
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.space)
            Space space;
            @BindView(R.id.tv_top)
            TextView tvTop;
            @BindView(R.id.tv_number)
            TextView tvNumber;
            @BindView(R.id.tv_money_top)
            TextView tvMoneyTop;
            @BindView(R.id.tv_money_center)
            TextView tvMoneyCenter;
            @BindView(R.id.tv_money_end)
            TextView tvMoneyEnd;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fields are bound by name through the ViewHolder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
