package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling content inside a PullToRefreshLayout; the layout asks it whether it is at its top or end.
 */
public class PullableScrollView extends ScrollView {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
