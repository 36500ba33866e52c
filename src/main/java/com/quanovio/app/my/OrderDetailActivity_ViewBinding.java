/*
 * Binds OrderDetailActivity's annotated view fields and later releases them. The constructor looks
 * up each view by its R.id inside source and assigns it to the matching field on target, and
 * unbind sets the same fields back to null. An instance is made when the activity calls
 * ButterKnife.bind and is kept as the activity's unbinder, and it can be unbound only once.
 * titleBar is not covered here, because initView looks it up itself.
 */
package com.quanovio.app.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind uses that
   * null to detect a second call.
   */
  public OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in the message. The layout must therefore
    // contain every one of these views.
    target.mRecName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'mRecName'", TextView.class);
    target.mRecMobile = Utils.findRequiredViewAsType(source, R.id.rec_mobile, "field 'mRecMobile'", TextView.class);
    target.mRecAddr = Utils.findRequiredViewAsType(source, R.id.rec_addr, "field 'mRecAddr'", TextView.class);
    target.mContactSeller = Utils.findRequiredViewAsType(source, R.id.contact_seller, "field 'mContactSeller'", LinearLayout.class);
    target.mShopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'mShopname'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mLlProductList = Utils.findRequiredViewAsType(source, R.id.ll_product_list, "field 'mLlProductList'", LinearLayout.class);
    target.mProductNumInfo = Utils.findRequiredViewAsType(source, R.id.product_num_info, "field 'mProductNumInfo'", TextView.class);
    target.mProductPriceInfo = Utils.findRequiredViewAsType(source, R.id.product_price_info, "field 'mProductPriceInfo'", TextView.class);
    target.mProductEmailInfo = Utils.findRequiredViewAsType(source, R.id.product_email_info, "field 'mProductEmailInfo'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'mOrderRemark'", TextView.class);
    target.mPayTimeLayout = Utils.findRequiredViewAsType(source, R.id.pay_time_layout, "field 'mPayTimeLayout'", LinearLayout.class);
    target.mTransTime = Utils.findRequiredViewAsType(source, R.id.trans_time, "field 'mTransTime'", TextView.class);
    target.mTransTimeLayout = Utils.findRequiredViewAsType(source, R.id.trans_time_layout, "field 'mTransTimeLayout'", LinearLayout.class);
    target.mReturnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'mReturnTime'", TextView.class);
    target.mReturnTimeLayout = Utils.findRequiredViewAsType(source, R.id.return_time_layout, "field 'mReturnTimeLayout'", LinearLayout.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
    target.mAppTime = Utils.findRequiredViewAsType(source, R.id.app_time, "field 'mAppTime'", TextView.class);
    target.mAppTimeLayout = Utils.findRequiredViewAsType(source, R.id.app_time_layout, "field 'mAppTimeLayout'", LinearLayout.class);
    target.mWalletInfo = Utils.findRequiredViewAsType(source, R.id.wallet_info, "field 'mWalletInfo'", TextView.class);
    target.app_shouhuo_layout = Utils.findRequiredViewAsType(source, R.id.app_shouhuo_layout, "field 'app_shouhuo_layout'", LinearLayout.class);
    target.app_shouhuotime = Utils.findRequiredViewAsType(source, R.id.app_shouhuotime, "field 'app_shouhuotime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity.
    this.target = null;

    // Setting each view field to null drops the activity's references to the layout's views.
    target.mRecName = null;
    target.mRecMobile = null;
    target.mRecAddr = null;
    target.mContactSeller = null;
    target.mShopname = null;
    target.mOrderStatus = null;
    target.mLlProductList = null;
    target.mProductNumInfo = null;
    target.mProductPriceInfo = null;
    target.mProductEmailInfo = null;
    target.mOrderNo = null;
    target.mOrderTime = null;
    target.mOrderRemark = null;
    target.mPayTimeLayout = null;
    target.mTransTime = null;
    target.mTransTimeLayout = null;
    target.mReturnTime = null;
    target.mReturnTimeLayout = null;
    target.mPayTime = null;
    target.mAppTime = null;
    target.mAppTimeLayout = null;
    target.mWalletInfo = null;
    target.app_shouhuo_layout = null;
    target.app_shouhuotime = null;
  }
}
