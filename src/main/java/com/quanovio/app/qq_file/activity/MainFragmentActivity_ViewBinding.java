/*
 * Fills MainFragmentActivity's view pager, radio group and its two radio buttons with views looked
 * up in a source view, and sets those fields back to null on unbind. Bindings can be cleared only
 * once; a second unbind throws.
 */
package com.quanovio.app.qq_file.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class MainFragmentActivity_ViewBinding implements Unbinder {
  public MainFragmentActivity target;

  public MainFragmentActivity_ViewBinding(MainFragmentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout missing
    // any of these four views fails when the binding is created.
    target.main_viewpager = Utils.findRequiredViewAsType(source, IdRes.main_viewpager, "field 'main_viewpager'", ViewPager.class);
    target.main_top_rg = Utils.findRequiredViewAsType(source, IdRes.main_top_rg, "field 'main_top_rg'", RadioGroup.class);
    target.top_rg_a = Utils.findRequiredViewAsType(source, IdRes.top_rg_a, "field 'top_rg_a'", RadioButton.class);
    target.top_rg_b = Utils.findRequiredViewAsType(source, IdRes.top_rg_b, "field 'top_rg_b'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_viewpager = null;
    target.main_top_rg = null;
    target.top_rg_a = null;
    target.top_rg_b = null;
  }
}
