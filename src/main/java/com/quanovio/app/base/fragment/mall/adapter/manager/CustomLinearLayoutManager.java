/*
 * Wraps LinearLayoutManager so vertical scrolling can be switched off at runtime: setScrollEnabled
 * writes the scrollEnabled flag, and canScrollVertically reads it on every scroll check.
 */
package com.quanovio.app.base.fragment.mall.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * 是否允许滚动（默认是允许滚动）
     */
    public boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returns false whenever the flag is off; when it is on, the result comes from the base
     * class's orientation test.
     */
    @Override
    public boolean canScrollVertically() {
        //是否能继续滚动（继承LinearLayoutManager可以手动决定是否可以滚动）
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * 设置是否允许滚动
     *
     * @param scrollEnabled 是否允许滚动
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
