/*
 * A plain ListView subclass; PullToRefreshLayout asks it canScrollVertically to decide whether a
 * drag becomes a pull, and the three constructors cover creation from code and XML.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ListView;

/**
 * The scrolling child of a PullToRefreshLayout; the layout asks it whether it can scroll further
 * before it starts a pull.
 */
public class PullableListView extends ListView {
    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
