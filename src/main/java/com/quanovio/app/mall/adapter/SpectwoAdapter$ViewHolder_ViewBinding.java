/*
 * Binds the six views of a SpectwoAdapter.ViewHolder from a row, including the
 * RegionNumberEditText quantity field, and nulls them all on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;
import com.quanovio.app.ui.view.RegionNumberEditText;

public class SpectwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SpectwoAdapter.ViewHolder target;

  public SpectwoAdapter$ViewHolder_ViewBinding(SpectwoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, so the row layout
    // and these types must stay in step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'jian'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", RegionNumberEditText.class);
    target.jia = Utils.findRequiredViewAsType(source, R.id.jia, "field 'jia'", ImageView.class);
    target.kucun = Utils.findRequiredViewAsType(source, R.id.kucun, "field 'kucun'", TextView.class);
    target.jiage = Utils.findRequiredViewAsType(source, R.id.jiage, "field 'jiage'", TextView.class);
  }

  @Override
  public void unbind() {
    SpectwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.jian = null;
    target.number = null;
    target.jia = null;
    target.kucun = null;
    target.jiage = null;
  }
}
