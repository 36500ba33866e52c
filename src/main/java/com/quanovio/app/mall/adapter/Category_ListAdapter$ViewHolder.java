/*
 * Holds the image, name, shop label, chat button and container of a category product row for
 * ButterKnife to fill.
 */
package com.quanovio.app.mall.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

public class Category_ListAdapter$ViewHolder {
  @BindView(3702)
  public ImageView productImg;

  @BindView(3713)
  public TextView productName;

  @BindView(3722)
  public TextView productShop;

  @BindView(3701)
  public Button productGotoChat;

  @BindView(2953)
  public LinearLayout chanpin;
}
