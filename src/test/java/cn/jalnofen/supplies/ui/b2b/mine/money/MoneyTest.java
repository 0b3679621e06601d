/*
 * Walks the balance flow from the fourth main tab: the balance figure on the tab, the balance
 * screen's three amounts and its payment list, then the detail screen that one payment row opens
 * with the order lines it covered. Each screen is reached by clicking in the previous one and
 * following the activity it started.
 */
package cn.jalnofen.supplies.ui.b2b.mine.money;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Balance: the totals, the payments and the order lines one payment covered.
 */
public class MoneyTest extends AppTest {

    @Test
    public void balanceShowsTotalsPaymentsAndTheOrdersOfOne() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item4);
        assertEquals("91395.00", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
        click(main, R.id.lilay_money);
        MoneAty money = follow(main);
        // The three labels are joined with spaces so one assertion covers all of them; in these
        // figures the first amount is the sum of the other two (91395.00 + 130095.00 = 221490.00).
        assertEquals("￥221490.00 ￥91395.00 ￥130095.00",
                money.tvMoney.getText() + " " + money.tvLeft.getText() + " " + money.tvRight.getText());
        RecyclerView list = money.listRecycle;
        // Scrolling far down gives the list a chance to ask for more rows, and scrolling back puts
        // row 0 on screen so it has a view holder; the count of 2 shows no extra rows came.
        list.scrollBy(0, 5000);
        settle();
        list.scrollToPosition(0);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The money text carries a leading plus sign and two spaces, as the row formats it.
        assertEquals("西南钢厂 +  66087.00 2024-03-28 16:30", text(row, R.id.tv_name) + " " + text(row, R.id.tv_money)
                + " " + text(row, R.id.tv_time));

        row.performClick();
        settle();
        MoneyDetailAty detail = follow(money);
        assertEquals("ST202403280002", detail.tvOrderNumber.getText().toString());
        assertEquals("2024-03-28 16:30", detail.tvTime.getText().toString());
        assertEquals(2, detail.listRecycle.getAdapter().getItemCount());
        row = detail.listRecycle.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3011 42180.00元 42180.00元 16872.00元", text(row, R.id.tv_number) + " " + text(row, R.id.tv_money_top)
                + " " + text(row, R.id.tv_money_center) + " " + text(row, R.id.tv_money_end));
    }
}
