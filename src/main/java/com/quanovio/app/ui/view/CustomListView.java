/*
 * Lays its visible children out in rows: each is placed right of the previous one, and a child
 * that would pass the right padding starts a new row below the tallest child of the current row.
 * onMeasure and onLayout apply the same wrap rule, the first to size the view, the second to place
 * children within the final width. setAdapter hands this group to the ListViewBinder, which fills
 * it.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.mall.adapter2.ListViewBinder;
import app.mall.shop.ItemClickListener;

/**
 * A wrapping row layout: children (filled by a ListViewBinder) flow left to right and wrap onto
 * the next line, with the given horizontal and vertical gaps. Used for spec value chips.
 */
public class CustomListView extends ViewGroup {

    public static boolean addChildType;

    public int dividerWidth;
    public int dividerHeight;
    public ListViewBinder adapter;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAddChildType(boolean type) {
        addChildType = type;
    }

    public void setDividerWidth(int width) {
        this.dividerWidth = width;
    }

    public void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    public void setAdapter(ListViewBinder adapter) {
        this.adapter = adapter;
        // parentGroup is set first, so it is already in place while bind runs.
        adapter.parentGroup = this;
        adapter.bind(this);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        // With no adapter yet the listener is dropped, so call this after setAdapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Under an UNSPECIFIED width there is no limit, so measuring never wraps and all children
        // count as one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x check keeps a child wider than the row on a row of its own instead of leaving
            // an empty one. Example: width 300, no padding, children 100 wide, dividerWidth 10:
            // the first two sit at 0 and 110, the third would end at 320, so it moves down.
            if (bounded && x > getPaddingLeft() && x + w > maxWidth - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + dividerHeight;
                lineHeight = 0;
            }
            x += w + dividerWidth;
            // Subtracting the trailing gap makes that example's first row measure 210, not 220.
            widest = Math.max(widest, x - dividerWidth);
            lineHeight = Math.max(lineHeight, h);
        }
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxWidth - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + dividerHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + dividerWidth;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
