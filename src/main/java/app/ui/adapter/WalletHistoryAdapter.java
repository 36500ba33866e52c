/*
 * Displays wallet history entries, each with a type name, amount, remark, time and an in/out
 * label. getView reuses recycled rows through their holder tag and formats the seconds timestamp
 * with a fixed pattern. It parses the amount string as a float to choose the label and its color.
 * A positive amount gets a plus sign and one color, and a negative amount gets the other color.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.pojo.WalletHistory;
import com.zalralia.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletHistoryAdapter extends BaseAdapter {

    /**
     * One formatter is shared by every row and used only inside getView.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public class WalletHistoryViewHolder {
        public TextView type;
        public TextView desc;
        public TextView number;
        public TextView time;
        public TextView inOut;
    }

    public List<WalletHistory.History> items;
    public Context context;


    public WalletHistoryAdapter(Context context, List<WalletHistory.History> items) {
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
        WalletHistoryViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new WalletHistoryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.wallet_history_item, parent, false);
            holder.type = view.findViewById(R.id.type);
            holder.desc = view.findViewById(R.id.desc);
            holder.number = view.findViewById(R.id.number);
            holder.time = view.findViewById(R.id.time);
            holder.inOut = view.findViewById(R.id.inout);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (WalletHistoryViewHolder) view.getTag();
        }

        // The amount string is held in the local named type and shown in holder.desc. The type
        // name plus a colon goes to holder.type.
        String type = items.get(position).number;
        String desc = items.get(position).typname + ":";
        // w_time is in seconds, and the long multiply gives the milliseconds Date expects.
        String myTime = dateFormat.format(new Date(items.get(position).w_time * 1000L));
        String remark = items.get(position).remark;
        String inOut;
        // number must parse as a float: "12.5" picks the in label and "-3" picks the out label.
        if (Float.valueOf(type) > 0) {
            inOut = context.getString(R.string.wallet_change_in);
        } else {
            inOut = context.getString(R.string.wallet_change_out);
        }
        holder.type.setText(desc);
        holder.desc.setText(type);
        holder.number.setText(String.format(context.getString(R.string.record_remark), remark));
        holder.time.setText(myTime);
        // An amount of exactly 0 matches neither branch, so the inOut text and color stay as the
        // recycled row last had them.
        if (Float.valueOf(type) > 0) {
            holder.inOut.setText("+" + inOut);
            holder.inOut.setTextColor(context.getResources().getColor(R.color.color_80c11a));
        } else if (Float.valueOf(type) < 0) {
            holder.inOut.setText(inOut);
            holder.inOut.setTextColor(context.getResources().getColor(R.color.red_FC4343));
        }

        return view;
    }
}
