/*
 * Wires the four row views of a MallCategoryAdapter.ViewHolder to views found by id in its item
 * layout, and clears them again on unbind. ButterKnife.bind in that holder's constructor reaches
 * this constructor.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class MallCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallCategoryAdapter.ViewHolder target;

  public MallCategoryAdapter$ViewHolder_ViewBinding(MallCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source, so the
    // layout must contain all four ids.
    target.leftView = Utils.findRequiredView(source, IdRes.left_view, "field 'leftView'");
    target.categoryName = Utils.findRequiredViewAsType(source, IdRes.category_name, "field 'categoryName'", TextView.class);
    target.productChoose = Utils.findRequiredView(source, IdRes.product_choose, "field 'productChoose'");
    target.itemBody = Utils.findRequiredView(source, IdRes.item_body, "field 'itemBody'");
  }

  @Override
  public void unbind() {
    MallCategoryAdapter.ViewHolder target = this.target;
    // A second unbind is rejected; the target is detached before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.categoryName = null;
    target.productChoose = null;
    target.itemBody = null;
  }
}
