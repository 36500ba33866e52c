/*
 * Fills YsgFragment's six view fields from the given root view and nulls them again in unbind; a
 * second unbind on the same instance throws.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.res.IdRes;

public class YsgFragment_ViewBinding implements Unbinder {
  public YsgFragment fragment;

  /**
   * Each lookup is required, so a layout missing any of these ids, or holding another widget
   * class, fails here instead of later in initData or initView.
   */
  public YsgFragment_ViewBinding(YsgFragment fragment, View view) {
    this.fragment = fragment;
    fragment.body = Utils.findRequiredViewAsType(view, IdRes.body, "field 'body'", PullableRecyclerView.class);
    fragment.refreshView = Utils.findRequiredViewAsType(view, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    fragment.catelist = Utils.findRequiredViewAsType(view, IdRes.catelist, "field 'catelist'", RecyclerView.class);
    // nodata is fetched untyped because its field is a plain View that the fragment only shows or
    // hides.
    fragment.nodata = Utils.findRequiredView(view, IdRes.nodata, "field 'nodata'");
    fragment.iv_more = Utils.findRequiredViewAsType(view, IdRes.iv_more, "field 'iv_more'", TextView.class);
    fragment.tv_desc = Utils.findRequiredViewAsType(view, IdRes.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    YsgFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what makes a repeat unbind throw.
    this.fragment = null;
    fragment.body = null;
    fragment.refreshView = null;
    fragment.catelist = null;
    fragment.nodata = null;
    fragment.iv_more = null;
    fragment.tv_desc = null;
  }
}
