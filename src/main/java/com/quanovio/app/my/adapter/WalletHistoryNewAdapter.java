/*
 * Shows wallet history entries one per row: a signed amount coloured by direction, a type name, a
 * remark, a formatted time and the remaining balance. The amount string is parsed as a float only
 * to pick its direction. Positive amounts are shown in red with a leading plus, and zero or
 * negative amounts are shown in green unchanged. Rows are recycled through a ViewHolder stored in
 * the row's tag.
 */
package com.quanovio.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.pojo.WalletHistory;
import com.zalralia.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletHistoryNewAdapter extends BaseAdapter {
    public List<WalletHistory.History> histories;
    public Context context;
    /**
     * This one formatter is shared by all rows and is not thread-safe, so it must only be used
     * from the thread that calls getView. It formats in the device's default time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public WalletHistoryNewAdapter(Context context, List<WalletHistory.History> histories) {
        this.histories = histories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.wallet_history_new_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String number = histories.get(position).number;
        // Concatenating with "" turns a null typname into the text "null" instead of passing null
        // to setText.
        String type = "" + histories.get(position).typname;
        // w_time is in seconds
        Date date = new Date((histories.get(position).w_time) * 1000L);
        String time = dateFormat.format(date);
        String remark = histories.get(position).remark;

        // Float.valueOf throws on a null or non-numeric amount. Worked cases: "12.5" is shown red
        // as "+12.5", "+3" stays "+3", and "0" and "-4" are shown green as they are.
        if(Float.valueOf(number) > 0) {
            viewHolder.inout.setTextColor(context.getResources().getColor(
                    R.color.red));
            // This check keeps an amount that already carries a plus sign from being shown as
            // "++3".
            if(!number.startsWith("+")) {
                number = "+" + number;
            }
            viewHolder.inout.setText(number);
        } else {
            // The colour is set in both branches so that a recycled row never keeps the colour
            // from its previous entry.
            viewHolder.inout.setTextColor(context.getResources().getColor(
                    R.color.green));
            viewHolder.inout.setText(number);
        }
        viewHolder.type.setText(type);
        // The "" prefix shows a null remark as "null" rather than passing null to setText.
        viewHolder.remark.setText("" + remark);
        viewHolder.time.setText(time);
        // The remain value is passed to setText as it is, with no formatting.
        viewHolder.yue.setText(histories.get(position).remain);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.remark)
        public TextView remark;
        @BindView(R.id.inout)
        public TextView inout;
        @BindView(R.id.yue)
        public TextView yue;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.type)
        public TextView type;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
