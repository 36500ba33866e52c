/*
 * Shows the order and product behind a voucher code and lets the user redeem it. getIntentData
 * reads "ticket_no" and closes the screen if it is empty. initData registers observers for
 * couponInfo and redeemResult and then calls queryCoupon. The loaded info goes to bindInfo and
 * enables confirmation. Confirming calls redeemCoupon, and the redeemResult observer shows a
 * success toast and finishes.
 */
package com.quanovio.app.my.checkquanma;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.mall.bean.QuanMaInfoBean;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.coupon.CouponViewModel;
import app.util.DateFormats;
import app.util.ImageLoader;

/**
 * 券码信息
 */
public class QuanMaInfoActivity extends BaseActivity<CouponViewModel> {
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.order_no)
    public TextView mOrderNo;
    @BindView(R.id.order_user)
    public TextView mOrderUser;
    @BindView(R.id.order_time)
    public TextView mOrderTime;
    @BindView(R.id.order_status)
    public TextView mOrderStatus;
    @BindView(R.id.order_money)
    public TextView mOrderMoney;
    @BindView(R.id.product_img)
    public RoundImageView mProductImg;
    @BindView(R.id.product_name)
    public TextView mProductName;
    @BindView(R.id.product_price)
    public TextView mProductPrice;
    @BindView(R.id.cancel_btn)
    public Button mCancelBtn;
    @BindView(R.id.confirm_btn)
    public Button mConfirmBtn;

    public String ticketNo;//券码
    /**
     * Stays null until couponInfo delivers a value; while null, the confirm button does nothing.
     */
    public QuanMaInfoBean quanMaInfo;

    @Override
    public void initData() {
        mCancelBtn.setOnClickListener(v -> finish());

        // onChanged does not inspect the value, so any posted result shows the success toast and
        // closes the screen.
        getViewModel().observe(getViewModel().redeemResult, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                showToast(R.string.quanm_operate_success);
                finish();
            }
        });

        mConfirmBtn.setOnClickListener(v -> {
            if (quanMaInfo == null) return;
            // Both dialog buttons dismiss it; the positive one also starts redemption for the same
            // ticketNo that was queried.
            showConfirmDialog(getString(R.string.quma_check_alert), view -> {
                dismissDialog();
                getViewModel().redeemCoupon(ticketNo);
                dismissDialog();
            }, view -> dismissDialog());
        });

        getViewModel().observe(getViewModel().couponInfo, new Observer<QuanMaInfoBean>() {
            @Override
            public void onChanged(QuanMaInfoBean result) {
                bindInfo(result);
            }
        });
        // Issued after both observers are registered and uses the ticketNo that getIntentData
        // read.
        getViewModel().queryCoupon(ticketNo);
    }

    @Override
    public void getIntentData() {
        ticketNo = getIntent().getStringExtra("ticket_no");
        if (TextUtils.isEmpty(ticketNo)) {
            // finish() does not stop this method, so the error toast is still shown.
            finish();
            showToast(R.string.quanma_info_error);
        }
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);
    }

    /**
     * Stores the value before the null check, so a null result clears any earlier info and turns
     * the confirm button off again. Order and product fields are filled only when their parts are
     * present.
     */
    public final void bindInfo(QuanMaInfoBean quanMaInfo) {
        this.quanMaInfo = quanMaInfo;
        if (quanMaInfo == null) return;
        if (quanMaInfo.order != null) {
            mOrderNo.setText(quanMaInfo.order.order_no);
            mOrderUser.setText(quanMaInfo.order.username);
            // w_time is multiplied by 1000L, treating it as seconds and converting to milliseconds
            // in long arithmetic; for example, 1,000 becomes 1,000,000.
            mOrderTime.setText(DateFormats.formatDateTime(quanMaInfo.order.w_time * 1000L));
            mOrderMoney.setText(quanMaInfo.order.sell_price_total);
        }

        mOrderStatus.setText(quanMaInfo.orderStatus);
        //商品信息
        if (quanMaInfo.product != null) {
            ImageLoader.loadBitmapDisplay(this, quanMaInfo.product.image, mProductImg);
            mProductName.setText(quanMaInfo.product.product_name);
            // Prefixes the full-width yen sign to the price string as it stands.
            mProductPrice.setText("￥" + quanMaInfo.product.sell_price);
        }
    }

    @Override
    public int getLayoutId(Bundle mIntent) {
        return R.layout.activity_quanmainfo;
    }

}
