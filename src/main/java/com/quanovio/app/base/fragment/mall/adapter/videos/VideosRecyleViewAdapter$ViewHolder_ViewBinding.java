/*
 * Binds and unbinds the three row views of VideosRecyleViewAdapter.ViewHolder. The constructor
 * finds each view by id inside the row and assigns it to the holder's field. unbind nulls those
 * fields and drops the holder reference.
 */
package com.quanovio.app.base.fragment.mall.adapter.videos;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class VideosRecyleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideosRecyleViewAdapter.ViewHolder target;

  public VideosRecyleViewAdapter$ViewHolder_ViewBinding(VideosRecyleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.mVideoImg = Utils.findRequiredViewAsType(source, IdRes.video_img, "field 'mVideoImg'", RoundImageView.class);
    target.mPlayBtn = Utils.findRequiredViewAsType(source, IdRes.play_btn, "field 'mPlayBtn'", RelativeLayout.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, IdRes.video_name, "field 'mVideoName'", TextView.class);
  }

  @Override
  public void unbind() {
    VideosRecyleViewAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoImg = null;
    target.mPlayBtn = null;
    target.mVideoName = null;
  }
}
