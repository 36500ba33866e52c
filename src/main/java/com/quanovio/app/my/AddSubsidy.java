/*
 * Screen showing the addsubsidy layout with a title bar whose left action finishes the activity;
 * the right title action and onClick do nothing.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.view.View;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class AddSubsidy extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_addsubsidy);
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initListener() {
        super.initListener();

        // Needs titleBar from initViews, so initViews has to run before this listener is attached.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });
    }
}
