/*
 * Offers two choices, changing the login password or the pay password, each opening its own
 * activity while this screen stays in the back stack. The MVVM base class gets the layout from
 * getLayoutId. Butter Knife annotations bind the title bar field and the two click targets, and
 * the generated ModifyPassword_ViewBinding forwards both clicks to onClick.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.reset_paw.ResetLoginPwdMvvm;
import com.quanovio.app.my.reset_paw.ResetPayPwdActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class ModifyPassword extends BaseActivity {

    /**
     * Filled in by ModifyPassword_ViewBinding, so the field must not be private.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    public Intent intent;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_modifypassword;
    }

    @Override
    public void initView(View view) {
        // Assumes titleBarView is already bound when initView runs; otherwise the listener call
        // fails.
        super.initView(view);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                ModifyPassword.this.finish();
            }
        });
    }

    /**
     * Chooses the target screen by the clicked view's id. No extras are passed, and the intent
     * field is overwritten on each tap.
     */
    @OnClick({R.id.denglumimaxiugai, R.id.zhifumimaxiugai})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.denglumimaxiugai:
                intent = new Intent(ModifyPassword.this, ResetLoginPwdMvvm.class);
                startActivity(intent);
                break;
            case R.id.zhifumimaxiugai:
                intent = new Intent(ModifyPassword.this, ResetPayPwdActivity.class);
                startActivity(intent);
                break;
        }
    }


}
