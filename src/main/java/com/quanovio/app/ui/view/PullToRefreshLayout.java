/*
 * Wraps one scrolling child with two hint text views, one at the top and one at the bottom.
 * onInterceptTouchEvent takes a vertical drag only when the layout is idle, pulling is enabled and
 * the child can scroll no further that way; onTouchEvent then moves the child by half the finger
 * travel. On release past threshold it switches to STATE_REFRESHING or STATE_LOADING, holds the
 * child offset and calls the OnRefreshListener. The state stays there until the matching finish
 * call returns everything to rest through init.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one scrolling child (PullableRecyclerView, PullableListView,
 * PullableScrollView ...): dragging down at the top of the list refreshes, dragging up at its end
 * loads more. The screen ends each with refreshFinish/loadMoreFinish (SUCCEED 0, FAIL 1); the
 * finishXxx, stopXxx and loadmoreFinish names do the same.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Both result codes end a refresh or load the same way; the value is passed along but never
     * read.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    /**
     * Only STATE_IDLE allows new pulls; the other two states block pulls and autoRefresh until
     * finished.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_LOADING = 2;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /** Told the pulled distance (px, positive = down) while the user drags. */
    public interface OnDownListener {
        void onDown(int distance);
    }

    public OnRefreshListener listener;
    public OnDownListener downListener;
    public int state = STATE_IDLE;
    public boolean pullEnabled = true;
    public TextView headView;
    public TextView footView;
    /**
     * Y of the last ACTION_DOWN; every pull distance is measured from it, the touch slop included.
     */
    public float downY;
    /**
     * Half the finger travel since downY, positive downwards; its sign picks the header or the
     * footer hint.
     */
    public float pullDistance;
    public int touchSlop;
    /**
     * Pull distance in px that starts a refresh or load, also the hint height and the offset held
     * while busy; 60dp, so 180 px at density 3.
     */
    public int threshold;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        // threshold must be computed before this, because the hints take their height from it.
        // They are added before any children declared in XML, so they sit under the content until
        // showHint brings one to the front.
        headView = makeHint(Gravity.TOP);
        footView = makeHint(Gravity.BOTTOM);
    }

    private TextView makeHint(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, threshold, gravity);
        addView(tv, lp);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnDownListener(OnDownListener downListener) {
        this.downListener = downListener;
    }

    /** The scrolling child: the last child that is not one of the hint views. */
    public View getContentView() {
        // Searching from the end and skipping the hints is needed because bringToFront in showHint
        // moves a hint to the last position.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v != headView && v != footView) {
                return v;
            }
        }
        return null;
    }

    public void enablePull() {
        pullEnabled = true;
    }

    public void disablePull() {
        pullEnabled = false;
    }

    /** Shows the refreshing state and asks the screen to refresh, as a pull down would. */
    public void autoRefresh() {
        // Ignored while a refresh or load is running, so a second call never calls onRefresh
        // twice.
        if (state != STATE_IDLE) {
            return;
        }
        state = STATE_REFRESHING;
        moveContent(threshold);
        showHint(headView, "正在刷新...");
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startRefresh() {
        autoRefresh();
    }

    /** Back to the resting state. */
    public void init() {
        // Resets unconditionally, so calling it mid-refresh drops the busy state without telling
        // the listener.
        state = STATE_IDLE;
        pullDistance = 0;
        moveContent(0);
        headView.setVisibility(GONE);
        footView.setVisibility(GONE);
    }

    public void setup() {
        init();
    }

    public void initState() {
        init();
    }

    public void refreshFinish(int refreshResult) {
        // Only a running refresh is ended, so a late refresh finish cannot end a load in progress;
        // loadMoreFinish keeps the same rule for loads.
        if (state == STATE_REFRESHING) {
            init();
        }
    }

    public void loadMoreFinish(int loadResult) {
        if (state == STATE_LOADING) {
            init();
        }
    }

    public void finishRefresh(int refreshResult) {
        refreshFinish(refreshResult);
    }

    public void finishLoadMore(int loadResult) {
        loadMoreFinish(loadResult);
    }

    public void loadmoreFinish(int loadResult) {
        loadMoreFinish(loadResult);
    }

    public void stopRefresh() {
        refreshFinish(SUCCEED);
    }

    public void stopRefresh(int refreshResult) {
        refreshFinish(refreshResult);
    }

    public void stopLoadMore(int loadResult) {
        loadMoreFinish(loadResult);
    }

    private void showHint(TextView hint, String text) {
        hint.setText(text);
        hint.setVisibility(VISIBLE);
        hint.bringToFront();
    }

    private void moveContent(float offset) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private boolean canPull(float dy) {
        View content = getContentView();
        if (!pullEnabled || state != STATE_IDLE || content == null) {
            return false;
        }
        // dy > 0 is a downward pull, allowed only when the child is at its top; an upward pull
        // only when it is at its end.
        return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Within touchSlop the gesture stays with the child, so taps and small scrolls
                // still reach it.
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Accepting ACTION_DOWN here keeps the rest of the gesture coming when no child
                // consumed it.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // While busy the drag is swallowed but nothing moves.
                if (state != STATE_IDLE) {
                    return true;
                }
                // Example with threshold 180: a finger moved 400 px down gives 200, past the
                // threshold, so the header shows its release hint.
                pullDistance = (ev.getY() - downY) / 2;
                moveContent(pullDistance);
                if (downListener != null) {
                    downListener.onDown((int) pullDistance);
                }
                if (pullDistance > 0) {
                    showHint(headView, pullDistance >= threshold ? "释放立即刷新" : "下拉刷新");
                } else if (pullDistance < 0) {
                    showHint(footView, -pullDistance >= threshold ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Below threshold in both directions init puts the content back; for example 300
                // px of travel gives 150, less than 180, so nothing starts.
                if (state == STATE_IDLE) {
                    if (pullDistance >= threshold) {
                        // The content is held at threshold so the header hint stays visible while
                        // the screen works.
                        state = STATE_REFRESHING;
                        moveContent(threshold);
                        showHint(headView, "正在刷新...");
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else if (-pullDistance >= threshold) {
                        state = STATE_LOADING;
                        moveContent(-threshold);
                        showHint(footView, "正在加载...");
                        if (listener != null) {
                            listener.onLoadMore(this);
                        }
                    } else {
                        init();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
