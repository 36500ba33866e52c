package com.quanovio.app.base.view.bannervew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

import app.ui.banner.item.BannerItemProvider;
import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Product banner of pictures and a video: a pager whose pages and indicator dots come from a
 * BannerItemProvider; it turns by itself every few seconds unless paused (while a video plays).
 */
public class ImageVideoBannerView extends FrameLayout {

    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }

    public static final long AUTO_SCROLL_MS = 4000;

    public final ViewPager pager;
    public final LinearLayout indicatorContainer;
    public final List<AdvertEntity> adverts = new ArrayList<>();
    public final List<ImageView> indicators = new ArrayList<>();
    public BannerItemProvider provider;
    public OnPageSelectListener onChange;
    public boolean autoScroll = true;

    public final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            if (autoScroll && adverts.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adverts.size());
            }
            postDelayed(this, AUTO_SCROLL_MS);
        }
    };

    public ImageVideoBannerView(Context context) {
        this(context, null);
    }

    public ImageVideoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorContainer, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicators.size(); i++) {
                    indicators.get(i).setSelected(i == position);
                }
                if (onChange != null) {
                    onChange.onPageSelected(position);
                }
            }
        });
    }

    public void setData(List<AdvertEntity> list, BannerItemProvider itemProvider, OnPageSelectListener listener) {
        adverts.clear();
        if (list != null) {
            adverts.addAll(list);
        }
        provider = itemProvider;
        if (listener != null) {
            onChange = listener;
        }
        indicators.clear();
        indicatorContainer.removeAllViews();
        for (int i = 0; i < adverts.size() && adverts.size() > 1; i++) {
            ImageView dot = provider.getImageView(i);
            indicators.add(dot);
            indicatorContainer.addView(dot);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adverts.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = provider.getView(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(scroller);
        postDelayed(scroller, AUTO_SCROLL_MS);
    }

    public void setOnChange(OnPageSelectListener listener) {
        onChange = listener;
    }

    /** One indicator dot for a page; the current page's dot is selected. */
    public ImageView createIndicator(int position) {
        ImageView dot = new ImageView(getContext());
        int size = DensityUtil.dip2px(getContext(), 6);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 2, 0, size / 2, size);
        dot.setLayoutParams(lp);
        dot.setBackgroundColor(0xFFBDBDBD);
        dot.setSelected(position == pager.getCurrentItem());
        return dot;
    }

    public void pauseAutoScroll() {
        autoScroll = false;
    }

    public void resumeAutoScroll() {
        autoScroll = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
