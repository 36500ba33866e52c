/*
 * Connects PhbActivity to its inflated layout. The constructor looks up each bound view by IdRes
 * id, stores it in the activity's public fields, and attaches click handlers to five of them that
 * all call PhbActivity.onClick. Those five views are also kept here so unbind can detach their
 * listeners. The constructor must run before the activity touches its view fields, and unbind may
 * be called once; after it every bound field of the activity is null.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.res.IdRes;

public class PhbActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public PhbActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners.
   */
  public View ivBackView;
  public View tvYbView;
  public View tvNbView;
  public View tvListView;
  public View linGzView;

  public PhbActivity_ViewBinding(final PhbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string to name the
    // field and method in its message; castView then checks the view's type.
    view = Utils.findRequiredView(source, IdRes.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, IdRes.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_yb, "field 'tvYb' and method 'onClick'");
    target.tvYb = Utils.castView(view, IdRes.tv_yb, "field 'tvYb'", TextView.class);
    tvYbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_nb, "field 'tvNb' and method 'onClick'");
    target.tvNb = Utils.castView(view, IdRes.tv_nb, "field 'tvNb'", TextView.class);
    tvNbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_list, "field 'tvList' and method 'onClick'");
    target.tvList = Utils.castView(view, IdRes.tv_list, "field 'tvList'", TextView.class);
    tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.ivTx1 = Utils.findRequiredViewAsType(source, IdRes.iv_tx1, "field 'ivTx1'", CircularImage.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, IdRes.tv_name1, "field 'tvName1'", TextView.class);
    target.tvScore1 = Utils.findRequiredViewAsType(source, IdRes.tv_score1, "field 'tvScore1'", TextView.class);
    target.ivTx2 = Utils.findRequiredViewAsType(source, IdRes.iv_tx2, "field 'ivTx2'", CircularImage.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, IdRes.tv_name2, "field 'tvName2'", TextView.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, IdRes.tv_score2, "field 'tvScore2'", TextView.class);
    target.ivTx3 = Utils.findRequiredViewAsType(source, IdRes.iv_tx3, "field 'ivTx3'", CircularImage.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, IdRes.tv_name3, "field 'tvName3'", TextView.class);
    target.tvScore3 = Utils.findRequiredViewAsType(source, IdRes.tv_score3, "field 'tvScore3'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.lin_gz, "field 'linGz' and method 'onClick'");
    target.linGz = Utils.castView(view, IdRes.lin_gz, "field 'linGz'", LinearLayout.class);
    linGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, IdRes.tv_nodata, "field 'tvNodata'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, IdRes.tv_score, "field 'tvScore'", TextView.class);
    target.tvPh = Utils.findRequiredViewAsType(source, IdRes.tv_ph, "field 'tvPh'", TextView.class);
    target.iv_tx = Utils.findRequiredViewAsType(source, IdRes.iv_tx, "field 'iv_tx'", CircularImage.class);
    target.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind throws
    // instead of clearing twice.
    PhbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 20 view fields of the activity are nulled; the results observer in PhbActivity
    // null-checks refreshView, which this leaves null.
    target.ivBack = null;
    target.tvYb = null;
    target.tvNb = null;
    target.tvList = null;
    target.ivTx1 = null;
    target.tvName1 = null;
    target.tvScore1 = null;
    target.ivTx2 = null;
    target.tvName2 = null;
    target.tvScore2 = null;
    target.ivTx3 = null;
    target.tvName3 = null;
    target.tvScore3 = null;
    target.linGz = null;
    target.tvNodata = null;
    target.tvScore = null;
    target.tvPh = null;
    target.iv_tx = null;
    target.body = null;
    target.refreshView = null;

    // Listeners are removed from the stored views so those views no longer reference the activity
    // through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYbView.setOnClickListener(null);
    tvYbView = null;
    tvNbView.setOnClickListener(null);
    tvNbView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
    linGzView.setOnClickListener(null);
    linGzView = null;
  }
}
