/*
 * Binds CheckSecurityActivity's three question text views and sends back and next clicks to
 * onViewClicked. The clickable views are kept so that unbind can detach their listeners; unbind
 * also clears the text view fields and throws on a second call.
 */
package com.quanovio.app.my.settingsecurity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class CheckSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  public CheckSecurityActivity target;

  public View viewImgBack;

  public View viewRegisterNext;

  public CheckSecurityActivity_ViewBinding(final CheckSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mibao = Utils.findRequiredViewAsType(source, R.id.mibao, "field 'mibao'", TextView.class);
    target.mibao2 = Utils.findRequiredViewAsType(source, R.id.mibao2, "field 'mibao2'", TextView.class);
    target.mibao3 = Utils.findRequiredViewAsType(source, R.id.mibao3, "field 'mibao3'", TextView.class);
    // Neither the back nor the next button has a field in the activity; each is bound only for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "method 'onViewClicked'");
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckSecurityActivity target = this.target;
    // A repeated unbind fails here, before any of the fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mibao = null;
    target.mibao2 = null;
    target.mibao3 = null;

    // Detaching both listeners keeps the views from calling into the activity after unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
  }
}
