/*
 * Fills the seven TextView fields of a PostArticleAdapter.ViewHolder from an inflated row view,
 * and later clears them. The constructor does all the lookups at once against the given source
 * view. unbind reverses that and may run only once per instance.
 */
package com.quanovio.app.article.postarticle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class PostArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PostArticleAdapter.ViewHolder target;

  public PostArticleAdapter$ViewHolder_ViewBinding(PostArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the view is missing or is not a
    // TextView, so a row layout without these ids fails when the holder is built, not at first
    // use.
    target.articleTitle = Utils.findRequiredViewAsType(source, IdRes.article_title, "field 'articleTitle'", TextView.class);
    target.articleContent = Utils.findRequiredViewAsType(source, IdRes.article_content, "field 'articleContent'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, IdRes.creat_time, "field 'creatTime'", TextView.class);
    target.editTime = Utils.findRequiredViewAsType(source, IdRes.edit_time, "field 'editTime'", TextView.class);
    target.changeArticle = Utils.findRequiredViewAsType(source, IdRes.change_article, "field 'changeArticle'", TextView.class);
    target.delArticle = Utils.findRequiredViewAsType(source, IdRes.del_article, "field 'delArticle'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, IdRes.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    PostArticleAdapter.ViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitle = null;
    target.articleContent = null;
    target.creatTime = null;
    target.editTime = null;
    target.changeArticle = null;
    target.delArticle = null;
    target.status = null;
  }
}
