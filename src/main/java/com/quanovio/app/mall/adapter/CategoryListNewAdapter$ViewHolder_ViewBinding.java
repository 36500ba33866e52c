/*
 * Binds the title, nested grid and clickable container of a CategoryListNewAdapter.ViewHolder to a
 * list row, and clears them in unbind. Construction has to succeed for all three views before the
 * holder is usable. After one unbind, a repeated call throws.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;

import app.res.IdRes;

public class CategoryListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryListNewAdapter.ViewHolder target;

  public CategoryListNewAdapter$ViewHolder_ViewBinding(CategoryListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.classTitle = Utils.findRequiredViewAsType(source, IdRes.class_title, "field 'classTitle'", TextView.class);
    // The row must contain a NoScrollGridView under this id; a plain grid or a missing view makes
    // the lookup throw.
    target.classList = Utils.findRequiredViewAsType(source, IdRes.class_list, "field 'classList'", NoScrollGridView.class);
    target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryListNewAdapter.ViewHolder target = this.target;
    // This check runs before any field is touched, so a repeated unbind leaves the holder as it is
    // and only throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classTitle = null;
    target.classList = null;
    target.chanpin = null;
  }
}
