/*
 * A Button that keeps a checked flag: the flag is read from the ToolbarButton styled attributes at
 * construction, setChecked swaps between two background drawables, and onCreateDrawableState adds
 * state_checked so state-aware drawables follow the flag.
 */
package com.quanovio.app.mall.richtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import app.res.AttrRes;
import app.res.DrawableRes;
import com.zalralia.app.R;

public class RTToolbarImageButtons extends Button {
    public boolean checked;

    public RTToolbarImageButtons(Context context) {
        this(context, null);
    }

    public RTToolbarImageButtons(Context context, AttributeSet attrs) {
        // The two shorter constructors chain here, with rte_ToolbarButton as the default style
        // attribute.
        this(context, attrs, R.attr.rte_ToolbarButton);
    }

    public RTToolbarImageButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The flag comes from the XML attributes or the default style and is false when neither
        // sets it; recycle returns the TypedArray once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrRes.ToolbarButton, defStyle, 0);
        checked = a.getBoolean(AttrRes.ToolbarButton_checked, false);
        a.recycle();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Nothing happens when the value is unchanged. The background is set only here, so a
        // button checked through XML keeps its styled background until it is toggled.
        if (this.checked != checked) {
            this.checked = checked;
            if (this.checked) {
                this.setBackgroundResource(DrawableRes.default_btn_bg);
            } else {
                this.setBackgroundResource(DrawableRes.baidiheixian_bg);
            }
            refreshDrawableState();
        }
    }

    public static final int[] CHECKED_STATE_SET = {R.attr.state_checked};

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Extra slots are reserved for CHECKED_STATE_SET so that mergeDrawableStates has room to
        // append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
