/*
 * Binds the four views of a ShaiXuanPopListViewViewBinder.ViewHolder: the clickable title layout,
 * its text, the arrow image and the NoScrollGridView of values. Each lookup throws with the field
 * name when the view is missing or of another type. unbind clears target first, so a second call
 * throws, and then nulls each view reference.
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

public class ShaiXuanPopListViewViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public ShaiXuanPopListViewViewBinder.ViewHolder target;

  public ShaiXuanPopListViewViewBinder$ViewHolder_ViewBinding(ShaiXuanPopListViewViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, IdRes.title_ll, "field 'title'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, IdRes.title_text, "field 'titleText'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, IdRes.title_arrow, "field 'arrow'", ImageView.class);
    target.contentGv = Utils.findRequiredViewAsType(source, IdRes.gv_content, "field 'contentGv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ShaiXuanPopListViewViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titleText = null;
    target.arrow = null;
    target.contentGv = null;
  }
}
