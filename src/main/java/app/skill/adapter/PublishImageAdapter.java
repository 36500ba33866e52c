/*
 * Backs a grid for a publish form that shows one cell per LocalFile and then a trailing add cell.
 * getView fills image cells from a remote URI through ImageLoader or from a bitmap the file
 * already holds, and wires each remove button to OnRemoveListener with that cell's position. The
 * add cell uses addListener, and it is hidden once the file count reaches maxCount. The files list
 * is stored by reference, not copied.
 */
package app.skill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.zalralia.app.R;

import app.util.ImageLoader;

import java.util.List;

public class PublishImageAdapter extends BaseAdapter {
    private List<LocalFile> files;
    private Context context;
    /**
     * The constructor always overwrites this default of 3.
     */
    private int maxCount = 3;
    private View.OnClickListener addListener;
    private OnRemoveListener listener;


    public PublishImageAdapter(Context context, OnRemoveListener listener, View.OnClickListener addListener, int maxCount, List<LocalFile> files) {
        this.context = context;
        this.listener = listener;
        this.addListener = addListener;
        this.maxCount = maxCount;
        this.files = files;
    }

    public interface OnRemoveListener {
        void onRemove(int position);
    }


    @Override
    public int getCount() {
        // The extra slot is the add cell: with 2 files the count is 3, and position 2 is the add
        // cell.
        return files.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        PhotoHolder holder = null;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.skill_publish_img_item, null);
            holder = new PhotoHolder();
            holder.image = view.findViewById(R.id.image_iv);
            holder.removeBtn = view.findViewById(R.id.remove_btn);
            view.setTag(holder);
        } else {

            holder = (PhotoHolder) view.getTag();
        }
        // This is reassigned on every bind because a recycled view would otherwise keep a lambda
        // that captured an earlier position.
        holder.removeBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemove(position);
            }
        });
        // A recycled view may have been hidden as a full add cell, so visibility is restored
        // before the branch below.
        holder.image.setVisibility(View.VISIBLE);
        if (position == files.size()) {
            holder.image.setImageResource(R.mipmap.skill_img_add);
            holder.image.setOnClickListener(addListener);
            holder.removeBtn.setVisibility(View.GONE);
            // With maxCount 3 and 3 files, position 3 is the add cell and is hidden, although it
            // still counts as a slot.
            if (position == maxCount) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.removeBtn.setVisibility(View.VISIBLE);
            // Clearing the listener stops a recycled add cell from still opening the picker.
            holder.image.setOnClickListener(null);
            if (files.get(position).ishttp()) {
                ImageLoader.loadBitmapCallback(context, files.get(position).getOriginalUri(), holder.image, null);
            } else {
                holder.image.setImageBitmap(files.get(position).getBitmap());
            }
        }

        return view;
    }

    class PhotoHolder {
        ImageView image;
        ImageButton removeBtn;
    }
}
