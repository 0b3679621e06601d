/*
 * Checks the market tab's filters end to end. It covers the filter screen's grade and franchisee
 * tags and the city screen's letter groups, sidebar, search and nationwide choice. It also checks
 * that each new choice reloads the list from its first page, keeps the other filters and can end
 * in the empty view. The helpers open a screen with a click, take it with follow, act on it and
 * settle, so a test reads the list only after the choice has been applied.
 */
package cn.jalnofen.supplies.ui.b2b.market;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalnofen.supplies.AppTest;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.b2b.oder.SelectOrderTermsAty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The market tab: the filter screen (grade and franchisee), the city screen, and how the list pages
 * and empties under those filters.
 */
public class MarketJobsTest extends AppTest {

    private static MainAty marketTab() {
        MainAty main = login(PHONE, PASSWORD);
        click(main, R.id.main_item2);
        return main;
    }

    /**
     * Found inside the marketFgt fragment's view, since main.findViewById could match the home
     * tab's list, which has the same id.
     */
    private static RecyclerView list(MainAty main) {
        return main.getSupportFragmentManager().findFragmentByTag("marketFgt").getView().findViewById(R.id.list_recycle);
    }

    /**
     * Collects the text of the given view at every adapter position, in order.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /**
     * On the filter screen, row 0 holds the grade tags and row 1 the franchisee tags, each led by
     * a 全部 tag.
     */
    private static ViewGroup tags(SelectOrderTermsAty terms, int row) {
        return row((RecyclerView) terms.findViewById(R.id.list_recycle), row).findViewById(R.id.tagLay);
    }

    private static String names(ViewGroup tags) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return String.join(",", names);
    }

    /**
     * grade and franchisee are tag indexes where 0 is 全部; tv_ok applies both at once.
     */
    private static void filter(MainAty main, int grade, int franchisee) {
        click(main, R.id.tv_select);
        SelectOrderTermsAty terms = follow(main);
        tags(terms, 0).getChildAt(grade).performClick();
        tags(terms, 1).getChildAt(franchisee).performClick();
        click(terms, R.id.tv_ok);
    }

    /**
     * Types search into the city box; settle lets the filtered list rebuild before it is used.
     */
    private static CitySelectedAty cities(MainAty main, String search) {
        click(main, R.id.tv_address_select);
        CitySelectedAty cities = follow(main);
        ((EditText) cities.findViewById(R.id.edt_location)).setText(search);
        settle();
        return cities;
    }

    /**
     * Taps the city name in the first row of the results, which picks that city and returns to the
     * market tab.
     */
    private static void pickCity(MainAty main, String search) {
        row((RecyclerView) cities(main, search).findViewById(R.id.recycle_list), 0).findViewById(R.id.tv_city).performClick();
        settle();
    }

    @Test
    public void filterScreenNarrowsTheListToAGradeAndAFranchisee() {
        MainAty main = marketTab();
        RecyclerView list = list(main);
        assertEquals(10, list.getAdapter().getItemCount());
        click(main, R.id.tv_select);
        SelectOrderTermsAty terms = follow(main);
        assertEquals("全部,重型废钢,统料废钢,中型废钢,薄型废钢,小型废钢", names(tags(terms, 0)));
        assertEquals("全部,天津宏达再生资源,北京恒通再生资源,上海申达再生资源", names(tags(terms, 1)));
        tags(terms, 0).getChildAt(1).performClick();
        click(terms, R.id.tv_ok);
        assertTrue(terms.isFinishing());
        // Child 1, 重型废钢, leaves six listings, all of that grade.
        assertEquals(Collections.nCopies(6, "重型废钢"), column(list, R.id.tv_type));

        click(main, R.id.tv_select);
        terms = follow(main);
        // The screen reopens with the last grade still checked, so adding franchisee 2 combines
        // with it and leaves one listing.
        assertTrue(((Checkable) tags(terms, 0).getChildAt(1)).isChecked());
        tags(terms, 1).getChildAt(2).performClick();
        click(terms, R.id.tv_ok);
        assertEquals(Collections.singletonList("重型废钢"), column(list, R.id.tv_type));
        assertEquals(Collections.singletonList("采购商户：北京恒通再生资源"), column(list, R.id.tv_describe));
    }

    @Test
    public void cityScreenGroupsByLetterSearchesAndNarrowsTheList() {
        MainAty main = marketTab();
        CitySelectedAty cities = cities(main, "");
        RecyclerView names = cities.findViewById(R.id.recycle_list);
        // All 64 cities from the city library; a letter head shows only on the first city of each
        // letter.
        assertEquals(64, names.getAdapter().getItemCount());
        assertEquals("A", text(row(names, 0), R.id.tv_letter));
        assertEquals(View.GONE, row(names, 1).findViewById(R.id.tv_letter).getVisibility());

        View bar = cities.findViewById(R.id.slplay);
        long now = SystemClock.uptimeMillis();
        // A touch at 18.5/26 of the sidebar's height lands mid-way in the 19th of 26 equal letter
        // slots, index 18, which is S, and the list scrolls so that 上海市 heads it.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 26, 0));
        settle();
        LinearLayoutManager manager = (LinearLayoutManager) names.getLayoutManager();
        View top = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
        assertEquals("S", text(top, R.id.tv_letter));
        assertEquals("上海市", text(top, R.id.tv_city));

        EditText search = cities.findViewById(R.id.edt_location);
        search.setText("bei");
        settle();
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("北京市", text(row(names, 0), R.id.tv_city));
        search.setText("州");
        settle();
        assertEquals(10, names.getAdapter().getItemCount());
        // image_right clears the search, bringing back all 64 cities.
        click(cities, R.id.image_right);
        assertEquals(64, names.getAdapter().getItemCount());
        search.setText("tianjin");
        settle();
        row(names, 0).findViewById(R.id.tv_city).performClick();
        settle();
        assertTrue(cities.isFinishing());
        assertEquals("天津市", text(main.getWindow().getDecorView(), R.id.tv_address_select));
        // Picking 天津 by its pinyin finishes the screen, relabels the address button and leaves six
        // listings, all in that city.
        assertEquals(Collections.nCopies(6, "天津市"), column(list(main), R.id.tv_address));

        // When reopened, the screen shows the current city; its first tag picks 全国 and restores
        // the unfiltered ten rows.
        cities = cities(main, "");
        assertEquals("当前：天津市", text(cities.getWindow().getDecorView(), R.id.tv_address_select));
        ((ViewGroup) cities.findViewById(R.id.tagLay)).getChildAt(0).performClick();
        settle();
        assertEquals("全国", text(main.getWindow().getDecorView(), R.id.tv_address_select));
        assertEquals(10, list(main).getAdapter().getItemCount());
    }

    @Test
    public void aNewFilterReloadsFromTheFirstPageKeepsTheOthersAndMayShowTheEmptyView() {
        MainAty main = marketTab();
        RecyclerView list = list(main);
        // One scroll to the bottom appends the second page, taking the list from 10 to 20 rows.
        list.scrollBy(0, 100000);
        settle();
        assertEquals(20, list.getAdapter().getItemCount());

        // A city with no listings empties the list and shows the empty view with 空数据 instead of
        // the network error text.
        pickCity(main, "anshan");
        View empty = main.getSupportFragmentManager().findFragmentByTag("marketFgt").getView().findViewById(R.id.relay_empaty);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("空数据", text(empty, R.id.tv_empty));

        pickCity(main, "beijing");
        // The next city hides the empty view as INVISIBLE, and the list restarts from page one
        // with five listings.
        assertEquals(View.INVISIBLE, empty.getVisibility());
        assertEquals(Collections.nCopies(5, "北京市"), column(list, R.id.tv_address));
        // A grade chosen afterwards keeps the city, narrowing the five listings to one.
        filter(main, 1, 0);
        assertEquals(Collections.singletonList("北京市"), column(list, R.id.tv_address));
        assertEquals(Collections.singletonList("重型废钢"), column(list, R.id.tv_type));
    }
}
