/*
 * Wires the four views of an advert grid cell into BusinessADAdapter.ViewHolder and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name with _ViewBinding added.
 */
package com.quanovio.app.offlineshop.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class BusinessADAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BusinessADAdapter.ViewHolder holder;

  public BusinessADAdapter$ViewHolder_ViewBinding(BusinessADAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the cell layout or holds a view of another
    // type, so the layout must define all four ids.
    holder.menuLogo = Utils.findRequiredViewAsType(source, IdRes.menu_logo, "field 'menuLogo'", ImageView.class);
    holder.menuName = Utils.findRequiredViewAsType(source, IdRes.menu_name, "field 'menuName'", TextView.class);
    holder.menuContent = Utils.findRequiredViewAsType(source, IdRes.menu_content, "field 'menuContent'", TextView.class);
    holder.menuBody = Utils.findRequiredViewAsType(source, IdRes.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessADAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.menuLogo = null;
    holder.menuName = null;
    holder.menuContent = null;
    holder.menuBody = null;
  }
}
