/*
 * Shows the supply-order list on the index screen: a vertical list whose first item is an image
 * banner and whose other items are order rows, with pull-to-refresh and load-more. requestData
 * resets the rows and page counter and calls linkInternet, which starts the list, banner and
 * message-count requests with this fragment as callback. onComplete tells the responses apart by
 * url and updates maps, mapList, page and the adapter. The adapter reads those fields directly,
 * shifting row positions by one for the banner. The verification status stored in preferences
 * under yhStatus decides whether prices show and whether rows open a detail screen.
 */
package cn.jalnofen.supplies.ui.b2b.index;

import android.graphics.Color;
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
import cn.jalnofen.supplies.interfaces.Index;
import cn.jalnofen.supplies.interfaces.Mine;
import cn.jalnofen.supplies.ui.b2b.market.detai.MarketDetailAty;
import cn.jalnofen.supplies.ui.b2b.mine.news.NewsAty;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.loopviewpager.CircleIndicator;
import com.csks.common.loopviewpager.LoopViewPager;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class IndexFgt extends BaseFgt {

    @BindView(R.id.relay_top)
    RelativeLayout relayTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_index_point)
    TextView tvIndexPoint;

    private Index index = new Index();
    /**
     * Sum of every vertical scroll delta since the last requestData; onScrolled uses it to set the
     * title bar alpha.
     */
    private int distance;
    /**
     * Count of list pages received so far, passed with the next list request. 0 means the next
     * list response replaces mapList, any other value means it is appended. It grows only when a
     * response carries at least one row.
     */
    private int page = 0;
    private ArrayList<Map<String, String>> maps;//轮播图
    private ArrayList<Map<String, String>> mapList;//数据
    private MyAdapter myAdapter;
    /**
     * False until the first onResume completes and again after each pull-to-refresh; while false,
     * onResume skips its own message-count request, since linkInternet already sends one.
     */
    private boolean isrequestDate;
    private Mine mine = new Mine();
    private PageBannerAdapter bannerAdapter;
    /**
     * Set once a user-detail response reports authentication "1"; from then on onResume stops
     * asking for user details.
     */
    private boolean isAudting;

    @Override
    protected int getLayoutResource() {
        return R.layout.fgt_index;
    }

    @Override
    public void requestData() {
        distance = 0;
        // Old rows and the scroll offset are dropped and page is reset to 0, so the next list
        // response is treated as a fresh first page and replaces mapList.
        if (!ListUtils.isEmpty(mapList)) {
            mapList.clear();
            myAdapter.notifyDataSetChanged();
        }
        page = 0;
        linkInternet();
    }

    private void linkInternet() {
        // The list response comes back in onComplete under this url, and onComplete reads the same
        // page field to decide whether to replace or append.
        index.getMarketList(page, "app/AppSupplyOrder/HQLinkOrderList", this);
        // The banner is requested only while no banner data is held, so load-more and later
        // refreshes keep the first successful banner.
        if (ListUtils.isEmpty(maps)) {
            index.getBanner("appSystem/findSildeshow", this);
        }
        index.getXxinfoQuantities("message/count",this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(" onResume");
        // User details are requested on each resume until yhStatus is stored as "1" or a response
        // has already reported authentication "1"; that response updates yhStatus and may unmask
        // the prices.
        if (!"1".equals(PreferencesUtils.getString(getActivity(), "yhStatus")) && !isAudting) {
            mine.getAppInfo("supplyAppUser/selectAppUserDetail", this);
        }
        if (isrequestDate) {
            index.getXxinfoQuantities("message/count",this);
        }
        isrequestDate = true;
    }

    @Override
    protected void initView() {
        // Below KitKat the top bar's padding is removed; the change is posted to the bar's queue,
        // so it runs after initView has returned.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            relayTop.post(new Runnable() {
                @Override
                public void run() {
                    relayTop.setPadding(0, 0, 0, 0);
                }
            });
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listRecycle.setLayoutManager(linearLayoutManager);
        // The adapter is created here, before any response can arrive, and onComplete calls it
        // without a null check in most branches.
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                // Pull-to-refresh restarts from page 0 and clears isrequestDate, so the following
                // onResume does not repeat the count request.
                isrequestDate = false;
                requestData();
            }

            @Override
            public void loadMoreStart() {
                // Load-more calls linkInternet without resetting page, so it asks for the page
                // after the last one that returned rows and the response is appended.
                linkInternet();
            }
        });

        listRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                distance = distance + dy;
                // With H the value of AutoUtils.getPercentHeightSize(250): at or above the top the
                // bar is grey at alpha 100; within H the alpha is distance / H * 255, applied only
                // when above 100, otherwise the previous colour stays; beyond H it is opaque.
                // Example with H = 500: distance 250 gives 127.5, cast to 127; distance 150 gives
                // 76.5 and changes nothing.
                if (distance <= 0) {
                    relayTop.setBackgroundColor(Color.argb(100, 72, 71, 77));
                } else if (distance > 0 && distance <= AutoUtils.getPercentHeightSize(250)) {
                    float alpha = (float) distance / AutoUtils.getPercentHeightSize(250) * 255;
                    if (alpha > 100) {
                        relayTop.setBackgroundColor(Color.argb((int) alpha, 72, 71, 77));
                    }
                } else {
                    relayTop.setBackgroundColor(Color.argb(255, 72, 71, 77));
                }
            }
        });
    }


    @OnClick({R.id.tv_news_all, R.id.relay_empaty})
    public void OnClick(View view) {
        // tv_news_all opens the news screen with flag "0"; the empty-state panel shows the
        // progress dialog and reloads from page 0 after 200 ms through a Handler on the calling
        // thread's looper.
        switch (view.getId()) {
            case R.id.tv_news_all:
                Bundle bundle = new Bundle();
                bundle.putString("flag", "0");
                startActivity(NewsAty.class, bundle);
                break;
            case R.id.relay_empaty:
                startProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 200);
                break;
        }

    }

    @Override
    public void onComplete(Call call, String result, String url) {
        // Every response, whatever its url, closes the progress dialog and ends any running
        // refresh or load-more animation before the url-specific handling below.
        super.onComplete(call, result, url);
        stopProgressDialog();
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        // On code 200 the banner data is replaced and a new banner adapter built; position 0 is
        // rebound in any case, and onBindViewHolder attaches the adapter only when maps is not
        // empty.
        if ("appSystem/findSildeshow".equals(url)) {
            Map<String, String> keyAndValue = JSONUtils.parseKeyAndValueToMap(result);
            if ("200".equals(keyAndValue.get("code"))) {
                maps = JSONUtils.parseDataToMapList(result);
                bannerAdapter = new PageBannerAdapter(getContext());
                bannerAdapter.setBannerData(maps);
            }
            myAdapter.notifyItemChanged(0);
        }
        if ("app/AppSupplyOrder/HQLinkOrderList".equals(url)) {
            // The empty-state panel is hidden first and shown again below only when a first page
            // comes back empty or with a code other than 200.
            relayEmpaty.setVisibility(View.INVISIBLE);
            Map<String, String> keyAndValue = JSONUtils.parseKeyAndValueToMap(result);
            if ("200".equals(keyAndValue.get("code"))) {
                if (page != 0) {
                    ArrayList<Map<String, String>> parseDataToMapList = JSONUtils.parseDataToMapList(result);
                    // page advances only when rows came back, so an empty load-more asks for the
                    // same page next time.
                    if (!ListUtils.isEmpty(parseDataToMapList)) {
                        page++;
                    }
                    mapList.addAll(parseDataToMapList);
                    // The inserted range starts after the banner and the old rows. Example: 10 old
                    // rows plus 5 new give size 15, start 15 + 1 - 5 = 11, the adapter position of
                    // the first new row, and count 5.
                    myAdapter.notifyItemRangeInserted(ListUtils.getSize(mapList) + 1 - ListUtils.getSize(parseDataToMapList), ListUtils.getSize(parseDataToMapList));
                } else {
                    // A first page replaces mapList outright; if it is empty the panel shows the
                    // empty image and text and page stays 0, so the next load also counts as a
                    // first page.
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
                // A failed later page keeps the rows already shown; only a failed first page shows
                // the empty panel.
                if (page == 0) {
                    imageEmpty.setImageResource(R.drawable.ic_empty);
                    tvEmpty.setText("空数据");
                    relayEmpaty.setVisibility(View.VISIBLE);
                }
            }
        }

        if("message/count".equals(url)){
            Map<String, String> keyAndValue = JSONUtils.parseKeyAndValueToMap(result);
            if ("200".equals(keyAndValue.get("code"))) {
                // The badge caps the count: above 99 it shows "99+", 0 hides it, anything else
                // shows the number. A count string that is not an integer makes parseInt throw.
                int number = Integer.parseInt(StringUtils.isEmptyStrZero(JSONUtils.parseDataToMap(result).get("count")));
                tvIndexPoint.setVisibility(View.VISIBLE);
                if(number>99){
                    tvIndexPoint.setText("99+");
                }else if(number==0){
                    tvIndexPoint.setVisibility(View.GONE);
                }else {
                    tvIndexPoint.setText(""+number);
                }
            }
        }
        if ("supplyAppUser/selectAppUserDetail".equals(url)) {
            Map<String, String> keyAndValue = JSONUtils.parseKeyAndValueToMap(result);
            if ("200".equals(keyAndValue.get("code"))) {
                Map<String, String> stringStringMap = JSONUtils.parseDataToMap(result);
                // The authentication value is stored as yhStatus, which rows reread on every bind
                // and every click.
                PreferencesUtils.putString(getActivity(), "yhStatus", stringStringMap.get("authentication"));
                if ("1".equals(stringStringMap.get("authentication"))) {
                    // Only a status of "1" rebinds the rows, and isAudting is set so onResume
                    // stops asking for details.
                    if(null!=myAdapter){
                        isAudting = true;
                        // refresh every list row so the prices are shown
                        myAdapter.notifyItemRangeChanged(1, ListUtils.getSize(mapList));
                    }
                }
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        // After ending the dialog and animations, the network-error panel appears only when a
        // first page was being loaded and no rows are shown; a failed load-more leaves the list as
        // it is.
        super.onError(call, e);
        LogUtil.e("onError   " + e.toString());
        stopProgressDialog();
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        if (page == 0) {
            if (ListUtils.isEmpty(mapList)) {
                relayEmpaty.setVisibility(View.VISIBLE);
                imageEmpty.setImageResource(R.drawable.ic_neterror);
                tvEmpty.setText("网络好像有问题 请稍后再试");
            }
        }
    }

    @Override
    public void onException(Exception exception) {
        super.onException(exception);
        // myRefresh is null once IndexFgt_ViewBinding.unbind has cleared the fragment's views, and
        // the whole handling is skipped then; unlike onError, the empty image is shown.
        if (null != myRefresh) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
            if (page == 0) {
                if (ListUtils.isEmpty(mapList)) {
                    imageEmpty.setImageResource(R.drawable.ic_empty);
                    tvEmpty.setText("空数据");
                    relayEmpaty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adapter over the fragment's own fields: position 0 is the banner built from maps and
     * bannerAdapter, and position n of 1 or more shows mapList entry n - 1, so the count is the
     * row count plus one.
     */
    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so onCreateViewHolder sees type 0 only for the
            // banner, and holders are never reused across positions.
            return position;
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(mapList) + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.aty_index_banner, parent, false);
                return new MyHolder(inflate);
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Because the view type equals the position, position 0 always holds a MyHolder and
            // every other position a ViewHolder.
            if (position == 0) {
                MyHolder myHolder = null;
                if (holder instanceof MyHolder) {
                    myHolder = (MyHolder) holder;
                }
                // The pager gets its adapter and the indicator is tied to it only after banner
                // data has arrived.
                if (!ListUtils.isEmpty(maps)) {
                    myHolder.itemViewpager.setAdapter(bannerAdapter);
                    myHolder.itemViewpager.setLooperPic(true);
                    myHolder.itemIndicator.setViewPager(myHolder.itemViewpager);
                }
                // The header is 350 scaled units tall below KitKat and 400 otherwise.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                    ViewGroup.LayoutParams layoutParams = myHolder.relayTopIndex.getLayoutParams();
                    layoutParams.height = AutoUtils.getPercentHeightSize(350);
                    myHolder.relayTopIndex.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = myHolder.relayTopIndex.getLayoutParams();
                    layoutParams.height = AutoUtils.getPercentHeightSize(400);
                    myHolder.relayTopIndex.setLayoutParams(layoutParams);
                }
            } else {
                ViewHolder viewHolder = null;
                if (holder instanceof ViewHolder) {
                    viewHolder = (ViewHolder) holder;
                }
                final Map<String, String> map = mapList.get(position - 1);
                // Only the first row shows the section head, and only the first two rows,
                // positions 1 and 2, get the icon before the product name.
                if (position == 1) {
                    viewHolder.tvhead.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvhead.setVisibility(View.GONE);
                }
                if (position < 3) {
                    viewHolder.tvType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_index_item, 0, 0, 0);
                } else {
                    viewHolder.tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                viewHolder.tvType.setText(map.get("productName"));
                viewHolder.tvName.setText("规格描述：" + map.get("size"));
                viewHolder.tvBuyNumber.setText("预采量 "+map.get("planAmount")+" 吨");
                viewHolder.tvDescribe.setText("采购商户：" + StringUtils.isEmptyStr(map.get("name")));
                viewHolder.tvTime.setText(map.get("releaseTime"));
                // Prices are masked and the status note shown unless yhStatus is "1"; since the
                // value is read on each bind, notifyItemRangeChanged after a status change updates
                // the rows.
                if (!"1".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                    viewHolder.tvPrice.setText("**** 元/吨");
                    viewHolder.tvStatus.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvPrice.setText(map.get("supplyUnitPrice") + " 元/吨");
                    viewHolder.tvStatus.setVisibility(View.INVISIBLE);
                }
                // yhStatus is checked at click time: "0" and "2" show a notice, any other value
                // opens the detail screen with the row's linkOrderId as "hqid". map is final, so
                // the listener keeps this row's data.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("0".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                            showTost("请完成实名认证");
                        } else if ("2".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                            showTost("账号认证审核中");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("hqid", map.get("linkOrderId"));
                            startActivity(MarketDetailAty.class, bundle);
                        }
                    }
                });
                viewHolder.tvAddress.setText(StringUtils.isEmptyStr(map.get("city")));
                viewHolder.tvNameNeed.setText("需  求  方：" + map.get("manufacturerName"));
            }
        }


        /**
         * Holder for the banner header; ButterKnife.bind fills its three fields through
         * IndexFgt$MyAdapter$MyHolder_ViewBinding.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_viewpager)
            LoopViewPager itemViewpager;
            @BindView(R.id.item_indicator)
            CircleIndicator itemIndicator;
            @BindView(R.id.relay_top_index)
            RelativeLayout relayTopIndex;

            public MyHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }

        /**
         * Holder for one order row; ButterKnife.bind fills its ten text views through
         * IndexFgt$MyAdapter$ViewHolder_ViewBinding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_head)
            TextView tvhead;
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
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_name_need)
            TextView tvNameNeed;

            public ViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }
}
