/*
 * Fills the six view fields of a ShopListNewAdapter.ViewHolder from a row view by id and clears
 * them on unbind. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.IdRes;

public class ShopListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShopListNewAdapter.ViewHolder target;

  public ShopListNewAdapter$ViewHolder_ViewBinding(ShopListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.businessLogo = Utils.findRequiredViewAsType(source, IdRes.business_logo, "field 'businessLogo'", ImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, IdRes.business_name, "field 'businessName'", TextView.class);
    target.businessContent = Utils.findRequiredViewAsType(source, IdRes.business_content, "field 'businessContent'", TextView.class);
    target.goShop = Utils.findRequiredViewAsType(source, IdRes.go_shop, "field 'goShop'", TextView.class);
    target.dianpu = Utils.findRequiredViewAsType(source, IdRes.dianpu, "field 'dianpu'", LinearLayout.class);
    // The product grid is looked up as NoScrollGridView, so the layout must use that class at this
    // id or the type check throws.
    target.shopProductList = Utils.findRequiredViewAsType(source, IdRes.shop_product_list, "field 'shopProductList'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ShopListNewAdapter.ViewHolder target = this.target;
    // Only one unbind per binding; the first nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessLogo = null;
    target.businessName = null;
    target.businessContent = null;
    target.goShop = null;
    target.dianpu = null;
    target.shopProductList = null;
  }
}
