/*
 * Looks up each view of a MallYouLikeGoodsAdapter4.ViewHolder by id in the inflated item view and
 * assigns it to the holder's fields, then clears them on unbind. All eight ids must exist in the
 * layout, or ButterKnife's Utils lookup throws while the holder is being built. unbind may be
 * called only once.
 */
package com.quanovio.app.base.fragment.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class MallYouLikeGoodsAdapter4$ViewHolder_ViewBinding implements Unbinder {
  public MallYouLikeGoodsAdapter4.ViewHolder target;

  public MallYouLikeGoodsAdapter4$ViewHolder_ViewBinding(MallYouLikeGoodsAdapter4.ViewHolder target, View source) {
    this.target = target;

    target.productLogo = Utils.findRequiredViewAsType(source, IdRes.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, IdRes.price_unit, "field 'priceUnit'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'xiaoshu'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", LinearLayout.class);
    target.iv_bs = Utils.findRequiredViewAsType(source, IdRes.iv_bs, "field 'iv_bs'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallYouLikeGoodsAdapter4.ViewHolder target = this.target;
    // The second and later unbind calls throw here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means this binding stops holding the holder before its
    // view fields are reset.
    this.target = null;

    target.productLogo = null;
    target.productName = null;
    target.priceUnit = null;
    target.productPrice = null;
    target.xiaoshu = null;
    target.huaxian = null;
    target.itemBody = null;
    target.iv_bs = null;
  }
}
