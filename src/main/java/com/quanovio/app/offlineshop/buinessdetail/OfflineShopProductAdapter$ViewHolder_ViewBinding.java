/*
 * Fills the five view fields of an OfflineShopProductAdapter.ViewHolder from one inflated row,
 * looking each view up by its IdRes id, and clears them again on unbind, which may run only once
 * per binding.
 */
package com.quanovio.app.offlineshop.buinessdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class OfflineShopProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeat unbind sees the null and throws.
   */
  public OfflineShopProductAdapter.ViewHolder target;

  public OfflineShopProductAdapter$ViewHolder_ViewBinding(OfflineShopProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, so a row missing
    // any of the five views fails as soon as its holder is created.
    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.productCollection = Utils.findRequiredViewAsType(source, IdRes.product_collection, "field 'productCollection'", TextView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfflineShopProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.productCollection = null;
    target.chanpin = null;
  }
}
