/*
 * Wires a ReEvaluationAdapter.ViewHolder to its row view by assigning the product image, name,
 * content field and image grid, found by id and type, and nulls those fields again on unbind.
 */
package com.quanovio.app.my.reevaluate.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.NoScrollGridView;

import com.zalralia.app.R;

public class ReEvaluationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReEvaluationAdapter.ViewHolder target;

  /**
   * Each lookup is required: a missing id or a different view type throws here rather than leaving
   * a null field.
   */
  public ReEvaluationAdapter$ViewHolder_ViewBinding(ReEvaluationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'mProductImg'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mImgGv = Utils.findRequiredViewAsType(source, R.id.img_gv, "field 'mImgGv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ReEvaluationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImg = null;
    target.mProductName = null;
    target.mContent = null;
    target.mImgGv = null;
  }
}
