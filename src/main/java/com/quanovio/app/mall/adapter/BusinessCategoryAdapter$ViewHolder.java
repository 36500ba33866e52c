/*
 * Holds the name TextView of a business-category list row for ButterKnife to fill.
 */
package com.quanovio.app.mall.adapter;

import android.widget.TextView;

import butterknife.BindView;

public class BusinessCategoryAdapter$ViewHolder {
  @BindView(3524)
  public TextView name;
}
