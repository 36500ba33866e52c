/*
 * Hands touch handling to ViewPager unchanged, but catches IllegalArgumentException thrown on
 * either touch path and reports the event as not handled. Nothing else about paging changes.
 */
package com.quanovio.app.my.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pages: a pinch that ends with one finger can hand it a pointer index it
 * no longer has, which it then ignores instead of crashing.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // If the exception is thrown here, this event is dropped and returns false, so the
            // pager treats it as unhandled; later events go through normally.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false on the exception leaves the event to the child view instead of
            // taking it for the pager.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
