/*
 * Looks up each view of a MallYouLikeGoodsAdapter3.ViewHolder by id inside the inflated item view
 * and stores it in the holder's matching field, then clears those fields again on unbind. The
 * constructor fills all twelve fields at once, so the item layout must contain every id used here.
 * ButterKnife's Utils lookups throw if an id is missing or the view has the wrong type. An
 * instance can be unbound only once.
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

public class MallYouLikeGoodsAdapter3$ViewHolder_ViewBinding implements Unbinder {
  public MallYouLikeGoodsAdapter3.ViewHolder target;

  public MallYouLikeGoodsAdapter3$ViewHolder_ViewBinding(MallYouLikeGoodsAdapter3.ViewHolder target, View source) {
    this.target = target;

    target.productLogo = Utils.findRequiredViewAsType(source, IdRes.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, IdRes.price_unit, "field 'priceUnit'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
    target.xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'xiaoshu'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
    target.ty_title = Utils.findRequiredViewAsType(source, IdRes.ty_title, "field 'ty_title'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", LinearLayout.class);
    // The field is a plain View, so no type cast is needed and findRequiredView is used instead of
    // findRequiredViewAsType.
    target.line = Utils.findRequiredView(source, IdRes.line, "field 'line'");
    target.iv_typelogo = Utils.findRequiredViewAsType(source, IdRes.iv_typelogo, "field 'iv_typelogo'", ImageView.class);
    target.tv_typetitle = Utils.findRequiredViewAsType(source, IdRes.tv_typetitle, "field 'tv_typetitle'", TextView.class);
    target.iv_bs = Utils.findRequiredViewAsType(source, IdRes.iv_bs, "field 'iv_bs'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallYouLikeGoodsAdapter3.ViewHolder target = this.target;
    // A second unbind call fails here because the target reference was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so this binding no longer
    // holds the holder even though the fields are reset afterwards.
    this.target = null;

    target.productLogo = null;
    target.productName = null;
    target.priceUnit = null;
    target.productPrice = null;
    target.xiaoshu = null;
    target.huaxian = null;
    target.ty_title = null;
    target.itemBody = null;
    target.line = null;
    target.iv_typelogo = null;
    target.tv_typetitle = null;
    target.iv_bs = null;
  }
}
