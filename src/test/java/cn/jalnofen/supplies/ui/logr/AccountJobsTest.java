/*
 * Exercises the account screens of a logged-in user: each test logs in, reaches settings or the
 * account list through the mine tab, acts on the views, and checks toasts, finished activities,
 * saved preferences through pref() and Realm users through stored(). settings() and clickThrough()
 * shorten the navigation, and confirm() accepts the dialog an action raises. logInAgain() clears
 * the login flag before it opens a fresh LoginAty. list(), row() and rowText() lay out the account
 * list so its rows can be read.
 */
package cn.jalnofen.supplies.ui.logr;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Server;
import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.index.IndexFgt;
import cn.jalnofen.supplies.ui.b2b.mine.UserListAty;
import cn.jalnofen.supplies.ui.b2b.mine.minset.SetAty;
import cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest;

import com.csks.common.app.Config;
import com.csks.common.net.ApiListener;

import java.io.IOException;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static cn.jalnofen.supplies.ui.logr.LoginJobsTest.pref;
import static cn.jalnofen.supplies.ui.logr.LoginJobsTest.stored;
import static cn.jalnofen.supplies.ui.logr.LoginJobsTest.tryLogin;
import static cn.jalnofen.supplies.ui.logr.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of a logged-in user on the account: change phone, change password, switch account, log out, run from the
 * mine tab through settings and the account list against the backend replacement.
 */
public class AccountJobsTest extends AppTest {

    /**
     * The settings entry sits in the mine tab, so item4 is clicked first; follow(main) then yields
     * the settings screen.
     */
    private static SetAty settings(MainAty main) {
        click(main, R.id.main_item4);
        click(main, R.id.tv_set);
        return follow(main);
    }

    /**
     * Accepts the most recent dialog by its positive button; the cast requires an
     * android.app.AlertDialog, so a dialog of another class fails here with ClassCastException.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static LoginAty logInAgain(String phone, String password) {
        // With the flag still set, a new LoginAty starts MainAty and finishes at once (see
        // LoginJobsTest), and the form could not be used.
        Config.setLoginState(false);
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        assertTrue(tryLogin(login, phone, password));
        return login;
    }

    @Test
    public void changePhoneWithTheSmsCodeOfTheNewNumber() {
        String phone = "13711112222";
        // The same UpdatePhonePassAty also serves forgot password; in this mode it has its own
        // title and hides the password field.
        UpdatePhonePassAty change = follow(clickThrough(settings(login(PHONE, PASSWORD)), R.id.tv_update_phone));
        assertEquals("更换手机号", text(change, R.id.tv_title));
        assertEquals(View.GONE, change.findViewById(R.id.edt_password).getVisibility());

        click(change, R.id.tv_code);
        assertEquals("手机号不能为空", toast());
        type(change, R.id.edt_account, phone);
        click(change, R.id.tv_code);
        // A disabled code button shows that the code was sent and the countdown began.
        assertFalse(change.findViewById(R.id.tv_code).isEnabled());
        String code = Server.codeFor(phone);
        // Types a code that is certain to be wrong: 111111 when the real code is 000000, otherwise
        // 000000.
        type(change, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.btn_decide);
        assertEquals("验证码错误", toast());
        type(change, R.id.edt_code, code);
        click(change, R.id.btn_decide);
        assertEquals("手机号修改成功", toast());
        assertTrue(change.isFinishing());
        // The saved account follows the new phone, and the Realm entry moves: none is left under
        // the old phone and one exists under the new one.
        assertEquals(phone, pref("account"));
        assertNull(stored(PHONE));
        assertNotNull(stored(phone));

        // The password is untouched, so the new phone logs in with the old PASSWORD.
        logInAgain(phone, PASSWORD);
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheRepetition() {
        ForgetUpdatePassAty change = follow(clickThrough(settings(login(PHONE, PASSWORD)), R.id.tv_update_pass));
        // The old password 000000 is also wrong, yet the mismatch toast comes first, so the
        // repetition is checked before the old password.
        type(change, R.id.edt_old_password, "000000");
        type(change, R.id.edt_new_password, "pw2222");
        type(change, R.id.edt_confirm_password, "pw3333");
        click(change, R.id.btn_decide);
        assertEquals("两次密码不一致", toast());
        type(change, R.id.edt_confirm_password, "pw2222");
        click(change, R.id.btn_decide);
        assertEquals("原密码错误", toast());
        type(change, R.id.edt_old_password, PASSWORD);
        click(change, R.id.btn_decide);
        assertEquals("密码修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals("pw2222", pref("loginPwd"));
        assertEquals("pw2222", stored(PHONE).getPassword());

        // tryLogin only peeks at the started activity, so a success stays queued and later calls
        // would report true too; the failing try must come first.
        Config.setLoginState(false);
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        assertFalse(tryLogin(login, PHONE, PASSWORD));
        assertTrue(tryLogin(login, PHONE, "pw2222"));
    }

    @Test
    public void switchAccountBetweenStoredAccountsAndDeleteOne() {
        String other = "15800001111";
        // A second account is registered directly through the request class, with its results
        // dropped; settle() runs between the two requests so the register call carries the code
        // the first one produced.
        LoginRegister requests = new LoginRegister();
        requests.getIdentifyingCode(other, "getRegisterCode", IGNORE);
        settle();
        requests.register(other, "b12345", Server.codeFor(other), "7", "supplyAppUser/user/register", IGNORE);
        settle();
        logInAgain(other, "b12345");
        // MainAty is built from the intent that the PHONE log in queued, through a controller kept
        // for the recreate() and newIntent() calls later.
        ActivityController<MainAty> controller = Robolectric.buildActivity(MainAty.class,
                shadowOf(logInAgain(PHONE, PASSWORD)).getNextStartedActivity()).setup();
        settle();
        MainAty main = controller.get();
        click(main, R.id.main_item3);
        // PHONE has 10 orders in the first order tab; after the switch the same list holds 0,
        // which shows it was reloaded for the new account.
        assertEquals(10, OrderTabsTest.list(main, 0).getAdapter().getItemCount());
        // the system recreates the main screen while the mine tab shows
        click(main, R.id.main_item4);
        controller.recreate();
        settle();
        main = controller.get();
        UserListAty users = follow(clickThrough(main, R.id.main_item4, R.id.tv_change_account));
        assertEquals(other, rowText(users, 0));
        assertEquals(PHONE, rowText(users, 1));
        // Tapping or deleting the account in use is refused, each with its own toast.
        row(users, 1).findViewById(R.id.tv_user_name).performClick();
        assertEquals("此账号已经登录", toast());
        row(users, 1).findViewById(R.id.btnDelete).performClick();
        assertEquals("此账号正在使用", toast());

        // Choosing the other account asks for confirmation, logs out and opens a LoginAty
        // prefilled with that account's phone and password.
        row(users, 0).findViewById(R.id.tv_user_name).performClick();
        confirm();
        assertTrue(users.isFinishing());
        assertFalse(Config.isLogin());
        LoginAty login = follow(users);
        assertEquals(other, text(login, R.id.edt_account));
        assertEquals("b12345", text(login, R.id.edt_password));
        click(login, R.id.btn_login);
        assertEquals(other, pref("account"));
        // MainAty is singleTask and still open under the account list: the log in's intent goes to it
        controller.newIntent(shadowOf(login).getNextStartedActivity());
        settle();
        // The same MainAty now shows the other account: no orders, the home tab selected, and
        // exactly one IndexFgt, so neither the recreate nor the new intent added a second home
        // fragment.
        assertEquals(0, OrderTabsTest.list(main, 0).getAdapter().getItemCount());
        assertEquals(0, main.position);
        int homes = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof IndexFgt ? 1 : 0;
        }
        assertEquals(1, homes);
        // Each price line is four asterisks and the unit; RegisterPerfectAtyTest shows this
        // masking before real-name verification, which this account has not done.
        assertTrue(texts(main.getSupportFragmentManager().findFragmentByTag("indexFgt").getView(), R.id.tv_price)
                .matches("(\\*{4} 元/吨\n)+"));
        users = follow(clickThrough(main, R.id.main_item4, R.id.tv_change_account));
        row(users, 1).findViewById(R.id.btnDelete).performClick();
        confirm();
        // Deleting PHONE, no longer in use, needs a confirmation and leaves one row. A freshly
        // built UserListAty also shows one row, so the deletion reached storage and not only the
        // adapter.
        assertEquals(1, list(users).getAdapter().getItemCount());
        users = Robolectric.buildActivity(UserListAty.class).setup().get();
        assertEquals(1, list(users).getAdapter().getItemCount());
        assertEquals(other, rowText(users, 0));
        assertNull(stored(PHONE));
    }

    @Test
    public void logOutClosesTheMainScreenAndAsksToLogInAgain() {
        MainAty main = login(PHONE, PASSWORD);
        SetAty set = settings(main);
        click(set, R.id.tv_out_login);
        confirm();
        assertTrue(set.isFinishing());
        // Logging out finishes both the settings screen and the main screen under it.
        assertTrue(main.isFinishing());
        assertFalse(Config.isLogin());
        LoginAty login = follow(set);
        // The LoginAty opened by log out starts nothing and clears the password, but keeps the
        // phone filled.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(PHONE, text(login, R.id.edt_account));
        assertEquals("", text(login, R.id.edt_password));

        // A fresh LoginAty also stays open, because the login flag is now false.
        login = Robolectric.buildActivity(LoginAty.class).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Listener that drops every result, for requests whose effect the test checks later through
     * state.
     */
    private static final ApiListener IGNORE = new ApiListener() {
        @Override
        public void onComplete(Call call, String response, String tag) {
        }

        @Override
        public void onError(Call call, IOException e) {
        }

        @Override
        public void onException(Exception e) {
        }
    };

    /**
     * Clicks the ids in order on the same activity and returns it, so a chain such as mine tab
     * then button fits in one expression.
     */
    private static <T extends Activity> T clickThrough(T activity, int... ids) {
        for (int id : ids) {
            click(activity, id);
        }
        return activity;
    }

    private static RecyclerView list(UserListAty users) {
        // RecyclerView creates its row views only in a layout pass, so every call measures and
        // lays out the list at a fixed 720×1280, and the rows reflect the adapter's current data.
        RecyclerView list = users.findViewById(R.id.list_recycle);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static View row(UserListAty users, int index) {
        // The child index equals the adapter position here because the list was just laid out from
        // the top and never scrolled.
        return list(users).getChildAt(index);
    }

    private static String rowText(UserListAty users, int index) {
        return ((TextView) row(users, index).findViewById(R.id.tv_user_name)).getText().toString();
    }
}
