/*
 * ViewPager that adds the lazy pages of a LazyPagerAdapter only once a swipe has moved far enough
 * toward them. setAdapter keeps the adapter in lazyAdapter only when it is a LazyPagerAdapter, and
 * onPageScrolled compares the incoming page's visible share with initLazyItemOffset. Each addition
 * is wrapped in startUpdate and finishUpdate before the normal scroll handling runs.
 */
package com.quanovio.app.my.view;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.common.core.ui.pager.LazyPagerAdapter;
import app.res.AttrRes;

/**
 * description: 惰性加载 ViewPager
 */
public class LazyViewPager extends ViewPager {

    public LazyPagerAdapter lazyAdapter;
    /**
     * 取值范围：(0, 1], 默认值：0.5
     * 预先初始化相邻 item 的 offset 时机
     */
    public float initLazyItemOffset = 0.5f;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrRes.LazyViewPager);
        // An out-of-range attribute value is ignored by the setter, so the default 0.5 stays.
        setInitLazyItemOffset(a.getFloat(AttrRes.LazyViewPager_init_lazy_item_offset, 0.5f));
        a.recycle();
    }

    public void setInitLazyItemOffset(float lazyItemOffset) {
        // Values outside (0, 1], such as 0 or 1.5, are ignored and the previous threshold is kept.
        if (lazyItemOffset > 0 && lazyItemOffset <= 1) {
            this.initLazyItemOffset = lazyItemOffset;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (lazyAdapter != null) {
            // When position equals the current item the next page is coming in from the right and
            // its visible share is positionOffset; with threshold 0.5, current 2 and offset 0.6,
            // page 3 is added if it is still lazy.
            if (getCurrentItem() == position) {
                // 向右滑动
                int painPosition = position + 1;
                if (positionOffset >= initLazyItemOffset && lazyAdapter.isLazyItem(painPosition)) {
                    // The add is wrapped in startUpdate and finishUpdate as the PagerAdapter
                    // contract expects for changes to pages.
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.addLazyItem(this, painPosition);
                    lazyAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position) {
                // 向左滑动
                if (1 - positionOffset >= initLazyItemOffset && lazyAdapter.isLazyItem(position)) {
                    // Moving left, page position is coming in and its visible share is 1 minus
                    // positionOffset; an offset of 0.3 gives 0.7, which passes a 0.5 threshold.
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.addLazyItem(this, position);
                    lazyAdapter.finishUpdate(this);
                }
            }
        }
        // Runs after any lazy page has been added, so the pager handles the scroll with the new
        // page in place.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // A null or non-lazy adapter leaves lazyAdapter null, which turns the lazy loading off.
        lazyAdapter = adapter == null || !(adapter instanceof LazyPagerAdapter) ? null : (LazyPagerAdapter) adapter;
    }
}
