/*
 * Fills each of the six view fields of a MallyoulikeGridAdapter$ViewHolder by looking up its id in
 * the given item view, and clears them on unbind. Every id must be present with the expected type,
 * or ButterKnife's Utils lookup throws during construction.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class MallyoulikeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallyoulikeGridAdapter$ViewHolder target;

  public MallyoulikeGridAdapter$ViewHolder_ViewBinding(MallyoulikeGridAdapter$ViewHolder target, View source) {
    this.target = target;

    target.productLogo = Utils.findRequiredViewAsType(source, IdRes.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'xiaoshu'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallyoulikeGridAdapter$ViewHolder target = this.target;
    // The target is nulled after the first unbind, so a repeated call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.xiaoshu = null;
    target.huaxian = null;
    target.itemBody = null;
  }
}
