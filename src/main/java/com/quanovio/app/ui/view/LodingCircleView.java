/*
 * Draws a circular progress indicator from three paints: a white disc, a black disc inset by half
 * the stroke width, and a translucent white pie wedge starting at the top. The nested
 * RotationAnimation grows the wedge's sweep from 0 to 360 degrees over animationDuration and
 * redraws on each frame. setLoading stores the flag and restarts that animation. While loading is
 * false, an extra black disc covers the wedge's middle, so only a thin ring of the wedge stays
 * visible.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;


public class LodingCircleView extends View {
  public Paint ringPaint;
  public Paint innerPaint;
  public Paint arcPaint;

  public float startAngle = -90;
  public float sweepAngle = 0;
  public int strokeWidth = 0;

  public boolean loading = false;
  public int animationDuration=2000;
  public RotationAnimation rotationAnimation;

  public LodingCircleView(Context context) {
    super(context);
    initPaints();
  }

  public LodingCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public LodingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }


  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Only the width is used for center and radius, which treats the view as square; a width of
    // 100 gives center (50, 50) and radius 50.
    canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, getMeasuredWidth() / 2, ringPaint);
    canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, getMeasuredWidth() / 2 - strokeWidth / 2, innerPaint);

    // With useCenter true the arc is a filled pie slice from the center. The start angle of -90
    // puts its edge at twelve o'clock, and the oval is inset by one stroke width.
    canvas.drawArc(
        new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredWidth() - strokeWidth),
        startAngle,
        sweepAngle,
        true,
        arcPaint);
    if (!loading) {
      canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, getMeasuredWidth() / 2 - strokeWidth * 2, innerPaint);
    }

  }

  public int dpToPx(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Rounds to the nearest pixel; for example, 1 dp at density 2.75 gives 3.25, which truncates
    // to 3.
    return (int) (dp * scale + 0.5f);
  }

  public final void initPaints() {
    // Created during construction, so setLoading always has an animation object to start.
    rotationAnimation = new RotationAnimation();
    rotationAnimation.setDuration(animationDuration);

    this.strokeWidth = dpToPx(getContext(), 1);

    ringPaint = new Paint();
    ringPaint.setAntiAlias(true);
    ringPaint.setStyle(Paint.Style.FILL);
    ringPaint.setColor(Color.WHITE);

    innerPaint = new Paint();
    innerPaint.setAntiAlias(true);
    innerPaint.setStyle(Paint.Style.FILL);
    innerPaint.setColor(Color.BLACK);

    arcPaint = new Paint();
    arcPaint.setAntiAlias(true);
    arcPaint.setStyle(Paint.Style.FILL);
    arcPaint.setColor(Color.parseColor("#80ffffff"));
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
    if (null != rotationAnimation) {
      // Any running animation is cleared first, so each call restarts the sweep from 0.
      clearAnimation();
    }
    startAnimation(rotationAnimation);
  }

  public class RotationAnimation extends Animation {
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);
      if (interpolatedTime < 1.0f) {
        // The sweep is proportional to progress; for example, interpolated time 0.25 gives a 90
        // degree wedge.
        sweepAngle = interpolatedTime * 360;
        invalidate();
      } else {
        // Restart the animation so the sweep keeps repeating.
        setLoading(loading);
      }
    }
  }
}
