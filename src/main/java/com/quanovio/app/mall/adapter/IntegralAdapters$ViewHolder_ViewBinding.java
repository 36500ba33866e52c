/*
 * Looks up each view of an IntegralAdapters.ViewHolder in the inflated row, writes it into the
 * holder's public fields, and later clears them again. ButterKnife.bind in the holder's
 * constructor finds this class by its name and runs the constructor. unbind is the matching
 * release and can be called once.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class IntegralAdapters$ViewHolder_ViewBinding implements Unbinder {
  public IntegralAdapters.ViewHolder holder;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. ButterKnife
   * throws if the view is absent or of another type, and names the field from the quoted string,
   * so a layout change that drops one of these ids fails on the first inflate.
   */
  public IntegralAdapters$ViewHolder_ViewBinding(IntegralAdapters.ViewHolder holder, View source) {
    this.holder = holder;

    holder.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", ImageView.class);
    holder.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    holder.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    holder.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    holder.productCollection = Utils.findRequiredViewAsType(source, IdRes.product_collection, "field 'productCollection'", TextView.class);
    holder.productShop = Utils.findRequiredViewAsType(source, IdRes.product_shop, "field 'productShop'", TextView.class);
    holder.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
    holder.productFreight = Utils.findRequiredViewAsType(source, IdRes.product_freight, "field 'productFreight'", TextView.class);
    holder.productLable = Utils.findRequiredViewAsType(source, IdRes.product_lable, "field 'productLable'", ImageView.class);
    holder.priceUnit = Utils.findRequiredViewAsType(source, IdRes.price_unit, "field 'priceUnit'", TextView.class);
    holder.iv_bs = Utils.findRequiredViewAsType(source, IdRes.iv_bs, "field 'iv_bs'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapters.ViewHolder holder = this.holder;
    // A second unbind finds holder null and throws, so bindings are cleared at most once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    this.holder = null;
    holder.productImg = null;
    holder.productName = null;
    holder.productPrice = null;
    holder.huaxian = null;
    holder.productCollection = null;
    holder.productShop = null;
    holder.chanpin = null;
    holder.productFreight = null;
    holder.productLable = null;
    holder.priceUnit = null;
    holder.iv_bs = null;
  }
}
