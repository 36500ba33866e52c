/*
 * Draws STEPS dots evenly across its width, each centred in its own cell and joined to the
 * previous one by a line, painting dots with an index below step in the highlight colour and the
 * rest grey. setStep stores the new step and invalidates so the view redraws.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of four step dots joined by a line; the dots up to the current step are drawn in the theme
 * colour, the rest in grey.
 */
public class StepProgressView extends View {
    public static final int STEPS = 4;
    /**
     * Number of highlighted dots: 0 leaves all grey, 4 or more colours all of them.
     */
    public int step = 1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepProgressView(Context context) {
        super(context);
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    public int getStep() {
        return step;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) STEPS;
        float cy = getHeight() / 2f;
        // For a 400 by 100 view: cell 100, centre y 50, radius 25, and a stroke width of 25/3.
        float radius = Math.min(cell, getHeight()) / 4f;
        paint.setStrokeWidth(radius / 3f);
        for (int i = 0; i < STEPS; i++) {
            paint.setColor(i < step ? Color.parseColor("#E8380D") : Color.parseColor("#CCCCCC"));
            float cx = cell * i + cell / 2f;
            if (i > 0) {
                // Each segment runs from the previous dot's centre and takes this dot's colour, so
                // the line into the first unreached dot is grey.
                canvas.drawLine(cx - cell, cy, cx, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
