/*
 * Wires a BrandAdapter.ViewHolder to its row. The constructor fills the brand name and logo views
 * from the row, and unbind nulls them out. unbind also forgets the holder, so a repeated unbind
 * call throws.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class BrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BrandAdapter.ViewHolder target;

  public BrandAdapter$ViewHolder_ViewBinding(BrandAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has another class, so the brand row
    // layout must hold a TextView and an ImageView with these ids.
    target.name = Utils.findRequiredViewAsType(source, IdRes.name, "field 'name'", TextView.class);
    target.brandLogo = Utils.findRequiredViewAsType(source, IdRes.brand_logo, "field 'brandLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields means any later unbind hits this check and fails fast
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.brandLogo = null;
  }
}
