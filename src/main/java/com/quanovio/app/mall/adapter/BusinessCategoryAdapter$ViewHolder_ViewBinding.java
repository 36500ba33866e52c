/*
 * Attaches the name label of a BusinessCategoryAdapter$ViewHolder in the constructor and detaches
 * it in unbind. Once unbind clears the target, a further unbind call throws.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class BusinessCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BusinessCategoryAdapter$ViewHolder target;

  public BusinessCategoryAdapter$ViewHolder_ViewBinding(
      BusinessCategoryAdapter$ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, IdRes.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessCategoryAdapter$ViewHolder target = this.target;
    // Because target becomes null right after this check, the exception signals a double unbind
    // rather than a missing view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
