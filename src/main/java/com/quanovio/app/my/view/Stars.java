/*
 * Draws five ten-point stars side by side, each centred in a fifth of the width, first in the off
 * paint and then again in the on paint clipped to the filled fraction. setStarMark is the single
 * way the mark changes, for callers and for touch alike; it clamps the value and invalidates, so
 * onDraw repaints. Touch edits the mark only while neither indicator nor readOnly is set.
 */
package com.quanovio.app.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of five stars showing a rating (0..5, halves drawn as partial fill); read-only or tappable. */
public class Stars extends View {

    /**
     * Current rating, always within 0..5 because setStarMark clamps every write; onDraw reads it
     * once per star.
     */
    private float mark;
    private boolean indicator;
    private boolean readOnly;
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public Stars(Context context) {
        this(context, null);
    }

    public Stars(Context context, AttributeSet attrs) {
        super(context, attrs);
        on.setColor(0xFFFFA000);
        off.setColor(0xFFDDDDDD);
    }

    public void setStarMark(float mark) {
        // Clamping keeps each star's fill within 0..1 in onDraw: 7 becomes 5 and -1 becomes 0.
        this.mark = Math.max(0, Math.min(5, mark));
        invalidate();
    }

    public float getStarMark() {
        return mark;
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star gets a square 14dp wide, and six of them are asked for as width; resolveSize
        // lets an exact or at-most spec from the parent override both sizes.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 5 + size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || readOnly) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Rounds the touched position up to a whole star: on a 500px-wide view a cell is
            // 100px, so x=230 gives ceil(2.3)=3, and x=0 gives 0. MOVE is handled too, so dragging
            // updates the mark as the finger slides.
            setStarMark((float) Math.ceil(event.getX() / (getWidth() / 5f)));
        }
        // Returning true claims the gesture, so the later MOVE and UP events keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f;
        // The radius fits the star within both its cell width and the view height, whichever is
        // smaller.
        float r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < 5; i++) {
            float cx = cell * i + cell / 2f, cy = getHeight() / 2f;
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Ten vertices at 36-degree steps, starting at the top (minus 90 degrees); even
                // ones use the full radius and odd ones 0.45 of it, which forms the points and the
                // inner corners.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = (float) (cx + rr * Math.cos(a)), y = (float) (cy + rr * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            canvas.drawPath(star, off);
            // Fill for this star: with mark 3.5, star index 3 gets 0.5, index 4 gets 0 and indexes
            // 0 to 2 get 1.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's bounding square means the on paint
                // covers only that fraction; restore drops the clip before the next star is drawn.
                canvas.clipRect(cx - r, cy - r, cx - r + 2 * r * fill, cy + r);
                canvas.drawPath(star, on);
                canvas.restore();
            }
        }
    }
}
