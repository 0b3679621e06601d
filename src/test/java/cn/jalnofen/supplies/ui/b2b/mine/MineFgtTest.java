/*
 * Checks the mine tab against the server's store. A summary is read of the name, verification,
 * balance, three order counters and three message badges. The store is then edited directly, and a
 * pull to refresh must bring the tab in line with it. A second test follows the rows that open
 * other screens.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.mine.money.MoneAty;
import cn.jalnofen.supplies.ui.b2b.mine.news.NewsAty;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: what it shows comes from the server's store and follows it after a pull to refresh. */
public class MineFgtTest extends AppTest {

    /**
     * Views are looked up inside the mineFgt fragment so that ids shared with other tabs don't
     * match first.
     */
    private static View mine(MainAty main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag("mineFgt").getView().findViewById(id);
    }

    private static void tap(MainAty main, int id) {
        mine(main, id).performClick();
        settle();
    }

    /** The texts of the views, "" for a hidden one. */
    private static String texts(MainAty main, int... ids) {
        // Each text gets a leading space, which substring(1) drops; a hidden view adds an empty
        // text, leaving a double space in the summary.
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            View view = mine(main, id);
            texts.append(' ').append(view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() : "");
        }
        return texts.substring(1);
    }

    private String summary(MainAty main) {
        return texts(main, R.id.tv_name, R.id.tv_identification, R.id.tv_money) + " | "
                + texts(main, R.id.tv_order_up_point, R.id.tv_order_dirver_point, R.id.tv_order_ing_point) + " | "
                + texts(main, R.id.tv_news_order_point, R.id.tv_market_news_point, R.id.tv_news_set_point);
    }

    @Test
    public void mineTabShowsTheStoreAndFollowsItOnPullToRefresh() throws Exception {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        assertEquals("张三 已认证 91395.00 | 1 2 9 | 5 2 1", summary(main));

        // The store is edited in place; the tab reads it again only on the pull below.
        JSONObject user = store("users").get(0);
        user.put("name", "张三丰");
        user.put("authentication", "2");
        store("payments").get(0).getJSONArray("lines").getJSONObject(0).put("thisMoney", "25308.5");
        for (JSONObject order : store("orders")) {
            if ("3001".equals(order.getString("supplyOrderId"))) {
                order.put("supplierStatus", "1");
            }
        }
        for (JSONObject message : store("messages")) {
            if ("5".equals(message.getString("serviceType"))) {
                message.put("readState", "1");
            }
        }
        // Pulls the refresh layout down by 600 to reload it.
        pull(mine(main, R.id.my_refresh), 600);
        // Order 3001 takes the first counter from 1 to hidden and the second from 2 to 3; the read
        // type-5 messages hide the last badge.
        assertEquals("张三丰 未认证 91395.50 |  3 9 | 5 2 ", summary(main));
    }

    @Test
    public void countersAndLinksOpenTheirLists() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        tap(main, R.id.relay_news_set);
        Intent news = shadowOf(main).getNextStartedActivity();
        // The message-settings row opens NewsAty with flag 2.
        assertEquals(NewsAty.class.getName() + " 2", news.getComponent().getClassName() + " " + news.getStringExtra("flag"));
        tap(main, R.id.lilay_money);
        assertEquals(MoneAty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The driver counter switches to the orders tab with 待发车 selected.
        tap(main, R.id.relay_order_dirver);
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag("orderFgt").getView().findViewById(R.id.tablay);
        assertEquals("待发车", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
