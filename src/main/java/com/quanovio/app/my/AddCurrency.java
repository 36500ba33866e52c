/*
 * Screen with a title bar whose left action closes it, and a remark field with a live
 * remaining-characters counter; the right title action and onClick do nothing.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class AddCurrency extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public EditText remarkEdit;
    public TextView counterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_addcurrency);
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        remarkEdit = (EditText) findViewById(R.id.beizhu);
        counterView = (TextView) findViewById(R.id.text);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initListener() {
        super.initListener();

        // Needs titleBar from initViews, so initViews has to run before initListener.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The remaining count is 45 minus the current length, wrapped between two string
                // resources; typing 10 characters shows 35. Until the first edit the counter shows
                // the layout's own text.
                counterView.setText(getString(R.string.app_string_383) + String.valueOf(45 - s.length()) + getString(R.string.app_string_384));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
