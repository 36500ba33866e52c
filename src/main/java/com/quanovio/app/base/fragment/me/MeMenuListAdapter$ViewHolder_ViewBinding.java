/*
 * Assigns the logo, name and body views of a MeMenuListAdapter row holder from its inflated item
 * view, and nulls them on unbind. ButterKnife's required lookups fail at construction if
 * me_menu_list_item lacks one of the three ids or uses a different view type for it. After unbind,
 * a second unbind call throws.
 */
package com.quanovio.app.base.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class MeMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MeMenuListAdapter.ViewHolder target;

  public MeMenuListAdapter$ViewHolder_ViewBinding(MeMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is what appears in the error raised when the view is missing or
    // mistyped.
    target.menuLogo = Utils.findRequiredViewAsType(source, R.id.menu_logo, "field 'menuLogo'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menuName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, R.id.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeMenuListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind trips the null check and throws
    // IllegalStateException.
    this.target = null;

    target.menuLogo = null;
    target.menuName = null;
    target.menuBody = null;
  }
}
