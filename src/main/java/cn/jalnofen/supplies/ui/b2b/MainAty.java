/*
 * Runs the main screen's four bottom tabs, each backed by one fragment in fralay_content, which is
 * found by its tag or created on first use. Every switch goes through OnClick: it hides each
 * fragment the activity holds, adds or shows the chosen one, commits, and then recolours the tabs
 * through selectedItem. initView must set up tabs and mFragmentManager before the first OnClick,
 * because both are dereferenced there. onNewIntent reads the public static flags isONResume and
 * isDisLogin, which this class only ever clears. It then either routes a bundle to the mine tab,
 * refreshes every fragment that exists, or returns to the home tab.
 */
package cn.jalnofen.supplies.ui.b2b;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.config.UpdateManager;
import cn.jalnofen.supplies.ui.b2b.index.IndexFgt;
import cn.jalnofen.supplies.ui.b2b.market.MarketFgt;
import cn.jalnofen.supplies.ui.b2b.mine.MineFgt;
import cn.jalnofen.supplies.ui.b2b.oder.OrderFgt;

import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.ToolUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * <p> 首页
 */
public class MainAty extends BaseAty {
    /**
     * Unselected tab text colour; the selected tab uses R.color.m_main instead.
     */
    private static final int CLR_NORMAL = Color.parseColor("#999999");
    @BindView(R.id.fralay_content)
    FrameLayout fralayContent;
    @BindView(R.id.main_item1)
    TextView mainItem1;
    @BindView(R.id.main_item2)
    TextView mainItem2;
    @BindView(R.id.main_item3)
    TextView mainItem3;
    @BindView(R.id.main_item4)
    TextView mainItem4;
    @BindView(R.id.main_menu)
    LinearLayout mainMenu;
    /**
     * Built by initTabs; order matches tabNames and positions 0 to 3.
     */
    public TextView[] tabs;
    /**
     * Index i labels the view with id main_item(i+1), so label order must match the menu's child
     * order.
     */
    public static String[] tabNames = {"首页", "行情", "订单", "我的"};
    /**
     * Assigned in initView before the first OnClick, which starts a transaction on it.
     */
    private FragmentManager mFragmentManager;
    /**
     * These four are null until their tab is first opened or they are found by tag; hideFragment
     * skips null ones.
     */
    private IndexFgt indexFgt;
    private OrderFgt orderFgt;
    private MarketFgt marketFgt;
    private MineFgt mineFgt;
    /**
     * 当前显示的Tab的位置
     */
    public int position;

    /**
     * When true, onNewIntent reloads every existing fragment instead of routing a bundle; it is
     * cleared when the mine tab opens and at the end of onNewIntent.
     */
    public static boolean isONResume = false;
    /**
     * When true, onNewIntent ensures the home fragment exists and selects its tab; it is cleared
     * afterwards.
     */
    public static boolean isDisLogin = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        SetTranslanteBar();
        setBackTwo(true);
        initTabs();//初始化导航
        // Must precede the OnClick calls below, which begin transactions on this manager.
        mFragmentManager = getSupportFragmentManager();
        // position is 0 by default; with a saved state, onRestoreInstanceState reselects the
        // stored tab instead.
        if (position == 0 && savedInstanceState == null) {//判断是否是首次加载
            OnClick(mainItem1);
        }
        // Any extras at all, not only a "bundle" key, hand the bundle to the mine fragment and
        // open its tab.
        if (getIntent().getExtras() != null) {
            mineFgt.bundle = getIntent().getBundleExtra("bundle");
            OnClick(mainItem4);
        }
        UpdateManager updateManager = new UpdateManager();
        // The version URL is built from AppConfig's host at index 1, and the check runs on every
        // initView, recreations included.
        updateManager.checkUpdate(AppConfig.getApiHost(1) + "getAndroidVersion", this);
    }

    /**
     * Bound by the generated binding for all four tab ids, and also called directly with a tab
     * view to switch tabs in code.
     */
    @OnClick({R.id.main_item1, R.id.main_item2, R.id.main_item3, R.id.main_item4})
    public void OnClick(View view) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Hiding every known fragment in the same transaction leaves only the chosen one visible
        // after commit.
        hideFragment(fragmentTransaction);
        switch (view.getId()) {
            case R.id.main_item1://首页
                position = 0;
                // The tag lookup picks up a fragment the manager restored after recreation, whose
                // field would otherwise be null.
                indexFgt = (IndexFgt) mFragmentManager.findFragmentByTag("indexFgt");
                if (null == indexFgt) {
                    indexFgt = new IndexFgt();
                    if (!indexFgt.isAdded())
                        fragmentTransaction.add(R.id.fralay_content, indexFgt, "indexFgt");
                } else {
                    // An existing fragment gets onResume called directly so it can refresh; a
                    // newly added one gets its lifecycle from the manager.
                    indexFgt.onResume();
                    fragmentTransaction.show(indexFgt);
                }
                break;
            case R.id.main_item2://行情
                position = 1;
                marketFgt = (MarketFgt) mFragmentManager.findFragmentByTag("marketFgt");
                if (null == marketFgt) {
                    marketFgt = new MarketFgt();
                    if (!marketFgt.isAdded())
                        fragmentTransaction.add(R.id.fralay_content, marketFgt, "marketFgt");
                } else {
                    marketFgt.onResume();
                    fragmentTransaction.show(marketFgt);
                }
                break;
            case R.id.main_item3://订单
                position = 2;
                orderFgt = (OrderFgt) mFragmentManager.findFragmentByTag("orderFgt");
                if (null == orderFgt) {
                    orderFgt = new OrderFgt();
                    if (!orderFgt.isAdded())
                        fragmentTransaction.add(R.id.fralay_content, orderFgt, "orderFgt");
                } else {
                    // Unlike the other three tabs, the order fragment is only shown, with no
                    // direct onResume call.
                    fragmentTransaction.show(orderFgt);
                }
                break;
            case R.id.main_item4://我的
                position = 3;
                mineFgt = (MineFgt) mFragmentManager.findFragmentByTag("mineFgt");
                if (null == mineFgt) {
                    mineFgt = new MineFgt();
                    if (!mineFgt.isAdded())
                        fragmentTransaction.add(R.id.fralay_content, mineFgt, "mineFgt");
                } else {
                    fragmentTransaction.show(mineFgt);
                    mineFgt.onResume();
                }
                isONResume = false;
                break;
        }
        // 提交事务
        fragmentTransaction.commit();
        // Runs after the switch has set position; a view with any other id leaves position and the
        // highlight unchanged.
        selectedItem(position);
    }

    /**
     *  请求完ui数据回调
     */
    @Override
    public void onComplete(Call call, String response, String url) {
        super.onComplete(call, response, url);
    }

    @Override
    public void onError(Call call, IOException e) {
        super.onError(call, e);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fragments that the manager restored after a recreation are taken up, so that the code
        // below reaches them.
        indexFgt = (IndexFgt) mFragmentManager.findFragmentByTag("indexFgt");
        marketFgt = (MarketFgt) mFragmentManager.findFragmentByTag("marketFgt");
        orderFgt = (OrderFgt) mFragmentManager.findFragmentByTag("orderFgt");
        mineFgt = (MineFgt) mFragmentManager.findFragmentByTag("mineFgt");

        // Without the refresh flag, the new intent's "bundle" extra decides whether the mine tab
        // opens.
        if (!isONResume) {
            try {
                // If mineFgt does not exist, the exception is caught and logged, and no tab switch
                // happens.
                mineFgt.bundle = intent.getBundleExtra("bundle");
                if (mineFgt.bundle != null) {
                    OnClick(mainItem4);
                }
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        } else {
            // Refresh branch: every fragment that exists reloads its data; the order fragment
            // first switches to its child 0, then each existing child is notified and reloaded
            // with 0 and two empty strings.
            LogUtil.e("............................");
            if (indexFgt != null) indexFgt.requestData();
            if (marketFgt != null) {
                marketFgt.onNotify();
                marketFgt.requestData();
            }
            if (orderFgt != null) {
                orderFgt.onTabClick(0);
                if (orderFgt.orderChildFgt1 != null) {
                    orderFgt.orderChildFgt1.onNotify();
                    orderFgt.orderChildFgt1.linkInternet(0, "","");
                }
                if (orderFgt.orderChildFgt2 != null) {
                    orderFgt.orderChildFgt2.onNotify();
                    orderFgt.orderChildFgt2.linkInternet(0, "","");
                }
                if (orderFgt.orderChildFgt3 != null) {
                    orderFgt.orderChildFgt3.onNotify();
                    orderFgt.orderChildFgt3.linkInternet(0, "","");
                }
                if (orderFgt.orderChildFgt4 != null) {
                    orderFgt.orderChildFgt4.onNotify();
                    orderFgt.orderChildFgt4.linkInternet(0, "","");
                }
                if (orderFgt.orderChildFgt5 != null) {
                    orderFgt.orderChildFgt5.onNotify();
                    orderFgt.orderChildFgt5.linkInternet(0, "","");
                }
            }
            if (mineFgt != null) mineFgt.requestData();
        }
        // After isDisLogin the home fragment is made to exist, then its tab is selected; it is added
        // at once, so that OnClick finds it by its tag and adds no second one.
        if (isDisLogin) {
            if (indexFgt == null) {
                indexFgt = new IndexFgt();
                mFragmentManager.beginTransaction().add(R.id.fralay_content, indexFgt, "indexFgt").commitNow();
            }
            OnClick(mainItem1);
        }
        // Both flags are cleared after every new intent, so each setting affects only one intent.
        isONResume = false;
        isDisLogin = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onRestoreInstanceState can reselect the same tab after recreation.
        outState.putInt("position", position);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Example: a saved 2 calls OnClick(mainItem3) and shows the order tab; any value outside 0
        // to 3 selects nothing.
        position = savedInstanceState.getInt("position");

        switch (position) {
            case 0:
                OnClick(mainItem1);
                break;
            case 1:
                OnClick(mainItem2);
                break;
            case 2:
                OnClick(mainItem3);
                break;
            case 3:
                OnClick(mainItem4);
                break;
        }
    }

    /**
     * 初始化底部Tab
     */
    private void initTabs() {
        // The tab count comes from main_menu's children; each child must have the id main_itemN,
        // and there can be at most four, the length of tabNames.
        int tabCount = ((LinearLayout) findViewById(R.id.main_menu)).getChildCount();
        tabs = new TextView[tabCount];
        for (int i = 0; i < tabCount; i++) {
            // The id is resolved by name, so i = 0 looks up main_item1.
            tabs[i] = findViewById(ToolUtil.getViewRes("cn.jalnofen.supplies",
                    "main_item" + (i + 1)));
            // Replaces whatever text the layout gave each tab view.
            tabs[i].setText(tabNames[i]);
        }
    }

    /**
     * 选中指定的TAB
     */
    private void selectedItem(int tab) {
        // For tab = 1, tabs[1] gets m_main and ic_main_tab2_checked, and the other tabs get gray
        // and their _normal icons, all drawn above the text.
        for (int i = 0; i < tabs.length; i++) {
            if (i == tab) {
                tabs[i].setTextColor(getResources().getColor(R.color.m_main));
                tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, ToolUtil.getBitmapRes("cn.jalnofen.supplies",
                        "ic_main_tab" + (i + 1) + "_checked"), 0, 0);
            } else {
                tabs[i].setTextColor(CLR_NORMAL);
                tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, ToolUtil.getBitmapRes("cn.jalnofen.supplies",
                        "ic_main_tab" + (i + 1) + "_normal"), 0, 0);
            }
        }
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments this activity holds a reference to can be hidden; a restored one not yet
        // looked up stays as it is.
        if (indexFgt != null) transaction.hide(indexFgt);
        if (orderFgt != null) transaction.hide(orderFgt);
        if (marketFgt != null) transaction.hide(marketFgt);
        if (mineFgt != null) transaction.hide(mineFgt);
    }

    @Override
    public void requestData() {

    }

    /**
     * The position parameter shadows the field. The order tab is opened first so that orderFgt is
     * assigned; then the value is passed as a string under "flag" (3 becomes "3"), and onResume is
     * called directly.
     */
    public void onPressSelect(int position) {
        OnClick(mainItem3);
        Bundle bundle = new Bundle();
        bundle.putString("flag", "" + position);
        orderFgt.setArguments(bundle);
        orderFgt.onResume();
    }

    @Override
    public int getLayoutId() {
        // Supplies every view id that initTabs and the generated binding look up.
        return R.layout.aty_main;
    }

    @Override
    protected void initView() {

    }
}
