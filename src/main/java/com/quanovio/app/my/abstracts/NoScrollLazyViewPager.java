/*
 * Gives the same lazy page loading as LazyViewPager and adds a switch that blocks swipe paging.
 * While scrolling is off, the pager neither intercepts nor pages on touches, but its children
 * still get them. Lazy pages are still added on scroll callbacks, for example when the page is
 * changed from code.
 */
package com.quanovio.app.my.abstracts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.AttrRes;
import app.common.core.ui.pager.LazyPagerAdapter;

public class NoScrollLazyViewPager extends ViewPager {

  public LazyPagerAdapter lazyLoader;
  /**
   * False by default, so swiping is disabled until setScroll(true) is called.
   */
  public boolean scrollEnabled;

  public NoScrollLazyViewPager(Context context) {
    super(context);
  }

  /**
   * Kept within (0, 1] by the setter; the default is 0.5.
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
    if (lazyLoader != null) {
      // With a threshold of 0.5, an offset of 0.6 toward the next page adds page position + 1.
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
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning false while disabled leaves touches to the child views instead of starting a drag.
    if (scrollEnabled) {
      return super.onInterceptTouchEvent(event);
    }
    return false;
  }

  // While scrolling is disabled, touches are consumed without paging.
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (scrollEnabled) {
      return super.onTouchEvent(event);
    }
    return true;
  }

  @Override
  public void setAdapter(PagerAdapter adapter) {
    super.setAdapter(adapter);
    // Any adapter that is not a LazyPagerAdapter turns lazy loading off.
    lazyLoader = (adapter == null || !(adapter instanceof LazyPagerAdapter))
        ? null
        : (LazyPagerAdapter) adapter;
  }

  /**
   * Checked on each touch event, so the change applies from the next gesture.
   */
  public void setScroll(boolean scroll) {
    scrollEnabled = scroll;
  }

  public NoScrollLazyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Reads the same styleable attribute as LazyViewPager, so both pagers are set up the same way
    // in XML.
    TypedArray ta = context.obtainStyledAttributes(attrs, AttrRes.LazyViewPager);
    setInitLazyItemOffset(ta.getFloat(AttrRes.LazyViewPager_init_lazy_item_offset, 0.5f));
    ta.recycle();
  }
}
