/*
 * Feeds a list view with one image per URL, loading each URL into a recycled row through
 * ImageLoader.
 */
package app.mall.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    public List<String> imageUrls = new ArrayList<String>();
    public Context context;

    public ImageAdapter(Context context, List<String> datas) {
        // The caller's list is stored without copying, so later changes to it appear after
        // notifyDataSetChanged, and a null list makes getCount throw NullPointerException.
        this.imageUrls = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id refers to a different URL once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. The holder stored as its
        // tag saves the findViewById call on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_product_evaluateimg, parent, false);
            ImageView imageView = (ImageView) convertView.findViewById(IdRes.img);
            holder.imageView = imageView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for recycled rows too, so the image left over from a row's previous position is
        // replaced.
        ImageLoader.loadBitmapDisplay(context, imageUrls.get(position), holder.imageView);
        return convertView;

    }

    public class ViewHolder {
        public ImageView imageView;
    }
}
