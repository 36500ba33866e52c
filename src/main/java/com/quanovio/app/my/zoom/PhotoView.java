/*
 * Shows an image fitted to the view and zooms it with a pinch between 1x and 4x about the pinch
 * focus; single taps go to an optional listener and long presses become long clicks. Every touch
 * event goes to both detectors, scale holds the total zoom, and matrix holds the shown transform
 * once the view has switched to MATRIX. When the zoom falls back to 1x the view returns to
 * FIT_CENTER, and while a pinch is active or the image is zoomed the parent is kept from taking
 * the touch.
 */
package com.quanovio.app.my.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fits the view and zooms with two fingers (1x to 4x, about the pinch centre).
 */
public class PhotoView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    /**
     * Total zoom, kept within 1..4 by onScale and read by onTouchEvent to decide on FIT_CENTER and
     * on parent interception.
     */
    private float scale = 1f;
    private final ScaleGestureDetector detector;
    private final GestureDetector tapDetector;
    private OnViewTapListener tapListener;

    /** Hears a single tap on the view, at x/y within it. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.tapListener = listener;
    }

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The step is chosen so the total stays clamped: at scale 3.5 with a gesture
                // factor 1.5, the target 5.25 is cut to 4, so factor is 4/3.5, about 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                // On the first pinch the current fit-center matrix is copied, so zooming starts
                // from what is on screen rather than from identity.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Back at 1x the view returns to fit-center so the image re-fits; the next pinch copies a
        // fresh matrix from it.
        if (scale <= 1f && getScaleType() == ScaleType.MATRIX) {
            setScaleType(ScaleType.FIT_CENTER);
        }
        // While two fingers are down or the image is zoomed, the parent, such as a pager, is told
        // not to intercept, so the gesture stays with this view.
        if (event.getPointerCount() > 1 || scale > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consuming the event keeps the rest of the gesture arriving here and lets both
        // detectors see all of it.
        return true;
    }
}
