/*
 * Shows one image with a title. initView puts the "title" intent extra in the title bar, makes its
 * left action close the activity, and hands the "url" extra to ImageLoader to display in the
 * ImageView.
 */
package com.quanovio.app.base.fragment.mall;

import com.zalralia.app.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quanovio.app.ui.view.TitleBarView;

import app.viewmodel.shop.ShopViewModel;
import app.res.LayoutRes;
import app.util.ImageLoader;

public class ImgActivity extends com.quanovio.app.mvvm.base.BaseActivity<ShopViewModel> {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.img)
    public ImageView img;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_img;
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // getStringExtra returns null when the launching Intent has no such extra, so callers are
        // expected to pass both "title" and "url".
        titleBar.setText(getIntent().getStringExtra("title"));
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        ImageLoader.loadBitmapDisplay(this, getIntent().getStringExtra("url"), img);
    }
}
