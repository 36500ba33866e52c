/*
 * Lists wallet entries as title and amount pairs, one row per item, recycling rows through a
 * holder tag. Each bind also writes the item's code into the holder. Code holding a row view can
 * therefore read from its tag which entry the row currently shows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.my.Wallet;
import com.zalralia.app.R;

import java.util.List;

public class WalletItemAdapter extends BaseAdapter{
    public Context context;
    public List<Wallet.WalletItem> items;

    public WalletItemAdapter(Context context,List<Wallet.WalletItem> items){
        this.context = context;
        this.items = items;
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

    public class WalletItemViewHolder {
        /**
         * Set on every bind rather than at inflation, so after recycling it always matches the
         * displayed item.
         */
        public String key;// key值

        public TextView keyView;// title
        public TextView valueView;// value
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletItemViewHolder holder = null;
        if(null == convertView){
            // Inflated with attachToRoot false so the parent list attaches the row; the holder is
            // stored as the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.wallet_item,parent,false);
            holder = new WalletItemViewHolder();

            holder.keyView = convertView.findViewById(R.id.key);
            holder.valueView = convertView.findViewById(R.id.value);

            convertView.setTag(holder);
        }else {
            holder = (WalletItemViewHolder) convertView.getTag();
        }

        holder.key = items.get(position).code;
        holder.keyView.setText(items.get(position).title);
        holder.valueView.setText(items.get(position).amount);

        return convertView;
    }
}
