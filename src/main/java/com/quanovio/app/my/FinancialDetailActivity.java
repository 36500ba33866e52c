/*
 * Shows the financial detail layout under a title bar whose back button closes the activity;
 * initView binds the title bar and initData attaches its listener, so initView must run first.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.view.View;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.api2.WalletApi;

public class FinancialDetailActivity extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;

    /**
     * Only obtains the WalletApi singleton when the activity object is created; the returned
     * instance is not kept.
     */
    public FinancialDetailActivity() {
        WalletApi.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_financial_detail);
    }

    @Override
    public void initData() {
        super.initData();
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
        titleBar = (TitleBarView) findViewById(R.id.title_bar);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

}
