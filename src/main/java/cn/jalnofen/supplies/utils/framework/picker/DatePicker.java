/*
 * Shows year, month and day wheels with labels and keeps the choice inside a date range.
 * makeCenterView first moves an initial date outside the range to the nearest end, then fills the
 * year wheel. The year listener refills the month wheel, cut at the first and last year of the
 * range, and the month listener refills the day wheel, cut by the length of the month and by the
 * range ends. Range, initial date and listener must be set before makeCenterView runs. onSubmit
 * returns the year as is and month and day as two-digit strings.
 */
package cn.jalnofen.supplies.utils.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.jalnofen.supplies.utils.framework.util.DateUtils;
import cn.jalnofen.supplies.utils.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Year, month and day wheels within a range of dates. The months follow the chosen year and the
 * days the chosen month; the picked date is handed back as "2018", "03", "09".
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH_DAY = 0;

    private int startYear = 2010;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2030;
    private int endMonth = 12;
    private int endDay = 31;
    /**
     * The current choice, month 1-12. It starts as today's date and is clamped again each time a
     * wheel is refilled.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnYearMonthDayPickListener onYearMonthDayPickListener;
    private WheelView monthView;
    private WheelView dayView;

    /**
     * @param mode YEAR_MONTH_DAY, the only mode there is
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1-12.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * First date that can be picked, month 1-12.
     */
    public void setRangeStart(int year, int month, int day) {
        this.startYear = year;
        this.startMonth = month;
        this.startDay = day;
    }

    /**
     * Last date that can be picked, month 1-12.
     */
    public void setRangeEnd(int year, int month, int day) {
        this.endYear = year;
        this.endMonth = month;
        this.endDay = day;
    }

    /**
     * Date shown first, month 1-12. A date outside the range shows the nearest end of the range.
     */
    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener onYearMonthDayPickListener) {
        this.onYearMonthDayPickListener = onYearMonthDayPickListener;
    }

    @Override
    protected View makeCenterView() {
        // Packs a date as year*10000 + month*100 + day so dates compare as plain integers. For
        // example, 2018-03-09 becomes 20180309, and with a range starting at 20150601 an initial
        // 20141231 is moved to the start.
        int selected = selectedYear * 10000 + selectedMonth * 100 + selectedDay;
        if (selected < startYear * 10000 + startMonth * 100 + startDay) {
            selectedYear = startYear;
            selectedMonth = startMonth;
            selectedDay = startDay;
        } else if (selected > endYear * 10000 + endMonth * 100 + endDay) {
            selectedYear = endYear;
            selectedMonth = endMonth;
            selectedDay = endDay;
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView yearView = makeWheelView();
        layout.addView(yearView);
        layout.addView(makeLabel("年"));
        monthView = makeWheelView();
        layout.addView(monthView);
        layout.addView(makeLabel("月"));
        dayView = makeWheelView();
        layout.addView(dayView);
        layout.addView(makeLabel("日"));

        yearView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedYear = Integer.parseInt(item);
                refreshMonths();
            }
        });
        monthView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Month and day items are built with fillZero, so trimZero is used to read the
                // number back.
                selectedMonth = DateUtils.trimZero(item);
                refreshDays();
            }
        });
        dayView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedDay = DateUtils.trimZero(item);
            }
        });

        ArrayList<String> years = new ArrayList<>();
        for (int i = startYear; i <= endYear; i++) {
            years.add(String.valueOf(i));
        }
        // setItems reports the selection, which fills the month and then the day wheel
        yearView.setItems(years, String.valueOf(selectedYear));
        return layout;
    }

    private void refreshMonths() {
        // Only the range's first and last years are cut. With a range starting in June, the first
        // year lists months 06 to 12 and a chosen month 3 becomes 6.
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        selectedMonth = Math.max(first, Math.min(last, selectedMonth));
        ArrayList<String> months = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            months.add(DateUtils.fillZero(i));
        }
        monthView.setItems(months, DateUtils.fillZero(selectedMonth));
    }

    private void refreshDays() {
        // Days start at startDay only in the range's first month, and end at endDay only in its
        // last.
        int first = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int last = DateUtils.calculateDaysInMonth(selectedYear, selectedMonth);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            last = Math.min(last, endDay);
        }
        // Switching to a shorter month moves the day down, as 31 becomes 30 when April is chosen.
        selectedDay = Math.max(first, Math.min(last, selectedDay));
        ArrayList<String> days = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            days.add(DateUtils.fillZero(i));
        }
        dayView.setItems(days, DateUtils.fillZero(selectedDay));
    }

    @Override
    public void onSubmit() {
        if (onYearMonthDayPickListener != null) {
            // Month and day go out as two-digit strings, as 2018, 03, 09 for the ninth of March.
            onYearMonthDayPickListener.onDatePicked(String.valueOf(selectedYear),
                    DateUtils.fillZero(selectedMonth), DateUtils.fillZero(selectedDay));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
