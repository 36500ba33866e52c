/*
 * Connects a RechargeHistoryLilstAdapter.ViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each view by id in source and assigns it to the matching
 * holder field. unbind clears those fields and can be called only once.
 */
package com.quanovio.app.my.recharge_history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class RechargeHistoryLilstAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RechargeHistoryLilstAdapter.ViewHolder target;

  public RechargeHistoryLilstAdapter$ViewHolder_ViewBinding(
      RechargeHistoryLilstAdapter.ViewHolder target, View source) {
    // Kept so that unbind can reach the holder again.
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given type; the quoted text names the field in that error.
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.statusImg, "field 'mStatusImg'", TextView.class);
    target.mMyuser = Utils.findRequiredViewAsType(source, R.id.myuser, "field 'mMyuser'", TextView.class);
    target.mWTime = Utils.findRequiredViewAsType(source, R.id.w_time, "field 'mWTime'", TextView.class);
    target.mCRemark = Utils.findRequiredViewAsType(source, R.id.c_remark, "field 'mCRemark'", TextView.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'mBank'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mToBank = Utils.findRequiredViewAsType(source, R.id.to_bank, "field 'mToBank'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mLlItme = Utils.findRequiredViewAsType(source, R.id.ll_itme, "field 'mLlItme'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeHistoryLilstAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected while the holder itself lives
    // on.
    target.mStatusImg = null;
    target.mMyuser = null;
    target.mWTime = null;
    target.mCRemark = null;
    target.mBank = null;
    target.mNumber = null;
    target.mToBank = null;
    target.mRemark = null;
    target.mLlItme = null;
  }
}
