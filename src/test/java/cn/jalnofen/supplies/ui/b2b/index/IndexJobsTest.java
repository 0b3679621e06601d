/*
 * Exercises the home tab of MainAty against the backend Server. A normal login checks the banner,
 * the unread badge, listing prices and opening a detail. A freshly registered account checks that
 * prices are masked and that listings refuse to open on both the home and market tabs. A dead host
 * checks the error view, its reload and paging. Requests sent straight through the interface
 * classes take IGNORE as their listener and are followed by settle() before any view is read.
 */
package cn.jalnofen.supplies.ui.b2b.index;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Server;
import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.interfaces.Mine;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.market.detai.MarketDetailAty;
import cn.jalnofen.supplies.ui.logr.LoginAty;

import com.csks.common.net.ApiListener;

import java.io.IOException;
import java.time.Duration;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: banner, buyers' listings, the unread badge, prices masked until the account is verified, and
 * the list's error view and paging.
 */
public class IndexJobsTest extends AppTest {

    /**
     * Drops every callback; used where a test needs only the server-side effect of a request, such
     * as a message marked read or an account registered.
     */
    private static final ApiListener IGNORE = new ApiListener() {
        public void onComplete(Call call, String response, String tag) {
        }

        public void onError(Call call, IOException e) {
        }

        public void onException(Exception e) {
        }
    };

    @Test
    public void homeTabShowsBannerListingsAndTheUnreadBadge() {
        MainAty main = login(PHONE, PASSWORD);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.item_viewpager)).getAdapter().getCount());
        assertEquals("8", text(main.getWindow().getDecorView(), R.id.tv_index_point));
        RecyclerView list = main.findViewById(R.id.list_recycle);
        // Listings are read from position 1 onward throughout these tests, so position 0 holds
        // something other than a listing.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("2650.00 元/吨", text(row(list, 1), R.id.tv_price));

        // Marks one message read on the server; the home tab is then clicked again so the badge is
        // read after a reload, going from 8 to 7.
        new Mine().changeInfoStatus("5002", "message/readMessage", IGNORE);
        settle();
        click(main, R.id.main_item1);
        assertEquals("7", text(main.getWindow().getDecorView(), R.id.tv_index_point));

        row(list, 1).performClick();
        settle();
        MarketDetailAty detail = follow(main);
        assertEquals("2001", text(detail.getWindow().getDecorView(), R.id.tv_number));
    }

    @Test
    public void pricesAreMaskedAndListingsClosedWhileTheAccountIsUnverified() {
        // A number distinct from PHONE, so registering it gives a new account that is not yet
        // verified.
        String phone = "15900002222";
        LoginRegister requests = new LoginRegister();
        requests.getIdentifyingCode(phone, "getRegisterCode", IGNORE);
        settle();
        requests.register(phone, "abc123", Server.codeFor(phone), "7", "supplyAppUser/user/register", IGNORE);
        settle();
        MainAty main = login(phone, "abc123");
        assertEquals(View.GONE, main.findViewById(R.id.tv_index_point).getVisibility());
        RecyclerView list = main.findViewById(R.id.list_recycle);
        View first = row(list, 1);
        assertEquals("**** 元/吨", text(first, R.id.tv_price));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_status).getVisibility());
        first.performClick();
        settle();
        assertEquals("请完成实名认证", toast());

        // The market tab lists offers from position 0; its list is found through the marketFgt
        // fragment because the home list shares the same id.
        click(main, R.id.main_item2);
        View offer = row((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("marketFgt").getView()
                .findViewById(R.id.list_recycle), 0);
        assertEquals("**** 元/吨", text(offer, R.id.tv_price));
        offer.performClick();
        settle();
        assertEquals("请完成实名认证", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorViewThatReloadsAndPagesAppendInOrder() {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edt_password)).setText(PASSWORD);
        click(login, R.id.btn_login);
        // The host is saved, then swapped for a local port nothing answers on, after the login
        // click and before the main screen is followed, so the home list's first load is the one
        // that fails.
        String host = System.getProperty("supplies.host");
        System.setProperty("supplies.host", "http://127.0.0.1:1");
        MainAty main = follow(login);
        View empty = main.findViewById(R.id.relay_empaty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("网络好像有问题 请稍后再试", text(empty, R.id.tv_empty));

        System.setProperty("supplies.host", host);
        click(main, R.id.relay_empaty);
        // Lets 200 ms of delayed main-looper work run before the reload is settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals(View.INVISIBLE, empty.getVisibility());
        RecyclerView list = main.findViewById(R.id.list_recycle);
        // Each scroll to the bottom asks for the next page; the count ends at 31, which is
        // position 0 plus three pages of ten.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 100000);
            settle();
        }
        assertEquals(31, list.getAdapter().getItemCount());
        // Row 11 starts the second page and row 30 ends the list; the later time on row 11 shows
        // that pages append older listings after newer ones.
        assertEquals("2024-03-26 16:00", text(row(list, 11), R.id.tv_time));
        assertEquals("2024-03-19 13:00", text(row(list, 30), R.id.tv_time));
    }
}
