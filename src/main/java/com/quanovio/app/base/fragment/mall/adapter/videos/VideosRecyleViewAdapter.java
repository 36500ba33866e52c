/*
 * Feeds a RecyclerView with video entries. Each row is inflated from fd_videos_item, and its
 * ViewHolder binds the image, play button and name views through ButterKnife. onBindViewHolder
 * then fills those views from the entry at that position. getItemCount and binding read the same
 * list reference that the constructor stored. Tapping play only shows a toast string.
 */
package com.quanovio.app.base.fragment.mall.adapter.videos;

import com.zalralia.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.quanovio.app.base.view.RoundImageView;

import app.res.LayoutRes;
import app.res.StringRes;
import app.util.ImageLoader;
import lib.shop.app.common.toast.ToastUtils;

import java.util.List;

public class VideosRecyleViewAdapter extends RecyclerView.Adapter<VideosRecyleViewAdapter.ViewHolder> {

    public Context context;
    public List<HotActiveVideoBean.VideosBean.ListBeanXX> items;
    public LayoutInflater inflater;


    public VideosRecyleViewAdapter(Context context, List<HotActiveVideoBean.VideosBean.ListBeanXX> items) {
        this.context=context;
        this.items = items;
        // The inflater is built once from the context and reused for every row.
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public VideosRecyleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row takes its layout params from parent but is not added to
        // it; the RecyclerView adds it itself.
        View view = inflater.inflate(LayoutRes.fd_videos_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideosRecyleViewAdapter.ViewHolder holder, int position) {
        // Requires items to be non-null and position to be within its range; a null list also
        // fails in getItemCount.
        HotActiveVideoBean.VideosBean.ListBeanXX listBeanXX = items.get(position);
        ImageLoader.loadBitmapDisplay(context, listBeanXX.getVideo_image(),holder.mVideoImg);
        holder.mVideoName.setText(listBeanXX.getNickname());

        // The listener is set again on every bind, which replaces any listener left over from a
        // recycled row.
        holder.mPlayBtn.setOnClickListener(v -> ToastUtils.show(context.getString(StringRes.shop_string_25)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_img)
        public RoundImageView mVideoImg;
        @BindView(R.id.play_btn)
        public RelativeLayout mPlayBtn;
        @BindView(R.id.video_name)
        public TextView mVideoName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
