/*
 * Drives the message lists hosted by NewsAty, opened from the mine tab and from the home screen.
 * The tests check badge counts before and after reading, paging, opening the screen a message
 * points to, the left-swipe delete row, the account-status gate on market messages, and the empty
 * view when the server cannot be reached. Badges are re-read only after comeBack pauses and
 * resumes the main activity. One test points the supplies.host system property at an unreachable
 * port and restores it before retrying.
 */
package cn.jalnofen.supplies.ui.b2b.mine.news;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;

import com.csks.common.commonutils.PreferencesUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the three lists NewsAty hosts, opened from the mine tab and the home badge.
 */
public class NewsTest extends AppTest {

    @Test
    public void orderMessagesPageOpenMarkReadAndSwipeDelete() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        TextView badge = main.findViewById(R.id.tv_news_order_point);
        // Five unread order messages before any is opened; opening one below drops the badge to
        // four.
        assertEquals("5", badge.getText().toString());
        click(main, R.id.relay_news_order);
        NewsAty news = follow(main);
        assertEquals("订单消息", text(news.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = news.findViewById(R.id.list_recycle);
        // The first page holds ten rows; scrolling to the end brings in the rest, fifteen in all.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 5000);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        // Back to the top so rows 0 and 1 have views that row() can return.
        list.scrollToPosition(0);
        settle();

        View unread = row(list, 1);
        // Row 1 is the unread message for order 3002; the list keeps the label and the number in
        // separate views, so they are joined here, while the opened screen shows them as one text
        // with a full-width colon.
        assertEquals("订单编号: 3002", text(unread, R.id.tv_left) + text(unread, R.id.tv_number));
        unread.findViewById(R.id.relay_item_click).performClick();
        settle();
        assertEquals("订单编号：3002", text(follow(news).getWindow().getDecorView(), R.id.tv_number));
        // The badge is checked only after the main activity resumes.
        comeBack(main);
        assertEquals("4", badge.getText().toString());

        View first = row(list, 0);
        // After the swipe the row stays scrolled open by exactly the delete button's width, which
        // is what exposes the button.
        swipeLeft(list, first);
        View delete = first.findViewById(R.id.btnDelete);
        assertEquals(delete.getWidth(), first.getScrollX());
        delete.performClick();
        settle();
        // Deleting row 0 leaves fourteen rows and moves 3002 to the top.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("3002", text(row(list, 0), R.id.tv_number));

        click(main, R.id.relay_news_order);
        NewsAty again = follow(main);
        list = again.findViewById(R.id.list_recycle);
        // A fresh NewsAty also lists 3002 first, so the deletion outlasts the screen that made it.
        assertEquals("3002", text(row(list, 0), R.id.tv_number));

        // two rows deleted before the first reply comes: each reply removes its own row
        String third = text(row(list, 2), R.id.tv_number);
        // Both rows are taken before either delete so each click targets its own row; once both
        // replies are handled the former third row is first.
        View one = row(list, 0), two = row(list, 1);
        one.findViewById(R.id.btnDelete).performClick();
        two.findViewById(R.id.btnDelete).performClick();
        settle();
        assertEquals(third, text(row(list, 0), R.id.tv_number));
    }

    @Test
    public void homeBadgeMarketAndSystemLists() {
        MainAty main = login(PHONE, PASSWORD);
        TextView homeBadge = main.findViewById(R.id.tv_index_point);
        // Eight unread on the home badge; tapping the messages link there opens the order list.
        assertEquals("8", homeBadge.getText().toString());
        click(main, R.id.tv_news_all);
        assertEquals("订单消息", text(follow(main).getWindow().getDecorView(), R.id.tv_title));

        click(main, R.id.main_item4);
        click(main, R.id.relay_news_market);
        NewsAty market = follow(main);
        RecyclerView list = market.findViewById(R.id.list_recycle);
        assertEquals(4, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("行情编号：2001", text(row, R.id.tv_left) + text(row, R.id.tv_number));
        // With yhStatus 2 the tap on a market message only toasts and starts no activity; with 1
        // the same tap opens the screen for 2001.
        PreferencesUtils.putString(main, "yhStatus", "2");
        row.findViewById(R.id.relay_item_click).performClick();
        settle();
        assertEquals("账号认证审核中", toast());
        assertNull(shadowOf(market).getNextStartedActivity());
        PreferencesUtils.putString(main, "yhStatus", "1");
        row.findViewById(R.id.relay_item_click).performClick();
        settle();
        assertEquals("2001", text(follow(market).getWindow().getDecorView(), R.id.tv_number));

        click(main, R.id.relay_news_set);
        NewsAty system = follow(main);
        list = system.findViewById(R.id.list_recycle);
        assertEquals(3, list.getAdapter().getItemCount());
        row = row(list, 0);
        // System messages hide the number view and open nothing when tapped.
        assertEquals(View.GONE, row.findViewById(R.id.tv_number).getVisibility());
        row.findViewById(R.id.relay_item_click).performClick();
        settle();
        assertNull(shadowOf(system).getNextStartedActivity());

        comeBack(main);
        // After one market and one system message were opened, the market badge shows one, the
        // system badge is hidden and the home total falls from eight to six.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_market_news_point)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_news_set_point).getVisibility());
        assertEquals("6", homeBadge.getText().toString());
    }

    @Test
    public void unreachableServerShowsTheNetworkErrorAndATapRetries() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        String host = System.getProperty("supplies.host");
        // Nothing is expected to listen on port 1 of the local host, so the load fails and the
        // empty view shows the network message.
        System.setProperty("supplies.host", "http://127.0.0.1:1");
        click(main, R.id.relay_news_set);
        NewsAty news = follow(main);
        assertEquals(View.VISIBLE, news.findViewById(R.id.relay_empaty).getVisibility());
        assertEquals("网络好像有问题 请稍后再试", text(news.getWindow().getDecorView(), R.id.tv_empty));

        // Restoring the host before tapping the empty view lets the retry reach the server.
        System.setProperty("supplies.host", host);
        click(news, R.id.relay_empaty);
        // Runs 200 ms of main-looper time so any delayed retry work is due before settle runs the
        // rest.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        settle();
        assertEquals(View.INVISIBLE, news.findViewById(R.id.relay_empaty).getVisibility());
        assertEquals(3, ((RecyclerView) news.findViewById(R.id.list_recycle)).getAdapter().getItemCount());
    }

    /** The user comes back to the activity from the screen it opened. */
    private static void comeBack(Activity activity) {
        // Pausing then resuming runs the activity's resume path, which the badge checks after each
        // child screen rely on.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle();
    }

    private static void swipeLeft(RecyclerView list, View row) {
        // Touches at the row's vertical centre so the whole gesture stays on that row.
        int y = row.getTop() + row.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // Down at x 300, moves in 20-pixel steps from 280 to 60 with event times rising from t+20
        // to t+240, then up at 60 at t+300: a 240-pixel leftward drag over 300 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 60; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 60, y, 0));
        // Runs 500 ms of main-looper time so any follow-up scrolling of the row is done before the
        // caller reads getScrollX.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
