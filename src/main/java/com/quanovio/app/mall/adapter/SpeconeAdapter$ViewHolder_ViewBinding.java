/*
 * Binds the single name text view of a SpeconeAdapter.ViewHolder from a row and clears it on
 * unbind, which throws if called a second time.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class SpeconeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SpeconeAdapter.ViewHolder target;

  public SpeconeAdapter$ViewHolder_ViewBinding(SpeconeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SpeconeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
