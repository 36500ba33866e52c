/*
 * Binds the brand image and the check box of a ShaixuanPopGvAdapter.ViewHolder from the cell view,
 * throwing with the field name if either is missing or of the wrong type. unbind nulls both and
 * throws on a second call, since target is cleared first.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ShaixuanPopGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShaixuanPopGvAdapter.ViewHolder target;

  public ShaixuanPopGvAdapter$ViewHolder_ViewBinding(ShaixuanPopGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, IdRes.image_pinpai, "field 'imageView'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, IdRes.check_box_pinpai, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShaixuanPopGvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.checkBox = null;
  }
}
