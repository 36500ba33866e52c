/*
 * Binds VipActivity's four view fields by id from the source view through ButterKnife and clears
 * them in unbind. nodata is fetched with findRequiredView as a plain View with no type check,
 * while the other three are checked against their classes. A missing view makes construction
 * throw.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.res.IdRes;

public class VipActivity_ViewBinding implements Unbinder {
  public VipActivity target;

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, IdRes.iv_back, "field 'ivBack'", ImageView.class);
    target.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.nodata = Utils.findRequiredView(source, IdRes.nodata, "field 'nodata'");
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // unbind can run only once, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.body = null;
    target.refreshView = null;
    target.nodata = null;
  }
}
