/*
 * Opens the second home listing and checks its detail. It then walks the offer form through each
 * refusal in turn until the server accepts it. It confirms the new order heads both order tabs,
 * and that its detail, fetched straight from the server, links back to the listing with the chosen
 * time and description.
 */
package cn.jalnofen.supplies.ui.b2b.market.detai;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Order;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.oder.OrderChildFgt;
import cn.jalnofen.supplies.ui.b2b.oder.OrderFgt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.csks.common.net.ApiListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Listing detail and offering goods: the offer form's checks, the server's refusal, and the new order waiting
 * for review in the orders tab.
 */
public class DetailJobsTest extends AppTest {

    /**
     * A depth-first search for the first TextView whose text equals text; for a view that is not a
     * group the loop guard fails at once, and null comes back when nothing matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Presses btn_ok and expects exactly the given toast, so each call pins down which check fires
     * next.
     */
    private static void submit(SendGoodsAty send, String expectedToast) {
        click(send, R.id.btn_ok);
        assertEquals(expectedToast, toast());
    }

    @Test
    public void offerGoodsChecksTheFormThenTheNewOrderAwaitsReview() {
        MainAty main = login(PHONE, PASSWORD);
        row((RecyclerView) main.findViewById(R.id.list_recycle), 2).performClick();
        settle();
        MarketDetailAty detail = follow(main);
        View page = detail.getWindow().getDecorView();
        assertEquals("2002", text(page, R.id.tv_number));
        assertEquals("2390.00 元/吨", text(page, R.id.tv_price));
        assertEquals("北京市朝阳区创业路16号", text(page, R.id.tv_address));
        click(detail, R.id.btn_ok);
        SendGoodsAty send = follow(detail);
        assertEquals("统料废钢", text(send.getWindow().getDecorView(), R.id.tv_name));

        // The checks run in form order: empty amount, missing time, missing description, and only
        // then the amount's format, so "0" passes the first check and fails the last.
        submit(send, "供货数量不能为空");
        ((EditText) send.findViewById(R.id.edt_number)).setText("0");
        submit(send, "请选择供货时间");
        click(send, R.id.relay_time);
        // Confirms the date picker's dialog by finding its 确定 button by text.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // the picker opens on today, which can be chosen
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(send.getWindow().getDecorView(), R.id.tv_time));
        submit(send, "请对您的货品进行描述");
        ((EditText) send.findViewById(R.id.edt_describe)).setText("干净无杂质");
        submit(send, "供货数量格式不正确");
        // A refused submit leaves the form open.
        assertFalse(send.isFinishing());
        ((EditText) send.findViewById(R.id.edt_number)).setText("12.5");
        submit(send, "提交成功");
        assertTrue(send.isFinishing());

        click(main, R.id.main_item3);
        OrderFgt orders = (OrderFgt) main.getSupportFragmentManager().findFragmentByTag("orderFgt");
        ((TabLayout) main.findViewById(R.id.tablay)).getTabAt(1).select();
        settle();
        for (OrderChildFgt tab : new OrderChildFgt[]{orders.orderChildFgt1, orders.orderChildFgt2}) {
            View newest = row((RecyclerView) tab.getView().findViewById(R.id.list_recycle), 0);
            assertEquals("订单编号：3016", text(newest, R.id.tv_number));
            assertEquals("待审核", text(newest, R.id.tv_state));
            assertEquals("供货量 12.5 吨", text(newest, R.id.tv_amount));
        }

        // A one-slot array, because the anonymous listener can only capture effectively final
        // locals; it is read after settle().
        final JSONObject[] order = new JSONObject[1];
        new Order().getOderDetail("3016", "app/AppSupplyOrder/findOne", new ApiListener() {
            public void onComplete(Call call, String response, String tag) {
                order[0] = JSON.parseObject(response).getJSONObject("data");
            }

            public void onError(Call call, IOException e) {
            }

            public void onException(Exception e) {
            }
        });
        settle();
        assertEquals("2002", order[0].getString("linkOrderId"));
        assertEquals(today, order[0].getString("getToTime"));
        assertEquals("干净无杂质", order[0].getString("remark"));
    }
}
