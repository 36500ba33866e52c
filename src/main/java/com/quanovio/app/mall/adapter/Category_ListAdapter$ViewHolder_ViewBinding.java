/*
 * Binds the five product-row views of a Category_ListAdapter$ViewHolder in the constructor and
 * nulls all of them in unbind. Every view has to exist in the row layout with the expected class.
 * After unbind the binding holds no target, and calling unbind again throws.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class Category_ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public Category_ListAdapter$ViewHolder target;

  public Category_ListAdapter$ViewHolder_ViewBinding(Category_ListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws on a missing id or mismatched class, so one wrong view in the
    // row layout stops the whole binding.
    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productShop = Utils.findRequiredViewAsType(source, IdRes.product_shop, "field 'productShop'", TextView.class);
    target.productGotoChat = Utils.findRequiredViewAsType(source, IdRes.product_goto_chat, "field 'productGotoChat'", Button.class);
    target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Category_ListAdapter$ViewHolder target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the local copy, since this.target is already null at this point.
    target.productImg = null;
    target.productName = null;
    target.productShop = null;
    target.productGotoChat = null;
    target.chanpin = null;
  }
}
