/*
 * Runs log in, registration and forgot password through their screens, from the first LoginAty
 * onward. Forms are filled with type() and submitted with click() or tryLogin(). Results are read
 * back through pref() for saved preferences, stored() for the Realm users, toast() for messages
 * and follow() for the next screen. The static helpers are package-level, so AccountJobsTest
 * reuses them.
 */
package cn.jalnofen.supplies.ui.logr;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.Server;
import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.config.MyApplication;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.model.User;
import cn.jalnofen.supplies.ui.b2b.MainAty;

import com.csks.common.app.BaseApplication;
import com.csks.common.app.Config;
import com.csks.common.commonutils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register and forgot password, run from the launcher screen against the backend replacement.
 */
public class LoginJobsTest extends AppTest {

    /**
     * Sets the whole text at once, replacing whatever the field held.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String pref(String key) {
        return PreferencesUtils.getString(BaseApplication.getAppContext(), key);
    }

    /**
     * Scans every stored User and returns the first whose name equals the phone, or null when none
     * matches.
     */
    static User stored(String phone) {
        for (User user : MyApplication.getRealm(BaseApplication.getAppContext()).where(User.class).findAll()) {
            if (user.getName().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Taps log in with the given phone and password; true when the main screen was started. */
    static boolean tryLogin(LoginAty login, String phone, String password) {
        type(login, R.id.edt_account, phone);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        // peek does not consume the queued intent, so follow() can still take it after a success,
        // and every later call on the same LoginAty returns true as well.
        return shadowOf(login).peekNextStartedActivity() != null;
    }

    @Test
    public void logInChecksThePhoneAndThePasswordThenOpensTheHomeTab() {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // The checks go from the form outward: an empty phone, then a 10-digit number, then an
        // unknown 11-digit number and a wrong password, each with its own toast.
        assertFalse(tryLogin(login, "", PASSWORD));
        assertEquals("请输入手机号", toast());
        assertFalse(tryLogin(login, "1380013800", PASSWORD));
        assertEquals("请输入正确的手机号", toast());
        // an unknown phone is told apart from a wrong password only once the server has decrypted the body
        assertFalse(tryLogin(login, "13900000001", PASSWORD));
        assertEquals("用户不存在", toast());
        assertFalse(tryLogin(login, PHONE, "654321"));
        assertEquals("账号或密码错误", toast());
        assertFalse(login.isFinishing());

        assertTrue(tryLogin(login, PHONE, PASSWORD));
        // On success LoginAty finishes and the main screen opens on tab 0; the preferences below
        // are the ones this log in writes.
        assertTrue(login.isFinishing());
        MainAty main = follow(login);
        assertEquals(0, main.position);
        assertTrue(Config.isLogin());
        assertFalse(pref("Authorization").isEmpty());
        assertEquals("1", pref("userId"));
        assertEquals(PHONE, pref("account"));
        assertEquals(PASSWORD, pref("loginPwd"));
        assertEquals("7", pref("ywtags"));
        assertEquals("1", pref("yhStatus"));
        assertEquals("张三", pref("name"));
        assertEquals(PASSWORD, stored(PHONE).getPassword());

        LoginAty again = Robolectric.buildActivity(LoginAty.class).setup().get();
        // Once logged in, a new LoginAty starts MainAty and finishes at once, which is why the
        // other tests clear the login flag before opening one.
        assertEquals(MainAty.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());

        // each log in body has a key of its own, not one made from the phone and password
        String body = "{\"telephone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}";
        assertNotEquals(new LoginRegister().getParamsAESEncode(body), new LoginRegister().getParamsAESEncode(body));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String phone = "15912345678";
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        click(login, R.id.tv_register);
        RegiterTypeAty types = follow(login);
        GridView grid = types.findViewById(R.id.grid_list);
        assertEquals(4, grid.getAdapter().getCount());
        // The grid's cells exist only after measure and layout, so it is laid out at 720×1280
        // before getChildAt. Of the four types, the second is refused with a toast and the first
        // opens RegisterAty.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        assertEquals("废纸供货商", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        grid.getChildAt(1).findViewById(R.id.tv_type).performClick();
        assertEquals("此功能模块暂时没有开通", toast());
        grid.getChildAt(0).findViewById(R.id.tv_type).performClick();
        RegisterAty register = follow(types);

        click(register, R.id.tv_code);
        assertEquals("手机号不能为空", toast());
        type(register, R.id.edt_account, PHONE);
        click(register, R.id.tv_code);
        // PHONE already has an account, so the code request is refused for it.
        assertEquals("该手机号已注册", toast());
        type(register, R.id.edt_account, phone);
        click(register, R.id.tv_code);
        // Right after the code is sent, the button shows 60s and is disabled.
        assertEquals("60s", text(register, R.id.tv_code));
        assertFalse(register.findViewById(R.id.tv_code).isEnabled());
        String code = Server.codeFor(phone);
        type(register, R.id.edt_password, "abc123");
        // A code that cannot match: 111111 when the real one is 000000, otherwise 000000.
        type(register, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        assertEquals("验证码错误", toast());
        type(register, R.id.edt_code, code);
        click(register, R.id.btn_register);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // Registering finishes both the register screen and the type list, and returns to a
        // LoginAty prefilled with the new phone and password.
        assertTrue(types.isFinishing());

        LoginAty back = follow(register);
        assertEquals(phone, text(back, R.id.edt_account));
        assertEquals("abc123", text(back, R.id.edt_password));
        click(back, R.id.btn_login);
        follow(back);
        // The new account is saved with status "0" where PHONE has "1", and with the same tag "7".
        assertEquals("0", pref("yhStatus"));
        assertEquals("7", pref("ywtags"));
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() {
        // Logging in once first gives PHONE a Realm entry for stored() to read at the end;
        // clearing the flag keeps the new LoginAty from forwarding to the main screen.
        login(PHONE, PASSWORD);
        Config.setLoginState(false);
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        click(login, R.id.tv_forget);
        UpdatePhonePassAty forgot = follow(login);
        assertEquals("找回密码", text(forgot, R.id.tv_title));

        // A 10-digit number starting with 2 fails this screen's check, with a toast different from
        // the log in screen's.
        type(forgot, R.id.edt_account, "2380013800");
        click(forgot, R.id.tv_code);
        assertEquals("请输入有效手机号", toast());
        type(forgot, R.id.edt_account, PHONE);
        click(forgot, R.id.tv_code);
        assertFalse(forgot.findViewById(R.id.tv_code).isEnabled());
        String code = Server.codeFor(PHONE);
        type(forgot, R.id.edt_password, "n3wpass");
        type(forgot, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        click(forgot, R.id.btn_decide);
        assertEquals("验证码错误", toast());
        type(forgot, R.id.edt_code, code);
        click(forgot, R.id.btn_decide);
        assertTrue(forgot.isFinishing());
        // The stored password changes as soon as the screen finishes, before any new log in.
        assertEquals("n3wpass", stored(PHONE).getPassword());

        LoginAty back = follow(forgot);
        assertEquals("n3wpass", text(back, R.id.edt_password));
        // The old password now fails and must be tried before the new one, because tryLogin leaves
        // a success queued.
        assertFalse(tryLogin(back, PHONE, PASSWORD));
        assertEquals("账号或密码错误", toast());
        assertTrue(tryLogin(back, PHONE, "n3wpass"));
    }
}
