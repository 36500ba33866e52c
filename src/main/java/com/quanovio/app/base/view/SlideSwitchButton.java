/*
 * Wraps the switch's checked-change callback so that changes reach slideListener unless quiet is
 * set; setDefaultState sets quiet for changes made in code.
 */
package com.quanovio.app.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/** An on/off switch that tells its listener each change the user makes; it starts on. */
public class SlideSwitchButton extends Switch {

    public interface SlideListener {
        void onSlide(boolean isChecked, View view);
    }

    public SlideListener slideListener;
    public boolean quiet;

    public SlideSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs before the listener is attached, so the starting on state is never reported.
        setChecked(true);
        setOnCheckedChangeListener((button, isChecked) -> {
            if (slideListener != null && !quiet) {
                slideListener.onSlide(isChecked, button);
            }
        });
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    /** Sets the state without telling the listener. */
    public void setDefaultState(boolean checked) {
        // setChecked calls the change listener synchronously, so raising quiet around the call is
        // enough; setting the state the switch already has calls nothing at all.
        quiet = true;
        setChecked(checked);
        quiet = false;
    }
}
