/*
 * Keeps a ViewPager from reacting to touch unless paging is enabled with setIsPagingEnabled.
 * Paging starts disabled.
 */
package com.quanovio.app.qq_file.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, both methods return false without consulting ViewPager, so swipes never
        // turn pages and touches stay with the child views.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public void setIsPagingEnabled(boolean isEnabled) {
        this.pagingEnabled = isEnabled;
    }
}
