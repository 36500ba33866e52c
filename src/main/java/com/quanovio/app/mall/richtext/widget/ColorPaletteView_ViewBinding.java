/*
 * Binds the palette's color container by resource id when constructed and clears it on unbind; the
 * binding holds the target until unbind, which may run only once.
 */
package com.quanovio.app.mall.richtext.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ColorPaletteView_ViewBinding implements Unbinder {
  public ColorPaletteView target;

  public ColorPaletteView_ViewBinding(ColorPaletteView target, View source) {
    this.target = target;

    target.llColorContainer = Utils.findRequiredViewAsType(source, IdRes.ll_color_container, "field 'llColorContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColorPaletteView target = this.target;
    // A second unbind throws because the first already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llColorContainer = null;
  }
}
