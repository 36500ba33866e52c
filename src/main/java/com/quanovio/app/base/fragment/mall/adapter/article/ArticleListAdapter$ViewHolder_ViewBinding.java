/*
 * Binds the five views of one article list row into the fields of ArticleListAdapter.ViewHolder
 * and later clears them. ButterKnife.bind in the holder's constructor finds this class by its name
 * and calls the constructor, which does every lookup at once. unbind may then be called at most
 * once, because the holder reference it nulls is what marks the binding as live.
 */
package com.quanovio.app.base.fragment.mall.adapter.article;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class ArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as its
   * already-cleared marker.
   */
  public ArticleListAdapter.ViewHolder holder;

  public ArticleListAdapter$ViewHolder_ViewBinding(ArticleListAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from the row or the view is not of the given class, so a layout that drops one of
    // these ids fails in the holder's constructor.
    holder.mImage = Utils.findRequiredViewAsType(view, IdRes.image, "field 'mImage'", RoundImageView.class);
    holder.mTitle = Utils.findRequiredViewAsType(view, IdRes.title, "field 'mTitle'", TextView.class);
    holder.mPublishTime = Utils.findRequiredViewAsType(view, IdRes.publish_time, "field 'mPublishTime'", TextView.class);
    holder.mReadCount = Utils.findRequiredViewAsType(view, IdRes.read_count, "field 'mReadCount'", TextView.class);
    // This is the view the adapter attaches each row's click listener to.
    holder.rtlayout_article = Utils.findRequiredViewAsType(view, IdRes.rtlayout_article, "field 'rtlayout_article'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListAdapter.ViewHolder holder = this.holder;
    // A second call fails here instead of nulling an already-cleared holder again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that the check above trips on any later call.
    this.holder = null;

    // After this the holder's view fields are null, so getView must not refill a holder that has
    // been unbound.
    holder.mImage = null;
    holder.mTitle = null;
    holder.mPublishTime = null;
    holder.mReadCount = null;
    holder.rtlayout_article = null;
  }
}
