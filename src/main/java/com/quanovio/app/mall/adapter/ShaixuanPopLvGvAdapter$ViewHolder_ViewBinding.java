/*
 * Binds the filter holder's check box from its inflated row view by id and clears it again on
 * unbind. The lookup throws if the view is missing or of another type.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ShaixuanPopLvGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShaixuanPopLvGvAdapter.ViewHolder target;

  public ShaixuanPopLvGvAdapter$ViewHolder_ViewBinding(ShaixuanPopLvGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, IdRes.shaixuan_check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShaixuanPopLvGvAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
