/*
 * Binds GongGaoListActivity's view fields: the constructor finds each required view in source by
 * id and assigns it to the matching field, and unbind clears those fields and the stored target,
 * so a second unbind throws.
 */
package com.quanovio.app.mall;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class GongGaoListActivity_ViewBinding implements Unbinder {
  public GongGaoListActivity target;

  /**
   * The field-name strings are passed to findRequiredViewAsType for use in its error message when
   * a view is missing or of the wrong type.
   */
  public GongGaoListActivity_ViewBinding(GongGaoListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mListView = Utils.findRequiredViewAsType(source, IdRes.list_view, "field 'mListView'", PullableListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
    target.mDataView = Utils.findRequiredViewAsType(source, IdRes.data_view, "field 'mDataView'", LinearLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, IdRes.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    GongGaoListActivity target = this.target;
    // target is set to null on the first unbind, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mListView = null;
    target.mRefreshView = null;
    target.mDataView = null;
    target.mNoDataView = null;
  }
}
