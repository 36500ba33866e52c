/*
 * Butterknife Unbinder that wires a Security activity to its layout. The constructor finds each
 * required view in source, stores the title bar and bank-card item in the activity's fields, and
 * attaches a debouncing click listener to seven views, each forwarding to target.onClick. It keeps
 * the clicked views so unbind can detach their listeners and clear every reference. unbind may run
 * only once.
 */
package com.quanovio.app.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.SettingItem;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class Security_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  public Security target;

  public View bangdingyinhangkaView;

  public View bangdingzhanghaoView;

  public View xiugaimimaView;

  public View securityView;

  public View authentView;

  public View googleVerifyView;

  public View securityVerifyView;

  public Security_ViewBinding(final Security target, View source) {
    this.target = target;

    View view;
    // The message string names the field so a missing or wrongly typed view can be traced to it.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    // This view serves both as a field and as a click source, so it is looked up once and then
    // cast to SettingItem.
    view = Utils.findRequiredView(source, R.id.bangdingyinhangka, "field 'bangdingyinhangka' and method 'onClick'");
    target.bangdingyinhangka = Utils.castView(view, R.id.bangdingyinhangka, "field 'bangdingyinhangka'", SettingItem.class);
    bangdingyinhangkaView = view;
    // Butterknife's DebouncingOnClickListener drops clicks that follow too closely on another, so
    // a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining six views only receive the click handler and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.bangdingzhanghao, "method 'onClick'");
    bangdingzhanghaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaimima, "method 'onClick'");
    xiugaimimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.security, "method 'onClick'");
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.authent, "method 'onClick'");
    authentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_verify, "method 'onClick'");
    googleVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_verify, "method 'onClick'");
    securityVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Security target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so they cannot be used after unbind.
    target.titleBarView = null;
    target.bangdingyinhangka = null;

    // Each listener captures the activity; removing it and dropping the view reference stops the
    // views from keeping the activity reachable.
    bangdingyinhangkaView.setOnClickListener(null);
    bangdingyinhangkaView = null;
    bangdingzhanghaoView.setOnClickListener(null);
    bangdingzhanghaoView = null;
    xiugaimimaView.setOnClickListener(null);
    xiugaimimaView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    authentView.setOnClickListener(null);
    authentView = null;
    googleVerifyView.setOnClickListener(null);
    googleVerifyView = null;
    securityVerifyView.setOnClickListener(null);
    securityVerifyView = null;
  }
}
