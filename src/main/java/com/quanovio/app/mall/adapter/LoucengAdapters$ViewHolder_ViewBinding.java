/*
 * Looks up the five views a LoucengAdapters.ViewHolder needs in a row view, stores them in its
 * fields, and clears them on unbind. ButterKnife throws while binding if any id is missing or its
 * view is of another type.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class LoucengAdapters$ViewHolder_ViewBinding implements Unbinder {
  public LoucengAdapters.ViewHolder holder;

  public LoucengAdapters$ViewHolder_ViewBinding(LoucengAdapters.ViewHolder holder, View source) {
    this.holder = holder;

    holder.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    holder.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    holder.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    holder.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    holder.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoucengAdapters.ViewHolder holder = this.holder;
    // Unbind works once: the holder reference is dropped first, so a second call throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
    holder.productImg = null;
    holder.productName = null;
    holder.productPrice = null;
    holder.huaxian = null;
    holder.chanpin = null;
  }
}
