/*
 * Full-screen activity that shows one image and a title, with a back button that closes it. Both
 * values come from the launching intent: the image address from the "url" extra, loaded through
 * ImageLoader, and the caption from the "title" extra.
 */
package com.quanovio.app.base.fragment.mall.viewmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.mvvm.base.BaseActivity;

import app.res.LayoutRes;
import app.util.ImageLoader;
import app.viewmodel.shop.ShopViewModel;
import app.common.compat.StatusBarUtils;

public class Img2Activity extends BaseActivity<ShopViewModel> {

    /**
     * The fields are public so that Img2Activity_ViewBinding can assign them directly.
     */
    @BindView(3280)
    public ImageView img;

    @BindView(3333)
    public ImageView iv_back;

    @BindView(4015)
    public TextView title;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_img2;
    }

    /**
     * 用来实例化View
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setTransparentStatusBar(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must put "title" and "url" extras on the intent. An absent title extra
        // reaches setText as null.
        title.setText(getIntent().getStringExtra("title"));
        ImageLoader.loadBitmapDisplay(this,getIntent().getStringExtra("url"),img);
    }
}
