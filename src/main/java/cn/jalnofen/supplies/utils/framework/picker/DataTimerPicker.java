/*
 * A wheel picker dialog with three columns: a date column holding 367 consecutive yyyy-MM-dd days
 * from January 1 of the current year, an hour column in 12- or 24-hour mode, and a minute column.
 * The constructor seeds the current hour and minute and builds the date list. Range, labels,
 * selection and listeners must be set before makeCenterView runs, because it reads them when it
 * builds the wheels. The wheel listeners keep selectedDate, selectedHour and selectedMinute
 * current, and a change of hour rebuilds the minutes through changeMinuteData so the boundary
 * hours are clipped to the start and end minutes. onSubmit hands the three strings to the pick
 * listener.
 */
package cn.jalnofen.supplies.utils.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalnofen.supplies.utils.framework.util.DateUtils;
import cn.jalnofen.supplies.utils.framework.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DataTimerPicker extends WheelPicker {

    public static final int HOUR_24 = 0;
    public static final int HOUR_12 = 1;

    private String hourLabel = "时";
    private String minuteLabel = "分";

    private String dateLabel = "日";
    private OnTimePickListener onTimePickListener;
    private OnWheelListener onWheelListener;
    private String selectedHour = "";
    private String selectedMinute = "";

    /**
     * The field initializer runs before the constructor body, so the date wheel preselects today
     * unless a wheel event changes it; today always lies inside the date list.
     */
    private String selectedDate = currentYearMonthDayToApp();


    private int startHour;
    private int startMinute = 0;
    private int endHour;
    private int endMinute = 59;
    private int mode;

    private ArrayList<String> dates;

    private DecimalFormat df;

    public DataTimerPicker(Activity activity) {
        this(activity, HOUR_24);
    }

    /**
     * Formats the current instant as yyyy-MM-dd in the default time zone, the same shape as the
     * entries of the date list, so setItems can match it.
     */
    public String currentYearMonthDayToApp() {

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Lint-only restriction of the mode argument to HOUR_24 or HOUR_12; with SOURCE retention it
     * is gone at runtime.
     */
    @IntDef({HOUR_24, HOUR_12})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * @param activity activity
     * @param mode     HOUR_12 or HOUR_24
     */
    public DataTimerPicker(Activity activity, @Mode int mode) {
        super(activity);
        this.mode = mode;
        // In 12-hour mode the hour wheel runs from 1 to 12; in 24-hour mode it runs from 0 to 23.
        if (mode == HOUR_12) {
            this.startHour = 1;
            this.endHour = 12;
            Calendar calendar = Calendar.getInstance();
            // Calendar.HOUR runs 0..11, so noon and midnight, hour 0, are shown as 12.
            selectedHour = DateUtils.fillZero(calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR));
        } else {
            this.startHour = 0;
            this.endHour = 23;
            Calendar calendar = Calendar.getInstance();
            selectedHour = DateUtils.fillZero(calendar.get(Calendar.HOUR_OF_DAY));
        }
        Calendar calendar = Calendar.getInstance();
        selectedMinute = DateUtils.fillZero(calendar.get(Calendar.MINUTE));

        setLineVisible(true);
        setCancelTextColor(Color.parseColor("#999999"));
        setSubmitTextColor(Color.parseColor("#FF6600"));

        dates = new ArrayList<>();

        int year = Calendar.getInstance().get(Calendar.YEAR);


        // The "00" pattern only pads to two digits and sets no maximum, so month 3 prints as "03"
        // while a four-digit year stays whole.
        df = new DecimalFormat("00");

        // build the list of dates (yyyy-MM-dd), rolling over months and into the next year
        int month = 1;
        // day starts at 0 so that the first pass raises it to 1 and adds January 1.
        int day = 0;
        // Runs 367 times and adds exactly one date per pass, from January 1. The day is advanced
        // before the month-length check, and passing the last day of December moves on to
        // January 1 of the next year.
        for (int j = 0; j <= 366; j++) {
            // The month length is looked up before day is advanced, so it belongs to the month
            // that day is still counting in.
            int maxDays = DateUtils.calculateDaysInMonth(year, month);
            day = day + 1;

            if (day > maxDays) {
                month = month + 1;
                if (month <= 12) {
                    day = 1;

                    dates.add(df.format(year) + "-" + df.format(month) + "-" + df.format(day));
                } else {
                    // Example: after December 31 of year Y, the next pass gets day 32 > 31 and
                    // month 13, so this branch adds Y+1-01-01. The list then ends at Y+1-01-02
                    // after a 365-day year, or at Y+1-01-01 after a 366-day year.
                    year = year + 1;
                    month = 1;
                    day = 1;
                    dates.add(df.format(year) + "-" + df.format(month) + "-" + df.format(day));
                }

            } else {
                dates.add(df.format(year) + "-" + df.format(month) + "-" + df.format(day));
            }

        }

    }

    /**
     * 设置标签
     *
     * @param hourLabel   小时标签
     * @param minuteLabel 分钟标签
     */
    public void setLabel(String hourLabel, String minuteLabel) {
        // Null or empty labels leave their TextView without text; the date label has no setter and
        // stays "日".
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /**
     * 设置可选范围 - 起点
     *
     * @param startHour   开始的小时
     * @param startMinute 开始的分钟
     */
    public void setRangeStart(int startHour, int startMinute) {
        // Example: in HOUR_12 mode (0, 30) and (13, 0) are rejected, while in HOUR_24 mode (23,
        // 59) passes. The start is not compared with the end here; the only reordering is the
        // minute swap in changeMinuteData when both hours are equal.
        boolean illegal = startHour < 0 || startMinute < 0 || startMinute > 59;
        if (mode == HOUR_12) {
            illegal = illegal || startHour == 0 || startHour > 12;
        }
        if (mode == HOUR_24) {
            illegal = illegal || startHour >= 24;
        }
        if (illegal) {
            throw new IllegalArgumentException("out of range");
        }
        this.startHour = startHour;
        this.startMinute = startMinute;
    }

    /**
     * 设置可选范围 - 终点
     *
     * @param endHour   结束的小时
     * @param endMinute 结束的分钟
     */
    public void setRangeEnd(int endHour, int endMinute) {
        boolean illegal = endHour < 0 || endMinute < 0 || endMinute > 59;
        if (mode == HOUR_12) {
            illegal = illegal || endHour == 0 || endHour > 12;
        }
        if (mode == HOUR_24) {
            illegal = illegal || endHour >= 24;
        }
        if (illegal) {
            throw new IllegalArgumentException("out of range");
        }
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    /**
     * 设置初始选中的时间
     *
     * @param hour   小时
     * @param minute 分钟
     */
    public void setSelectedItem(int hour, int minute) {
        // Stored in DateUtils.fillZero form, the form used for the wheel items. A value the built
        // lists don't contain is replaced by the first hour or minute of the range when the wheels
        // are built.
        this.selectedHour = DateUtils.fillZero(hour);
        this.selectedMinute = DateUtils.fillZero(minute);
    }

    /**
     * 设置滚动监听器
     *
     * @param onWheelListener 滚动监听器
     */
    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    /**
     * 设置选中器的监听器
     *
     * @param onTimePickListener 选中器的监听器
     */
    public void setOnTimePickListener(OnTimePickListener onTimePickListener) {
        this.onTimePickListener = onTimePickListener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        // Builds one horizontal row of date wheel, date label, hour wheel, hour label, minute
        // wheel and minute label, styled with the text size, colors and cycle flag inherited from
        // WheelPicker. Only the minute wheel gets the offset.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        WheelView dateView = new WheelView(activity);
        dateView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dateView.setTextSize(textSize);
        dateView.setTextColor(textColorNormal, textColorFocus);
        dateView.setCycleDisable(cycleDisable);
        layout.addView(dateView);

        TextView tvDateLabel = new TextView(activity);
        tvDateLabel.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvDateLabel.setTextSize(textSize);
        tvDateLabel.setGravity(Gravity.CENTER);
        tvDateLabel.setTextColor(textColorFocus);

        if (!TextUtils.isEmpty(dateLabel)) {
            tvDateLabel.setText(dateLabel);
        }
        layout.addView(tvDateLabel);

        WheelView hourView = new WheelView(activity);
        hourView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setCycleDisable(cycleDisable);
        layout.addView(hourView);

        TextView tvHourLabel = new TextView(activity);
        tvHourLabel.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvHourLabel.setTextSize(textSize);
        tvHourLabel.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(hourLabel)) {
            tvHourLabel.setText(hourLabel);
        }
        layout.addView(tvHourLabel);

        final WheelView minuteView = new WheelView(activity);
        minuteView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setOffset(offset);
        minuteView.setCycleDisable(cycleDisable);
        layout.addView(minuteView);

        TextView tvMinuteLabel = new TextView(activity);
        tvMinuteLabel.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMinuteLabel.setTextSize(textSize);
        tvMinuteLabel.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(minuteLabel)) {
            tvMinuteLabel.setText(minuteLabel);
        }
        layout.addView(tvMinuteLabel);

        dateView.setItems(dates, selectedDate);
        dateView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedDate = item;
                if (onWheelListener != null) {
                    onWheelListener.onDataWheeled(index, selectedDate);
                }
            }
        });

        // init hour units
        ArrayList<String> hours = new ArrayList<>();
        for (int i = startHour; i <= endHour; i++) {
            hours.add(DateUtils.fillZero(i));
        }
        // Example: a 24-hour range of 9 to 17 with the current hour 20 falls back to the first
        // hour of the range.
        if (hours.indexOf(selectedHour) == -1) {
            // current time is not in the range
            selectedHour = hours.get(0);
        }
        hourView.setItems(hours, selectedHour);
        // init minute units
        minuteView.setItems(changeMinuteData(selectedHour), selectedMinute);

        hourView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedHour = item;
                if (onWheelListener != null) {
                    onWheelListener.onHourWheeled(index, selectedHour);
                }
                // The previous selectedMinute is kept if the new minute list contains it;
                // otherwise changeMinuteData resets it to that list's first minute.
                minuteView.setItems(changeMinuteData(item), selectedMinute);
            }
        });
        minuteView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedMinute = item;
                if (onWheelListener != null) {
                    onWheelListener.onMinuteWheeled(index, selectedMinute);
                }
            }
        });
        return layout;
    }

    /**
     * change minute data . when hour units selected index changed .
     *
     * @param item hour
     * @return minute list
     */
    private ArrayList<String> changeMinuteData(String item) {
        // Example with range 9:30 to 17:15: hour 9 gives minutes 30 to 59, hour 17 gives 0 to 15,
        // and hour 12 gives 0 to 59. With a single hour and start 45, end 15, the swap yields 15
        // to 45, and the swapped fields stay that way for later calls.
        ArrayList<String> minutes = new ArrayList<>();
        // Turns the padded hour string back into an int so it can be compared with startHour and
        // endHour.
        int hour = DateUtils.trimZero(item);
        if (startHour == endHour) {
            // hour units has only one element.
            if (startMinute > endMinute) {
                // swap so that start minute <= end minute
                int temp = startMinute;
                startMinute = endMinute;
                endMinute = temp;
            }
            for (int i = startMinute; i <= endMinute; i++) {
                minutes.add(DateUtils.fillZero(i));
            }
        } else if (hour == startHour) {
            // choose start hour
            for (int i = startMinute; i <= 59; i++) {
                minutes.add(DateUtils.fillZero(i));
            }
        } else if (hour == endHour) {
            // choose end hour
            for (int i = 0; i <= endMinute; i++) {
                minutes.add(DateUtils.fillZero(i));
            }
        } else {
            for (int i = 0; i <= 59; i++) {
                minutes.add(DateUtils.fillZero(i));
            }
        }
        // Also updates the shared selectedMinute, which onSubmit and getSelectedMinute then
        // report.
        if (minutes.indexOf(selectedMinute) == -1) {
            // current minute is not in the range
            selectedMinute = minutes.get(0);
        }
        return minutes;
    }

    @Override
    public void onSubmit() {
        // Without a listener the selection is simply dropped; the strings passed are the last ones
        // set by the wheels or the fallbacks.
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(selectedDate, selectedHour, selectedMinute);
        }
    }

    /**
     * Returns the hour string as last set by a wheel, by setSelectedItem or by the out-of-range
     * fallback.
     */
    public String getSelectedHour() {
        return selectedHour;
    }

    public String getSelectedMinute() {
        return selectedMinute;
    }

    /**
     * the date || hour || minute wheeled listener
     */
    public interface OnWheelListener {
        /**
         * hour wheeled
         *
         * @param index selected index
         * @param hour  selected hour
         */
        void onHourWheeled(int index, String hour);

        /**
         * minute wheeled
         *
         * @param index  selected index
         * @param minute selected minute
         */
        void onMinuteWheeled(int index, String minute);

        /**
         * Called for the date column with the yyyy-MM-dd string now selected.
         */
        void onDataWheeled(int index, String date);
    }

    /**
     * the time pick listener
     */
    public interface OnTimePickListener {
        /**
         * date is yyyy-MM-dd; hour and minute are in the same padded form as the wheel items.
         */
        void onTimePicked(String date, String hour, String minute);
    }

}
