/*
 * Builds banner pages from advert entries. An advert with an empty video becomes a full-size image
 * that opens a photo viewer on click, and one with a video becomes a player page. Player events
 * are forwarded to an optional PlayerCallback, and they pause the banner's auto scroll on play and
 * resume it on stop. The player field holds the most recently built video page's player, and
 * playingPlayer holds the last one that started; the page listener and release2 act on these two.
 */
package app.ui.banner.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.ImageVideoBannerView;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.beans.LocationBean;
import com.quanovio.app.my.player.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoBannerAdapter implements BannerItemProvider {

    public Context context;
    public ImageVideoBannerView banner;
    /**
     * getView indexes adverts by page position. openPhoto uses urls only for its length and passes
     * imageList to the viewer, so both must be non-null before a photo is opened.
     */
    public List<AdvertEntity> adverts = new ArrayList<>();
    public List<String> imageList;
    public List<LocationBean> locations = new ArrayList<>();
    public String[] urls;
    public JCVideoPlayer player;
    public PlayerCallback listener;
    private JCVideoPlayer playingPlayer;

    public VideoBannerAdapter(Context context, ImageVideoBannerView banner, List<AdvertEntity> items, String[] imageArray, List<String> imagesList) {
        this.context = context;
        this.banner = banner;
        adverts = items;
        urls = imageArray;
        imageList = imagesList;

    }

    @Override
    public View getView(int position) {
        View view = null;
        if (TextUtils.isEmpty(adverts.get(position).getVideo())) {
            ImageView iv = new ImageView(context);
            view = iv;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(params);
            iv.setOnClickListener(v -> openPhoto(position, v));
            ImageLoader.loadBitmapDisplay(context, adverts.get(position).getImage(), iv);
        } else {
            view = LayoutInflater.from(context).inflate(LayoutRes.banner_video_image, null, false);
            player = view.findViewById(IdRes.player_list_video);
            // This is captured per page, so onPlay records the player of the page that actually
            // started. The player field, by contrast, is overwritten by every later video page.
            final JCVideoPlayer pagePlayer = player;
            player.setUp(
                    adverts.get(position).getVideo(), adverts.get(position).getVideo(), "", false);
            player.getPlayStatus(new JCVideoPlayer.PlayStatusListener() {
                @Override
                public void onPlay() {
                    playingPlayer = pagePlayer;
                    if (listener != null) {
                        listener.onPlay();
                    }
                    banner.pauseAutoScroll();
                }

                @Override
                public void stop() {
                    if (listener != null) {
                        listener.stop();
                    }
                    banner.resumeAutoScroll();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void setProgress(int j) {
                    if (listener != null) {
                        listener.setProgress(j);
                    }
                }
            });
            // Each video page replaces the banner's page listener; on a page change the player that
            // last started playing and the last built player are released.
            banner.setOnChange(new ImageVideoBannerView.OnPageSelectListener() {
                @Override
                public void onPageSelected(int position) {
                    // 释放滑动前最后一个页面的 video
                    if (playingPlayer != null && playingPlayer != player) {
                        playingPlayer.release();
                    }
                    // Cleared so that a later page change does not release this player again
                    // unless another video starts.
                    playingPlayer = null;
                    player.release();
                    if (listener != null) {
                        listener.stop();
                    }

                }
            });
        }
        return view;
    }

    @Override
    public ImageView getImageView(int position) {
        return banner.createIndicator(position);
    }

    /**
     * Releases only the player of the last built video page; earlier pages rely on the page-change
     * listener.
     */
    public void release2() {
        if (player != null)
            player.release();
    }

    /**
     * 查看大图
     *
     * @param i
     */
    public final void openPhoto(int i, View view) {
        // The list is rebuilt on every open, and each entry repeats the clicked view's screen
        // position and size. With 3 urls, for example, the viewer gets 3 identical rectangles.
        locations.clear();
        for (int j = 0; j < urls.length; j++) {
            LocationBean st = new LocationBean();
            int[] VLocat = new int[2];
            view.getLocationOnScreen(VLocat);
            st.setLocationX(VLocat[0]);
            st.setLocationY(VLocat[1]);
            st.setWidth(view.getWidth());
            st.setHeight(view.getHeight());
            locations.add(st);
        }
        Intent it = new Intent(context, Photo.class);
        // The cast requires imageList to be an ArrayList at runtime, or a ClassCastException is
        // thrown.
        it.putExtra("images", (ArrayList<String>) imageList);
        // The viewer opens at index i of imageList, the same position as the clicked advert page.
        it.putExtra("position", i);
        Bundle bundles = new Bundle();
        bundles.putSerializable("locationlist", (Serializable) locations);
        it.putExtras(bundles);
        context.startActivity(it);
    }


    /**
     * The listener can be set after pages are built, because the callbacks read this field on each
     * event.
     */
    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public interface PlayerCallback {
        void onPlay();

        void stop();

        void setProgress(int progress);
    }
}
