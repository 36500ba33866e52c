/*
 * Connects SettingSecurityActivity to its layout views and clicks. The constructor looks up each
 * view id in source and stores the back image and six text fields in the activity's public fields.
 * It gives the five clickable views a DebouncingOnClickListener that forwards to onViewClicked,
 * and keeps its own references to them so unbind can clear their listeners later. unbind then
 * nulls everything, so it can run only once.
 */
package com.quanovio.app.my.settingsecurity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class SettingSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public SettingSecurityActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; the activity has no fields for
   * choose_ask, choose_ask2, choose_ask3 or register_next.
   */
  public View imgBackView;
  public View chooseAskView;
  public View chooseAsk2View;
  public View chooseAsk3View;
  public View registerNextView;

  public SettingSecurityActivity_ViewBinding(SettingSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from source, so a
    // layout without imgBack cannot bind.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on the
    // main thread, so near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looks up and casts in one call; a missing view, or one that is not an EditText, fails here.
    target.ask1 = Utils.findRequiredViewAsType(source, R.id.ask1, "field 'ask1'", EditText.class);
    target.daan1 = Utils.findRequiredViewAsType(source, R.id.daan1, "field 'daan1'", EditText.class);
    target.ask2 = Utils.findRequiredViewAsType(source, R.id.ask2, "field 'ask2'", EditText.class);
    target.daan2 = Utils.findRequiredViewAsType(source, R.id.daan2, "field 'daan2'", EditText.class);
    target.ask3 = Utils.findRequiredViewAsType(source, R.id.ask3, "field 'ask3'", EditText.class);
    target.daan3 = Utils.findRequiredViewAsType(source, R.id.daan3, "field 'daan3'", EditText.class);
    // The choose and register views are bound only for clicks, with no field, so their view type
    // is never checked.
    view = Utils.findRequiredView(source, R.id.choose_ask, "method 'onViewClicked'");
    chooseAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_ask2, "method 'onViewClicked'");
    chooseAsk2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_ask3, "method 'onViewClicked'");
    chooseAsk3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "method 'onViewClicked'");
    registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingSecurityActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the guard above catches any later call.
    this.target = null;

    target.imgBack = null;
    target.ask1 = null;
    target.daan1 = null;
    target.ask2 = null;
    target.daan2 = null;
    target.ask3 = null;
    target.daan3 = null;

    // Detaching the listeners means these views no longer hold the activity through the forwarding
    // listeners.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    chooseAskView.setOnClickListener(null);
    chooseAskView = null;
    chooseAsk2View.setOnClickListener(null);
    chooseAsk2View = null;
    chooseAsk3View.setOnClickListener(null);
    chooseAsk3View = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
  }
}
