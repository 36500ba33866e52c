/*
 * Binds the one search-text TextView of a SeachHistoryListAdapter.ViewHolder from the row view,
 * throwing with the field name if it is missing or not a TextView. unbind nulls it and throws if
 * the bindings were already cleared.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class SeachHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SeachHistoryListAdapter.ViewHolder target;

  public SeachHistoryListAdapter$ViewHolder_ViewBinding(SeachHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.seachText = Utils.findRequiredViewAsType(source, IdRes.seach_text, "field 'seachText'", TextView.class);
  }

  @Override
  public void unbind() {
    SeachHistoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seachText = null;
  }
}
