/*
 * A horizontal scroll view that passes each scroll offset change to one optional listener, after
 * the base class has handled it. The listener receives both the new and the previous offsets. It
 * sits in a public field that the setter replaces, so only the most recently set listener is
 * called, and none is called while the field is null.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollScrollView extends HorizontalScrollView {
  public HorizontalScrollListener scrollListener = null;

  public HorizontalScrollScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalScrollScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public HorizontalScrollScrollView(Context context) {
    super(context);
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollListener != null) {
      scrollListener.onScrolled(this, l, t, oldl, oldt);
    }

  }

  public void setScrollViewListener(HorizontalScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  public interface HorizontalScrollListener {
    void onScrolled(HorizontalScrollScrollView scrollView, int x, int y, int oldx, int oldy);
  }
}
