/*
 * Shows the activity_custom_view_show layout through the mvvm BaseActivity and adds no other
 * behaviour.
 */
package com.quanovio.app.base.activity;

import android.os.Bundle;

import com.quanovio.app.mvvm.base.BaseActivity;
import com.zalralia.app.R;

public class CustomViewShowActivity extends BaseActivity {
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_custom_view_show;
    }
}
