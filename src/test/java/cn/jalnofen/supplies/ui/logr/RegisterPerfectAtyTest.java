/*
 * Registers a new account by posting straight to the backend, logs it in and checks that prices
 * are masked. It then fills the real-name verification form one field at a time and checks that
 * the home and market tabs show numeric prices. Each missing or invalid field is submitted once to
 * check its toast before it is filled. One upload is made to fail by removing the upload folder.
 * The saved user is read back with store() to check its name, id number and picture paths.
 */
package cn.jalnofen.supplies.ui.logr;

import android.Manifest;
import android.widget.EditText;

import backend.Server;
import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.mine.mininfor.MinInforAty;

import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification of a newly registered account, from personal info; prices show once it is done. */
public class RegisterPerfectAtyTest extends AppTest {
    private static final String NEW_PHONE = "13700001234";

    /**
     * Registration goes over HTTP to the host named by the supplies.host system property, not
     * through the UI. The code request comes first so the register request can carry the code
     * Server.codeFor reports. Each response is closed at once because only the side effects
     * matter.
     */
    private void register() throws Exception {
        OkHttpClient client = new OkHttpClient();
        String host = System.getProperty("supplies.host");
        client.newCall(new Request.Builder().url(host + "/cmscm/api/getRegisterCode")
                .post(new FormBody.Builder().add("dhhm", NEW_PHONE).build()).build()).execute().close();
        client.newCall(new Request.Builder().url(host + "/supplyAppUser/user/register")
                .post(new FormBody.Builder().add("telephone", NEW_PHONE).add("password", "abc123")
                        .add("code", Server.codeFor(NEW_PHONE)).add("businessType", "7").build()).build()).execute().close();
    }

    /**
     * Reads the tv_price texts under the view of the tab fragment with that tag; getView() must
     * not be null, so the tab must already have been created.
     */
    private static String prices(MainAty main, String tab) {
        return texts(main.getSupportFragmentManager().findFragmentByTag(tab).getView(), R.id.tv_price);
    }

    @Test
    public void verifyANewAccountThenPricesShow() throws Exception {
        // Granted up front so that picking pictures does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        register();
        MainAty main = login(NEW_PHONE, "abc123");
        // Before verification, each price line is four asterisks and the unit, with no digits.
        assertTrue(prices(main, "indexFgt").matches("(\\*{4} 元/吨\n)+"));
        click(main, R.id.main_item4);
        main.getSupportFragmentManager().findFragmentByTag("mineFgt").getView().findViewById(R.id.relay_head).performClick();
        MinInforAty info = follow(main);
        click(info, R.id.tv_identification);
        RegisterPerfectAty verify = follow(info);
        click(verify, R.id.btn_register_perfect);
        assertEquals("姓名不能为空", toast());
        ((EditText) verify.findViewById(R.id.edt_account)).setText("李四");
        ((EditText) verify.findViewById(R.id.edt_identification)).setText("12010419800101123X");
        // The name is checked before the id number, and the id number before the pictures; the
        // first id number is expected to be rejected and the second accepted.
        click(verify, R.id.btn_register_perfect);
        assertEquals("请输入有效身份证号", toast());
        ((EditText) verify.findViewById(R.id.edt_identification)).setText("11010519491231002X");
        click(verify, R.id.image_left);
        pickPicture(verify);
        click(verify, R.id.btn_register_perfect);
        // Only the left picture is set at this point, so the submit stops at the missing-picture
        // toast.
        assertEquals("认证身份照片不能为空", toast());
        click(verify, R.id.image_right);
        pickPicture(verify);
        // a failed upload closes the progress and tells why
        uploadDir().delete();
        click(verify, R.id.btn_register_perfect);
        assertEquals("服务器错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restoring the folder lets the same submit succeed without picking the pictures again.
        uploadDir().mkdir();
        click(verify, R.id.btn_register_perfect);
        assertEquals("认证成功", toast());
        assertTrue(verify.isFinishing());
        // The second entry of the users store is checked as the account verified here:
        // authentication 1, and both pictures saved as .jpg files under files/upload.
        JSONObject user = store("users").get(1);
        assertEquals("1 李四 11010519491231002X", user.getString("authentication") + " " + user.getString("name") + " " + user.getString("personIdCard"));
        assertTrue(user.getString("frontPic").matches(".*/files/upload/\\w+\\.jpg") && user.getString("backPic").matches(".*/files/upload/\\w+\\.jpg"));

        // Closing the info screen returns to the main screen before the tabs are switched.
        info.finish();
        click(main, R.id.main_item1);
        // The home tab is read again only after its refresh layout has been pulled.
        pull(main.getSupportFragmentManager().findFragmentByTag("indexFgt").getView().findViewById(R.id.my_refresh), 600);
        // The price text is passed as the failure message, so a failed match prints what the tab
        // actually showed.
        assertTrue(prices(main, "indexFgt"), prices(main, "indexFgt").matches("([\\d.]+ 元/吨\n)+"));
        click(main, R.id.main_item2);
        assertTrue(prices(main, "marketFgt"), prices(main, "marketFgt").matches("([\\d.]+ 元/吨\n)+"));
    }
}
