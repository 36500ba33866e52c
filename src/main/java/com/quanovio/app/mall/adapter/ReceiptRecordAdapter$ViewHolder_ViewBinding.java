/*
 * Finds the four TextViews of a ReceiptRecordAdapter.ViewHolder (amount, remark, pay time and
 * type) in the row view and stores them on the holder. Any view that is missing or of another type
 * throws, and the message names the field. unbind clears target first, then nulls all four, so a
 * second call throws.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ReceiptRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReceiptRecordAdapter.ViewHolder target;

  public ReceiptRecordAdapter$ViewHolder_ViewBinding(ReceiptRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.shoukuan = Utils.findRequiredViewAsType(source, IdRes.shoukuan, "field 'shoukuan'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, IdRes.remark, "field 'remark'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, IdRes.pay_time, "field 'payTime'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, IdRes.type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoukuan = null;
    target.remark = null;
    target.payTime = null;
    target.type = null;
  }
}
