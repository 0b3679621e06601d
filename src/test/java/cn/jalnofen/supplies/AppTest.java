package cn.jalnofen.supplies;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import backend.Server;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.logr.LoginAty;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh backend replacement per test, the app pointed at it, and helpers that run the app the
 * way a user does (tap, wait for the server's answers, follow the screen that opens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";
    protected Server server;

    @Before
    public void startServer() {
        server = Server.start(0);
        System.setProperty("supplies.host", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until no request is in flight and nothing is left to run on it. */
    protected static void settle() {
        Dispatcher dispatcher = OkHttpClientManager.getInstance().mOkHttpClient.dispatcher();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        settle();
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the launcher screen and opens the main screen it starts. */
    protected static MainAty login(String phone, String password) {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        click(login, R.id.btn_login);
        return follow(login);
    }
}
