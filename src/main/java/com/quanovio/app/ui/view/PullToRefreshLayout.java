package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling list: dragging down at its top asks for a refresh, dragging up at its end asks
 * for the next page. The screen reports the outcome with refreshFinish/loadMoreFinish
 * (SUCCEED or FAIL); until then no second request of the same kind starts.
 */
public class PullToRefreshLayout extends FrameLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnDownListener {
        void onDown(int i);
    }

    private OnRefreshListener listener;
    private OnDownListener downListener;
    private boolean refreshing, loading, pullEnabled = true;
    private float downY;
    private final int slop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnDownListener(OnDownListener downListener) {
        this.downListener = downListener;
    }

    public void setup() {
        pullEnabled = true;
    }

    public void enablePull() {
        pullEnabled = true;
    }

    public void disablePull() {
        pullEnabled = false;
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void startRefresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void refreshFinish(int result) {
        refreshing = false;
    }

    public void loadMoreFinish(int result) {
        loading = false;
    }

    public void loadmoreFinish(int result) {
        loadMoreFinish(result);
    }

    public void finishRefresh(int result) {
        refreshFinish(result);
    }

    public void finishLoadMore(int result) {
        loadMoreFinish(result);
    }

    public void stopRefresh() {
        refreshFinish(SUCCEED);
    }

    public void stopLoadMore() {
        loadMoreFinish(SUCCEED);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!pullEnabled || content == null || listener == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > slop && !content.canScrollVertically(-1) && !refreshing) return true;
                if (dy < -slop && !content.canScrollVertically(1) && !loading) return true;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downListener != null) {
            downListener.onDown((int) (ev.getY() - downY));
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > 0 && !refreshing) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < 0 && !loading) {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        return true;
    }
}
