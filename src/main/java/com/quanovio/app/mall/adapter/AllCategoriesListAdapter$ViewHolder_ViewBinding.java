/*
 * Fills and clears the search label of an AllCategoriesListAdapter$ViewHolder. The constructor
 * looks the label up in the row view and stores it on the target. unbind later drops both the
 * target and its label. The two calls must run in that order, and unbind works only once per
 * binding.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class AllCategoriesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AllCategoriesListAdapter$ViewHolder target;

  public AllCategoriesListAdapter$ViewHolder_ViewBinding(AllCategoriesListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row has no view with this id or if that view is not a TextView, so
    // the row layout must contain it.
    target.seachText = Utils.findRequiredViewAsType(source, IdRes.seach_text, "field 'seachText'", TextView.class);
  }

  @Override
  public void unbind() {
    AllCategoriesListAdapter$ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seachText = null;
  }
}
