/*
 * Builds banner pages from a list of URLs. A URL ending in .mp4, in any letter case, becomes a
 * video player page that pauses the banner's auto scroll while playing and resumes it on stop. Any
 * other URL becomes a zoomable photo loaded through ImageLoader. Tapping a photo finishes the host
 * when the context is an Activity, and a long press hands the URL to the optional listener;
 * indicators come from the banner itself.
 */
package app.ui.banner.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.util.ImageLoader;

import com.quanovio.app.base.view.bannervew.ImageVideoBannerView;
import com.quanovio.app.my.player.JCVideoPlayer;
import com.quanovio.app.my.zoom.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoBannerAdapter implements BannerItemProvider {

    public Context context;
    public ImageVideoBannerView banner;
    public List<String> imageUrls = new ArrayList<>();
    public List<String> imageList;
    public OnImageLongClickListener listener;
    public String[] urlArray;

    public PhotoBannerAdapter(Context context, ImageVideoBannerView banner, List<String> imageUrls, OnImageLongClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.banner = banner;
        this.imageUrls = imageUrls;
        this.urlArray = urlArray;
        this.imageList = imageList;
    }

    @Override
    public ImageView getImageView(int position) {
        return banner.createIndicator(position);
    }

    @Override
    public View getView(int position) {
        View view = null;
        // Only the suffix decides the page type, and it is compared after lowercasing, so both
        // clip.MP4 and clip.mp4 get a player.
        if (imageUrls.get(position).toLowerCase().endsWith(".mp4")) {
            view = LayoutInflater.from(context).inflate(LayoutRes.banner_video_image, null, false);
            JCVideoPlayer player = view.findViewById(IdRes.player_list_video);
            player.setUp(
                    imageUrls.get(position), imageUrls.get(position), "", false);
            player.getPlayStatus(new JCVideoPlayer.PlayStatusListener() {
                @Override
                public void onPlay() {
                    banner.pauseAutoScroll();
                }

                @Override
                public void stop() {
                    banner.resumeAutoScroll();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void setProgress(int j) {
                }
            });
        } else {
            PhotoView iv = new PhotoView(context);
            view = iv;
            ImageLoader.showImage(context, imageUrls.get(position), iv);
            iv.setOnViewTapListener((view1, v, v1) -> {
                // A single tap closes the screen only when the context is an Activity; with any
                // other context the tap does nothing.
                if (context instanceof Activity)
                    ((Activity) context).finish();
            });
            iv.setOnLongClickListener(view1 -> {
                if (listener != null) {
                    listener.onImageLongClick(imageUrls.get(position));
                }
                // Returning true consumes the long press even when no listener is set, so no click
                // follows it.
                return true;
            });
        }
        return view;
    }

    public interface OnImageLongClickListener {
        void onImageLongClick(String url);
    }

}
