/*
 * Binds the logo, name and clickable container of a CategoryGridNewAdapter.ViewHolder to a grid
 * cell, and releases them in unbind. The constructor must have found all three views, and unbind
 * may run only once.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class CategoryGridNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryGridNewAdapter.ViewHolder target;

  public CategoryGridNewAdapter$ViewHolder_ViewBinding(CategoryGridNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another class, so the
    // cell layout has to define all three ids.
    target.categoreLogo = Utils.findRequiredViewAsType(source, IdRes.categore_logo, "field 'categoreLogo'", ImageView.class);
    target.categoreName = Utils.findRequiredViewAsType(source, IdRes.categore_name, "field 'categoreName'", TextView.class);
    target.sousuo = Utils.findRequiredViewAsType(source, IdRes.sousuo, "field 'sousuo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryGridNewAdapter.ViewHolder target = this.target;
    // The holder is copied locally first so the fields can still be nulled after this.target is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoreLogo = null;
    target.categoreName = null;
    target.sousuo = null;
  }
}
