/*
 * A vertical scroll view that passes each scroll offset change to one optional listener. It also
 * turns off overscroll by passing zero for both maximum overscroll distances to the base
 * overScrollBy, so dragging past either end does not move the content beyond its scroll range.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
  public ScrollListener scrollListener = null;

  public MyScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyScrollView(Context context) {
    super(context);
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollListener != null) {
      scrollListener.onScrolled(this, l, t, oldl, oldt);
    }
  }

  @Override
  public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                 int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                 boolean isTouchEvent) {
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0,
        0, isTouchEvent);
  }

  public void setScrollViewListener(ScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  public interface ScrollListener {
    void onScrolled(View scrollView, int x, int y, int oldx, int oldy);
  }
}
