/*
 * Fills YjActivity's view fields from a source view when constructed, and sets those same fields
 * back to null in unbind so the activity stops holding widget references. A second unbind on the
 * same instance throws.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class YjActivity_ViewBinding implements Unbinder {
  public YjActivity activity;

  /**
   * Each typed lookup is required: Utils.findRequiredViewAsType fails when the id is missing or
   * the widget has another class, so layout and field types must stay in step.
   */
  public YjActivity_ViewBinding(YjActivity activity, View source) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.tvZrsy = Utils.findRequiredViewAsType(source, IdRes.tv_zrsy, "field 'tvZrsy'", TextView.class);
    activity.tvByyj = Utils.findRequiredViewAsType(source, IdRes.tv_byyj, "field 'tvByyj'", TextView.class);
    activity.tvJryj = Utils.findRequiredViewAsType(source, IdRes.tv_jryj, "field 'tvJryj'", TextView.class);
    activity.tvZyj = Utils.findRequiredViewAsType(source, IdRes.tv_zyj, "field 'tvZyj'", TextView.class);
    activity.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
    activity.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    // nodata is looked up with no type check, since its field is a plain View.
    activity.nodata = Utils.findRequiredView(source, IdRes.nodata, "field 'nodata'");
  }

  @Override
  public void unbind() {
    YjActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeat call hits the exception above rather
    // than clearing the fields again.
    this.activity = null;
    activity.titleBar = null;
    activity.tvZrsy = null;
    activity.tvByyj = null;
    activity.tvJryj = null;
    activity.tvZyj = null;
    activity.body = null;
    activity.refreshView = null;
    activity.nodata = null;
  }
}
