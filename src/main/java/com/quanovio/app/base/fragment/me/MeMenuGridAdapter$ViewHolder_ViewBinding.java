/*
 * Assigns the logo, name and body views of a MeMenuGridAdapter row holder from its inflated item
 * view, and nulls them on unbind. Construction must happen before the holder's fields are used.
 * ButterKnife's required lookups fail at that point if me_menu_grid_item lacks any of the three
 * ids or gives one of them another view type.
 */
package com.quanovio.app.base.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class MeMenuGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MeMenuGridAdapter.ViewHolder target;

  public MeMenuGridAdapter$ViewHolder_ViewBinding(MeMenuGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or has the
    // wrong type.
    target.menuLogo = Utils.findRequiredViewAsType(source, R.id.menu_logo, "field 'menuLogo'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menuName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, R.id.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeMenuGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check above and throws rather
    // than nulling fields twice.
    this.target = null;

    target.menuLogo = null;
    target.menuName = null;
    target.menuBody = null;
  }
}
