/*
 * Binds the list activity's views and click handling. It fills five view fields from the source
 * view and attaches a debouncing click listener to the action, back and post views, each
 * forwarding to onViewClicked. The three clickable views are kept in fields so that unbind can
 * detach their listeners after nulling the activity's fields. unbind may run only once.
 */
package com.quanovio.app.article.postarticle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;

import app.res.IdRes;

public class PostArticleListActivity_ViewBinding implements Unbinder {
  public PostArticleListActivity target;

  public View actionView;

  public View backView;

  public View postView;

  public PostArticleListActivity_ViewBinding(final PostArticleListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, IdRes.tv_title, "field 'tvTitle'", TextView.class);
    // tv_action is both a field and a click target. It is found once as a plain View, then cast to
    // TextView with a failure message that names the field.
    view = Utils.findRequiredView(source, IdRes.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, IdRes.tv_action, "field 'tvAction'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.assetsList = Utils.findRequiredViewAsType(source, IdRes.content_view, "field 'assetsList'", ListView.class);
    target.nodata = Utils.findRequiredViewAsType(source, IdRes.nodata, "field 'nodata'", LinearLayout.class);
    target.pullView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'pullView'", PullToRefreshLayout.class);
    // tv_back and post_article are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, IdRes.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.post_article, "method 'onViewClicked'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostArticleListActivity target = this.target;
    // Nulling target before clearing makes a second call throw instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAction = null;
    target.assetsList = null;
    target.nodata = null;
    target.pullView = null;

    // Listeners are removed as well as references, so these views no longer call into the activity
    // after unbinding.
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
