package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quanovio.app.my.localalbum.bean.LocalFile;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.DrawableRes;

import app.util.ImageLoader;
import app.util.LogUtil;

import java.util.List;

/**
 * Grid of selected local images followed by an add tile, with a cap of 9 images unless setMaxCount gives another.
 */
public class PublishGridAdapter extends BaseAdapter {

    public Context context;
    public List<LocalFile> localFiles;
    public int maxCount = 9;

    public PublishGridAdapter(Context context, List<LocalFile> localFiles) {
        this.localFiles = localFiles;
        this.context = context;
    }

    /** The cap (9 unless set): with that many images the add tile goes. */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // With n < maxCount files there are n + 1 cells, the last being the add tile. With exactly
        // maxCount there are maxCount cells and no add tile. More gives n + 1 cells.
        if (localFiles.size() == maxCount) {
            return maxCount;
        }
        return (localFiles.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_published_grida, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(IdRes.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell at index localFiles.size() is the add tile. The GONE branch runs only when
        // position equals maxCount, which needs maxCount files and one more cell; getCount never gives that cell.
        holder.imageView.setVisibility(View.VISIBLE);
        if (position == localFiles.size()) {
            ImageLoader.loadResource(context, DrawableRes.icon_addpic_unfocused, holder.imageView);
            // Recycled views are set back to VISIBLE above, so a hidden view does not stay
            // hidden if it is reused for an image cell.
            if (position == maxCount) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            LogUtil.logInfo("zzz", "加载图片地址" + localFiles.get(position).getOriginalUri());
            ImageLoader.loadSimple(context, localFiles.get(position).getOriginalUri(), holder.imageView);
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
    }
}
