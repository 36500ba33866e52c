/*
 * Connects an IntegralAdapter.ViewHolder to its list row: the constructor finds the image, name,
 * price, struck-through price, sales, views, shop link, type tag, clickable container, label
 * image, price unit and badge views by id, casting each to its field type. unbind clears the
 * stored target first and then nulls every holder field, so the row views are no longer reachable
 * through the holder.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class IntegralAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntegralAdapter.ViewHolder target;

  public IntegralAdapter$ViewHolder_ViewBinding(IntegralAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    // huaxian is the TextView the adapter draws struck through to show the market price.
    target.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    target.productFreight = Utils.findRequiredViewAsType(source, IdRes.product_freight, "field 'productFreight'", TextView.class);
    target.productLook = Utils.findRequiredViewAsType(source, IdRes.product_look, "field 'productLook'", TextView.class);
    target.productGoShop = Utils.findRequiredViewAsType(source, IdRes.product_go_shop, "field 'productGoShop'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, IdRes.product_type, "field 'productType'", TextView.class);
    // Each lookup is required, so a row layout missing any of these ids makes the constructor
    // throw instead of leaving a null field for the adapter to hit later.
    target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
    target.productLable = Utils.findRequiredViewAsType(source, IdRes.product_lable, "field 'productLable'", ImageView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, IdRes.price_unit, "field 'priceUnit'", TextView.class);
    // iv_bs is the badge image the adapter shows or hides from the product's mark flag.
    target.iv_bs = Utils.findRequiredViewAsType(source, IdRes.iv_bs, "field 'iv_bs'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call fails at the check above.
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.huaxian = null;
    target.productFreight = null;
    target.productLook = null;
    target.productGoShop = null;
    target.productType = null;
    target.chanpin = null;
    target.productLable = null;
    target.priceUnit = null;
    target.iv_bs = null;
  }
}
