/*
 * ButterKnife binder for CheckQuanMaActivity. The constructor finds the input field, the scan view
 * and the check button by id. unbind nulls them and drops the target, and a repeated unbind throws
 * IllegalStateException.
 */
package com.quanovio.app.my.checkquanma;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class CheckQuanMaActivity_ViewBinding implements Unbinder {
  public CheckQuanMaActivity target;

  public CheckQuanMaActivity_ViewBinding(CheckQuanMaActivity target, View source) {
    this.target = target;

    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputEdit'", EditText.class);
    // The scan control is bound as a TextView, so the layout view with this id must be a TextView
    // or a subclass of it.
    target.mSaoyisoBtn = Utils.findRequiredViewAsType(source, R.id.saoyiso_btn, "field 'mSaoyisoBtn'", TextView.class);
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'mCheckBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CheckQuanMaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdit = null;
    target.mSaoyisoBtn = null;
    target.mCheckBtn = null;
  }
}
