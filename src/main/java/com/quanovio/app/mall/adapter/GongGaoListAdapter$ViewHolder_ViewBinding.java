/*
 * Connects a GongGaoListAdapter.ViewHolder to its row view: the constructor finds the title and
 * time TextViews by id and stores them on the holder, and unbind drops them again.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class GongGaoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GongGaoListAdapter.ViewHolder target;

  public GongGaoListAdapter$ViewHolder_ViewBinding(GongGaoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, IdRes.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, IdRes.time, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GongGaoListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTime = null;
  }
}
