/*
 * A plain ScrollView subclass; PullToRefreshLayout checks canScrollVertically on it to tell
 * whether it is at its top or end before turning a drag into a pull.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

/**
 * The scrolling child of a PullToRefreshLayout; the layout asks it whether it can scroll further
 * before it starts a pull.
 */
public class PullableScrollView extends ScrollView {
    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
