/*
 * Shows a list of category entries, each row with its name, a go view and a delete view that acts
 * as a checkbox while multi-select mode is on. getView reuses rows through a ViewHolder tag, then
 * rebinds the checkbox image, its visibility and all click handlers on every call. In multi-select
 * mode a tap on the checkbox flips the entry's check flag and calls notifyDataSetChanged, so the
 * list redraws and the image is picked again from the flag. Taps on the name or the go view go to
 * the ItemActionListener given through setListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.merchants.beans.ClassificationBean;

import app.callback3.ItemActionListener;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

/**
 * 分类列表
 */

public class ClassificationAdapter extends BaseAdapter {

    public Context context;
    public List<ClassificationBean.ClassificationDataBean> categories;
    public ItemActionListener listener;
    /**
     * Public and read on every bind; after changing it, callers must call notifyDataSetChanged so
     * visible rows show or hide their checkboxes.
     */
    public boolean multiSelect = false;

    public ClassificationAdapter(Context context, List<ClassificationBean.ClassificationDataBean> categories) {
        this.categories = categories;
        this.context = context;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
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

            convertView = LayoutInflater.from(context).inflate(LayoutRes.classification_item, parent, false);

            holder.setTitleView((TextView) convertView.findViewById(IdRes.titleTextView));
            holder.setGoView((ImageView) convertView.findViewById(IdRes.goImageView));
            holder.setDeleteView((ImageView) convertView.findViewById(IdRes.deleteImageView));

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        final ClassificationBean.ClassificationDataBean category = categories.get(position);

        // The checkbox image comes from the entry's own check flag on each bind, so the selection
        // lives in the data objects and survives row recycling.
        if (multiSelect) {

            if (category.isCheck()) {
                holder.getDeleteView().setImageResource(DrawableRes.checkbox_yes);
            } else {
                holder.getDeleteView().setImageResource(DrawableRes.checkbox_no);
            }

            holder.getDeleteView().setVisibility(View.VISIBLE);

            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh handler is set on every bind, so a recycled row always toggles the
                    // entry it currently shows; the redraw then picks the matching image.
                    category.setCheck(!category.isCheck());
                    notifyDataSetChanged();
                }
            });

        } else {

            // Outside multi-select mode the delete view is removed from the layout, and a view
            // that is GONE receives no taps.
            holder.getDeleteView().setVisibility(View.GONE);
        }

        holder.getTitleView().setText(category.getCategory_name());

        // Tapping the title and tapping the arrow both report onItemClick with the row position,
        // so the two taps can't be told apart. The listener must be set first.
        holder.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        holder.getGoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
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

        public ImageView getGoView() {
            return goView;
        }

        public void setGoView(ImageView goView) {
            this.goView = goView;
        }

        public ImageView goView;

        public ImageView getDeleteView() {
            return deleteView;
        }

        public void setDeleteView(ImageView deleteView) {
            this.deleteView = deleteView;
        }

        public ImageView deleteView;
    }
}
