/*
 * Binds the eight view fields of a confirm-order product row holder to views found under a source
 * view, and clears them again. The constructor resolves each field by id through ButterKnife's
 * Utils, which throws if a view is absent or of the wrong type, so the row layout must contain all
 * eight. unbind() may run only once: it drops the target reference first and then nulls every
 * field, and a second call throws IllegalStateException.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ConfirmOrderItemNewAtapter$ViewHolder_ViewBinding implements Unbinder {
  public ConfirmOrderItemNewAtapter.ViewHolder target;

  public ConfirmOrderItemNewAtapter$ViewHolder_ViewBinding(ConfirmOrderItemNewAtapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, IdRes.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, IdRes.title, "field 'title'", TextView.class);
    target.shuxing = Utils.findRequiredViewAsType(source, IdRes.shuxing, "field 'shuxing'", TextView.class);
    target.biaozhi = Utils.findRequiredViewAsType(source, IdRes.biaozhi, "field 'biaozhi'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, IdRes.money, "field 'money'", TextView.class);
    target.xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'xiaoshu'", TextView.class);
    target.pricelin = Utils.findRequiredViewAsType(source, IdRes.pricelin, "field 'pricelin'", LinearLayout.class);
    target.sum = Utils.findRequiredViewAsType(source, IdRes.sum, "field 'sum'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderItemNewAtapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so the holder is left untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.shuxing = null;
    target.biaozhi = null;
    target.money = null;
    target.xiaoshu = null;
    target.pricelin = null;
    target.sum = null;
  }
}
