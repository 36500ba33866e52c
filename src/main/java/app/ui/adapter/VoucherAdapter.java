/*
 * Inflates one row layout per string in the list but binds no data to it. The strings only decide
 * the row count and what getItem returns, so every row shows the layout's static content. An empty
 * holder is still stored as the tag and read back when a row is recycled.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalralia.app.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends BaseAdapter {
    public class VoucherViewHolder {

    }

    /**
     * The constructor replaces this initial list, so items ends up being whatever the caller
     * passed, including null.
     */
    public List<String> items = new ArrayList<>();
    public Context context;

    public VoucherAdapter(Context context, List<String> items) {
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
        VoucherViewHolder holder = null;
        // Nothing depends on position, so a recycled row is returned unchanged.
        if (convertView == null) {
            holder = new VoucherViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shoppingvouchersfragment1_item, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (VoucherViewHolder) convertView.getTag();
        }
        return convertView;
    }
}
