/*
 * Lists outgoing transfer records one per row. Each row shows the upper-cased coin symbol, a
 * formatted time, the from and to addresses, the amount, and a status name coloured by status
 * code. A copy button places the record's hash on the system clipboard. Rows are recycled through
 * a ViewHolder kept in the row's tag, and every bound field and listener is set again on each call
 * so a reused row shows only its current record.
 */
package com.quanovio.app.my.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.my.beans.WalletOutHistoryBean;
import com.zalralia.app.R;

import app.util.DensityUtil;

import java.util.List;

public class WalletOutHistoryAdapter extends BaseAdapter {

    public List<WalletOutHistoryBean> outHistories;
    public Context context;

    public WalletOutHistoryAdapter(Context context, List<WalletOutHistoryBean> outHistories) {
        this.outHistories = outHistories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return outHistories.size();
    }

    @Override
    public Object getItem(int position) {
        return outHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.wallet_out_history_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final WalletOutHistoryBean walletOutHistoryBean = outHistories.get(position);
        // toUpperCase uses the default locale, and a null coin symbol throws here.
        viewHolder.walletName.setText(walletOutHistoryBean.getCoin_symbol().toUpperCase());
        // The "" concatenation turns the time value into its string form before it is handed to
        // DensityUtil.formatTime.
        viewHolder.walletTime.setText(DensityUtil.formatTime(""+walletOutHistoryBean.getW_time()));
        viewHolder.walletFrom.setText(walletOutHistoryBean.getFrom());
        viewHolder.walletTo.setText(walletOutHistoryBean.getTo());
        // Status 1 gets the first opaque ARGB colour, and every other status gets the second. The
        // colour is set in both branches so a recycled row does not keep the previous record's
        // colour.
        if(walletOutHistoryBean.getStatus() == 1) {
            viewHolder.walletStatus.setTextColor(0xFF3F8EF7);
        } else {
            viewHolder.walletStatus.setTextColor(0xFFFC4343);
        }
        viewHolder.walletStatus.setText(walletOutHistoryBean.getStatus_name());
        viewHolder.walletNum.setText(walletOutHistoryBean.getAmount());
        // The listener captures this row's bean and is replaced on each bind, so the copied hash
        // always belongs to the record currently shown. The clip is plain text with the label
        // "Label".
        viewHolder.copyHash.setOnClickListener(v -> {
            ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setPrimaryClip(ClipData.newPlainText("Label", walletOutHistoryBean.getHash()));
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.wallet_name)
        public TextView walletName;
        @BindView(R.id.wallet_time)
        public TextView walletTime;
        @BindView(R.id.wallet_num)
        public TextView walletNum;
        @BindView(R.id.wallet_status)
        public TextView walletStatus;
        @BindView(R.id.wallet_from)
        public TextView walletFrom;
        @BindView(R.id.wallet_to)
        public TextView walletTo;
        @BindView(R.id.copy_hash)
        public TextView copyHash;

        public ViewHolder(View view) {
            // ButterKnife.bind fills the seven annotated fields from the row view. It fails if any
            // of their ids is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }
}
