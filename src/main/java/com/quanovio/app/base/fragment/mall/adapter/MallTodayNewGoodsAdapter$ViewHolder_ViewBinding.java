/*
 * Binds the five row views of a MallTodayNewGoodsAdapter$ViewHolder by id when constructed, then
 * releases them on unbind. The lookups both find and cast, so every id must exist in source with
 * the widget type the field declares.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class MallTodayNewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallTodayNewGoodsAdapter$ViewHolder target;

  public MallTodayNewGoodsAdapter$ViewHolder_ViewBinding(MallTodayNewGoodsAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // An untyped lookup, because leftView is declared as a plain View.
    target.leftView = Utils.findRequiredView(source, IdRes.left_view, "field 'leftView'");
    target.productLogo = Utils.findRequiredViewAsType(source, IdRes.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    // Throws with the field name in its message if item_body is absent or of another type.
    target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallTodayNewGoodsAdapter$ViewHolder target = this.target;
    // Rejects a second unbind; nulling target before the fields makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.productLogo = null;
    target.productName = null;
    target.productPrice = null;
    target.itemBody = null;
  }
}
