/*
 * Finds the spec-name TextView and the value CustomListView of a ProductSpecAdapter.ViewHolder in
 * the row view and stores them on the holder. A missing or wrongly typed view throws, and the
 * message names the field, so a layout mismatch shows up at bind time.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.CustomListView;

import app.res.IdRes;

public class ProductSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductSpecAdapter.ViewHolder target;

  public ProductSpecAdapter$ViewHolder_ViewBinding(ProductSpecAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.productClasName = Utils.findRequiredViewAsType(source, IdRes.product_class_name, "field 'productClasName'", TextView.class);
    target.product_choice = Utils.findRequiredViewAsType(source, IdRes.product_choice, "field 'product_choice'", CustomListView.class);
  }

  @Override
  public void unbind() {
    ProductSpecAdapter.ViewHolder target = this.target;
    // The target is cleared before the views are, so a second unbind finds it null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productClasName = null;
    target.product_choice = null;
  }
}
