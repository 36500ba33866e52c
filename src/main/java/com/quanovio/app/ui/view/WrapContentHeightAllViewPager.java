/*
 * Sizes the pager to the current page's height. With a LazyPagerAdapter, it also asks the adapter
 * to add a lazy page once a swipe shows enough of it. setAdapter switches the lazy path on or off.
 * onPageScrolled compares the swipe offset to initLazyItemOffset before the base handling runs,
 * and onMeasure stores each measured page height in itemHeights.
 */
package com.quanovio.app.ui.view;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.common.core.ui.pager.LazyPagerAdapter;
import app.res.AttrRes;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** 该viewPage能观察所有页子控件的高度 */
public class WrapContentHeightAllViewPager extends ViewPager {

   /**
    * Null unless setAdapter received a LazyPagerAdapter, and null disables the lazy loading in
    * onPageScrolled.
    */
   public LazyPagerAdapter lazyAdapter;
   public HashMap<Integer, Integer> itemHeights = new LinkedHashMap<Integer, Integer>();
   // 懒加载页偏移进行加载,1:完全显示之后再加载
   public float initLazyItemOffset = 0.5f;

   public WrapContentHeightAllViewPager(Context context) {
      super(context);
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
      if (lazyAdapter != null) {
         // With the default threshold of 0.5, dragging the next page in to an offset of 0.6 loads
         // position + 1.
         if (getCurrentItem() == position) { // 向右滑动
            int nextPosition = position + 1;
            if (positionOffset >= this.initLazyItemOffset && lazyAdapter.isLazyItem(nextPosition)) {// 自动加载下一页
               lazyAdapter.startUpdate(this);//解除之前的
               lazyAdapter.addLazyItem(this, nextPosition);//托管到这个新的
               lazyAdapter.finishUpdate(this);
            }
         } else if (getCurrentItem() > position) {// 向左滑动
            // Here position is the left page coming into view, and 1 - positionOffset is how much
            // of it shows: an offset of 0.3 gives 0.7, which passes a threshold of 0.5.
            if (1 - positionOffset >= this.initLazyItemOffset && lazyAdapter.isLazyItem(position)) {// 自动加载上一页
               lazyAdapter.startUpdate(this); 
               lazyAdapter.addLazyItem(this, position);
               lazyAdapter.finishUpdate(this);
            }
         }
      }
      super.onPageScrolled(position, positionOffset, positionOffsetPixels);
   }

   @Override
   public void setCurrentItem(int position, boolean smoothScroll) {
      super.setCurrentItem(position, smoothScroll);
   }

   @Override
   public void setAdapter(PagerAdapter adapter) {
      super.setAdapter(adapter);
      if (adapter != null && adapter instanceof LazyPagerAdapter) {
         this.lazyAdapter = (LazyPagerAdapter) adapter;
      } else {
         this.lazyAdapter = null;
      }
   }

   @Override
   public void setCurrentItem(int item) {
      super.setCurrentItem(item, false);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // 800 is the fallback when no child sits at the current index and also the minimum for a
      // measured child: 500 px becomes 800, while 1200 stays 1200.
      int height = 800;
      int currentItem = getCurrentItem();
      if (currentItem < getChildCount()) {
         View child = getChildAt(currentItem);
         child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
         height = child.getMeasuredHeight();
         if (height < 800) height = 800;
         itemHeights.put(currentItem, height);
      }
      // The parent's height spec is replaced, so the pager is always exactly this tall.
      int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
      super.onMeasure(widthMeasureSpec, heightSpec);
   }

   /** 加载下一页的偏移(0.5或1,0.5:滑动一半的时候加载下一页,1:完全显示之后再加载) */
   public void setInitLazyItemOffset(float initLazyItemOffset) {
      // Values outside (0, 1] are ignored and the previous offset is kept.
      if (initLazyItemOffset > 0 && initLazyItemOffset <= 1) this.initLazyItemOffset = initLazyItemOffset;
   }

   public WrapContentHeightAllViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrRes.LazyViewPager);
      setInitLazyItemOffset(typedArray.getFloat(AttrRes.LazyViewPager_init_lazy_item_offset, 0.5F));
      typedArray.recycle();
   }
}
