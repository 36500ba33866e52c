/*
 * Collects refund search filters and hands them back as an activity result. Each of the two date
 * views opens a DatePickerDialog bounded by the other date. dateSetListener writes the chosen day,
 * as yyyy-MM-dd, into whichever view startSelected points at. The OK button returns the trimmed
 * refund number, order number, buyer name and the two dates; the clear button empties every field
 * and returns all five as empty strings; tapping the outer view closes with no result data.
 */
package com.quanovio.app.merchants.ui;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DateFormats;

import java.util.Calendar;

public class Screen extends BaseActivity implements OnClickListener {

    /**
     * year, month and day start at today in initData and then hold the last picked date, so the
     * next picker, start or end, opens on it. month is zero-based, as in Calendar and DatePicker.
     */
    public int year;
    public int month;
    public int day;

    public TextView startTimeView;
    public TextView endTimeView;

    public EditText refundNoEdit;
    public EditText orderNoEdit;
    public EditText buyerEdit;

    /**
     * Set by the click that opens a picker, before the dialog is shown, and read when the date is
     * set.
     */
    public boolean startSelected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_screen);
    }

    @Override
    public void initData() {
        super.initData();

        Calendar instance = Calendar.getInstance();

        year = instance.get(Calendar.YEAR);
        month = instance.get(Calendar.MONTH);
        day = instance.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initViews() {
        super.initViews();

        findViewById(IdRes.view).setOnClickListener(this);

        startTimeView = (TextView) findViewById(IdRes.qishitime);
        startTimeView.setOnClickListener(this);
        endTimeView = (TextView) findViewById(IdRes.jiezhitime);
        endTimeView.setOnClickListener(this);

        findViewById(IdRes.okButton).setOnClickListener(this);
        findViewById(IdRes.cleanButton).setOnClickListener(this);

        refundNoEdit = (EditText) findViewById(IdRes.tuikuanEditText);
        refundNoEdit.setHint(getString(StringRes.storesettings_qingshuru)
                + getString(StringRes.app_string_766));
        orderNoEdit = (EditText) findViewById(IdRes.dingdanEditText);
        orderNoEdit.setHint(getString(StringRes.storesettings_qingshuru)
                + getString(StringRes.app_string_767));
        buyerEdit = (EditText) findViewById(IdRes.maijiaEditText);
        buyerEdit.setHint(getString(StringRes.storesettings_qingshuru)
                + getString(StringRes.app_string_768));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.view) {
            // Finishing without setResult yields RESULT_CANCELED, so the caller keeps its current
            // filters.
            finish();
        } else if (view.getId() == IdRes.qishitime) {//开始时间
            startSelected = true;
            DatePickerDialog picker = new DatePickerDialog(this, dateSetListener, year, month, day);

            String text = endTimeView.getText().toString();
            // A blank view, or one still showing the withdraw_bank_select text, has no date to
            // bound by. Otherwise the end date becomes the latest day the start picker allows.
            if (!TextUtils.isEmpty(text) && !text.equals(getString(StringRes.withdraw_bank_select))) {
                long maxTime = DateFormats.parseDate(text, "yyyy-MM-dd");
                picker.getDatePicker().setMaxDate(maxTime);
            }

            picker.show();
        } else if (view.getId() == IdRes.jiezhitime) {//结束时间
            startSelected = false;
            DatePickerDialog picker = new DatePickerDialog(this, dateSetListener, year, month, day);

            String text = startTimeView.getText().toString();
            if (!TextUtils.isEmpty(text) && !text.equals(getString(StringRes.withdraw_bank_select))) {
                // Mirror of the start branch: a chosen start date becomes the earliest day the end
                // picker allows.
                long minTime = DateFormats.parseDate(text, "yyyy-MM-dd");
                picker.getDatePicker().setMinDate(minTime);
            }

            picker.show();
        } else if (view.getId() == IdRes.okButton) {//确定
            String refundNo = refundNoEdit.getText().toString().trim();
            String orderNo = orderNoEdit.getText().toString().trim();
            String buyerName = buyerEdit.getText().toString().trim();
            String startDate = startTimeView.getText().toString().trim();
            String endDate = endTimeView.getText().toString().trim();

            Intent intent = new Intent();
            intent.putExtra("refund", refundNo);
            intent.putExtra("order", orderNo);
            intent.putExtra("username", buyerName);
            // A date view still showing the withdraw_bank_select text is sent as an empty string,
            // the same as no date.
            intent.putExtra("startdate",
                    (getString(StringRes.withdraw_bank_select).equals(startDate)) ? "" : startDate);
            intent.putExtra("enddate",
                    (getString(StringRes.withdraw_bank_select).equals(endDate)) ? "" : endDate);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == IdRes.cleanButton) {//清空
            refundNoEdit.setText("");
            orderNoEdit.setText("");
            buyerEdit.setText("");
            startTimeView.setText("");
            endTimeView.setText("");

            // The result carries empty strings rather than leaving keys out, so the caller's
            // getString calls return "" and its filters are cleared.
            Intent intent = new Intent();
            intent.putExtra("refund", "");
            intent.putExtra("order", "");
            intent.putExtra("username", "");
            intent.putExtra("startdate", "");
            intent.putExtra("enddate", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 时间设置的监听
     */
    public OnDateSetListener dateSetListener = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // Saving the pick makes the next dialog open on this date.
            Screen.this.year = year;
            Screen.this.month = monthOfYear;
            Screen.this.day = dayOfMonth;

            String time = "";
            // Adds a leading zero to a one-digit month or day; month is stored zero-based, so 1 is
            // added before printing. For example, monthOfYear 2 and dayOfMonth 5 give "-03-05"
            // after the year, and monthOfYear 10 with dayOfMonth 12 gives "-11-12".
            if (Screen.this.month + 1 < 10) {
                if (Screen.this.day < 10) {
                    time = new StringBuffer().append(Screen.this.year).append("-").append("0")
                            .append(Screen.this.month + 1).append("-").append("0")
                            .append(Screen.this.day).toString();
                } else {
                    time = new StringBuffer().append(Screen.this.year).append("-").append("0")
                            .append(Screen.this.month + 1).append("-").append(Screen.this.day)
                            .toString();
                }
            } else {
                if (Screen.this.day < 10) {
                    time = new StringBuffer().append(Screen.this.year).append("-")
                            .append(Screen.this.month + 1).append("-").append("0")
                            .append(Screen.this.day).toString();
                } else {
                    time = new StringBuffer().append(Screen.this.year).append("-")
                            .append(Screen.this.month + 1).append("-").append(Screen.this.day)
                            .toString();
                }
            }

            // Writes to the view whose click opened this dialog, since both pickers share this one
            // listener.
            if (startSelected) {
                startTimeView.setText(time);
            } else {
                endTimeView.setText(time);
            }
        }
    };

}
