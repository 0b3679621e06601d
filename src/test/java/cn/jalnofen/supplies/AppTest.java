package cn.jalnofen.supplies;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Server;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.logr.LoginAty;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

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
        // each test is a new start of the app's process: the static flags that screens leave set are cleared
        MainAty.isDisLogin = false;
        MainAty.isONResume = false;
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

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The texts (or else the hints) of the shown text views in the view, a line each, fields and buttons marked; with
     * an id, only those of the views of that id.
     */
    protected static String texts(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.append(view instanceof EditText ? "[field] " : view instanceof Button ? "[button] " : "")
                        .append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts.toString();
    }

    /** The view of a list's row, scrolled into place. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in through the launcher screen and opens the main screen it starts. */
    protected static MainAty login(String phone, String password) {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        click(login, R.id.btn_login);
        return follow(login);
    }

    /** A list of the server's store ("users", "orders", "payments", "messages"...), to read or change as the back office. */
    @SuppressWarnings("unchecked")
    protected List<JSONObject> store(String name) throws Exception {
        Field field = Server.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        Field list = store.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (List<JSONObject>) list.get(store);
    }

    /** The folder the server keeps uploads in; while it is deleted, the server fails every upload. */
    protected File uploadDir() throws Exception {
        Field dir = Server.class.getDeclaredField("uploadDir");
        dir.setAccessible(true);
        return (File) dir.get(server);
    }

    /** Drags a finger down the view (dy > 0: pull to refresh) or up it (dy < 0: load more). */
    protected static void pull(View view, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        if (view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            // the refresh starts when the spinner's animation ends, which takes real drawing: end it here
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getClass().getSimpleName().equals("CircleImageView")) {
                    Method end = child.getClass().getMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                }
            }
        }
        settle();
    }

    /** The pictures folder, which the image selector lists. */
    protected static File picturesDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }

    /** In the image selector that the activity started last, picks a new JPEG put into the pictures folder. */
    protected static void pickPicture(Activity from) throws Exception {
        File jpeg = new File(picturesDir(), "photo" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        pickPicture(from, jpeg.getName());
    }

    /** In the image selector that the activity started last, picks the named picture of the pictures folder. */
    protected static void pickPicture(Activity from, String name) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, started).setup().get();
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }
}
