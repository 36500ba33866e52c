/*
 * Binds the image and price views of a ShopListProductAdapter.ViewHolder by id, throwing if either
 * is missing or of the wrong type, and unbinds by nulling them. The holder's constructor needs
 * both set before it adjusts them.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ShopListProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListProductAdapter.ViewHolder target;

  public ShopListProductAdapter$ViewHolder_ViewBinding(ShopListProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopListProductAdapter.ViewHolder target = this.target;
    // Only one unbind per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productPrice = null;
  }
}
