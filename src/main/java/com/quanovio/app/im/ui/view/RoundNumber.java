/*
 * Draws a red filled circle with white centred text, "1" by default. The circle and text geometry
 * are worked out once, from the width at the first size change, and every later draw reuses them.
 * setMessage swaps the text and asks for a redraw.
 */
package com.quanovio.app.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

public class RoundNumber extends View {

  public Context context;
  public Paint circlePaint;
  public TextPaint textPaint;

  public Paint.FontMetrics fontMetrics;
  public float baselineOffset;
  public int radius;
  public float centerX;
  public float centerY;
  public int textSize;

  public String message = "1";

  // 仅在首次尺寸变化时计算布局
  public boolean needsLayout = true;

  public RoundNumber(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;

    initPaints();
  }

  public final void initPaints() {
    circlePaint = new Paint();
    circlePaint.setColor(Color.RED);
    circlePaint.setAntiAlias(true);

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.WHITE);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 画实心圆
    canvas.drawCircle(centerX, centerY, radius, circlePaint);
    canvas.drawText(message, centerX, centerY + baselineOffset, textPaint);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // 校正圆的位置
    if (needsLayout) {
      needsLayout = false;

      // The radius is half the width and the centre sits at (radius, radius). A 40 px wide view
      // gives radius 20 and centre (20, 20), so the circle fills the view only when its height is
      // at least its width.
      radius = w / 2;

      int[] location = new int[2];
      getLocationOnScreen(location);

      centerX = centerY = radius;

      // 文字尺寸
      textSize = radius / 2;
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setTextSize(DensityUtil.dpToPx(context, textSize));
      fontMetrics = textPaint.getFontMetrics();

      // Moves the baseline so the text's vertical middle sits on centerY. With ascent -30 and
      // descent 8, the offset is 30 - 38/2 = 11.
      baselineOffset = -fontMetrics.ascent - (-fontMetrics.ascent + fontMetrics.descent) / 2;
    }
  }

  public void setMessage(String message) {
    this.message = message;

    invalidate();
  }
}
