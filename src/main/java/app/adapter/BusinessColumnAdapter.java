/*
 * Binds a list of BusinessColumnBeans to list rows, each showing an icon, a title and a sum taken
 * from the bean at that position. getView inflates the row layout only when no recycled view is
 * offered, and caches the three child views in a ViewHolder stored as the view's tag. Every call
 * then rebinds all three fields, so a reused row never keeps a previous item's content.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.BusinessColumnBeans;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public class BusinessColumnAdapter extends BaseAdapter {

    public Context context;
    /**
     * The constructor stores the caller's list itself, not a copy, so later changes to it show
     * only after notifyDataSetChanged is called on this adapter.
     */
    public List<BusinessColumnBeans> items;

    public BusinessColumnAdapter(Context context, List<BusinessColumnBeans> items) {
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
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(LayoutRes.business_item, parent, false);

            holder.setIcon((ImageView) convertView.findViewById(IdRes.img));
            holder.setTitleView((TextView) convertView.findViewById(IdRes.title));
            holder.setSumView((TextView) convertView.findViewById(IdRes.sum));

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final BusinessColumnBeans beans = items.get(position);

        holder.getTitleView().setText(beans.getTitle());

        // getImg must yield a drawable resource id, since it goes straight to setImageResource.
        holder.getIcon().setImageResource(beans.getImg());

        holder.getSumView().setText(beans.getSum());

        return convertView;
    }

    public class ViewHolder {

        public ImageView getIcon() {
            return icon;
        }

        public void setIcon(ImageView icon) {
            this.icon = icon;
        }

        public ImageView icon;

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }

        public TextView getSumView() {
            return sumView;
        }

        public void setSumView(TextView sumView) {
            this.sumView = sumView;
        }

        public TextView titleView;
        public TextView sumView;
    }
}
