/*
 * Calendar helpers: the number of days in a month, two-digit zero padding, and parsing numbers
 * that have a leading zero.
 */
package com.quanovio.app.ui.choosetime.util;

import java.util.Arrays;
import java.util.List;

public class DateUtils extends android.text.format.DateUtils  {


    /**
     * Month numbers are matched as strings against the 31-day and 30-day lists. Any other month
     * number falls through to February's rule. Leap years follow the Gregorian rule: 2000 gives
     * 29, and 1900 gives 28. A year of 0 or less always gives 29.
     */
    public static int getDaysInMonth(int year, int month) {
        String[] months31 = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] months30 = new String[]{"4", "6", "9", "11"};

        List<String> list31 = Arrays.asList(months31);
        List<String> list30 = Arrays.asList(months30);

        if (list31.contains(String.valueOf(month))) return 31;
        if (list30.contains(String.valueOf(month))) return 30;
        if (year <= 0) return 29;

        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            return 29;
        }
        return 28;
    }

    public static String padTwoDigits(int n) {
        return (n < 10 ? "0" : "") + n;
    }

    /**
     * Strips a single leading zero, so "08" gives 8. The input "0" leaves an empty string, and
     * Integer.parseInt throws NumberFormatException on it.
     */
    public static int parseNumberWithoutZero(String number) {
        if (number.startsWith("0")) {
            return Integer.parseInt(number.substring(1));
        }
        return Integer.parseInt(number);
    }


    public enum DifferenceMode {
        Second,
        Minute,
        Hour,
        Day
    }
}
