/*
 * Reports changes in soft-keyboard height for one activity. start() hooks the presenter into the
 * decor view's layout passes, and from then on onGlobalLayout measures the height and forwards
 * changes to the listener. release() drops the listener and unhooks it.
 */
package d.s.a.v.v0.a;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of a screen: once started, every layout pass compares the window's
 * visible frame with the screen and tells the listener the keyboard's height when it changes.
 */
public class EditorPresenter implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Activity activity;
    public KeyboardListener listener;
    /**
     * The last reported height; it starts at 0, so a keyboard that is already closed at start is
     * not reported.
     */
    public int keyboardHeight;

    public EditorPresenter(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int root = decor.getRootView().getHeight();
        // Height below the visible frame: a root of 2000 with a visible bottom of 1200 gives 800,
        // which is at least 2000/5 = 400, so it counts as a keyboard.
        int height = Math.max(0, root - visible.bottom);
        if (height < root / 5) {
            height = 0; // a navigation bar, not a keyboard
        }
        // Only changes are reported, so repeated layout passes with the same height stay silent.
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (listener != null) {
                listener.onKeyboardChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
