/*
 * Draws a header view over the top of an expandable list and lets taps on that header or on group
 * rows expand and collapse groups. The adapter passed to setAdapter is cast to
 * PinnedHeaderAdapter, which reports a header state for the first visible row and stores each
 * group's expansion flag. onMeasure sizes the header, onLayout and onScroll call updateHeader to
 * position and show it, and dispatchDraw paints it over the rows. Touches inside the header's
 * bounds are consumed so they do not reach the rows underneath.
 */
package com.quanovio.app.merchants.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * Adapter interface.  The list adapter must implement this interface.
     */
    public interface PinnedHeaderAdapter {

        /** Bind the header view to the data of the group at the given position. */
        void configureHeader(View header, int groupPosition, int childPosition,
                             int alpha);

        /** Get the current state of the pinned header */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * The click handlers treat a group state of 0 as collapsed and 1 as expanded.
         */
        void setGroupState(int groupPosition, int state);

        int getGroupState(int groupPosition);
    }

    public View headerView;
    /**
     * Set only by updateHeader; it decides both whether dispatchDraw paints the header and whether
     * onTouchEvent hit-tests it.
     */
    public boolean headerVisible;
    /**
     * Starting at -1 means the first onLayout that has both a header and an adapter sees a changed
     * state and lays the header out.
     */
    public int lastHeaderState = -1;
    public PinnedHeaderAdapter headerAdapter;
    /**
     * Filled by onMeasure and used as the header's bounds for layout and for touch hit-testing,
     * which assumes the header sits at the view's origin.
     */
    public int headerWidth;
    public int headerHeight;
    /**
     * Recorded on ACTION_DOWN so ACTION_UP can measure how far the finger moved.
     */
    public float downX;
    public float downY;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        registerListeners();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListeners();
    }

    /**
     * Register listeners on the list view.
     */
    public final void registerListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    /**
     * Sets the view that is pinned at the top of the list.
     *
     * @param header The header view to add
     */
    public void setHeaderView(View header) {
        headerView = header;
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // Triggers onMeasure and onLayout, so the new header is measured and placed before it is
        // drawn.
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // the adapter must implement PinnedHeaderAdapter
        headerAdapter = (PinnedHeaderAdapter) adapter;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the list's own children so the header covers the top rows.
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The child index is -1 when the first visible row is a group row.
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(pos);
        int child = getPackedPositionChild(pos);
        int state = headerAdapter != null ? headerAdapter.getHeaderState(group, child)
                : lastHeaderState;
        // The header is reset to the top only when the state differs from the last layout pass;
        // updateHeader then applies any offset.
        if (headerView != null && headerAdapter != null
                && state != lastHeaderState) {
            lastHeaderState = state;
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        updateHeader(group, child);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true consumes the click, so the list's default toggle does not also run; a
        // state other than 0 or 1 is consumed with no change.
        if (headerAdapter.getGroupState(groupPosition) == 0) {
            headerAdapter.setGroupState(groupPosition, 1);
            parent.expandGroup(groupPosition);
        } else if (headerAdapter.getGroupState(groupPosition) == 1) {
            headerAdapter.setGroupState(groupPosition, 0);
            parent.collapseGroup(groupPosition);
        }

        return true;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Recomputes the header for whichever row is now first on every scroll event.
        long pos = getExpandableListPosition(firstVisibleItem);
        int group = getPackedPositionGroup(pos);
        int child = getPackedPositionChild(pos);
        updateHeader(group, child);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (headerVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();

                    // A press inside the header is consumed so no row underneath starts a click;
                    // ACTION_UP then decides whether it was a header tap.
                    if (downX <= headerWidth && downY <= headerHeight) {
                        return true;
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    float nowX = ev.getX();
                    float nowY = ev.getY();

                    float absDownMoveX = Math.abs(nowX - downX);
                    float absDownMoveY = Math.abs(nowY - downY);

                    // For a 480x60 header, down at (100,20) and up at (150,50) moved 50 and 30,
                    // both within bounds, so it counts as a header tap.
                    if (nowX <= headerWidth && nowY <= headerHeight) {
                        if (absDownMoveX <= headerWidth
                                && absDownMoveY <= headerHeight) {
                            if (headerView != null) {
                                onHeaderClick();
                            }
                            return true;
                        }
                    }

                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    public final void onHeaderClick() {
        long pos = getExpandableListPosition(getFirstVisiblePosition());

        int group = getPackedPositionGroup(pos);
        // Unlike onGroupClick, any state other than 1 expands; setSelectedGroup then scrolls the
        // toggled group to the top.
        if (headerAdapter.getGroupState(group) == 1) {
            collapseGroup(group);
            headerAdapter.setGroupState(group, 0);
        } else {
            expandGroup(group);
            headerAdapter.setGroupState(group, 1);
        }

        setSelectedGroup(group);
    }

    /**
     * Changes the view to reflect the current header state  把HeaderView重置位置
     *
     * @param group HeaderView的组
     * @param child HeaderView的子
     */
    public void updateHeader(int group, int child) {
        // Sanity check
        if (headerView == null || headerAdapter == null
                || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) {
            return;
        }
        int state = headerAdapter.getHeaderState(group, child);
        switch (state) {
            case 0:
                // Only hides the header; it keeps its last layout position.
                headerVisible = false; // 不可见
                break;

            case 1:
                // Full alpha, and the header snaps back to the top if an earlier state-2 pass had
                // shifted it.
                headerAdapter.configureHeader(headerView, group, child, 255);
                // 重置Header的位置
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true; // 可见
                break;

            case 2:
                // The first visible row's bottom shows how far the next row has pushed into the
                // header's space.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                // 算出HeaderView应移动到那个位置(底部位置) 和 透明度
                int headerHeight = headerView.getHeight();
                int y;
                int alpha;
                // With a bottom of 30 and a height of 60, y is -30 and alpha is 30*255/60 = 127,
                // so the header slides up half-way at half opacity; a bottom of 60 or more keeps y
                // at 0 and alpha at 255.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = ((headerHeight + y) * 255) / headerHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                headerAdapter.configureHeader(headerView, group, child, alpha);

                // 重置Header的位置
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, this.headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }
}
