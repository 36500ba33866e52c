/*
 * Holds the six views of one shop-list row. Each field is tagged with the resource id that
 * ButterKnife's binding looks up in the row view, and the fields stay null until bound and after
 * unbind.
 */
package com.quanovio.app.mall.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.res.IdRes;

public class ShopListAdapter$ViewHolder {
  @BindView(IdRes.business_logo)
  public ImageView businessLogo;

  @BindView(IdRes.business_name)
  public TextView businessName;

  @BindView(IdRes.business_collection)
  public TextView businessCollection;

  @BindView(IdRes.businee_distance)
  public TextView busineeDistance;

  @BindView(IdRes.business_conversation)
  public Button businessConversation;

  @BindView(IdRes.dianpu)
  public LinearLayout dianpu;
}
