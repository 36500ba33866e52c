/*
 * A text view drawn tilted 20 degrees counter-clockwise about its center and measured as a square.
 */
package com.quanovio.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LeanTextView extends TextView {
  public int degrees;

  public LeanTextView(Context context) {
    super(context);
  }

  public LeanTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LeanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public LeanTextView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public int getDegrees() {
    return degrees;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The rotation is applied to the canvas before the base class draws, so all of the text is
    // drawn tilted; the negative angle turns it counter-clockwise.
    canvas.rotate(-20, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
    super.onDraw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Height is forced to equal the measured width, so text measured at 120 by 40 pixels becomes
    // 120 by 120.
    this.setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
  }

  public void setDegrees(int degrees) {
    this.degrees = degrees;
  }
}
