package com.quanovio.app.mall.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import lib.shared.core.res.Ids;

/**
 * Holder for one shop row; every field is filled by the matching ViewBinding class.
 */
public class ShopListAdapter$ViewHolder {
  @BindView(Ids.business_logo)
  public ImageView businessLogo;

  @BindView(Ids.business_name)
  public TextView businessName;

  @BindView(Ids.business_collection)
  public TextView businessCollection;

  /**
   * The id and field spell "businee" and must match the layout resource exactly.
   */
  @BindView(Ids.businee_distance)
  public TextView busineeDistance;

  @BindView(Ids.business_conversation)
  public Button businessConversation;

  @BindView(Ids.dianpu)
  public LinearLayout dianpu;
}
