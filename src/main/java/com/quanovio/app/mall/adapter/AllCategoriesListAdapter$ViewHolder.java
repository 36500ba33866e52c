/*
 * Holds the one search-label TextView of an all-categories list row, filled in by a ButterKnife
 * binding.
 */
package com.quanovio.app.mall.adapter;

import android.widget.TextView;

import butterknife.BindView;

public class AllCategoriesListAdapter$ViewHolder {
  @BindView(3864)
  public TextView seachText;
}
