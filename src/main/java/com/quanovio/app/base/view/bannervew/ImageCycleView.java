/*
 * Keeps the adverts in items and shows them through a ViewPager whose adapter makes one ImageView
 * per page; image loading and taps are handed to the BannerListener. A single Runnable on the
 * main-thread handler advances the pager and reposts itself every INTERVAL; setImageResources
 * starts it, and init or detaching stops it.
 */
package com.quanovio.app.base.view.bannervew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

/** A banner of advert images that turns to the next page every few seconds; taps report the advert. */
public class ImageCycleView extends FrameLayout {

    /**
     * Screens implement either displayImage/onImageClick or the other names they use for the same
     * two things, loadImage/onItemClick; the banner calls the first pair, which hands on to the second.
     */
    public interface BannerListener {
        default void displayImage(String url, ImageView bannerImage) {
            loadImage(url, bannerImage);
        }

        default void onImageClick(AdvertEntity advert, int position, View view) {
            onItemClick(advert, position, view);
        }

        default void loadImage(String url, ImageView bannerImage) {
        }

        default void onItemClick(AdvertEntity advert, int position, View view) {
        }
    }

    /**
     * Milliseconds between page turns.
     */
    private static final long INTERVAL = 4000;
    private final ViewPager pager;
    private final List<AdvertEntity> items = new ArrayList<>();
    private BannerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one advert or none the pager stays where it is, but the runnable keeps
            // reposting every four seconds until it is removed.
            if (items.size() > 1) {
                // The modulo wraps from the last page back to the first; for example, with 3
                // adverts, page 2 goes to page 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only cancels the pending turn; items and the adapter are left as they are.
     */
    public void init() {
        handler.removeCallbacks(next);
    }

    /**
     * setData and setAdverts are aliases; both go through setImageResources.
     */
    public void setData(List<AdvertEntity> adverts, BannerListener listener) {
        setImageResources(adverts, listener);
    }

    public void setAdverts(List<AdvertEntity> adverts, BannerListener listener) {
        setImageResources(adverts, listener);
    }

    public void setImageResources(List<AdvertEntity> adverts, BannerListener listener) {
        this.listener = listener;
        // The adverts are copied into items, so later changes to the caller's list do not reach
        // the pager; a null list gives an empty banner.
        items.clear();
        if (adverts != null) {
            items.addAll(adverts);
        }
        // A new adapter on every call makes the pager drop all its pages and build them again from
        // items.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final AdvertEntity advert = items.get(position);
                // With no listener the page stays blank and taps on it are ignored.
                if (ImageCycleView.this.listener != null) {
                    ImageCycleView.this.listener.displayImage(advert.getImage(), image);
                }
                // advert and position are captured for each page, so a tap reports the advert
                // shown on that page.
                image.setOnClickListener(v -> {
                    if (ImageCycleView.this.listener != null) {
                        ImageCycleView.this.listener.onImageClick(advert, position, v);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A pager laid out before and bound off-window (a list row being rebound) only asks for a
        // layout here, which builds its pages once it is back on screen.
        pager.requestLayout();
        // Removing first keeps only one pending turn however often data is set; without it, each
        // call would start another chain and the pages would turn faster.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain so the handler does not keep reposting off screen; reattaching does not
        // restart it, only a new setImageResources call does.
        handler.removeCallbacks(next);
    }
}
