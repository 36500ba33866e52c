/*
 * A LinearLayout the user drags inside its parent. Each move shifts it by the change in raw screen
 * coordinates and lays it out directly through moveWithinParent, which clamps it to the parent's
 * bounds; the parent size is read on the first touch. On release after a drag of more than 10dp,
 * the final box is copied into margins so the position survives the next layout pass, which
 * requires RelativeLayout.LayoutParams. Presses and releases also post StatusCode events on
 * RxEventBus.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.compat.StatusBarUtils;
import app.common.model.notice.StatusCode;
import app.core.RxEventBus;
import app.util.DensityUtil;

public class DraggableLinView extends LinearLayout {
    public int lastRawX, lastRawY; //上次移动位置;
    public int left, top, right, bottom;  //布局位置的左上右下坐标;
    public int parentWidth;    //  父布局的宽度;
    public int parentHeight;   //  父布局的高度（含状态栏高度）;
    public int downRawX, downRawY;  //按下时的位置;

    public DraggableLinView(Context context) {
        super(context);
    }

    public DraggableLinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableLinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean moved;  //移动距离超过10dp后为true;

    /**
     * Shifts the current box by dx, dy, then clamps in the order left, top, right, bottom while
     * keeping the size; if the view is wider than parentWidth the right clamp wins and left goes
     * negative. Vertically the box stays between the status bar height and parentHeight minus that
     * height. Example: width 100, parentWidth 500, getLeft 450, dx 80 gives right 630, clamped to
     * 500 with left 400.
     */
    public final void moveWithinParent(int dx, int dy) {
        left = getLeft() + dx;
        bottom = getBottom() + dy;
        right = getRight() + dx;
        top = getTop() + dy;
        if (left < 0) {
            left = 0;
            right = left + getWidth();
        }
        if (top < StatusBarUtils.getStatusBarHeight(getContext())) {
            top = StatusBarUtils.getStatusBarHeight(getContext());
            bottom = top + getHeight();
        }
        if (right > parentWidth) {
            right = parentWidth;
            left = right - getWidth();
        }
        if (bottom > (parentHeight - StatusBarUtils.getStatusBarHeight(getContext()))) {
            bottom = parentHeight - StatusBarUtils.getStatusBarHeight(getContext());
            top = bottom - getHeight();
        }
        layout(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup parent = (ViewGroup) getParent();
        // Read only while parentWidth is 0, so the size is cached once; parentHeight adds the
        // status bar height, which the clamps and margins subtract again.
        if (parent != null && parentWidth == 0) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight() + StatusBarUtils.getStatusBarHeight(getContext());
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RxEventBus.getInstance().post(new StatusCode(19));
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastRawX;
                int dy = (int) event.getRawY() - lastRawY;
                // dx, dy are the step since the last event and move the view; dx2, dy2 are
                // measured from the down point and only decide whether this counts as a drag.
                int dx2 = (int) event.getRawX() - downRawX;
                int dy2 = (int) event.getRawY() - downRawY;
                if (Math.abs(dx2) > DensityUtil.dipToPx(getContext(), 10.0F) || Math.abs(dy2) > DensityUtil.dipToPx(getContext(), 10.0F)) {
                    moved = true;
                }
                moveWithinParent(dx, dy);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
                RxEventBus.getInstance().post(new StatusCode(20));
                // Example with a status bar of 60 and a parent 1000 high (parentHeight 1060): a
                // 100-high view dropped at the bottom has top 900 and bottom 1000, giving
                // topMargin 840 and bottomMargin 0.
                if (moved) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top - StatusBarUtils.getStatusBarHeight(getContext());
                    layoutParams.rightMargin = parentWidth - right;
                    layoutParams.bottomMargin = parentHeight - bottom - StatusBarUtils.getStatusBarHeight(getContext());
                    setLayoutParams(layoutParams);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
