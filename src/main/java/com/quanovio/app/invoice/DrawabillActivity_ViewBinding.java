/*
 * Assigns the title bar view of a DrawabillActivity from the source view and nulls it on unbind.
 * The constructor throws if the view is absent, and unbind throws if it is called twice.
 */
package com.quanovio.app.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class DrawabillActivity_ViewBinding implements Unbinder {
  public DrawabillActivity target;

  public DrawabillActivity_ViewBinding(DrawabillActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    DrawabillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
  }
}
