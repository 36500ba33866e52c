/*
 * setData stores the provider and the item count, rebuilds the indicator dots and installs a new
 * adapter whose pages come from the provider. The page-change listener keeps the dots' selected
 * state and the optional onChange listener in step with the pager. A self-reposting Runnable
 * advances one page every INTERVAL: paused skips turns without stopping the chain, release stops
 * it and keeps setData from restarting it, and detaching only removes the pending turn.
 */
package com.quanovio.app.base.view.bannervew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.res.DrawableRes;
import app.ui.banner.item.BannerItemProvider;

/**
 * A banner of image and video pages: the provider makes each page and its indicator dot; pages
 * turn by themselves every few seconds unless paused (for example while a video plays).
 */
public class ImageVideoBannerView extends FrameLayout {

    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }

    private static final long INTERVAL = 5000;
    private final ViewPager pager;
    private final LinearLayout indicators;
    private BannerItemProvider provider;
    private OnPageSelectListener onChange;
    /**
     * Taken from the list in setData; the items themselves are not kept, and both the adapter and
     * the runnable use only this count.
     */
    private int count;
    private boolean paused;
    private boolean released;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // When paused, or with a single page, no turn happens but the chain still reposts, so
            // resumeAutoScroll needs no restart; with 4 pages, page 3 wraps to page 0.
            if (!paused && count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ImageVideoBannerView(Context context) {
        this(context, null);
    }

    public ImageVideoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicators, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicators.getChildCount(); i++) {
                    indicators.getChildAt(i).setSelected(i == position);
                }
                if (onChange != null) {
                    onChange.onPageSelected(position);
                }
            }
        });
    }

    public void setData(List<?> items, BannerItemProvider provider, OnPageSelectListener listener) {
        this.provider = provider;
        this.count = items == null ? 0 : items.size();
        // A null listener keeps the one set earlier through setOnChange or a previous setData.
        if (listener != null) {
            this.onChange = listener;
        }
        indicators.removeAllViews();
        for (int i = 0; i < count; i++) {
            // The provider supplies the dots and may return an ImageView that is already attached,
            // so it is first removed from its old parent, since addView throws for a child that
            // already has one. Only the first dot starts selected; the rest follow onPageSelected.
            ImageView dot = provider.getImageView(i);
            if (dot != null) {
                if (dot.getParent() instanceof ViewGroup) ((ViewGroup) dot.getParent()).removeView(dot);
                dot.setSelected(i == 0);
                indicators.addView(dot);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The provider may return a view that still has a parent, so it is detached before
                // being added, for the same addView reason.
                View page = ImageVideoBannerView.this.provider.getView(position);
                if (page.getParent() instanceof ViewGroup) ((ViewGroup) page.getParent()).removeView(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        handler.removeCallbacks(next);
        // released takes priority over new data: after release, setData still rebuilds the pages
        // and dots, but the turns stay off.
        if (!released) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void setOnChange(OnPageSelectListener listener) {
        this.onChange = listener;
    }

    public void setCurrentItem(int position) {
        // Jumps without animation; when the page changes, onPageSelected still fires and updates
        // the dots.
        pager.setCurrentItem(position, false);
    }

    /** A small dot for the page at position (selected state marks the current page). */
    public ImageView createIndicator(int position) {
        ImageView dot = new ImageView(getContext());
        // 6dp in pixels, for example 12px at density 2, with half that (6px) as the side margins
        // and the full size above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 2, size, size / 2, size);
        dot.setLayoutParams(lp);
        dot.setBackgroundResource(DrawableRes.banner_dot);
        dot.setAlpha(0.8f);
        return dot;
    }

    public void pauseAutoScroll() {
        paused = true;
    }

    /**
     * The next tick, up to five seconds later, turns the page again; the wait is not reset.
     */
    public void resumeAutoScroll() {
        paused = false;
    }

    /** Stops the page turn for good: a later setData does not start it again. */
    public void release() {
        released = true;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending turn; reattaching does not post it again, only a later setData does,
        // and not after release.
        handler.removeCallbacks(next);
    }
}
