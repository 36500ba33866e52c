/*
 * Holds the title layout, title text, arrow and value grid for one list row; the matching
 * ViewBinding class fills these fields.
 */
package com.quanovio.app.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.ui.view.NoScrollGridView;

public class ShaixuanPopListViewAdapter$ViewHolder {
  @BindView(4022)
  public LinearLayout title;
  @BindView(4026)
  public TextView titleText;
  @BindView(4019)
  public ImageView arrow;
  @BindView(3243)
  public NoScrollGridView contentGv;
}
