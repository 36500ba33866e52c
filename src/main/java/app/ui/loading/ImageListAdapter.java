/*
 * Adapts a list of image address strings for an AdapterView, showing one image per row through
 * ImageLoader.
 */
package app.ui.loading;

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

public class ImageListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<>();

    public ImageListAdapter(Context context, List<String> data){
        // The caller's list is kept, not copied, so later changes to it show up once the adapter
        // is notified.
        this.items = data;
        this.context = context;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, which skips inflation and the view
        // lookup.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_product_evaluateimg,
                    parent, false);
            holder.image = (ImageView) convertView.findViewById(IdRes.img);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The image is loaded on every bind, because a recycled row may still show an earlier
        // item's image.
        ImageLoader.loadBitmapDisplay(context, items.get(position), holder.image);
        return convertView;
    }

    private class ViewHolder{
        private ImageView image;
    }
}
