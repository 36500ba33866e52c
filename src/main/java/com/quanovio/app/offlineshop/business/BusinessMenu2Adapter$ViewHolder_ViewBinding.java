/*
 * Binds the three view fields of a BusinessMenu2Adapter row holder to the views found by id in a
 * row layout, and clears them again on unbind.
 */
package com.quanovio.app.offlineshop.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class BusinessMenu2Adapter$ViewHolder_ViewBinding implements Unbinder {
  public BusinessMenu2Adapter.ViewHolder target;

  public BusinessMenu2Adapter$ViewHolder_ViewBinding(BusinessMenu2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.menuLogo = Utils.findRequiredViewAsType(source, IdRes.menu_logo, "field 'menuLogo'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, IdRes.menu_name, "field 'menuName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, IdRes.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessMenu2Adapter.ViewHolder target = this.target;
    // Clearing target first makes unbind usable only once: a second call sees null and throws
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLogo = null;
    target.menuName = null;
    target.menuBody = null;
  }
}
