/*
 * Shows a screen whose only wiring is the title bar: onCreate sets the layout, binds the title
 * bar, and makes its left action close the activity while its right action does nothing.
 */
package com.quanovio.app.invoice;

import com.zalralia.app.R2;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.LayoutRes;

public class InvoiceRiseActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    public TitleBarView title_bar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindDialog(LayoutRes.activity_invoicerise);
        // Must run before title_bar is used, because the field stays null until it is bound.
        ButterKnife.bind(this);
        title_bar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }
}
