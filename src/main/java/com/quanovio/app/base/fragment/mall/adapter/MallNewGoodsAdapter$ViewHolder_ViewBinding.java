/*
 * Assigns the five row views of a MallNewGoodsAdapter$ViewHolder from an inflated layout and nulls
 * them again on unbind. Each typed lookup also checks the view's class, so the layout ids and
 * widget types must match the holder's fields.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class MallNewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallNewGoodsAdapter$ViewHolder target;

  public MallNewGoodsAdapter$ViewHolder_ViewBinding(MallNewGoodsAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // leftView needs only a plain View, so this lookup skips the type check.
    target.leftView = Utils.findRequiredView(source, IdRes.left_view, "field 'leftView'");
    target.productLogo = Utils.findRequiredViewAsType(source, IdRes.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    // Fails with an exception naming itemBody if item_body is missing or is not a LinearLayout.
    target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallNewGoodsAdapter$ViewHolder target = this.target;
    // Unbinding twice throws; the target is detached first so a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.itemBody = null;
  }
}
