/*
 * Inflates its layout, then adds one dot per COLORS entry to llColorContainer. A dot's click runs
 * select, which marks that dot selected, clears all the others and passes the dot's colour to the
 * listener if one is set.
 */
package com.quanovio.app.mall.richtext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.res.LayoutRes;
import butterknife.ButterKnife;

/**
 * 调色盘: a row of colour dots (RoundView); a tap ticks one and hands its colour ("#RRGGBB") to the
 * listener.
 */
public class ColorPaletteView extends FrameLayout {

    public interface OnColorChangeListener {
        void onColorChange(String color);
    }

    public static final int[] COLORS = {0xFF000000, 0xFF888888, 0xFFE53935, 0xFFFF9800, 0xFFFDD835,
            0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFFFFFFF};

    public LinearLayout llColorContainer;
    public OnColorChangeListener listener;

    public ColorPaletteView(Context context) {
        this(context, null);
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.view_color_palette, this, true);
        ButterKnife.bind(this);
        // 32 dp converted to pixels for the current screen. At density 2.0 that is 64 px, and the
        // margin below is a quarter of it, 16 px on each side.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        for (int color : COLORS) {
            final RoundView dot = new RoundView(context);
            dot.setBackgroundColor(color);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            dot.setLayoutParams(lp);
            dot.setOnClickListener(v -> select(dot));
            llColorContainer.addView(dot);
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void select(RoundView dot) {
        // Compares views by reference, so only the tapped dot ends up selected. A dot that is not
        // in the container leaves every child cleared.
        for (int i = 0; i < llColorContainer.getChildCount(); i++) {
            llColorContainer.getChildAt(i).setSelected(llColorContainer.getChildAt(i) == dot);
        }
        if (listener != null) {
            listener.onColorChange(dot.getBackgroundColor());
        }
    }
}
