package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView inside a PullToRefreshLayout. */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
