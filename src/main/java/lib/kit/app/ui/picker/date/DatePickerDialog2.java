/*
 * Wraps the platform date dialog. setDate stores a starting date with months counted 1-12, show()
 * opens the dialog on it, and the pick is reported as text to the listener if one is set.
 */
package lib.kit.app.ui.picker.date;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Locale;

/**
 * Picks a date (year, month 1-12, day) and hands it on as two-digit text. The colour setters style
 * the wheel picker the screens were drawn for; the platform picker keeps its own look.
 */
public class DatePickerDialog2 {

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public Activity activity;
    public int mode;
    public int year = 2000;
    public int month = 1;
    public int day = 1;
    public boolean showTitle;
    public OnDatePickListener listener;

    public DatePickerDialog2(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setDividingLineColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setButtonTextColors(int normal, int pressed) {
    }

    public void setWheelLineColor(int color) {
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Month is 1-based here; show() subtracts one for the platform, which counts months from 0.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new DatePickerDialog(activity, (view, y, m, d) -> {
            if (listener != null) {
                // The platform's month index m becomes m + 1 padded to two digits, so index 2
                // gives "03" and day 5 gives "05"; the year is not padded, and Locale.US keeps the
                // digits ASCII.
                listener.onDatePicked(String.valueOf(y), String.format(Locale.US, "%02d", m + 1),
                        String.format(Locale.US, "%02d", d));
            }
        }, year, month - 1, day).show();
    }
}
