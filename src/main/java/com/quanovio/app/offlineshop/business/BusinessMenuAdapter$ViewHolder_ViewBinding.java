/*
 * Binds the logo, name and body fields of a BusinessMenuAdapter row holder to views found by id in
 * the row layout, and nulls those fields on unbind.
 */
package com.quanovio.app.offlineshop.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class BusinessMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BusinessMenuAdapter.ViewHolder target;

  public BusinessMenuAdapter$ViewHolder_ViewBinding(BusinessMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every view here is required: a missing id or a view of another type stops binding with an
    // error naming the field.
    target.menuLogo = Utils.findRequiredViewAsType(source, IdRes.menu_logo, "field 'menuLogo'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, IdRes.menu_name, "field 'menuName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, IdRes.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessMenuAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLogo = null;
    target.menuName = null;
    target.menuBody = null;
  }
}
