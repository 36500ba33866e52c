/*
 * Fills the view fields of a PhbYbActivity from an inflated layout and forwards clicks on five
 * views to the activity's onClick. For each id, the constructor finds the view under source, casts
 * it to the declared type and assigns it to the target. The five clickable views are also kept
 * here and given a debouncing listener. unbind clears every field it assigned on the target and
 * detaches those listeners, and may run only once.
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

public class PhbYbActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  public PhbYbActivity target;

  /**
   * This field and the four View fields after it exist only so unbind can reach the views that got
   * click listeners.
   */
  public View backView;

  public View ybView;

  public View nbView;

  public View listView;

  public View gzView;

  /**
   * Every lookup is required: if an id is absent under source, or the view is not of the expected
   * class, binding throws with the quoted field name in the message.
   */
  public PhbYbActivity_ViewBinding(final PhbYbActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, IdRes.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, IdRes.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // dispatched, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the one onClick, which branches on the view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_yb, "field 'tvYb' and method 'onClick'");
    target.tvYb = Utils.castView(view, IdRes.tv_yb, "field 'tvYb'", TextView.class);
    ybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_nb, "field 'tvNb' and method 'onClick'");
    target.tvNb = Utils.castView(view, IdRes.tv_nb, "field 'tvNb'", TextView.class);
    nbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_list, "field 'tvList' and method 'onClick'");
    target.tvList = Utils.castView(view, IdRes.tv_list, "field 'tvList'", TextView.class);
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Podium and info views need only a typed lookup; they have no listener to remove later.
    target.ivTx1 = Utils.findRequiredViewAsType(source, IdRes.iv_tx1, "field 'ivTx1'", CircularImage.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, IdRes.tv_name1, "field 'tvName1'", TextView.class);
    target.tvScore1 = Utils.findRequiredViewAsType(source, IdRes.tv_score1, "field 'tvScore1'", TextView.class);
    target.ivTx2 = Utils.findRequiredViewAsType(source, IdRes.iv_tx2, "field 'ivTx2'", CircularImage.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, IdRes.tv_name2, "field 'tvName2'", TextView.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, IdRes.tv_score2, "field 'tvScore2'", TextView.class);
    target.ivTx3 = Utils.findRequiredViewAsType(source, IdRes.iv_tx3, "field 'ivTx3'", CircularImage.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, IdRes.tv_name3, "field 'tvName3'", TextView.class);
    target.tvScore3 = Utils.findRequiredViewAsType(source, IdRes.tv_score3, "field 'tvScore3'", TextView.class);
    // The rule layout is clickable too, so its view is kept in gzView for unbind.
    view = Utils.findRequiredView(source, IdRes.lin_gz, "field 'linGz' and method 'onClick'");
    target.linGz = Utils.castView(view, IdRes.lin_gz, "field 'linGz'", LinearLayout.class);
    gzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, IdRes.tv_nodata, "field 'tvNodata'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, IdRes.tv_score, "field 'tvScore'", TextView.class);
    target.tvPh = Utils.findRequiredViewAsType(source, IdRes.tv_ph, "field 'tvPh'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, IdRes.title, "field 'title'", TextView.class);
    target.iv_tx = Utils.findRequiredViewAsType(source, IdRes.iv_tx, "field 'iv_tx'", CircularImage.class);
    target.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PhbYbActivity target = this.target;
    // The target is read into a local and the field is nulled straight away, so a second unbind
    // call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.title = null;
    target.iv_tx = null;
    target.body = null;
    target.refreshView = null;

    // Detaching each listener breaks the path from these views to the activity captured by the
    // anonymous listener. The view field is then dropped as well.
    backView.setOnClickListener(null);
    backView = null;
    ybView.setOnClickListener(null);
    ybView = null;
    nbView.setOnClickListener(null);
    nbView = null;
    listView.setOnClickListener(null);
    listView = null;
    gzView.setOnClickListener(null);
    gzView = null;
  }
}
