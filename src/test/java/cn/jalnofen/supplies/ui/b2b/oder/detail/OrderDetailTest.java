/*
 * Opens orders from the orders tab through the OrderTabsTest helpers and checks the detail screen:
 * which sections, labels and buttons each status shows, how weights, prices and totals are
 * formatted, the checks and photo uploads behind dispatching a truck, and confirming or rejecting
 * a settlement. Outcomes are read back from the server with order(), and each uploaded photo is
 * fetched and its centre colour compared with the picture that was picked. Each test logs in
 * afresh through ordersTab.
 */
package cn.jalnofen.supplies.ui.b2b.oder.detail;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest.answer;
import static cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest.colour;
import static cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest.loadMore;
import static cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest.open;
import static cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest.order;
import static cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest.rows;
import static cn.jalnofen.supplies.ui.b2b.oder.OrderTabsTest.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order detail: what each status shows, the weights and money, dispatching a truck and settling, each reached
 * from the orders tab.
 */
public class OrderDetailTest extends AppTest {

    private static MainAty ordersTab() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item3);
        return main;
    }

    /** The state, its colour, the time label, the parts shown (with the plate, the button and the money labels). */
    private static String shown(OrderDetailAty detail) {
        // One line per order: bare id, state text, the colour suffix from colour(), then the time
        // label.
        StringBuilder s = new StringBuilder(detail.tvNumber.getText().toString().replace("订单编号：", ""))
                .append(" ").append(detail.tvState.getText()).append(colour(detail.tvState)).append(" ").append(detail.tvSTime.getText());
        // parts and names are parallel arrays, so names[i] is added when parts[i] is visible; the
        // plate label and the OK button's text come from the screen, for example 确认结算信息 for 3007.
        View[] parts = {detail.relayMonyType, detail.lilayPicture, detail.relayDiver, detail.lilayAccount, detail.relayPriceTop, detail.btnBack, detail.btnOk};
        String[] names = {"付款", "照片", "车牌" + detail.tvDiiverNumber.getText(), "过磅", "单价", "驳回", detail.btnOk.getText().toString()};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].getVisibility() == View.VISIBLE) {
                s.append(" ").append(names[i]);
            }
        }
        // The three money labels are added only when the unit-price section shows, which in the
        // expected lines is 3010 and 3011.
        if (detail.relayPriceTop.getVisibility() == View.VISIBLE) {
            s.append(" ").append(detail.tvLeftP1.getText()).append("/").append(detail.tvLeftP2.getText()).append("/").append(detail.tvLeftP3.getText());
        }
        return s.toString();
    }

    @Test
    public void eachStatusIsShownAsLaidOut() {
        MainAty main = ordersTab();
        loadMore(main, 0);
        List<String> shown = new ArrayList<>();
        // Ids 3001 to 3013 are opened once the first tab holds all fifteen rows; each detail is
        // closed with the back button so the next open() clicks the list again.
        for (int id = 3001; id <= 3013; id++) {
            OrderDetailAty detail = open(main, 0, "" + id);
            assertEquals("订单详情", detail.tvTitle.getText().toString());
            shown.add(shown(detail));
            click(detail, R.id.imgbtn_back);
            assertTrue(detail.isFinishing());
        }
        assertEquals(asList("3001 待审核 供货时间",
                "3002 待发车 供货时间 付款 照片 立即发车",
                "3003 已发车 待入库 供货时间 付款",
                "3004 已发车 待入库 供货时间 付款",
                "3005 待结算 到厂时间 付款",
                "3006 待结算 到厂时间 付款",
                "3007 待确认 到厂时间 付款 车牌京B23456 过磅 驳回 确认结算信息",
                "3008 已驳回 待调整 到厂时间 付款 车牌沪C34567 过磅",
                "3009 已确认 待付款 到厂时间 付款 车牌津B45678 过磅",
                "3010 已部分付款 green 到厂时间 付款 车牌京A56789 过磅 单价 结算单价/应收货款/已收货款",
                "3011 已完成 green 到厂时间 付款 车牌津A12345 过磅 单价 结算单价/应收货款/已收货款",
                "3012 审核失败 red 供货时间",
                "3013 已作废 red 供货时间 付款"), shown);
    }

    @Test
    public void weightSumAndMoneyAreFormatted() {
        MainAty main = ordersTab();
        OrderDetailAty detail = open(main, 0, "3008");
        // For 3008, 29.15 less 0.350 gives 28.800, and 28.8 × 2660 = 76608.00 for the total.
        assertEquals("29.15 吨", detail.tvLastWeight.getText().toString());
        assertEquals("0.350 吨", detail.tvWaterWeight.getText().toString());
        assertEquals("28.800 吨", detail.tvAccountMany.getText().toString());
        assertEquals("2660.00元/吨", detail.tvPrice.getText().toString());
        assertEquals("76608.00 元", detail.tvAccount.getText().toString());
        assertEquals("上海市宝山区钢城路5号", detail.tvAddress.getText().toString());
        assertEquals("应付", detail.tvBuyType.getText().toString());
        click(detail, R.id.imgbtn_back);

        detail = open(main, 0, "3010");
        assertEquals("2550.00元/吨", detail.tvPriceTop.getText().toString());
        // For 3010 the second amount, 49215.00, is half of 98430.00.
        assertEquals("98430.00元", detail.tvPrice.getText().toString());
        assertEquals("49215.00元", detail.tvAccount.getText().toString());
        click(detail, R.id.imgbtn_back);

        detail = open(main, 0, "3005");
        assertEquals("2450.00元/吨", detail.tvPriceNeed.getText().toString());
        // 3005 shows a zero total with two decimals and 垫付 as the payment type, where 3008 showed
        // 应付.
        assertEquals("0.00 元", detail.tvAccount.getText().toString());
        assertEquals("垫付", detail.tvBuyType.getText().toString());
    }

    private static void picture(String name, int colour) throws Exception {
        // A 60×40 bitmap in one colour, saved as JPEG at quality 90 under picturesDir().
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(new File(picturesDir(), name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps a photo box and picks the named picture in the image selector. */
    private static void pick(OrderDetailAty detail, int box, String name) {
        click(detail, box);
        pickPicture(detail, name);
    }

    /** The colour in the middle of the picture the server serves at an uploaded path. */
    private static int served(String path) throws Exception {
        byte[] bytes = new OkHttpClient().newCall(new Request.Builder().url("http://" + path).build()).execute().body().bytes();
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        // JPEG compression shifts colours slightly, so the main channel must be above 200 and the
        // others below 60 to map to RED, GREEN or BLUE; anything else comes back as the raw packed
        // RGB so the assertion shows it.
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        return r > 200 && g < 60 && b < 60 ? Color.RED : g > 200 && r < 60 && b < 60 ? Color.GREEN : b > 200 && r < 60 && g < 60 ? Color.BLUE : rgb;
    }

    @Test
    public void dispatchRefusesBadInputThenSendsTheTruck() throws Exception {
        picture("head.jpg", Color.RED);
        picture("body.jpg", Color.GREEN);
        picture("tail.jpg", Color.BLUE);
        // Camera and storage permissions are granted first so no permission request stands between
        // tapping a photo box and the selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainAty main = ordersTab();
        tab(main, 2);
        OrderDetailAty detail = open(main, 2, "3002");

        // An empty plate and then a plate one character short (京A1234 against 京A12345) are each
        // stopped with a toast before any dialog.
        click(detail, R.id.btn_ok);
        assertEquals("请填写车牌号", toast());
        detail.edtNumber.setText("京A1234");
        click(detail, R.id.btn_ok);
        assertEquals("请填写有效车牌号", toast());
        detail.edtNumber.setText("京A12345");
        pick(detail, R.id.image_left, "head.jpg");
        pick(detail, R.id.image_center, "body.jpg");
        click(detail, R.id.btn_ok);
        // With two of the three photos the dialog asks for all three, and confirming it leaves the
        // stored status at 1.
        assertEquals("含车头/车身/车尾3张照片", answer(true));
        assertEquals("1", order("3002").getString("supplierStatus"));

        pick(detail, R.id.image_right, "tail.jpg");
        // a failed upload closes the progress and tells why
        uploadDir().delete();
        click(detail, R.id.btn_ok);
        answer(true);
        assertEquals("服务器错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The folder is recreated before the retry so the second attempt can go through.
        uploadDir().mkdir();
        click(detail, R.id.btn_ok);
        assertEquals("是否确认立即发车？", answer(true));
        assertEquals("发车成功", toast());
        // A successful dispatch finishes the detail screen; the stored order holds status 2, the
        // plate and one upload path per photo, in head, body, tail order.
        assertTrue(detail.isFinishing());
        JSONObject sent = order("3002");
        assertEquals("2", sent.getString("supplierStatus"));
        assertEquals("京A12345", sent.getString("carNumber"));
        assertEquals(asList(Color.RED, Color.GREEN, Color.BLUE),
                asList(served(sent.getString("truckHead")), served(sent.getString("truckBody")), served(sent.getString("truckTail"))));
        // The 待发车 tab now lists only 3014, and on the first tab 3002 in row 1 shows its new state.
        assertEquals(asList("3014 待发车"), rows(main, 2));
        tab(main, 0);
        assertEquals("3002 已发车 待入库", rows(main, 0).get(1));
    }

    @Test
    public void settlementIsConfirmedOrRejected() throws Exception {
        MainAty main = ordersTab();
        tab(main, 3);
        OrderDetailAty detail = open(main, 3, "3007");
        click(detail, R.id.btn_ok);
        // Declining the dialog leaves the stored status at 6; confirming it moves 3007 to 8.
        assertEquals("是否确认结算？", answer(false));
        assertEquals("6", order("3007").getString("supplierStatus"));
        click(detail, R.id.btn_ok);
        answer(true);
        assertEquals("确认结算成功", toast());
        assertEquals("8", order("3007").getString("supplierStatus"));

        detail = open(main, 3, "3015");
        // Rejecting goes through btn_back, and 3015 is then stored with status 7.
        click(detail, R.id.btn_back);
        assertEquals("是否确认驳回？", answer(true));
        assertEquals("驳回成功", toast());
        assertEquals("7", order("3015").getString("supplierStatus"));
        // The tab still holds nine rows after both changes, with 3007 and 3015 showing their new
        // states at their old positions.
        List<String> rows = rows(main, 3);
        assertEquals(9, rows.size());
        assertEquals("3007 已确认 待付款", rows.get(4));
        assertEquals("3015 已驳回 待调整", rows.get(8));
    }
}
