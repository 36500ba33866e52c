/*
 * Binds a web-view article screen's layout to its activity: the constructor looks up nineteen
 * views under a root view and stores them in the activity's fields, and it attaches click
 * listeners to thirteen views. All thirteen listeners forward to the activity's one onViewClicked
 * method. Each clickable view is also kept in a field of this binding, which is the only reference
 * to it for eleven of them. unbind uses those fields to remove the listeners after nulling every
 * activity field it set, and it may run only once per binding.
 */
package com.quanovio.app.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.HorizontalScrollScrollView;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableScrollView;

import app.res.IdRes;

public class BaseWebViewNoTitleActivity_ViewBinding implements Unbinder {
  public BaseWebViewNoTitleActivity target;

  /**
   * Each view field here keeps a clickable view only so unbind can remove its listener, because
   * the activity itself holds just two of these thirteen views.
   */
  public View viewFindShareWxPyq;

  public View viewFindShareWx;

  public View viewFindShareQzone;

  public View viewFindShareQq;

  public View viewFindShareSqu;

  public View viewFindShareLxr;

  public View viewBigfindShareWxPyq;

  public View viewBigfindShareWx;

  public View viewDianzanLin;

  public View viewBigfindShareQzone;

  public View viewBigfindShareQq;

  public View viewBigfindShareSqu;

  public View viewBigfindShareLxr;

  /**
   * Runs one fixed pass over source, and each required lookup throws, naming the quoted field or
   * method, when its id is absent or the view has the wrong type. If a lookup fails partway, the
   * fields and listeners set before it stay set on target.
   */
  public BaseWebViewNoTitleActivity_ViewBinding(final BaseWebViewNoTitleActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, IdRes.content_view, "field 'contentView'", PullableScrollView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.findCommandList = Utils.findRequiredViewAsType(source, IdRes.find_command_list, "field 'findCommandList'", NoScrollListView.class);
    target.nodata = Utils.findRequiredViewAsType(source, IdRes.nodatatxt, "field 'nodata'", TextView.class);
    target.sendCommand = Utils.findRequiredViewAsType(source, IdRes.send_command, "field 'sendCommand'", TextView.class);
    target.command = Utils.findRequiredViewAsType(source, IdRes.command, "field 'command'", ImageView.class);
    target.commandSum = Utils.findRequiredViewAsType(source, IdRes.command_sum, "field 'commandSum'", TextView.class);
    // findShareWxPyq and dianzanLin are both activity fields and click targets. So the view is
    // fetched once untyped, kept for its listener, and then cast for the field rather than looked
    // up a second time.
    view = Utils.findRequiredView(source, IdRes.find_share_wx_pyq, "field 'findShareWxPyq' and method 'onViewClicked'");
    target.findShareWxPyq = Utils.castView(view, IdRes.find_share_wx_pyq, "field 'findShareWxPyq'", ImageView.class);
    viewFindShareWxPyq = view;
    // The listener calls the final constructor parameter it captured, not this.target, so clicks
    // keep reaching the activity until unbind removes the listener, even after the field is
    // cleared. The debouncing base class drops a click that arrives before an earlier one has been
    // let through, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, IdRes.username, "field 'username'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, IdRes.creat_time, "field 'creatTime'", TextView.class);
    target.topLin = Utils.findRequiredViewAsType(source, IdRes.top_lin, "field 'topLin'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, IdRes.avatar, "field 'avatar'", CircularImage.class);
    target.allpinglun = Utils.findRequiredViewAsType(source, IdRes.allpinglun, "field 'allpinglun'", TextView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, IdRes.smallLabel, "field 'smallLabel'", LinearLayout.class);
    target.bigLabel = Utils.findRequiredViewAsType(source, IdRes.bigLabel, "field 'bigLabel'", LinearLayout.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, IdRes.bottom_lin, "field 'bottomLin'", HorizontalScrollScrollView.class);
    target.dianzan = Utils.findRequiredViewAsType(source, IdRes.dianzan, "field 'dianzan'", TextView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, IdRes.zan_num, "field 'zanNum'", TextView.class);
    // The like row follows the same find-then-cast pattern as the first share icon, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, IdRes.dianzan_lin, "field 'dianzanLin' and method 'onViewClicked'");
    target.dianzanLin = Utils.castView(view, IdRes.dianzan_lin, "field 'dianzanLin'", LinearLayout.class);
    viewDianzanLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining eleven share views are never stored on the activity and only forward clicks.
    // onViewClicked therefore gets the clicked view as its only way to tell all thirteen sources
    // apart.
    view = Utils.findRequiredView(source, IdRes.find_share_wx, "method 'onViewClicked'");
    viewFindShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_qzone, "method 'onViewClicked'");
    viewFindShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_qq, "method 'onViewClicked'");
    viewFindShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_squ, "method 'onViewClicked'");
    viewFindShareSqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_lxr, "method 'onViewClicked'");
    viewFindShareLxr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bigfind_ ids repeat the six find_share targets as a second set of views, and both sets
    // route to the same handler.
    view = Utils.findRequiredView(source, IdRes.bigfind_share_wx_pyq, "method 'onViewClicked'");
    viewBigfindShareWxPyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_wx, "method 'onViewClicked'");
    viewBigfindShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_qzone, "method 'onViewClicked'");
    viewBigfindShareQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_qq, "method 'onViewClicked'");
    viewBigfindShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_squ, "method 'onViewClicked'");
    viewBigfindShareSqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_lxr, "method 'onViewClicked'");
    viewBigfindShareLxr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target before any other work means a second call sees null and throws
    // instead of calling setOnClickListener on views that are already null.
    BaseWebViewNoTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nineteen activity fields the constructor assigned, so the activity stops holding
    // views of a layout that is being released. A field added to the constructor needs a matching
    // line here.
    target.contentView = null;
    target.refreshView = null;
    target.findCommandList = null;
    target.nodata = null;
    target.sendCommand = null;
    target.command = null;
    target.commandSum = null;
    target.findShareWxPyq = null;
    target.username = null;
    target.creatTime = null;
    target.topLin = null;
    target.avatar = null;
    target.allpinglun = null;
    target.smallLabel = null;
    target.bigLabel = null;
    target.bottomLin = null;
    target.dianzan = null;
    target.zanNum = null;
    target.dianzanLin = null;

    // Detaching each listener drops the anonymous object that captured the activity, and nulling
    // the field then releases the view from this binding. All thirteen clickable views are
    // handled, including the two that the activity also held.
    viewFindShareWxPyq.setOnClickListener(null);
    viewFindShareWxPyq = null;
    viewDianzanLin.setOnClickListener(null);
    viewDianzanLin = null;
    viewFindShareWx.setOnClickListener(null);
    viewFindShareWx = null;
    viewFindShareQzone.setOnClickListener(null);
    viewFindShareQzone = null;
    viewFindShareQq.setOnClickListener(null);
    viewFindShareQq = null;
    viewFindShareSqu.setOnClickListener(null);
    viewFindShareSqu = null;
    viewFindShareLxr.setOnClickListener(null);
    viewFindShareLxr = null;
    viewBigfindShareWxPyq.setOnClickListener(null);
    viewBigfindShareWxPyq = null;
    viewBigfindShareWx.setOnClickListener(null);
    viewBigfindShareWx = null;
    viewBigfindShareQzone.setOnClickListener(null);
    viewBigfindShareQzone = null;
    viewBigfindShareQq.setOnClickListener(null);
    viewBigfindShareQq = null;
    viewBigfindShareSqu.setOnClickListener(null);
    viewBigfindShareSqu = null;
    viewBigfindShareLxr.setOnClickListener(null);
    viewBigfindShareLxr = null;
  }
}
