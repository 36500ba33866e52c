/*
 * Generated by ButterKnife for MiaoShaListAdapter.ViewHolder: the constructor, reached through
 * ButterKnife.bind in the holder's own constructor, finds the ten row views in the inflated item
 * layout by id and stores them in the holder fields, and unbind nulls them again.
 */
package com.quanovio.app.mall.miaosha.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class MiaoShaListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MiaoShaListAdapter.ViewHolder target;

  public MiaoShaListAdapter$ViewHolder_ViewBinding(MiaoShaListAdapter.ViewHolder target,
      View source) {
    // Keeps the holder so unbind can clear it later; unbind also uses this field to detect a
    // repeat call.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so a row layout
    // lacking any of these views fails as soon as getView creates the holder.
    target.mImg = Utils.findRequiredViewAsType(source, IdRes.img, "field 'mImg'", ImageView.class);
    target.mImgtop = Utils.findRequiredViewAsType(source, IdRes.imgtop, "field 'mImgtop'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, IdRes.title, "field 'mTitle'", TextView.class);
    target.mLimitCount = Utils.findRequiredViewAsType(source, IdRes.limit_count, "field 'mLimitCount'", TextView.class);
    target.mBlanceCount = Utils.findRequiredViewAsType(source, IdRes.blance_count, "field 'mBlanceCount'", TextView.class);
    target.mNewmoney = Utils.findRequiredViewAsType(source, IdRes.newmoney, "field 'mNewmoney'", TextView.class);
    target.mOldmoney = Utils.findRequiredViewAsType(source, IdRes.oldmoney, "field 'mOldmoney'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, IdRes.time, "field 'time'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, IdRes.time_layou, "field 'mTimeLayout'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, IdRes.btnSubmit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    MiaoShaListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mImgtop = null;
    target.mTitle = null;
    target.mLimitCount = null;
    target.mBlanceCount = null;
    target.mNewmoney = null;
    target.mOldmoney = null;
    target.time = null;
    target.mTimeLayout = null;
    target.btnSubmit = null;
  }
}
