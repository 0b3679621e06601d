/*
 * Drives the push receiver with a fake notification-opened broadcast and checks where the app
 * lands, once with the main screen already open and once from a cold start. Both tests log in
 * first, broadcast an intent built by push(), let pending work run with settle(), and take the
 * activity the application was asked to start. The first test hands that intent to the open
 * MainAty through onNewIntent. The second builds a fresh MainAty from it, so the intent arrives
 * through onCreate instead.
 */
package cn.jalnofen.supplies.ui.b2b.receiver;

import android.app.Application;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.mine.news.NewsAty;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: an opened notification brings MainAty to the mine tab and opens the messages of the pushed type.
 */
public class PushTest extends AppTest {

    @Test
    public void openedNotificationOpensTheOrderMessages() {
        MainAty main = login(PHONE, PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "2"));
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), started.getComponent().getClassName());
        // The started intent goes to the MainAty that login returned, as it would for an activity
        // already running, so the tab switch is checked in the new-intent path.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, started);
        settle();
        assertEquals(3, main.position);
        NewsAty news = follow(main);
        assertEquals("0", news.getIntent().getStringExtra("flag"));
    }

    @Test
    public void aColdStartFromANotificationOpensTheMarketMessages() {
        login(PHONE, PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "4"));
        settle();
        // The MainAty returned by login is not used here; a new one is set up from the receiver's
        // intent, so the choice of tab and screen must come from creation alone.
        MainAty main = Robolectric.buildActivity(MainAty.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(3, main.position);
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("flag"));
    }

    private static Intent push(String action, String serviceType) {
        Intent intent = new Intent(action);
        // For example, push(ACTION_NOTIFICATION_OPENED, "2") carries the extra
        // {"serviceType":"2"}; the tests expect type 2 to open the messages with flag "0" and type
        // 4 with flag "1".
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"serviceType\":\"" + serviceType + "\"}");
        return intent;
    }
}
