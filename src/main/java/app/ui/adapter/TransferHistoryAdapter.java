/*
 * Renders transfer records as list rows with both usernames, both bank fields, the time, amounts,
 * fee, remarks and a status icon. getView inflates a row only when no recycled view is passed in,
 * and caches the child views in a holder tag. The record's status number picks an icon and a label
 * from two parallel arrays. The second remark line appears only for status 2. When the record has
 * no c_remark, that line falls back to a formatted status label.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.pojo.TransferFeeBean;
import com.zalralia.app.R;

import app.util.DateFormats;
import app.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class TransferHistoryAdapter extends BaseAdapter {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public List<TransferFeeBean.Recode> items;
    public Context context;
    /**
     * statusTexts and statusIcons are parallel: the same status value indexes both, so their
     * length and order must stay in step.
     */
    public int[] statusTexts = new int[]{
            R.string.wallet_request_none,
            R.string.wallet_request_pass,
            R.string.wallet_request_object
    };

    public int[] statusIcons = new int[]{
            R.mipmap.shenhe,
            R.mipmap.shenhetongguo,
            R.mipmap.shenheweitongguo
    };

    public class TransferViewHolder {
        public LinearLayout itemLayout;
        public TextView toUser;
        public TextView myUser;
        public TextView bank;
        public TextView toBank;
        public TextView time;
        public ImageView statusImage;
        public TextView toNumber;
        public TextView number;
        public TextView poundage;
        public TextView remark;
        public TextView cRemark;
    }

    public TransferHistoryAdapter(Context context, List<TransferFeeBean.Recode> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferViewHolder holder = null;

        if (convertView == null) {
            holder = new TransferViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_history_item, parent, false);
            holder.itemLayout = convertView.findViewById(R.id.ll_itme);
            holder.toUser = convertView.findViewById(R.id.toUser);
            holder.myUser = convertView.findViewById(R.id.myuser);
            holder.bank = convertView.findViewById(R.id.bank);
            holder.toBank = convertView.findViewById(R.id.to_bank);
            holder.statusImage = convertView.findViewById(R.id.statusImg);
            holder.time = convertView.findViewById(R.id.w_time);
            holder.toNumber = convertView.findViewById(R.id.receive);
            holder.number = convertView.findViewById(R.id.number);
            holder.poundage = convertView.findViewById(R.id.poundage);
            holder.remark = convertView.findViewById(R.id.remark);
            holder.cRemark = convertView.findViewById(R.id.c_remark);
            convertView.setTag(holder);
        } else {
            holder = (TransferViewHolder) convertView.getTag();
        }

        TransferFeeBean.Recode recode = items.get(position);
        // A null record skips all binding, so a recycled row keeps the contents of whatever record
        // it last showed.
        if(null != recode){
            holder.myUser.setText(String.format(context.getString(R.string.username_info),recode.username));
            holder.toUser.setText(String.format(context.getString(R.string.username_info),recode.to_username));
            holder.bank.setText(recode.bank);
            holder.toBank.setText(recode.to_bank);
            // w_time is in seconds, and the long multiply turns it into milliseconds, e.g.
            // 1700000000 becomes 1700000000000.
            holder.time.setText(DateFormats.formatShortDateTime(recode.w_time * 1000L));
            // status indexes the three-entry statusIcons array, so it is expected to be 0, 1 or 2.
            ImageLoader.loadResource(context,statusIcons[recode.status],holder.statusImage);
            holder.toNumber.setText(recode.to_number);
            holder.number.setText(recode.number);
            holder.poundage.setText(recode.poundage);
            holder.remark.setText(recode.remark);
            String remark = items.get(position).c_remark;
            // For a null or empty c_remark, the status label is put into the remark format string
            // (status 1 picks the second text). Otherwise the record's own remark is shown as is.
            if (TextUtils.isEmpty(remark)) {
                holder.cRemark.setText(String.format(context.getString(R.string.wallet_withdrawals_remark),
                        context.getString(statusTexts[items.get(position).status])));
            } else {
                holder.cRemark.setText(remark);
            }

            // Resetting to GONE first stops a row recycled from a status 2 record from staying
            // visible. Only status 2 shows the line.
            holder.cRemark.setVisibility(View.GONE);
            if (recode.status == 2) {
                holder.cRemark.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }
}
