/*
 * Sets its layout, reads the order id from the intent and finishes with a toast when the id is
 * empty. Otherwise it only wires the title bar's back button to close the screen.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.api2.WalletApi;

public class LookExpressActivity extends BaseActivity implements View.OnClickListener {

    public static String EXTRA_ORDER_ID = "orderId";

    public String orderId;

    public TitleBarView titleBar;

    /**
     * Obtains the WalletApi singleton at construction without keeping the returned instance.
     */
    public LookExpressActivity() {
        WalletApi.getInstance();
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);

        // The layout is set before the id is checked, so the content is inflated even when the
        // activity then finishes.
        setContentLayout(R.layout.activity_look_express);

        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            showToast(this.getString(R.string.order_info_null));
            this.finish();
            return;
        }
    }

    @Override
    public void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
    }

    @Override
    public void initData() {
        // Only the back button is handled; the right button does nothing.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

}
