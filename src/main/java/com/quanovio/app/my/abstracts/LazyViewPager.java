/*
 * A ViewPager that, when its adapter is a LazyPagerAdapter, asks the adapter to add a lazy
 * neighbouring page once a drag passes a fraction of the page width. That fraction comes from an
 * XML attribute or the setter and defaults to 0.5.
 */
package com.quanovio.app.my.abstracts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.AttrRes;
import app.common.core.ui.pager.LazyPagerAdapter;

public class LazyViewPager extends ViewPager {

  public LazyPagerAdapter lazyLoader;

  public LazyViewPager(Context context) {
    super(context);
  }

  /**
   * Fraction of a page in (0, 1]; the setter ignores values outside that range.
   */
  public float initLazyItemOffset = 0.5f;

  public void setInitLazyItemOffset(float initLazyItemOffset) {
    if (initLazyItemOffset > 0 && initLazyItemOffset <= 1) {
      this.initLazyItemOffset = initLazyItemOffset;
    }
  }

  // Adds the lazy item being scrolled into view once the scroll passes the offset threshold.
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // If the adapter is not a LazyPagerAdapter, only the normal scroll handling runs.
    if (lazyLoader != null) {
      // Dragging toward the next page: the offset grows from 0, so with a threshold of 0.5 an
      // offset of 0.6 adds page position + 1.
      if (getCurrentItem() == position) {
        int item = position + 1;
        if (positionOffset >= initLazyItemOffset && lazyLoader.isLazyItem(item)) {
          lazyLoader.startUpdate(this);
          lazyLoader.addLazyItem(this, item);
          lazyLoader.finishUpdate(this);
        }
      } else if (getCurrentItem() > position) {
        if ((1 - positionOffset) >= initLazyItemOffset && lazyLoader.isLazyItem(position)) {
          lazyLoader.startUpdate(this);
          lazyLoader.addLazyItem(this, position);
          lazyLoader.finishUpdate(this);
        }
      }
    }
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    lazyLoader = (adapter == null || !(adapter instanceof LazyPagerAdapter))
        ? null
        : (LazyPagerAdapter) adapter;
  }

  public LazyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The one-argument constructor skips this and keeps the default 0.5.
    TypedArray ta = context.obtainStyledAttributes(attrs, AttrRes.LazyViewPager);
    setInitLazyItemOffset(ta.getFloat(AttrRes.LazyViewPager_init_lazy_item_offset, 0.5f));
    ta.recycle();
  }
}
