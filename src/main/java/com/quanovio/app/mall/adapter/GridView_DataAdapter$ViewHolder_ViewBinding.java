/*
 * Connects a GridView_DataAdapter.ViewHolder to its grid cell: the constructor looks up the image,
 * name, price and clickable container views by id and casts them to their field types, and unbind
 * nulls those fields.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class GridView_DataAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GridView_DataAdapter.ViewHolder target;

  public GridView_DataAdapter$ViewHolder_ViewBinding(GridView_DataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    // Each lookup is required, so a layout lacking any of these ids makes construction throw
    // rather than leaving a null field.
    target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GridView_DataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.productImg = null;
    target.productName = null;
    target.productPrice = null;
    target.chanpin = null;
  }
}
