/*
 * Counts up by running a ValueAnimator from 0 to the stored value over one second, writing each
 * frame's value with two decimals; when the animation ends, the EndListener, if any, is called.
 * Callers chain setValue(x).start().
 */
package com.quanovio.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A number that counts up from 0 to the value set, then tells its EndListener.
 */
public class CountView extends AppCompatTextView {

    public interface EndListener {
        void onEnd();
    }

    public float value;
    public EndListener endListener;

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountView setValue(float value) {
        this.value = value;
        return this;
    }

    public void setOnEnd(EndListener listener) {
        endListener = listener;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, value);
        animator.setDuration(1000);
        // For a value of 12.5 the text ends as "12.50"; each frame overwrites whatever text was
        // set before.
        animator.addUpdateListener(a -> setText(String.format("%.2f", (Float) a.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Read only when the animation ends, so a listener set after start is still
                // called; with none set the end passes silently.
                if (endListener != null) {
                    endListener.onEnd();
                }
            }
        });
        animator.start();
    }
}
