/*
 * Shows a screen of payment totals above a paged, pull-to-refresh list of payment records, and
 * opens a detail screen for a tapped record. requestData or a pull-down sets page to 0 and calls
 * linkInternet, which asks Mine for the page held in page, tagged with the endpoint path.
 * onComplete matches that path, fills the three totals, and either replaces or appends to mapList.
 * The page field is the shared state that decides replace versus append, and which page load-more
 * fetches next; MyAdapter reads mapList and df directly from the outer activity.
 */
package cn.jalnofen.supplies.ui.b2b.mine.money;

import android.os.Bundle;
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
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class MoneAty extends BaseAty {
    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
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

    /**
     * Created once in initView and reused; responses only notify it and never replace it.
     */
    private MyAdapter myAdapter;
    private Mine mine = new Mine();
    // Page index; 0 marks a fresh load that replaces the list
    private int page = 1;
    /**
     * Stays null until the first successful fresh load assigns it; later pages are appended to
     * this same list, and the adapter reads it on each bind.
     */
    private ArrayList<Map<String, String>> mapList;
    /**
     * Shared by the totals and the rows, and formats to two decimals, so 12.5 shows as 12.50 and 3
     * as 3.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void initView() {
        tvTitle.setText("货款明细");
        // Pull-to-refresh restarts from page 0. Load-more asks for whatever page the field currently
        // holds.
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                requestData();
            }

            @Override
            public void loadMoreStart() {
                // If the last fresh load came back empty, page is still 0, so load-more repeats a
                // fresh load and replaces the list.
                linkInternet();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(manager);
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);
    }

    /**
     * The endpoint path passed here is the same string onComplete compares against, so the two
     * must change together.
     */
    private void linkInternet() {
        mine.paymentOfGoodsList(page, "supplyAppUser/paymentOfGoodsList", this);
    }

    /**
     * Setting page to 0 before the request makes onComplete replace mapList instead of appending to
     * it.
     */
    @Override
    public void requestData() {
        page = 0;
        linkInternet();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_money;
    }

    @OnClick(R.id.imgbtn_back)
    public void OnClick(View v) {
        if (v.getId() == R.id.imgbtn_back) {
            finish();
        }
    }

    @Override
    public void onComplete(Call call, String result, String url) {
        // Both refresh indicators are stopped on every response, whichever gesture started the
        // request.
        super.onComplete(call, result, url);
        stopProgressDialog();
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        if ("supplyAppUser/paymentOfGoodsList".equals(url)) {
            // Any earlier empty or error state is hidden first, so a successful response with rows
            // leaves it hidden.
            relayEmpaty.setVisibility(View.INVISIBLE);
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
            Map<String, String> mapData = JSONUtils.parseDataToMap(result);
            // The status code is read from the outer body, while the totals and the list come from
            // the data part returned by parseDataToMap.
            if ("200".equals(map.get("code"))) {
                Map<String, String> mapTotal = JSONUtils.parseKeyAndValueToMap(mapData.get("totalPrice"));
                // The totals arrive as a nested object under totalPrice; each amount is parsed as
                // a double and shown with a yuan sign, e.g. 1500 becomes ￥1500.00.
                tvMoney.setText("￥" + df.format(Double.parseDouble(StringUtils.isEmptyStrZero(mapTotal.get("totalPrice")))));
                tvLeft.setText("￥" + df.format(Double.parseDouble(StringUtils.isEmptyStrZero(mapTotal.get("donePrice")))));
                tvRight.setText("￥" + df.format(Double.parseDouble(StringUtils.isEmptyStrZero(mapTotal.get("unpaidPrice")))));
                // The page index advances only when a page brings rows, so after an empty page the next
                // load-more asks for the same page again. Example: a fresh load with rows sets the index
                // to 1, and the next load-more fetches page 1.
                if (page != 0) {
                    ArrayList<Map<String, String>> maps = JSONUtils.parseKeyAndValueToMapList(mapData.get("list"));
                    // An empty follow-up page adds nothing, and the adapter is not notified.
                    if (!ListUtils.isEmpty(maps)) {
                        page++;
                        mapList.addAll(maps);
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A fresh load replaces the whole list rather than clearing it, so rows from
                    // earlier pages are dropped.
                    mapList = JSONUtils.parseKeyAndValueToMapList(mapData.get("list"));
                    if (ListUtils.isEmpty(mapList)) {
                        imageEmpty.setImageResource(R.drawable.ic_empty);
                        tvEmpty.setText("空数据");
                        relayEmpaty.setVisibility(View.VISIBLE);
                    } else {
                        page++;
                    }
                    // Notifies even when the new list is empty, so rows from a previous load
                    // disappear.
                    myAdapter.notifyDataSetChanged();
                }
                LogUtil.e(page + "..........");
            } else {
                // A failed status shows the empty state only on a fresh load; a failed load-more
                // keeps the rows already shown.
                if (page == 0) {
                    imageEmpty.setImageResource(R.drawable.ic_empty);
                    tvEmpty.setText("空数据");
                    relayEmpaty.setVisibility(View.VISIBLE);
                }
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
        // The network-error image appears only when a fresh load fails with nothing on screen;
        // rows already loaded stay visible.
        if (page == 0 && ListUtils.isEmpty(mapList)) {
            relayEmpaty.setVisibility(View.VISIBLE);
            imageEmpty.setImageResource(R.drawable.ic_neterror);
            tvEmpty.setText("网络好像有问题 请稍后再试");

        }
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        // Only this callback checks myRefresh for null, and it touches no view unless that field
        // is set.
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
     * Holds no data of its own: count and content come from the activity's mapList, so
     * notifyDataSetChanged must follow any change to that list.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(mapList);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            // Only the first row shows the top spacer; the else branch is needed because recycled
            // holders keep their last visibility.
            if (position == 0) {
                holder.space.setVisibility(View.VISIBLE);
            } else {
                holder.space.setVisibility(View.GONE);
            }
            final Map<String, String> map = mapList.get(position);
            holder.tvName.setText(map.get("companyName"));
            // payPrice is shown as a positive amount with two decimals, e.g. 80 becomes "+
            // 80.00".
            holder.tvMoney.setText("+  " + df.format(Double.parseDouble(StringUtils.isEmptyStrZero(map.get("payPrice")))));
            holder.tvTime.setText(map.get("paymentTime"));
            // A new listener is set on every bind and captures this row's map, so a recycled
            // holder opens the record it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // MoneyDetailAty reads these two extras under the same keys, so the names must
                    // match on both sides.
                    bundle.putString("statementHistoryId", map.get("statementHistoryId"));
                    bundle.putString("paymentTime", map.get("paymentTime"));
                    startActivity(MoneyDetailAty.class, bundle);
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.space)
            Space space;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_time)
            TextView tvTime;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
