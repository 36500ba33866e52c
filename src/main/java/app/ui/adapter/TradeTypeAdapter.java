/*
 * Shows wallet trade types as single-text rows, each displaying the item's name field. Rows are
 * recycled through a holder stored in the view tag, so inflation and the lookup happen only for
 * new rows.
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

import java.util.List;

public class TradeTypeAdapter extends BaseAdapter{

    public class TradeTypeViewHolder {
        public TextView name;
    }

    /**
     * Kept by reference, and this class never calls notifyDataSetChanged, so callers that change
     * the list must trigger the refresh themselves.
     */
    public List<WalletHistory.TradeType> items;
    public Context context;

    public TradeTypeAdapter(Context context, List<WalletHistory.TradeType> items){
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
        TradeTypeViewHolder holder = null;
        // A recycled convertView already carries its holder tag, so only the name text needs
        // resetting below.
        if (convertView == null) {
            holder = new TradeTypeViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.trade_type_item, parent, false);
            holder.name = convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (TradeTypeViewHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).name);

        return convertView;
    }
}
