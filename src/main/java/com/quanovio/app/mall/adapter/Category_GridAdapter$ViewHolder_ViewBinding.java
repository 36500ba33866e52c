/*
 * Fills the logo, name and container fields of a Category_GridAdapter$ViewHolder from a grid cell
 * and clears them in unbind. unbind also drops the holder, so a second call fails.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class Category_GridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public Category_GridAdapter$ViewHolder target;

  public Category_GridAdapter$ViewHolder_ViewBinding(Category_GridAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.categoreLogo = Utils.findRequiredViewAsType(source, IdRes.categore_logo, "field 'categoreLogo'", ImageView.class);
    target.categoreName = Utils.findRequiredViewAsType(source, IdRes.categore_name, "field 'categoreName'", TextView.class);
    // All three lookups are required: a missing id or a wrong view class in the cell layout throws
    // during construction.
    target.sousuo = Utils.findRequiredViewAsType(source, IdRes.sousuo, "field 'sousuo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Category_GridAdapter$ViewHolder target = this.target;
    // Only the first unbind passes this check, because the next line sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoreLogo = null;
    target.categoreName = null;
    target.sousuo = null;
  }
}
