/*
 * ButterKnife binder for QuanMaInfoActivity. The constructor fills eleven fields: the title bar,
 * five order text views, the product image, name and price views, and the cancel and confirm
 * buttons. Each is found by id in source and checked against the type it is cast to. unbind nulls
 * every one of these fields and clears the target reference. A second unbind finds the target
 * already null and throws IllegalStateException, so each binder instance can release its activity
 * only once.
 */
package com.quanovio.app.my.checkquanma;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class QuanMaInfoActivity_ViewBinding implements Unbinder {
  public QuanMaInfoActivity target;

  /**
   * Each lookup passes a readable field name, so a missing or mistyped view in the layout reports
   * which field it was bound for.
   */
  public QuanMaInfoActivity_ViewBinding(QuanMaInfoActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderUser = Utils.findRequiredViewAsType(source, R.id.order_user, "field 'mOrderUser'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'mOrderMoney'", TextView.class);
    // The product image is bound as RoundImageView, so the layout must use that class or a
    // subclass for this id.
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'mProductImg'", RoundImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    QuanMaInfoActivity target = this.target;
    // The target is read into a local and nulled before the fields are cleared, so the view
    // references can be released while the binder itself no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mOrderNo = null;
    target.mOrderUser = null;
    target.mOrderTime = null;
    target.mOrderStatus = null;
    target.mOrderMoney = null;
    target.mProductImg = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
  }
}
