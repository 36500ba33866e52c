package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** 按所有子页中最高的高度测量viewpager的高度, 也可通过setHeight指定固定高度 */
public class WrapContentHeightViewPager extends ViewPager {
   /** 固定高度, 小于等于0时按子页测量 */
   public int height;

   public WrapContentHeightViewPager(Context context) {
      super(context);
   }

   @Override
   public void setCurrentItem(int position, boolean smoothScroll) {
      super.setCurrentItem(position, smoothScroll);
   }

   @Override
   public void setCurrentItem(int item) {
      super.setCurrentItem(item, false);
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // A fixed height set through setHeight takes precedence; at 0 or below, every child is
      // measured.
      int height = this.height;
      if(height<=0){
         height = 0;
         for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            // Keeps the tallest child, so pages of 300 and 500 pixels give 500 and switching pages
            // never changes the height.
            if (h > height) height = h;
         }
      }
      // With no children, height stays 0.
      int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
      super.onMeasure(widthMeasureSpec, heightSpec);
   }

   public int layoutHeight = 0;

   public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public void setHeight(int height) {
      this.height = height;
      // Only invalidates; the new height is not used until the next measure pass.
      invalidate();// 重新绘制
   }

   /** 子控件数大于minChildCount时, 把布局高度设为layoutHeight */
   public void applyLayoutHeight(int minChildCount) {
      if (getChildCount() > minChildCount) {
         // The cast assumes the parent is a LinearLayout; other layout params throw
         // ClassCastException.
         LinearLayout.LayoutParams lpm = (LinearLayout.LayoutParams) getLayoutParams();
         if (lpm == null) {
            lpm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
         } else {
            lpm.height = layoutHeight;
         }
         setLayoutParams(lpm);
      }
   }

}
