/*
 * Lists specification groups, each row showing the group name, an open toggle and a grid of the
 * group's child options driven by a fresh SpecificationsTopAdapter. The open flag on each
 * SpecificationsBean decides both the flag passed to that grid adapter and the toggle's text;
 * tapping the toggle flips the flag and redraws the whole list. Tapping a grid cell flips that
 * child's select flag, redraws only that grid and reports the child's index to the
 * ItemActionListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.SpecificationsBean;

import app.callback3.ItemActionListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;

import java.util.List;

/**
 * 规格
 */

public class SpecificationAdapter2 extends BaseAdapter {


    public Context context;
    public List<SpecificationsBean> specs;
    public ItemActionListener listener;

    public SpecificationAdapter2(Context context, List<SpecificationsBean> specs) {
        this.specs = specs;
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

            convertView = LayoutInflater.from(context).inflate(LayoutRes.specifications_item, parent, false);

            holder.setGridView((GridView) convertView.findViewById(IdRes.content_view));
            holder.setOpenIcon((TextView) convertView.findViewById(IdRes.open));
            holder.setTitleView((TextView) convertView.findViewById(IdRes.titleTextView));

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final SpecificationsBean spec = specs.get(position);

        holder.getTitleView().setText(spec.getName());

        // A new grid adapter is built on every bind, so grid state lives only in the beans; the
        // final topAdapter copy exists so the click handler below can capture it.
        SpecificationsTopAdapter adapter;
        final SpecificationsTopAdapter topAdapter;
        if (spec.isOpen()) {
            // The third argument is the inverse of isOpen: false for an open group, true for a
            // closed one.
            adapter = new SpecificationsTopAdapter(context, spec.getChild(), false);

            topAdapter = adapter;


        } else {
            adapter = new SpecificationsTopAdapter(context, spec.getChild(), true);

            topAdapter = adapter;
        }
        holder.getGridView().setAdapter(adapter);
        // setText takes string resource ids here: app_string_435 while the group is open,
        // control_expand while it is closed.
        holder.getOpenIcon().setText(spec.isOpen() ? StringRes.app_string_435 : StringRes.control_expand);

        holder.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the cell's index inside the grid and hides the row position, so
                // the listener gets the child's index, not the group's.
                spec.getChild().get(position).setSelect(!spec.getChild().get(position).isSelect());
                topAdapter.notifyDataSetChanged();
                listener.onItemClick(position);
            }
        });

        holder.getOpenIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full notifyDataSetChanged rebuilds every row, including a new grid adapter
                // built with the flipped flag.
                spec.setOpen(!spec.isOpen());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {

        public GridView getGridView() {
            return gridView;
        }

        public void setGridView(GridView gridView) {
            this.gridView = gridView;
        }

        public GridView gridView;

        public TextView getOpenIcon() {
            return openIcon;
        }

        public void setOpenIcon(TextView openIcon) {
            this.openIcon = openIcon;
        }

        public TextView openIcon;

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public TextView titleView;
    }
}
