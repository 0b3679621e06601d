/*
 * Shows five order lists by status in a ViewPager with tabs, and keeps a separate filter for each
 * tab that the filter button sends to SelectOrderTermsAty. Changes come back as a local broadcast
 * on "com.myreceiver" with flag "3". The receiver stores the returned filter at that tab's index
 * and selects the tab. It then either patches rows in the open lists through notifayDataAdapter or
 * reloads that tab's list through linkInternet. positionStr holds the current tab index as a
 * string and is shared by the tab listener, the receiver, the filter button and onChangeState,
 * each of which parses it back to an int.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseFgt;
import cn.jalnofen.supplies.R;

import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.commonwidget.StatusBarCompat;

import java.io.IOException;

import okhttp3.Call;

/**
 * Hosts five order-list tabs. Each tab keeps its own filter pair in organid and pzid, indexed by
 * tab position 0 to 4 in the same order as tabTitles.
 */
public class OrderFgt extends BaseFgt {
    /**
     * Filter button whose icon and text colour onChangeState switches to show whether the current
     * tab has a filter set.
     */
    @BindView(R.id.tv_select)
    TextView tvSelect;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Public so that LocalReceiver can reach each list by tab position; fields 1 to 5 match tab
     * indexes 0 to 4.
     */
    public OrderChildFgt orderChildFgt1;//全部
    public OrderChildFgt orderChildFgt2;//待审核
    public OrderChildFgt orderChildFgt3;//待发车
    public OrderChildFgt orderChildFgt4;//待结算
    public OrderChildFgt orderChildFgt5;//已关闭

    @OnClick({R.id.tv_select})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // The bundle carries the "3" that LocalReceiver accepts, plus the current tab's
                // filter pair and index. For example, positionStr "2" sends organid[2], pzid[2]
                // and "2".
                Bundle bundle = new Bundle();
                bundle.putString("flag", "3");
                bundle.putString("organid", organid[Integer.parseInt(positionStr)]);
                bundle.putString("pzid", pzid[Integer.parseInt(positionStr)]);
                bundle.putString("positionStr", positionStr);
                startActivity(SelectOrderTermsAty.class, bundle);
                break;
        }
    }

    @BindView(R.id.relay_top)
    RelativeLayout relayTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablay)
    TabLayout tablay;
    @BindView(R.id.viewpage)
    ViewPager viewPager;
    private MyViewPagerAdapter viewPagerAdapter;

    private String[] tabTitles = {"全部", "待审核", "待发车", "待结算", "已关闭"};

    @Override
    protected int getLayoutResource() {
        return R.layout.fgt_order;
    }

    @Override
    protected void initView() {
        // Before KitKat the top bar's padding is cleared, posted so it runs after the bar is
        // attached and laid out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            relayTop.post(new Runnable() {
                @Override
                public void run() {
                    StatusBarCompat.getStatusBarHeight(getActivity());
                    relayTop.setPadding(0, 0, 0, 0);
                }
            });
        }
        viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the shown one alive, so a neighbouring list keeps its
        // loaded rows while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        tablay.setTabMode(TabLayout.MODE_FIXED);
        // Existing child fragments are reused if initView runs again, and a recreated fragment
        // takes back the pages its child manager restored, so the receiver's switch cases still
        // reach the same instances that are shown.
        if (orderChildFgt1 == null) orderChildFgt1 = page(0);
        if (orderChildFgt2 == null) orderChildFgt2 = page(1);
        if (orderChildFgt3 == null) orderChildFgt3 = page(2);
        if (orderChildFgt4 == null) orderChildFgt4 = page(3);
        if (orderChildFgt5 == null) orderChildFgt5 = page(4);
        // This order must match tabTitles and the position-to-fragment mapping in LocalReceiver.
        viewPagerAdapter.addFragment(orderChildFgt1, tabTitles[0]);
        viewPagerAdapter.addFragment(orderChildFgt2, tabTitles[1]);
        viewPagerAdapter.addFragment(orderChildFgt3, tabTitles[2]);
        viewPagerAdapter.addFragment(orderChildFgt4, tabTitles[3]);
        viewPagerAdapter.addFragment(orderChildFgt5, tabTitles[4]);
        for (int i = 0; i < tabTitles.length; i++) {
            tablay.addTab(tablay.newTab().setText(tabTitles[i]));
        }
        viewPager.setAdapter(viewPagerAdapter);
        // Links the tabs and the pager both ways, so a swipe selects the tab and a tab tap changes
        // the page.
        tablay.setupWithViewPager(viewPager);
        tablay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored as a string because every reader parses it back into an index for organid
                // and pzid. The button is then recoloured for the newly shown tab's filter.
                positionStr = tab.getPosition() + "";
                onChangeState();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A receiver of an earlier view is replaced here; the last one is unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Only intents with this action reach LocalReceiver, and within those only flag "3" is
        // acted on.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.myreceiver");
        if (localReceiver != null) localBroadcastManager.unregisterReceiver(localReceiver);
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    /**
     * The page at this position that the child manager restored, under the tag the pager adapter
     * gives it, or a new one.
     */
    private OrderChildFgt page(int position) {
        // For example, position 2 looks up "android:switcher:" plus the pager's view id plus ":2".
        // A fragment found under that tag is cast to OrderChildFgt.
        Fragment page = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":" + position);
        return page == null ? new OrderChildFgt() : (OrderChildFgt) page;
    }

    /**
     * Receives both filter results and order-detail status changes. Broadcasts whose flag is not
     * "3" are ignored.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("3".equals(intent.getStringExtra("flag"))) {
                // If the index is null, empty or out of range, parsing or storing throws inside
                // the try and the arrays stay unchanged. Example: positionStr "2" with pzid "p"
                // and organid "o" sets pzid[2]="p" and organid[2]="o".
                positionStr = intent.getStringExtra("positionStr");
                try {
                    pzid[Integer.parseInt(positionStr)] = intent.getStringExtra("pzid");
                    organid[Integer.parseInt(positionStr)] = intent.getStringExtra("organid");
                } catch (Exception e) {

                }
                // An empty positionStr falls back to the first tab, and names it.
                int position;
                if (StringUtils.isEmpty(positionStr)) {
                    position = 0;
                    positionStr = "0";
                } else {
                    position = Integer.parseInt(positionStr);
                }
                // skipAutoLoad is set before onTabClick, so the flag is already in place when the
                // tab is selected. The filter branch below resets it to false before reloading.
                if (!intent.getBooleanExtra("isOrderDetail", false)) {
                    switch (position) {
                        case 0:
                            orderChildFgt1.skipAutoLoad = true;
                            break;
                        case 1:
                            orderChildFgt2.skipAutoLoad = true;
                            break;
                        case 2:
                            orderChildFgt3.skipAutoLoad = true;
                            break;
                        case 3:
                            orderChildFgt4.skipAutoLoad = true;
                            break;
                        case 4:
                            orderChildFgt5.skipAutoLoad = true;
                            break;
                    }
                }

                // Selecting a different tab fires onTabSelected, which sets positionStr from the
                // tab and recolours the button. If the tab is already selected, TabLayout reports
                // a reselect instead, and that handler does nothing.
                onTabClick(position);
                // Order detail branch: the row is updated in the "all" list in mode 1. Status "1"
                // also updates the third tab, and "6" and "7" update the fourth tab in modes 3 and
                // 4. Nothing is reloaded and skipAutoLoad is not reset.
                if (intent.getBooleanExtra("isOrderDetail", false)) {
                    String ddstatus = intent.getStringExtra("ddstatus");
                    String cdid = intent.getStringExtra("cdid");
                    orderChildFgt1.notifayDataAdapter(ddstatus, cdid, 1);
                    if ("1".equals(ddstatus)) {
                        orderChildFgt3.notifayDataAdapter(ddstatus, cdid, 2);
                    } else if ("6".equals(ddstatus)) {
                        orderChildFgt4.notifayDataAdapter(ddstatus, cdid, 3);
                    } else if ("7".equals(ddstatus)) {
                        orderChildFgt4.notifayDataAdapter(ddstatus, cdid, 4);
                    }
                    return;
                }
                // Reloads only the list of the tab just selected. Continuing the example, position
                // 2 clears orderChildFgt3.skipAutoLoad and calls linkInternet(0, "p", "o").
                switch (position) {
                    case 0:
                        orderChildFgt1.skipAutoLoad = false;
                        orderChildFgt1.linkInternet(0, pzid[Integer.parseInt(positionStr)], organid[Integer.parseInt(positionStr)]);
                        break;
                    case 1:
                        orderChildFgt2.skipAutoLoad = false;
                        orderChildFgt2.linkInternet(0, pzid[Integer.parseInt(positionStr)], organid[Integer.parseInt(positionStr)]);
                        break;
                    case 2:
                        orderChildFgt3.skipAutoLoad = false;
                        orderChildFgt3.linkInternet(0, pzid[Integer.parseInt(positionStr)], organid[Integer.parseInt(positionStr)]);
                        break;
                    case 3:
                        orderChildFgt4.skipAutoLoad = false;
                        orderChildFgt4.linkInternet(0, pzid[Integer.parseInt(positionStr)], organid[Integer.parseInt(positionStr)]);
                        break;
                    case 4:
                        orderChildFgt5.skipAutoLoad = false;
                        orderChildFgt5.linkInternet(0, pzid[Integer.parseInt(positionStr)], organid[Integer.parseInt(positionStr)]);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // A "flag" argument holds a tab index to open. The arguments are cleared afterwards, so a
        // later resume does not jump back to that tab. Missing arguments or a bad index throw, and
        // the exception is only logged. onChangeState then runs either way, so the button matches
        // the current tab.
        super.onResume();
        LogUtil.e(" onResume");
        try {
            Bundle bundle = getArguments();
            String tabPosition = bundle.getString("flag");
            if (!StringUtils.isEmpty(tabPosition)) {
                tablay.getTabAt(Integer.parseInt(tabPosition)).select();
            }
            bundle.clear();
        } catch (Exception e) {
            LogUtil.e("" + e);
        }
        onChangeState();
    }

    /**
     * tab被点击事件
     *
     * @param position
     */
    public void onTabClick(int position) {
        // tablay is null before the views are bound and after they are unbound, so a call at those
        // times does nothing.
        if (tablay != null) {
            tablay.getTabAt(position).select();
        }
    }

    /**
     * Filter values indexed by tab position, 0 to 4. An empty string means that part of the filter
     * is unset for the tab.
     */
    private String[] organid = {"", "", "", "", ""};
    private String[] pzid = {"", "", "", "", ""};
    /**
     * Current tab index as a string; "0" matches the first tab shown.
     */
    private String positionStr = "0";

    /**
     * 改变筛选状态
     */
    private void onChangeState() {
        // Skipped while the views are not bound, for example when a tab event arrives before
        // initView or after unbinding.
        if (tvSelect == null) return;
        // The plain icon and white text are used only when both parts of the tab's filter are
        // empty. For example, organid[1]="" and pzid[1]="x" gives the highlighted look.
        if (StringUtils.isEmpty(organid[Integer.parseInt(positionStr)]) && StringUtils.isEmpty(pzid[Integer.parseInt(positionStr)])) {//筛选不选状态
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select, 0);
            tvSelect.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_select_light, 0);//筛选点击后
            tvSelect.setTextColor(getResources().getColor(R.color.m_main));
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onComplete(Call call, String json, String url) {
        super.onComplete(call, json, url);
    }


    @Override
    public void onError(Call call, IOException e) {
        // Base handling runs first, then the failure is logged.
        super.onError(call, e);
        LogUtil.e("onError   " + e.toString());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is set only in initView, so when it is null no receiver was ever registered.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }
}
