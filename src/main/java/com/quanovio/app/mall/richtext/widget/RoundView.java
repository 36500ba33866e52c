/*
 * Draws a palette swatch: a filled circle in a stored color, with a white check mark when
 * selected. The color comes from a styled attribute at construction, and both setters update their
 * field and then invalidate so onDraw repaints.
 */
package com.quanovio.app.mall.richtext.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.res.AttrRes;

/**
 * 调色盘圆形图标
 */
public class RoundView extends View {
  public int backgroundColor;
  public boolean selected;
  public Paint paint;

  public RoundView(Context context) {
    this(context, null);
  }

  public RoundView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public final void init(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrRes.roundView);
    backgroundColor = typedArray.getColor(AttrRes.roundView_backgroundColor, -1);
    typedArray.recycle();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Stroke width matters only for the check-mark lines, since the circle is drawn filled.
    paint.setStrokeWidth(4);
  }

  public String getBackgroundColor() {
    // Drops the alpha byte and formats six hex digits, e.g. 0xFF3366CC gives "#3366CC".
    return String.format("#%06X", 0xFFFFFF & backgroundColor);
  }

  @Override public boolean isSelected() {
    return selected;
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int width = canvas.getWidth();
    int height = canvas.getHeight();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(backgroundColor);
    // Integer division sets the radius to half the width, with the center at half the height, so
    // in a view shorter than it is wide the circle is cut off at top and bottom.
    float radius = width / 2;
    canvas.drawCircle(radius, height / 2, radius, paint);

    if (selected) {
      // draw a check mark over the circle
      paint.setColor(Color.WHITE);
      // Points scale with the view size: on a 64x64 view the check runs from (20,32) to (28,40) to
      // (44,24).
      canvas.drawLine(width * 5 / 16, height / 2, width * 7 / 16, height * 5 / 8, paint);
      canvas.drawLine(width * 7 / 16, height * 5 / 8, width * 11 / 16, height * 3 / 8, paint);
    }
  }

  /**
   * Keeps the color for onDraw rather than setting a view background.
   */
  @Override public void setBackgroundColor(int color) {
    this.backgroundColor = color;
    paint.setColor(color);
    invalidate();
  }

  @Override public void setSelected(boolean selected) {
    this.selected = selected;
    invalidate();
  }
}
