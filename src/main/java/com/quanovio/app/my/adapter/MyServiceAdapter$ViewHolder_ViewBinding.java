/*
 * Binds a MyServiceAdapter.ViewHolder to the views of one inflated customer-service row, and later
 * releases them. The constructor fills all five holder fields from the source view by resource id.
 * unbind clears those fields and this object's own target reference, so the row's views are no
 * longer held through the holder. A second call to unbind throws.
 */
package com.quanovio.app.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class MyServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyServiceAdapter.ViewHolder target;

  public MyServiceAdapter$ViewHolder_ViewBinding(MyServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the source has no view with this id or the
    // view is not of the given class; the quoted field name identifies the field in that error.
    target.customerLogo = Utils.findRequiredViewAsType(source, R.id.customer_logo, "field 'customerLogo'", ImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerContent = Utils.findRequiredViewAsType(source, R.id.customer_content, "field 'customerContent'", TextView.class);
    target.customerCallPhoneSys = Utils.findRequiredViewAsType(source, R.id.customer_call_phone_sys, "field 'customerCallPhoneSys'", TextView.class);
    target.customerCallPhone = Utils.findRequiredViewAsType(source, R.id.customer_call_phone, "field 'customerCallPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyServiceAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly here instead of
    // passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerLogo = null;
    target.customerName = null;
    target.customerContent = null;
    target.customerCallPhoneSys = null;
    target.customerCallPhone = null;
  }
}
