/*
 * Checks the personal info screen and the franchisee lists against the server's store. The first
 * stored user is the logged-in account: tests read its fields to see what a save or a bind wrote,
 * and change them before login to set up a case. Screens are reached with clicks and follow, and
 * views are found by walking the tree with find. The address picker's wheels are driven by touch
 * events while the main looper is idled by hand.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.cookieUtil.OkHttpClientManager;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.utils.framework.widget.WheelView;

import com.alibaba.fastjson.JSONObject;
import com.csks.common.commonutils.PreferencesUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info and the franchisees: the profile from the server, its edit mode, binding and unbinding. */
public class MinInforAtyTest extends AppTest {

    /**
     * The first user in the store, the account PHONE logs in to; changes made to it before login
     * show up on the screen.
     */
    private JSONObject user() throws Exception {
        return store("users").get(0);
    }

    /**
     * Taps the head row in the mine tab and returns the info screen it opens.
     */
    private static MinInforAty openInfo(MainAty main) {
        click(main, R.id.main_item4);
        main.getSupportFragmentManager().findFragmentByTag("mineFgt").getView().findViewById(R.id.relay_head).performClick();
        return follow(main);
    }

    /**
     * Walks depth-first, root included, adding every view of the given type to found in tree
     * order, and returns that same list so callers can pass a new list or keep adding to one.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The rows' names, ticking those named in tick. */
    private static String rows(RecyclerView list, String... tick) {
        // Joins every CheckBox's text in tree order and clicks each one whose text is in tick; a
        // name given twice in tick is clicked twice.
        StringBuilder names = new StringBuilder();
        for (CheckBox row : find(list, CheckBox.class, new ArrayList<CheckBox>())) {
            names.append(names.length() > 0 ? "," : "").append(row.getText());
            for (String name : tick) {
                if (name.contentEquals(row.getText())) {
                    row.performClick();
                }
            }
        }
        return names.toString();
    }

    /** The address picker: turns the county wheel one item on and confirms. */
    private static void pickNextCounty() throws Exception {
        // Polls up to 200 times, sleeping 20 ms and idling the looper 20 ms on each pass, until
        // the latest dialog is showing with wheels inside, so the picker has about four seconds of
        // real time to appear.
        List<WheelView> wheels = new ArrayList<>();
        for (int i = 0; i < 200 && wheels.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                find(dialog.getWindow().getDecorView(), WheelView.class, wheels);
            }
        }
        // The third wheel is the county.
        WheelView county = wheels.get(2);
        long t = SystemClock.uptimeMillis();
        // A down and an up at 70% of the height, below the centre, tap the next item and turn the
        // wheel on by one.
        float y = county.getHeight() * 0.7f;
        county.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        county.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // A second of looper time lets the wheel finish turning before 确定 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (TextView button : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        settle();
    }

    @Test
    public void editContactAddressAndHeadPhotoThenReopen() throws Exception {
        // Camera and storage are granted up front so that picking a head photo meets no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainAty main = login(PHONE, PASSWORD);
        MinInforAty info = openInfo(main);
        assertEquals("13900001111", text(info, R.id.edt_fast_phone));
        assertEquals("天津市南开区", text(info, R.id.tv_address));
        click(info, R.id.tv_update);
        EditText contact = info.findViewById(R.id.edt_fast_phone);
        assertTrue(contact.isEnabled());
        contact.setText(PHONE);
        // A contact equal to the login phone is refused, and the store keeps the old linkman.
        click(info, R.id.tv_update);
        assertEquals("紧急联系人和手机号不能一致", toast());
        assertEquals("13900001111", user().getString("linkman"));

        contact.setText("13900002222");
        ((EditText) info.findViewById(R.id.edt_address_detail)).setText("红旗路1号");
        click(info, R.id.relay_address);
        // Starting from 南开区, the next county is 河北区.
        pickNextCounty();
        assertEquals("天津 河北区", text(info, R.id.tv_address));
        click(info, R.id.relay_head);
        pickPicture(info);
        // a failed upload closes the progress, tells why and keeps the edit open
        uploadDir().delete();
        // Deleting the upload directory makes the photo upload fail.
        click(info, R.id.tv_update);
        assertEquals("服务器错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        uploadDir().mkdir();
        click(info, R.id.tv_update);
        assertEquals("信息修改成功", toast());
        // After a successful save the button reads 编辑 again, ending edit mode.
        assertEquals("编辑", text(info, R.id.tv_update));
        JSONObject user = user();
        assertEquals("13900002222 天津 天津 河北区 红旗路1号", user.getString("linkman") + " " + user.getString("province") + " "
                + user.getString("city") + " " + user.getString("area") + " " + user.getString("address"));
        // The head photo is stored as a local host, a port and an uploaded .jpg path.
        assertTrue(user.getString("headPic").matches("127\\.0\\.0\\.1:\\d+/files/upload/\\w+\\.jpg"));

        info.finish();
        MinInforAty again = openInfo(main);
        assertEquals("13900002222", text(again, R.id.edt_fast_phone));
        // On reopening, the address label is rebuilt from the stored fields.
        assertEquals("天津河北区", text(again, R.id.tv_address));
        assertEquals("红旗路1号", text(again, R.id.edt_address_detail));
    }

    @Test
    public void franchiseesAreUnboundAndBoundThroughTheLists() throws Exception {
        MinInforAty info = openInfo(login(PHONE, PASSWORD));
        click(info, R.id.relay_company);
        GoodsCompanyTypsAty bound = follow(info);
        RecyclerView list = bound.findViewById(R.id.list_recycle);
        // Ticks the first and third of the three bound franchisees.
        assertEquals("天津宏达再生资源,北京恒通再生资源,上海申达再生资源", rows(list, "天津宏达再生资源", "上海申达再生资源"));
        click(bound, R.id.tv_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation counts the ticked rows; accepting it leaves only 北京恒通, id 103, in the
        // store.
        assertEquals("确定删除这 2 家商户？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("北京恒通再生资源", rows(list));
        assertEquals("[\"103\"]", user().getString("joinUserIds"));

        click(bound, R.id.tv_decide);
        SearchCompanyAty search = follow(bound);
        RecyclerView found = search.findViewById(R.id.list_recycle);
        assertEquals(10, found.getAdapter().getItemCount());
        // Pulling up by 3000 loads the next page, taking the results from 10 to 19.
        pull(search.findViewById(R.id.my_refresh), -3000);
        assertEquals(19, found.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.edt_seacrch)).setText("广州");
        settle();
        // A search for 广州 narrows the results to two; one is ticked and confirmed, which adds id
        // 108.
        assertEquals("广州穗丰再生资源,广州粤通回收", rows(found, "广州粤通回收"));
        click(search, R.id.tv_decide);
        assertTrue(search.isFinishing());
        assertEquals("[\"103\",\"108\"]", user().getString("joinUserIds"));
        // onResume is called by hand so that the bound list, and later the info screen, reload
        // once the screens above them close.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(bound);
        settle();
        assertEquals("北京恒通再生资源,广州粤通回收", rows(list));
        bound.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        settle();
        // The info screen joins the bound names with 、.
        assertEquals("北京恒通再生资源、广州粤通回收", text(info, R.id.tv_company));
    }

    @Test
    public void emptyChoicesAreRefusedAndANoMatchSearchShowsTheEmptyView() throws Exception {
        MinInforAty info = openInfo(login(PHONE, PASSWORD));
        click(info, R.id.relay_company);
        GoodsCompanyTypsAty bound = follow(info);
        click(bound, R.id.tv_delete);
        // With nothing ticked, both delete and confirm refuse with 请选择加盟商, and the store keeps its
        // three ids.
        assertEquals("请选择加盟商", toast());
        click(bound, R.id.tv_decide);
        SearchCompanyAty search = follow(bound);
        click(search, R.id.tv_decide);
        assertEquals("请选择加盟商", toast());
        ((EditText) search.findViewById(R.id.edt_seacrch)).setText("不存在");
        settle();
        // A search that matches nothing shows the empty view with 空数据.
        assertEquals(View.VISIBLE, search.findViewById(R.id.relay_empaty).getVisibility());
        assertEquals("空数据", text(search, R.id.tv_empty));
        assertEquals("[\"101\",\"103\",\"105\"]", user().getString("joinUserIds"));
    }

    @Test
    public void franchiseeNamesAndTheErrorTextAreReadUnderTheServersKeys() throws Exception {
        MainAty main = login(PHONE, PASSWORD);
        Dispatcher dispatcher = OkHttpClientManager.getInstance().mOkHttpClient.dispatcher();
        // Allowing one request at a time makes the info screen's requests finish one after
        // another; OkHttp's default of 64 is restored in finally so later tests run with it.
        dispatcher.setMaxRequests(1);
        try {
            MinInforAty info = openInfo(main);
            assertEquals("天津宏达再生资源、北京恒通再生资源、上海申达再生资源", text(info, R.id.tv_company));
        } finally {
            dispatcher.setMaxRequests(64);
        }
        // An expired Authorization value makes opening the screen toast 请重新登录.
        PreferencesUtils.putString(main, "Authorization", "expired");
        openInfo(main);
        assertEquals("请重新登录", toast());
    }

    @Test
    public void underReviewAndInvitedRowsOpenNothingAndASaveKeepsTheHead() throws Exception {
        // Setting authentication to 2 and isInvitation to 1 before login means the identification
        // row toasts 认证审核中 and the company row opens nothing.
        user().put("authentication", "2");
        user().put("isInvitation", "1");
        user().put("headPic", "127.0.0.1/files/head.jpg");
        MinInforAty info = openInfo(login(PHONE, PASSWORD));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_identification).getVisibility());
        click(info, R.id.tv_identification);
        assertEquals("认证审核中", toast());
        click(info, R.id.relay_company);
        assertEquals(null, shadowOf(info).getNextStartedActivity());

        click(info, R.id.tv_update);
        ((EditText) info.findViewById(R.id.edt_address_detail)).setText("红旗路2号");
        click(info, R.id.tv_update);
        assertEquals("信息修改成功", toast());
        // A save that picks no new photo keeps the stored headPic.
        assertEquals("红旗路2号 127.0.0.1/files/head.jpg", user().getString("address") + " " + user().getString("headPic"));
    }
}
