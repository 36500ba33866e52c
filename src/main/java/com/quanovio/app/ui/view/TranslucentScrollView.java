/*
 * A ScrollView that forwards each scroll-position change to one optional listener after the base
 * class has handled it, passing itself with the new and old horizontal and vertical offsets.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TranslucentScrollView extends ScrollView {
   public OnScrollChangedListener listener;

   @Override
   public void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      // Without a listener set, the view behaves like a plain ScrollView.
      if (listener != null) {
         listener.onScrollChanged4(this, l, t, oldl, oldt);
      }
   }

   public TranslucentScrollView(Context context) {
      super(context);
   }

   public void setOnScrollChangedListener(OnScrollChangedListener l) {
      this.listener = l;
   }

   public interface OnScrollChangedListener {
      void onScrollChanged4(ScrollView who, int l, int t, int oldl, int oldt);
   }

   public TranslucentScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public TranslucentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
