/*
 * Finds the name TextView and the CheckBox of a QuanAdapter.ViewHolder in the row view and assigns
 * them. A missing or wrongly typed view throws with the field name in the message. unbind nulls
 * both views and throws if it is called a second time.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class QuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuanAdapter.ViewHolder target;

  public QuanAdapter$ViewHolder_ViewBinding(QuanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, IdRes.tvName, "field 'tvName'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, IdRes.cbCheck, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    QuanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbCheck = null;
  }
}
