/*
 * Finds the title layout, title text, arrow image and NoScrollGridView in a row view and assigns
 * them to a ShaixuanPopListViewAdapter$ViewHolder, which has no binding code of its own. Each
 * lookup throws with the field name if the view is missing or wrongly typed. unbind clears the
 * target before nulling the four fields, so calling it twice throws.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.IdRes;

public class ShaixuanPopListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShaixuanPopListViewAdapter$ViewHolder target;

  public ShaixuanPopListViewAdapter$ViewHolder_ViewBinding(ShaixuanPopListViewAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, IdRes.title_ll, "field 'title'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, IdRes.title_text, "field 'titleText'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, IdRes.title_arrow, "field 'arrow'", ImageView.class);
    target.contentGv = Utils.findRequiredViewAsType(source, IdRes.gv_content, "field 'contentGv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ShaixuanPopListViewAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleText = null;
    target.arrow = null;
    target.contentGv = null;
  }
}
