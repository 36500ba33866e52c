/*
 * Finds the activity's image view and two clickable views under a given root view, stores the
 * image on the activity, and sends clicks on both views to the activity's single onViewClicked
 * handler through debouncing listeners. The constructor does all the binding, and unbind later
 * clears the image field and both listeners.
 */
package com.quanovio.app;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class DemoActivity_ViewBinding implements Unbinder {
  public DemoActivity target;

  public View viewSubmit;

  public View viewPhoneLogin;

  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    // Reading and nulling target first means a second unbind sees null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
  }
}
