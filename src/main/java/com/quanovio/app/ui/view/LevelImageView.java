/*
 * An image view that caches the last image level it applied and skips the base setImageLevel call
 * when the same level is requested again. getImageLevel returns that cached value, which starts at
 * 0.
 */
package com.quanovio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LevelImageView extends ImageView {
  public int level = 0;

  public LevelImageView(Context context) {
    super(context);
  }

  public LevelImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LevelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public LevelImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setMaxLevel(int max) {

  }


  public int getImageLevel() {
    return level;
  }

  @Override
  public void setImageLevel(int level) {
    if (this.level == level) {
      return;
    }
    super.setImageLevel(level);
    this.level = level;
  }



}
