/*
 * Connects MallHomeFragment's annotated fields and click handler to views found by IdRes constants
 * in the inflated layout, and undoes this in unbind. The constructor assigns each field and wires
 * four clickable views to onViewClicked. The clickable views are also held here so that unbind can
 * remove their listeners.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.res.IdRes;

public class MallHomeFragment_ViewBinding implements Unbinder {
  private MallHomeFragment target;

  private View gotopView;

  private View searchView;

  private View saoyisaoView;

  private View shopCarView;

  /**
   * Each findRequired call throws if the id is missing from the layout, naming the field or method
   * in the message.
   */
  public MallHomeFragment_ViewBinding(final MallHomeFragment fragment, View source) {
    target = fragment;

    View view;
    fragment.topview = Utils.findRequiredView(source, IdRes.topview, "field 'topview'");
    fragment.top = Utils.findRequiredView(source, IdRes.top, "field 'top'");
    fragment.mRvContent = Utils.findRequiredViewAsType(source, IdRes.body, "field 'mRvContent'", PullableRecyclerView.class);
    // gotop is both a field and a click target, while search, saoyisao and shoping_car are click
    // targets only.
    view = Utils.findRequiredView(source, IdRes.gotop, "field 'gotop' and method 'onViewClicked'");
    fragment.gotop = Utils.castView(view, IdRes.gotop, "field 'gotop'", TextView.class);
    gotopView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession before passing the view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    fragment.logoMobile = Utils.findRequiredViewAsType(source, IdRes.logoMobile, "field 'logoMobile'", ImageView.class);
    fragment.xuanfuLin = Utils.findRequiredViewAsType(source, IdRes.xuanfu, "field 'xuanfuLin'", LinearLayout.class);
    fragment.lin_gl = Utils.findRequiredViewAsType(source, IdRes.lin_gl, "field 'lin_gl'", LinearLayout.class);
    view = Utils.findRequiredView(source, IdRes.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.saoyisao, "method 'onViewClicked'");
    saoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.shoping_car, "method 'onViewClicked'");
    shopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallHomeFragment target = this.target;
    // Only the first unbind proceeds; it clears target, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topview = null;
    target.top = null;
    target.mRvContent = null;
    target.gotop = null;
    target.refreshView = null;
    target.logoMobile = null;
    target.xuanfuLin = null;
    target.lin_gl = null;

    // Listeners are removed so that the detached views no longer reference the fragment.
    gotopView.setOnClickListener(null);
    gotopView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    saoyisaoView.setOnClickListener(null);
    saoyisaoView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
  }
}
