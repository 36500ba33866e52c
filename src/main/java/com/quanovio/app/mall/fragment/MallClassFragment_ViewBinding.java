/*
 * Looks up the five views that MallClassFragment marks with @BindView and assigns them to its
 * fields; unbind nulls those fields and the stored target. Each lookup fails when its id is
 * missing from the fragment's layout, and a second unbind throws.
 */
package com.quanovio.app.mall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import com.zalralia.app.R;

public class MallClassFragment_ViewBinding implements Unbinder {
  public MallClassFragment target;

  public MallClassFragment_ViewBinding(MallClassFragment target, View source) {
    this.target = target;

    target.productsList = Utils.findRequiredViewAsType(source, R.id.youlike_product_list, "field 'productsList'", PullableRecyclerView.class);
    // findRequiredView is used without a cast because the field is a plain View; the same holds
    // for loading.
    target.likeGoodsBody = Utils.findRequiredView(source, R.id.like_goods_body, "field 'likeGoodsBody'");
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", LinearLayout.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallClassFragment target = this.target;
    // After one unbind target is null, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsList = null;
    target.likeGoodsBody = null;
    target.nodata = null;
    target.loading = null;
    target.refreshView = null;
  }
}
