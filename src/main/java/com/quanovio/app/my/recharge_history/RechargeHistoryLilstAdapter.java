/*
 * Adapts a list of recharge-history records to the rows of a ListView. getView reuses a recycled
 * row when it is given one, keeping that row's ViewHolder in the view's tag. It fills the
 * username, time, status, payment, amount and type from the record at that position. The list is
 * held by reference, so the activity adds to it and then calls notifyDataSetChanged.
 */
package com.quanovio.app.my.recharge_history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.pojo.MoneyRechargeHistoryBean;
import com.zalralia.app.R;

import app.util.DateFormats;

import java.text.SimpleDateFormat;
import java.util.List;

public class RechargeHistoryLilstAdapter extends BaseAdapter {
    /**
     * The caller's list, not a copy; the count and the items are read from it on each call.
     */
    public List<MoneyRechargeHistoryBean> records ;
    public Context context;

    public RechargeHistoryLilstAdapter(Context context, List<MoneyRechargeHistoryBean> records) {
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.records = records;
        this.context = context;

    }

    /**
     * Icons indexed by record status, matched position for position with statusTexts; status must
     * be 0, 1 or 2, since getView indexes both arrays directly.
     */
    public int[] iconResIds = new int[]{R.mipmap.shenhe , R.mipmap.shenhetongguo, R.mipmap.shenheweitongguo};
    // The status word of each status, in the order of iconResIds.
    public int[] statusTexts = new int[]{R.string.wallet_request_none, R.string.wallet_request_pass, R.string.wallet_request_object};

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when the ListView has none to recycle; a recycled
        // row brings its holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_history_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MoneyRechargeHistoryBean bean = records.get(position);
        if (bean != null){
            viewHolder.mMyuser.setText(String.format(context.getString(R.string.username_noinfo), bean.username));
            // w_time is in seconds; multiplying by 1000L does the arithmetic in long, so
            // 1,700,000,000 s becomes 1,700,000,000,000 ms without passing the int limit.
            viewHolder.mWTime.setText(DateFormats.formatShortDateTime(bean.w_time * 1000L));
            // Puts the status icon to the left of the status text and leaves the other sides
            // empty.
            viewHolder.mStatusImg.setCompoundDrawablesWithIntrinsicBounds(iconResIds[bean.status], 0, 0, 0);
            viewHolder.mStatusImg.setText(statusTexts[bean.status]);
            viewHolder.mBank.setText(bean.payment);
            viewHolder.mNumber.setText(bean.money);
            viewHolder.mToBank.setText(bean.type);
        }


        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.statusImg)
        public TextView mStatusImg;
        @BindView(R.id.myuser)
        public TextView mMyuser;
        @BindView(R.id.w_time)
        public TextView mWTime;
        @BindView(R.id.c_remark)
        public TextView mCRemark;
        @BindView(R.id.bank)
        public TextView mBank;
        @BindView(R.id.number)
        public TextView mNumber;
        @BindView(R.id.to_bank)
        public TextView mToBank;
        @BindView(R.id.remark)
        public TextView mRemark;
        @BindView(R.id.ll_itme)
        public LinearLayout mLlItme;

        public ViewHolder(View view) {
            // Fills the annotated fields through the generated binding class for ViewHolder.
            ButterKnife.bind(this, view);
        }
    }
}
