/*
 * Wires Img2Activity's three view fields to views found in the given root, and clears them again
 * on unbind. Each lookup uses ButterKnife's required-view helper, which fails at bind time if a
 * view id is absent or the view has a different type.
 */
package com.quanovio.app.base.fragment.mall.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class Img2Activity_ViewBinding implements Unbinder {
  public Img2Activity target;

  public Img2Activity_ViewBinding(Img2Activity target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts into its error message when the
    // view is missing or mistyped.
    target.img = Utils.findRequiredViewAsType(source, IdRes.img, "field 'img'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, IdRes.iv_back, "field 'iv_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, IdRes.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    Img2Activity target = this.target;
    // unbind works once: target is cleared before the fields, so a second call throws instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.iv_back = null;
    target.title = null;
  }
}
