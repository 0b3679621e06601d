/*
 * Opens the FAQ and the customer-service screen from the mine tab. The FAQ must show the server's
 * five questions with their answers. The call button must start a phone call only once CALL_PHONE
 * is granted, and a denied request must show a toast.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * FAQ and customer service, both opened from the mine tab.
 */
public class HelpTest extends AppTest {

    @Test
    public void faqListsTheServersQuestionsWithAnswers() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        click(main, R.id.tv_problens);
        ProblemsAty problems = follow(main);
        RecyclerView list = problems.listRecycle;
        assertEquals(5, list.getAdapter().getItemCount());
        // The holder at position 1, the second question, is read directly.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("为什么看不到价格？", ((TextView) row.findViewById(R.id.tv_problems)).getText().toString());
        assertEquals("完成实名认证并审核通过后即可查看行情价格。", ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void customerServiceCallsOnlyOnceThePermissionIsGranted() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        click(main, R.id.tv_phone);
        CallCusotmServiceAty call = follow(main);
        // The number that is shown and dialled is the app's phone string resource.
        String phone = call.getString(R.string.phone);
        assertEquals(phone, call.tvPhone.getText().toString());
        String[] permission = {Manifest.permission.CALL_PHONE};

        click(call, R.id.btn_call);
        // Without the permission, the button starts something other than a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(call).getNextStartedActivity().getAction());
        // The denial is delivered by hand with request code 113; it must toast and start nothing.
        call.onRequestPermissionsResult(113, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请求权限失败", toast());
        assertNull(shadowOf(call).getNextStartedActivity());

        // Once the permission is granted, the same button starts ACTION_CALL with a tel: URI of
        // that number.
        shadowOf(call.getApplication()).grantPermissions(permission);
        click(call, R.id.btn_call);
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + phone, dial.getData().toString());
    }
}
