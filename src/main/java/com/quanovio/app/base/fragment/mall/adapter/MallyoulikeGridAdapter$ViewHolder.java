/*
 * Holds the six view fields of a grid item, each marked with its @BindView id and filled by
 * MallyoulikeGridAdapter$ViewHolder_ViewBinding from the item view, not a RecyclerView holder
 * itself.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class MallyoulikeGridAdapter$ViewHolder {
  @BindView(IdRes.product_logo)
  public RoundImageView productLogo;

  @BindView(IdRes.product_name)
  public TextView productName;

  @BindView(IdRes.product_price)
  public TextView productPrice;

  @BindView(IdRes.xiaoshu)
  public TextView xiaoshu;

  @BindView(IdRes.huaxian)
  public TextView huaxian;

  @BindView(IdRes.item_body)
  public LinearLayout itemBody;
}
