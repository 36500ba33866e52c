/*
 * Connects the layout's views to PostArticleActivity's fields and sends their clicks to
 * onViewClicked, following ButterKnife's Unbinder contract. The constructor looks up each view in
 * source and stores it in the target's fields. It also keeps the six clickable views in its own
 * fields so unbind can later remove their listeners. unbind clears both the target's fields and
 * those listeners, and it can run only once.
 */
package com.quanovio.app.article.postarticle;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class PostArticleActivity_ViewBinding implements Unbinder {
  public PostArticleActivity target;

  /**
   * Each viewNNNN field holds one clickable view for unbind: view2667 is article_logo, view2823 is
   * del_img, view2666 is article_content, view3464 is tv_action, view3466 is tv_back, and view2794
   * is content_view.
   */
  public View view2667;

  public View view2823;

  public View view2666;

  public View view3464;

  public View view3466;

  public View view2794;

  public PostArticleActivity_ViewBinding(final PostArticleActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from source, or has the wrong type, fails at once with an
    // exception whose message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, IdRes.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.article_logo, "field 'articleLogo' and method 'onViewClicked'");
    target.articleLogo = Utils.castView(view, IdRes.article_logo, "field 'articleLogo'", RoundImageView.class);
    view2667 = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops clicks that come in quick
    // succession, before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.del_img, "field 'delImg' and method 'onViewClicked'");
    target.delImg = Utils.castView(view, IdRes.del_img, "field 'delImg'", TextView.class);
    view2823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.articleLogoRel = Utils.findRequiredViewAsType(source, IdRes.article_logo_rel, "field 'articleLogoRel'", RelativeLayout.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, IdRes.article_title, "field 'articleTitle'", EditText.class);
    view = Utils.findRequiredView(source, IdRes.article_content, "field 'articleContent' and method 'onViewClicked'");
    target.articleContent = Utils.castView(view, IdRes.article_content, "field 'articleContent'", TextView.class);
    view2666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, IdRes.tv_action, "field 'tvAction'", TextView.class);
    view3464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, IdRes.content, "field 'content'", WebView.class);
    // tv_back and content_view are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, IdRes.tv_back, "method 'onViewClicked'");
    view3466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.content_view, "method 'onViewClicked'");
    view2794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PostArticleActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so the views are no longer reachable through it.
    target.tvTitle = null;
    target.articleLogo = null;
    target.delImg = null;
    target.articleLogoRel = null;
    target.articleTitle = null;
    target.articleContent = null;
    target.tvAction = null;
    target.content = null;

    // Removes each click listener so the views no longer call back into the activity.
    view2667.setOnClickListener(null);
    view2667 = null;
    view2823.setOnClickListener(null);
    view2823 = null;
    view2666.setOnClickListener(null);
    view2666 = null;
    view3464.setOnClickListener(null);
    view3464 = null;
    view3466.setOnClickListener(null);
    view3466 = null;
    view2794.setOnClickListener(null);
    view2794 = null;
  }
}
