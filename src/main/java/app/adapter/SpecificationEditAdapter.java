/*
 * Lists product specification entries, each row showing the product name, a grid of the entry's
 * fields and a saoma view. Every bind gives the grid a new SpecificationsEditAdapter over
 * spec.getField(), passing along the editable flag fixed when this adapter was built. A tap on the
 * saoma view reports the row position to the ItemActionListener through onItemDelete.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.SpecificationsEditBean;
import com.quanovio.app.ui.view.NoScrollGridView;

import app.callback3.ItemActionListener;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

/**
 * 规格
 */

public class SpecificationEditAdapter extends BaseAdapter {

    /**
     * Set in the constructor and read on each bind, so switching modes needs either a new adapter
     * or a write to this public field followed by notifyDataSetChanged.
     */
    public boolean editable;
    public Context context;
    public List<SpecificationsEditBean> specs;
    public ItemActionListener listener;

    public SpecificationEditAdapter(Context context, List<SpecificationsEditBean> specs, boolean editable) {
        this.specs = specs;
        this.editable = editable;
        this.context = context;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int position) {
        return specs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(LayoutRes.specificationsedit_item, parent, false);

            holder.setTitleView((TextView) convertView.findViewById(IdRes.titleTextView));
            holder.setGridView((NoScrollGridView) convertView.findViewById(IdRes.gridview));
            holder.setSaomaView((TextView) convertView.findViewById(IdRes.saomaTextView));

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final SpecificationsEditBean spec = specs.get(position);

        SpecificationsEditAdapter adapter;
        // Building the grid adapter on each bind means a recycled row always shows the fields of
        // the entry now at this position, at the cost of one new adapter per bind.
        adapter = new SpecificationsEditAdapter(context, spec.getField(), editable);

        holder.getGridView().setAdapter(adapter);

        holder.getTitleView().setText(spec.getProduct_name());
        holder.getSaomaView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saoma view reports through onItemDelete, not onItemClick, with the position
                // captured at this bind; the listener must be set before any tap.
                listener.onItemDelete(position);
            }
        });

        return convertView;
    }

    public class ViewHolder {

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public TextView titleView;

        public NoScrollGridView getGridView() {
            return gridView;
        }

        public void setGridView(NoScrollGridView gridView) {
            this.gridView = gridView;
        }

        public NoScrollGridView gridView;

        public TextView getSaomaView() {
            return saomaView;
        }

        public void setSaomaView(TextView saomaView) {
            this.saomaView = saomaView;
        }

        public TextView saomaView;

    }
}
