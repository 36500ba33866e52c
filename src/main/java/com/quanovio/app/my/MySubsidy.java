/*
 * Sets its layout and a title bar. The right button opens AddSubsidy, leaving this screen in the
 * back stack, and the back button closes this screen.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class MySubsidy extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;

    /**
     * Rebuilt on every right-button tap with no extras.
     */
    public Intent pendingIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_mysubsidy);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
    }

    @Override
    public void initData() {
        super.initData();

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                pendingIntent = new Intent(MySubsidy.this, AddSubsidy.class);
                startActivity(pendingIntent);
            }

            @Override
            public void onBackClick() {
                MySubsidy.this.finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }
}
