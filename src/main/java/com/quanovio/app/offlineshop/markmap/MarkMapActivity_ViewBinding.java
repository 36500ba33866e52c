/*
 * Binds the back button, title and map view of MarkMapActivity, and unbind releases them. A second
 * unbind throws.
 */
package com.quanovio.app.offlineshop.markmap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import app.res.IdRes;

public class MarkMapActivity_ViewBinding implements Unbinder {
  public MarkMapActivity target;

  public MarkMapActivity_ViewBinding(MarkMapActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, IdRes.img_back, "field 'imgBack'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TextView.class);
    // onCreate looks up the same id again and assigns the result to mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, IdRes.main_bdmap, "field 'mMapView'", MapView.class);
  }

  @Override public void unbind() {
    MarkMapActivity target = this.target;
    // Unbinding twice is rejected because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.titleBar = null;
    target.mMapView = null;
  }
}
