/*
 * Binds the three row views of ValuePOPAdapter.ViewHolder from a row view, and unbind releases
 * them. A second unbind throws.
 */
package com.quanovio.app.offlineshop.businesslist.screencitypop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ValuePOPAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ValuePOPAdapter.ViewHolder target;

  public ValuePOPAdapter$ViewHolder_ViewBinding(ValuePOPAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups fail at once if the row layout lacks a view or holds the wrong type, so a
    // layout change must keep these ids and types.
    target.chooseImg = Utils.findRequiredViewAsType(source, IdRes.choose_img, "field 'chooseImg'", ImageView.class);
    target.shoplistpopItemName =
        Utils.findRequiredViewAsType(source, IdRes.shoplistpop_item_name, "field 'shoplistpopItemName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, IdRes.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override public void unbind() {
    ValuePOPAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseImg = null;
    target.shoplistpopItemName = null;
    target.menuBody = null;
  }
}
