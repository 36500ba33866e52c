/*
 * Binds RwActivity's three view fields by id from the inflated source view through ButterKnife,
 * which fails if a view is absent or of another type, and clears those fields again in unbind.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class RwActivity_ViewBinding implements Unbinder {
  public RwActivity target;

  public RwActivity_ViewBinding(RwActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, IdRes.iv_back, "field 'ivBack'", ImageView.class);
    target.rwlist = Utils.findRequiredViewAsType(source, IdRes.rwlist, "field 'rwlist'", RecyclerView.class);
    target.gooslist = Utils.findRequiredViewAsType(source, IdRes.gooslist, "field 'gooslist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RwActivity target = this.target;
    // unbind works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rwlist = null;
    target.gooslist = null;
  }
}
