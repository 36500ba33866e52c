/*
 * Displays a list of image URLs as cells 100 dp tall, loading each one through ImageLoader. The
 * list is stored by reference, so its current contents are read on every getCount and getView
 * call.
 */
package app.skill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalralia.app.R;

import app.util.DensityUtil;
import app.util.ImageLoader;

import java.util.List;

public class SkillImageAdapter extends BaseAdapter {
    private List<String> items;

    private Context context;
    private LayoutInflater inflater;

    public SkillImageAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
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
        ImgHolder holder = null;
        if (convertView == null) {
            holder = new ImgHolder();
            // Passing parent with false gives the view layout params from the parent without
            // attaching it, so getLayoutParams below is not null.
            convertView = inflater.inflate(R.layout.skill_center_img_item, parent, false);
            holder.img = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ImgHolder) convertView.getTag();
        }
        // Turning bounds adjustment off stops the image from resizing itself to its aspect ratio,
        // which would override the fixed height set next.
        holder.img.setAdjustViewBounds(false);
        ViewGroup.LayoutParams params = holder.img.getLayoutParams();

        // The height is reapplied on every bind, so recycled views also get it.
        params.height = DensityUtil.dpToPx(context, 100.0F);
        holder.img.setLayoutParams(params);

        String url = items.get(position);
        ImageLoader.loadBitmapDisplay(context, url,holder.img);
        return convertView;
    }

    public class ImgHolder {
        ImageView img;
    }
}
