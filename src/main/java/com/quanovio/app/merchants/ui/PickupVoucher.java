/*
 * Shows a screen whose only wired behavior is the title bar's back button, which finishes the
 * activity. initView binds the title bar, which initData then uses, so initView must run first.
 */
package com.quanovio.app.merchants.ui;

import android.os.Bundle;
import android.view.View;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;

public class PickupVoucher extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_pickupvoucher);
    }

    @Override
    public void initData() {
        super.initData();
        // The right-hand title button has an empty handler, so it does nothing.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
    }

    @Override
    public void onClick(View v) {

    }

}
