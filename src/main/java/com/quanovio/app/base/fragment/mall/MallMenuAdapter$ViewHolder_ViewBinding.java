/*
 * Fills the three view fields of MallMenuAdapter$ViewHolder from a row's layout by IdRes
 * constants, and clears them in unbind. The constructor throws if any id is missing or a found
 * view has another type.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class MallMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MallMenuAdapter$ViewHolder target;

  public MallMenuAdapter$ViewHolder_ViewBinding(MallMenuAdapter$ViewHolder target, View source) {
    this.target = target;

    target.menuLogo = Utils.findRequiredViewAsType(source, IdRes.menu_logo, "field 'menuLogo'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, IdRes.menu_name, "field 'menuName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, IdRes.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallMenuAdapter$ViewHolder target = this.target;
    // unbind may run only once; target is nulled on the first call, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLogo = null;
    target.menuName = null;
    target.menuBody = null;
  }
}
