package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a scrolling content view. Pulling down while the content is at its top asks the listener
 * to refresh; pulling up while it is at its end asks for more. The screen ends either with
 * refreshFinish or loadMoreFinish (SUCCEED or FAIL).
 */
public class PullToRefreshLayout extends LinearLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public OnRefreshListener onRefreshListener;
    public float downY;
    /** 0 idle, 1 refreshing, 2 loading more. */
    public int state;
    public int lastResult = -1;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void refreshFinish(int result) {
        state = 0;
        lastResult = result;
    }

    public void loadMoreFinish(int result) {
        state = 0;
        lastResult = result;
    }

    /** Back to the idle state (no refresh or load running). */
    public void initState() {
        state = 0;
    }

    /** The same as refreshFinish; some screens use this name. */
    public void finishRefresh(int result) {
        refreshFinish(result);
    }

    /** The same as loadMoreFinish; some screens use this name. */
    public void finishLoadMore(int result) {
        loadMoreFinish(result);
    }

    public final View content() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public final float threshold() {
        return 60 * getResources().getDisplayMetrics().density;
    }

    /** 1 for a pull down at the top, 2 for a pull up at the end, 0 otherwise. */
    public final int pullOf(float dy) {
        View content = content();
        if (state != 0 || onRefreshListener == null || content == null) {
            return 0;
        }
        if (dy > threshold() && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -threshold() && !content.canScrollVertically(1)) {
            return 2;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return pullOf(ev.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int pull = pullOf(ev.getY() - downY);
            if (pull == 1) {
                state = 1;
                onRefreshListener.onRefresh(this);
            } else if (pull == 2) {
                state = 2;
                onRefreshListener.onLoadMore(this);
            }
        }
        return true;
    }
}
