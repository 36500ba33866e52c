/*
 * Binds the four views of one goods-list row into a NewGoodsAdapter.ViewHolder and later releases
 * them. The constructor looks up each view by id and stores it on the holder. unbind clears those
 * fields and its own target reference, so it can run only once.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class NewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewGoodsAdapter.ViewHolder target;

  public NewGoodsAdapter$ViewHolder_ViewBinding(NewGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productPrice = null;
    // Nulling the holder's fields lets the row views be released even if the holder object stays
    // reachable.
    target.productName = null;
    target.itemBody = null;
  }
}
