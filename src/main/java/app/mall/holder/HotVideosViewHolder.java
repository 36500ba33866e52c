/*
 * Shows a horizontal list of hot videos and a more button that only shows a toast message. The
 * holder keeps one videos list that it gives to the adapter on the first bind; each bind refills
 * that same list, then either builds the adapter and horizontal layout manager or, once they
 * exist, tells the adapter its data changed.
 */
package app.mall.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.quanovio.app.base.fragment.mall.adapter.videos.VideosRecyleViewAdapter;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.adapter.holder.GenericViewHolder;
import lib.shop.app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门视频
 */
public class HotVideosViewHolder extends GenericViewHolder<HotActiveVideoBean.VideosBean> {

    public VideosRecyleViewAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Owned by the holder and handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    public List<HotActiveVideoBean.VideosBean.ListBeanXX> videos = new ArrayList<>();
    public TextView moreButton;

    public HotVideosViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(IdRes.videos_rv);
        moreButton = (TextView) itemView.findViewById(IdRes.more_videos);//更多视频
    }

    @Override
    public void bind(final Context context, HotActiveVideoBean.VideosBean data) {
        if (data == null) {
            return;
        }
        List<HotActiveVideoBean.VideosBean.ListBeanXX> list = data.getList();
        // Clearing before adding keeps the list equal to the latest data instead of growing across
        // binds.
        videos.clear();
        videos.addAll(list);
        if (adapter == null) {
            adapter = new VideosRecyleViewAdapter(context, videos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The listener is set again on every bind, replacing the previous one.
        moreButton.setOnClickListener(view -> {//更多热门视频
            ToastUtils.show(context.getString(StringRes.shop_string_35));
        });
    }

    public static HotVideosViewHolder create(Context context, ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.videos_view_item, parent, false);
        return new HotVideosViewHolder(view);
    }
}
