/*
 * Holds the clickable container, logo and name of a category grid cell for a ButterKnife binding
 * to fill.
 */
package com.quanovio.app.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class Category_GridAdapter$ViewHolder {
  @BindView(3926)
  public LinearLayout sousuo;

  @BindView(2938)
  public ImageView categoreLogo;

  @BindView(2939)
  public TextView categoreName;
}
