/*
 * Shows an invoice screen where only the title bar is wired up: the left button finishes the
 * activity and the right one is ignored.
 */
package com.quanovio.app.invoice;

import com.zalralia.app.R2;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.LayoutRes;

public class DrawabillActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarView title_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_invoice);
        // Binding comes after the layout is set, so title_bar is ready for the listener attached
        // next.
        ButterKnife.bind(this);
        title_bar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                finish();
            }
        });
    }
}
