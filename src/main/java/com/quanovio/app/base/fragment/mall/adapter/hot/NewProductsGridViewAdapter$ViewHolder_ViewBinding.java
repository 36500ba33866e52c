/*
 * Connects the four views of one NewProductsGridViewAdapter cell to its ViewHolder fields. The
 * constructor looks each up by id in source, and unbind nulls the same fields.
 */
package com.quanovio.app.base.fragment.mall.adapter.hot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class NewProductsGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewProductsGridViewAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from source or has another type, so
   * new_products_gridview_item must provide all four ids.
   */
  public NewProductsGridViewAdapter$ViewHolder_ViewBinding(NewProductsGridViewAdapter.ViewHolder target, View source) {
    this.target = target;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mOtherBuyCount = Utils.findRequiredViewAsType(source, R.id.other_buy_count, "field 'mOtherBuyCount'", TextView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'mProductLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewProductsGridViewAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mPrice = null;
    target.mOtherBuyCount = null;
    target.mProductLayout = null;
  }
}
