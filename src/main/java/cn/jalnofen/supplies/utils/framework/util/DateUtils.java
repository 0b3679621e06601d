package cn.jalnofen.supplies.utils.framework.util;

import java.util.Calendar;

/**
 * Date helpers for the wheel pickers.
 */
public class DateUtils {

    /**
     * Pads a number to two digits: 3 gives "03", 12 gives "12".
     */
    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * Reads a zero-padded number back: "08" gives 8.
     */
    public static int trimZero(String text) {
        return Integer.parseInt(text.startsWith("0") && text.length() > 1 ? text.substring(1) : text);
    }

    /**
     * Number of days in a month, month 1-12.
     */
    public static int calculateDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
