/*
 * Wires NewYxdWalletActivity's fields and tab clicks to the views of its layout, and later undoes
 * that wiring. The constructor looks up each required view and stores it on the activity. For the
 * four clickable tabs it also keeps the raw view in its own field and sets a listener that
 * forwards to the activity's onClick. unbind nulls the activity's view fields, detaches those four
 * listeners and drops its target, so it can run only once.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class NewYxdWalletActivity_ViewBinding implements Unbinder {
  public NewYxdWalletActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  public View allView;

  public View srView;

  public View zcView;
    public View txView;

  public NewYxdWalletActivity_ViewBinding(final NewYxdWalletActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvZrsy = Utils.findRequiredViewAsType(source, IdRes.tv_zrsy, "field 'tvZrsy'", TextView.class);
    target.tvBysy = Utils.findRequiredViewAsType(source, IdRes.tv_bysy, "field 'tvBysy'", TextView.class);
    target.tvJrsy = Utils.findRequiredViewAsType(source, IdRes.tv_jrsy, "field 'tvJrsy'", TextView.class);
    target.tvZsy = Utils.findRequiredViewAsType(source, IdRes.tv_zsy, "field 'tvZsy'", TextView.class);
    // Looked up once as a plain View and then cast, so the same instance serves as both the tvAll
    // field and the click source. The description names both the field and the method in any
    // missing-view error.
    View allClick = Utils.findRequiredView(source, IdRes.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(allClick, IdRes.tv_all, "field 'tvAll'", TextView.class);
    allView = allClick;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap on a tab
    // normally triggers a single fetch.
    allClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    View srClick = Utils.findRequiredView(source, IdRes.tv_sr, "field 'tvSr' and method 'onClick'");
    target.tvSr = Utils.castView(srClick, IdRes.tv_sr, "field 'tvSr'", TextView.class);
    srView = srClick;
    srClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View zcClick = Utils.findRequiredView(source, IdRes.tv_zc, "field 'tvZc' and method 'onClick'");
    target.tvZc = Utils.castView(zcClick, IdRes.tv_zc, "field 'tvZc'", TextView.class);
    zcView = zcClick;
    zcClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      View txClick = Utils.findRequiredView(source, IdRes.tv_tx, "field 'tv_tx' and method 'onClick'");
      target.tv_tx = Utils.castView(txClick, IdRes.tv_tx, "field 'tv_tx'", TextView.class);
      txView = txClick;
      txClick.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    target.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    // nodata is bound as a plain View because the activity only toggles its visibility.
    target.nodata = Utils.findRequiredView(source, IdRes.nodata, "field 'nodata'");
  }

  @Override
  public void unbind() {
    NewYxdWalletActivity target = this.target;
    // A second unbind throws instead of running again on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvZrsy = null;
    target.tvBysy = null;
    target.tvJrsy = null;
    target.tvZsy = null;
    target.tvAll = null;
    target.tvSr = null;
    target.tvZc = null;
    target.tv_tx = null;
    target.body = null;
    target.refreshView = null;
    target.nodata = null;

    // Listeners are removed through the views stored here because the activity's own fields were
    // nulled just above.
    allView.setOnClickListener(null);
    allView = null;
    srView.setOnClickListener(null);
    srView = null;
    zcView.setOnClickListener(null);
    zcView = null;
      txView.setOnClickListener(null);
      txView = null;
  }
}
