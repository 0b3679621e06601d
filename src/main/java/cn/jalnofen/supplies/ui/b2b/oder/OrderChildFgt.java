/*
 * One order-list tab that pages through orders with Order.getOrderList and gets each response in
 * onComplete under the same URL key. page is shared state: refresh, the empty-view tap and
 * requestData reset it to 0, each non-empty response increments it, and onComplete replaces the
 * list when page is 0 and appends otherwise. The parent drives the tab through linkInternet,
 * onNotify, notifayDataAdapter and skipAutoLoad. mapList and the adapter outlive the view, so the
 * callbacks check views for null before touching them.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.os.Bundle;
import android.os.Handler;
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
import cn.jalnofen.supplies.interfaces.Order;
import cn.jalnofen.supplies.ui.b2b.oder.detail.OrderDetailAty;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单列表的一个 tab：0全部 1待审核 2待发车 3待结算 4已关闭。
 * tab 的位置由 MyViewPagerAdapter.addFragment 放进参数 "position"，请求时作为 status 发出。
 */
public class OrderChildFgt extends BaseFgt {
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

    /**
     * OrderFgt 收到筛选结果后先置为 true 再切换 tab，随后置回 false 并带筛选条件重新加载；
     * 为 true 时页面创建时不自动加载
     */
    public boolean skipAutoLoad;
    /**
     * 列表数据放在 Fragment 中，页面还没创建或已销毁时也能更新
     */
    private ArrayList<Map<String, String>> mapList;
    /**
     * Created with the fragment, not with its view, so it keeps working across view recreation and
     * is attached again in initView.
     */
    private MyAdapter myAdapter = new MyAdapter();
    // 下一次请求的页码，0 表示重新加载
    private int page = 0;
    /**
     * Filter values sent with every request; they stay set until linkInternet is called again,
     * including through refresh and load-more.
     */
    private String pzid = "";
    private String organid = "";
    private Order order = new Order();

    public OrderChildFgt() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fgt_order_child;
    }

    @Override
    protected void initView() {
        // Pull-down refresh restarts from page 0; pull-up keeps the current page, which onComplete
        // has already moved past the last page loaded.
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                page = 0;
                loadList();
            }

            @Override
            public void loadMoreStart() {
                loadList();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(manager);
        listRecycle.setAdapter(myAdapter);
    }

    @Override
    public void requestData() {
        // Lets the parent run its own filtered load through linkInternet without this default load
        // racing it.
        if (skipAutoLoad) {
            return;
        }
        page = 0;
        loadList();
    }

    /**
     * 带筛选条件加载第 page 页
     */
    public void linkInternet(int page, String pzid, String organid) {
        // Overwrites page, so linkInternet(0, ...) replaces the list in onComplete and a non-zero
        // page appends to it.
        this.page = page;
        this.pzid = pzid;
        this.organid = organid;
        loadList();
    }

    private void loadList() {
        // The URL string is also the key onComplete compares against, so both must stay identical.
        order.getOrderList(page, getStatus(), pzid, organid, "app/AppSupplyOrder/list", this);
    }

    /**
     * tab 的位置，即请求的 status
     */
    private int getPosition() {
        Bundle bundle = getArguments();
        // Falls back to tab 0 when the fragment has no arguments, which happens if it was not
        // added through MyViewPagerAdapter.
        return bundle == null ? 0 : bundle.getInt("position");
    }

    private String getStatus() {
        return String.valueOf(getPosition());
    }

    /**
     * 清空列表并重置页码，不请求
     */
    public void onNotify() {
        // Nothing is cleared when the list is null or already empty, but page is reset either way
        // so the next load starts over.
        if (!ListUtils.isEmpty(mapList)) {
            mapList.clear();
            myAdapter.notifyDataSetChanged();
            showEmpty(R.drawable.ic_empty, "空数据");
        }
        page = 0;
    }

    /**
     * 订单详情改变状态后更新对应的行：ddstatus 为详情页加载时的状态（驳回时为 "7"）。
     * mode 1 全部：改为新状态；2 待发车：已发车，移出本列表；3 待结算确认结算、4 待结算驳回：改为新状态
     */
    public void notifayDataAdapter(String ddstatus, String cdid, int mode) {
        // Does nothing until a list has loaded.
        if (ListUtils.isEmpty(mapList)) {
            return;
        }
        for (int i = 0; i < mapList.size(); i++) {
            // Rows are matched by supplyOrderId; only the first match changes, then the method
            // returns.
            if (mapList.get(i).get("supplyOrderId") != null && mapList.get(i).get("supplyOrderId").equals(cdid)) {
                // Mode 2 removes the row; every other mode, 1, 3 and 4 included, rewrites
                // supplierStatus through newStatus.
                if (mode == 2) {
                    mapList.remove(i);
                    myAdapter.notifyDataSetChanged();
                    if (ListUtils.isEmpty(mapList)) {
                        showEmpty(R.drawable.ic_empty, "空数据");
                    }
                } else {
                    mapList.get(i).put("supplierStatus", newStatus(ddstatus));
                    // Rebinds just that row, so setState shows the new label and colour.
                    myAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * 待发车发车后为已发车(2)，待确认确认结算后为已确认(8)，驳回为 7
     */
    private String newStatus(String ddstatus) {
        // For example, "1" becomes "2" (已发车 待入库), "6" becomes "8" (已确认 待付款), and "7" passes
        // through unchanged.
        switch (StringUtils.isEmptyStr(ddstatus)) {
            case "1":
                return "2";
            case "6":
                return "8";
            default:
                return ddstatus;
        }
    }

    @OnClick(R.id.relay_empaty)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relay_empaty:
                // The dialog is shown first, and the reload runs 200 ms later on a Handler tied to
                // the main thread, so the dialog appears before the request starts.
                startProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        loadList();
                    }
                }, 200);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String result, String url) {
        super.onComplete(call, result, url);
        // Responses for other URLs get only the base class handling.
        if ("app/AppSupplyOrder/list".equals(url)) {
            stopProgressDialog();
            // Checked for null because the response can arrive after the view is gone.
            if (myRefresh != null) {
                myRefresh.finishRefreshing();
                myRefresh.finishLoadmore();
            }
            // Success means "code" equals the string "200"; any other value keeps the current
            // rows.
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(result).get("code"))) {
                ArrayList<Map<String, String>> list = JSONUtils.parseDataToMapList(result);
                // Example: a page-0 load of 10 rows sets mapList and page 1; a load-more of 10
                // more appends them and makes page 2; an empty load-more leaves page at 2, so the
                // same page is asked for again.
                if (page != 0 && mapList != null) {
                    // 加载更多，追加
                    if (!ListUtils.isEmpty(list)) {
                        mapList.addAll(list);
                        page++;
                    }
                } else {
                    // Page 0, or no list yet, replaces mapList outright; an empty result therefore
                    // clears the rows, and page stays 0.
                    mapList = list;
                    if (!ListUtils.isEmpty(mapList)) {
                        page++;
                    }
                }
                if (ListUtils.isEmpty(mapList)) {
                    showEmpty(R.drawable.ic_empty, "空数据");
                } else if (relayEmpaty != null) {
                    relayEmpaty.setVisibility(View.INVISIBLE);
                }
                myAdapter.notifyDataSetChanged();
                LogUtil.e(page + ".........." + getStatus());
            } else {
                // A failed code shows the empty state only when nothing is on screen; rows already
                // shown stay.
                if (ListUtils.isEmpty(mapList)) {
                    showEmpty(R.drawable.ic_empty, "空数据");
                }
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        super.onError(call, e);
        stopProgressDialog();
        if (myRefresh != null) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
        }
        // The network-error picture appears only when no rows are on screen, so a failed load-more
        // keeps the list.
        if (ListUtils.isEmpty(mapList)) {
            showEmpty(R.drawable.ic_neterror, "网络好像有问题 请稍后再试");
        }
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        // Stops both the refresh and load-more animations so another pull can start.
        if (myRefresh != null) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
        }
        if (ListUtils.isEmpty(mapList)) {
            showEmpty(R.drawable.ic_empty, "空数据");
        }
    }

    /**
     * 页面已销毁时（视图为空）不处理
     */
    private void showEmpty(int image, String text) {
        if (relayEmpaty == null) {
            return;
        }
        imageEmpty.setImageResource(image);
        tvEmpty.setText(text);
        relayEmpaty.setVisibility(View.VISIBLE);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(mapList);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Map<String, String> map = mapList.get(position);
            holder.tvNumber.setText("订单编号：" + StringUtils.isEmptyStr(map.get("supplyOrderId")));
            holder.tvType.setText(StringUtils.isEmptyStr(map.get("productName")));
            holder.tvName.setText("规格描述：" + StringUtils.isEmptyStr(map.get("size")));
            holder.tvAmount.setText("供货量 " + StringUtils.isEmptyStr(map.get("amount")) + " 吨");
            holder.tvTime.setText(StringUtils.isEmptyStr(map.get("orderTime")));
            setState(holder.tvState, map.get("supplierStatus"));
            // Opens the detail with the order id and passes this tab's status as flagPosition.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cdid", map.get("supplyOrderId"));
                    bundle.putString("flagPosition", getStatus());
                    startActivity(OrderDetailAty.class, bundle);
                }
            });
        }

        /**
         * 与订单详情相同的状态文字和颜色
         */
        private void setState(TextView tvState, String state) {
            // Starts as blue with empty text, so an unknown status shows a blank label; 9 and 10
            // switch to green, and -1 and -2 to red.
            int color = R.color.mblue;
            String text = "";
            switch (StringUtils.isEmptyStr(state)) {
                case "0":
                    text = "待审核";
                    break;
                case "1":
                    text = "待发车";
                    break;
                case "2":
                // 2 and 3 share one label, as do 4 and 5, through fall-through.
                case "3":
                    text = "已发车 待入库";
                    break;
                case "4":
                case "5":
                    text = "待结算";
                    break;
                case "6":
                    text = "待确认";
                    break;
                case "7":
                    text = "已驳回 待调整";
                    break;
                case "8":
                    text = "已确认 待付款";
                    break;
                case "9":
                    text = "已部分付款";
                    color = R.color.mgreen;
                    break;
                case "10":
                    text = "已完成";
                    color = R.color.mgreen;
                    break;
                case "-1":
                    text = "审核失败";
                    color = R.color.mredd;
                    break;
                case "-2":
                    text = "已作废";
                    color = R.color.mredd;
                    break;
            }
            tvState.setText(text);
            tvState.setTextColor(tvState.getResources().getColor(color));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_number)
            TextView tvNumber;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.tv_time)
            TextView tvTime;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds the six TextViews through OrderChildFgt$MyAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
