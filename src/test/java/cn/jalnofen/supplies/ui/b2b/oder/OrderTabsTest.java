/*
 * Tests the orders tab of MainAty: each of the five child lists shows its own status group and
 * pages as the user scrolls, the filter screen narrows the current tab and recolours the filter
 * button, and changes made on the order detail screen show in the lists without another page load.
 * The public static helpers find a tab's list, switch tabs, page, read each row as id, state and
 * colour, open a row's detail, answer the latest alert dialog and fetch an order straight from the
 * server; OrderDetailTest imports them. Rows are read by scrolling each position into view, so the
 * list must be laid out before rows or open is called.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.oder.detail.OrderDetailAty;
import cn.jalnofen.supplies.ui.logr.LoginAty;
import cn.jalnofen.supplies.views.flowlayout.TagFlowLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.csks.common.app.BaseApplication;
import com.csks.common.commonutils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders tab: its five lists and their paging, the filter, and the detail screen's broadcasts that update the
 * lists in place. The static helpers are shared with the detail tests.
 */
public class OrderTabsTest extends AppTest {

    public static OrderFgt orders(MainAty main) {
        // Returns null when no fragment carries the tag orderFgt, and the helpers below then fail
        // with a NullPointerException.
        return (OrderFgt) main.getSupportFragmentManager().findFragmentByTag("orderFgt");
    }

    public static void tab(MainAty main, int position) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tablay)).getChildAt(0)).getChildAt(position).performClick();
        settle();
    }

    public static RecyclerView list(MainAty main, int position) {
        OrderFgt fgt = orders(main);
        // Positions 0 to 4 map to orderChildFgt1 to orderChildFgt5; a position outside that range
        // throws ArrayIndexOutOfBoundsException, and a child without a view makes getView() null.
        OrderChildFgt[] tabs = {fgt.orderChildFgt1, fgt.orderChildFgt2, fgt.orderChildFgt3, fgt.orderChildFgt4, fgt.orderChildFgt5};
        return tabs[position].getView().findViewById(R.id.list_recycle);
    }

    /** Scrolls the list down from its top, as a user does to see the next page. */
    public static void loadMore(MainAty main, int position) {
        // Starting from the top and scrolling far past the end brings the list to its last row; in
        // eachTabListsItsOwnOrdersPaged two calls take the first tab from ten rows to fifteen.
        list(main, position).scrollToPosition(0);
        settle();
        list(main, position).scrollBy(0, 100000);
        settle();
    }

    /** "id state" of each row in the list, with the state's colour when it is not the usual blue. */
    public static List<String> rows(MainAty main, int position) {
        RecyclerView list = list(main, position);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only laid-out rows have view holders, so each position is scrolled to and the main
            // looper idled before its holder is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView state = row.findViewById(R.id.tv_state);
            // The number view carries an 订单编号： prefix, stripped so each entry starts with the bare
            // id, for example 3010 已部分付款 green.
            rows.add(((TextView) row.findViewById(R.id.tv_number)).getText().toString().replace("订单编号：", "")
                    + " " + state.getText() + colour(state));
        }
        return rows;
    }

    public static String colour(TextView view) {
        // Maps the state's text colour to a suffix: mblue gives nothing, mgreen gives green, mredd
        // gives red, and any other colour its hex value, so an unexpected colour shows in the
        // assertion message.
        int colour = view.getCurrentTextColor();
        return colour == color(R.color.mblue) ? "" : colour == color(R.color.mgreen) ? " green"
                : colour == color(R.color.mredd) ? " red" : " #" + Integer.toHexString(colour);
    }

    private static int color(int id) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), id);
    }

    public static OrderDetailAty open(MainAty main, int position, String id) {
        List<String> rows = rows(main, position);
        int i = 0;
        // Finds the first entry that begins with the id and a space, so 301 cannot match 3010; an
        // id absent from the list runs past the end and throws IndexOutOfBoundsException.
        while (!rows.get(i).startsWith(id + " ")) {
            i++;
        }
        list(main, position).scrollToPosition(i);
        // rows() leaves the list scrolled to its last row, so the target is scrolled back into
        // view before it is clicked.
        settle();
        list(main, position).findViewHolderForAdapterPosition(i).itemView.performClick();
        return follow(main);
    }

    /** Answers the dialog shown last with its positive (true) or negative button. */
    public static String answer(boolean yes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is captured before the button is clicked, so it is returned whatever the
        // click does to the dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        return message;
    }

    /** The order as the server's store now holds it. */
    public static JSONObject order(String id) throws Exception {
        // A blocking OkHttp call to the findOne endpoint, made outside the app so assertions see
        // the stored order rather than what the screens show; it sends the Authorization value
        // held in the app's preferences.
        Request request = new Request.Builder().url(System.getProperty("supplies.host") + "/app/AppSupplyOrder/findOne")
                .addHeader("Authorization", PreferencesUtils.getString(BaseApplication.getAppContext(), "Authorization"))
                .post(new FormBody.Builder().add("supplyOrderId", id).build()).build();
        // A reply without a body throws here, and one without data returns null.
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string()).getJSONObject("data");
    }

    @Test
    public void eachTabListsItsOwnOrdersPaged() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item3);
        // The all-orders tab first shows ten rows and two loadMore calls bring in all fifteen;
        // every other tab then holds only its status group, with completed, failed and void orders
        // on the last.
        assertEquals(10, list(main, 0).getAdapter().getItemCount());
        loadMore(main, 0);
        loadMore(main, 0);
        assertEquals(asList("3001 待审核", "3002 待发车", "3003 已发车 待入库", "3004 已发车 待入库", "3005 待结算",
                "3006 待结算", "3007 待确认", "3008 已驳回 待调整", "3009 已确认 待付款", "3010 已部分付款 green",
                "3011 已完成 green", "3012 审核失败 red", "3013 已作废 red", "3014 待发车", "3015 待确认"), rows(main, 0));

        tab(main, 1);
        assertEquals(asList("3001 待审核"), rows(main, 1));
        tab(main, 2);
        assertEquals(asList("3002 待发车", "3014 待发车"), rows(main, 2));
        tab(main, 3);
        assertEquals(asList("3003 已发车 待入库", "3004 已发车 待入库", "3005 待结算", "3006 待结算", "3007 待确认",
                "3008 已驳回 待调整", "3009 已确认 待付款", "3010 已部分付款 green", "3015 待确认"), rows(main, 3));
        tab(main, 4);
        assertEquals(asList("3011 已完成 green", "3012 审核失败 red", "3013 已作废 red"), rows(main, 4));
    }

    private static CheckBox tag(SelectOrderTermsAty filter, int row, String text) {
        // The row is the filter list's adapter position and must be laid out; tags are checkboxes
        // matched by their exact text.
        TagFlowLayout tags = filter.listRecycle.getLayoutManager().findViewByPosition(row).findViewById(R.id.tagLay);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((CheckBox) tags.getChildAt(i)).getText().toString())) {
                return (CheckBox) tags.getChildAt(i);
            }
        }
        // Fails the test naming the missing tag instead of returning null.
        throw new AssertionError("no tag " + text);
    }

    /** Opens the filter from the orders tab, taps the tags (row, text pairs) and OK, then goes back to the tab. */
    private static SelectOrderTermsAty filter(ActivityController<MainAty> main, String... taps) {
        click(main.get(), R.id.tv_select);
        SelectOrderTermsAty filter = follow(main.get());
        // MainAty is paused while the filter is in front and resumed after OK, the lifecycle of
        // coming back from a covering screen; the rows are read only after the resume.
        main.pause();
        // Taps come as row, text pairs, so the loop steps by two; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing text.
        for (int i = 0; i < taps.length; i += 2) {
            tag(filter, Integer.parseInt(taps[i]), taps[i + 1]).performClick();
        }
        click(filter, R.id.tv_ok);
        main.resume();
        settle();
        return filter;
    }

    @Test
    public void filterNarrowsTheCurrentTabAndShowsItIsOn() {
        // The activities are built here rather than through login, because filter() needs the
        // ActivityController to pause and resume MainAty.
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edt_password)).setText(PASSWORD);
        click(login, R.id.btn_login);
        // MainAty starts from the intent the login screen fired, with whatever extras it carries.
        ActivityController<MainAty> controller = Robolectric.buildActivity(MainAty.class, shadowOf(login).getNextStartedActivity()).setup();
        settle();
        MainAty main = controller.get();
        click(main, R.id.main_item3);
        TabLayout tabs = main.findViewById(R.id.tablay);
        TextView button = main.findViewById(R.id.tv_select);
        tab(main, 3);

        // Opened from tab 3, the filter already has 待结算 ticked in row 0, and the row 1 and row 2
        // tags leave three of that tab's orders.
        SelectOrderTermsAty shown = filter(controller, "1", "薄型废钢", "2", "天津宏达再生资源");
        assertTrue(tag(shown, 0, "待结算").isChecked());
        assertEquals(asList("3004 已发车 待入库", "3006 待结算", "3015 待确认"), rows(main, 3));
        // The filter button is m_main while the shown tab has a filter and white on a tab without
        // one; the first tab keeps its unfiltered ten rows.
        assertEquals(color(R.color.m_main), button.getCurrentTextColor());
        tab(main, 0);
        assertEquals(color(R.color.white), button.getCurrentTextColor());
        assertEquals(10, list(main, 0).getAdapter().getItemCount());

        // Choosing 待审核 in row 0 moves the selection to tab 1, where no order matches 统料废钢, so that
        // list is empty and its empty view shows.
        filter(controller, "0", "待审核", "1", "统料废钢");
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(0, list(main, 1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, orders(main).orderChildFgt2.getView().findViewById(R.id.relay_empaty).getVisibility());
        assertEquals(color(R.color.m_main), button.getCurrentTextColor());

        tab(main, 3);
        assertEquals(3, list(main, 3).getAdapter().getItemCount());
        // Choosing 全部 in row 1 clears only that row: the row 2 tag picked earlier stays ticked and
        // the tab now holds four orders.
        shown = filter(controller, "1", "全部");
        assertTrue(tag(shown, 2, "天津宏达再生资源").isChecked());
        assertEquals(asList("3004 已发车 待入库", "3006 待结算", "3009 已确认 待付款", "3015 待确认"), rows(main, 3));
        assertEquals(color(R.color.m_main), button.getCurrentTextColor());
    }

    @Test
    public void detailChangesUpdateTheListInPlace() throws Exception {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item3);
        loadMore(main, 0);

        // Dispatching 3014 with only a plate and no photos is confirmed here, and the stored order
        // then has status 2 and an empty truckHead.
        OrderDetailAty detail = open(main, 0, "3014");
        ((EditText) detail.findViewById(R.id.edt_number)).setText("沪B8888D");
        click(detail, R.id.btn_ok);
        assertEquals("是否确认立即发车？", answer(true));
        assertEquals("发车成功", toast());
        assertEquals("2", order("3014").getString("supplierStatus"));
        assertEquals("", order("3014").getString("truckHead"));

        detail = open(main, 0, "3015");
        click(detail, R.id.btn_ok);
        answer(true);
        // Neither detail change reloads the list: it keeps fifteen rows, the last two show their
        // new states, and the first tab stays selected.
        List<String> rows = rows(main, 0);
        assertEquals(15, rows.size());
        assertEquals("3014 已发车 待入库", rows.get(13));
        assertEquals("3015 已确认 待付款", rows.get(14));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tablay)).getSelectedTabPosition());

        // a change sent without a tab position, with the first tab showing: the filter still opens on that tab
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.myreceiver").putExtra("flag", "3")
                .putExtra("isOrderDetail", true).putExtra("cdid", "3001").putExtra("ddstatus", "0"));
        settle();
        click(main, R.id.tv_select);
        // positionStr is read from the intent the filter button starts.
        assertEquals("0", shadowOf(main).getNextStartedActivity().getStringExtra("positionStr"));
    }
}
