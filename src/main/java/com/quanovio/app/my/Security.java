/*
 * Security settings screen whose items each open a related settings screen. Butterknife binds the
 * title bar, the bank-card item and the click handler. The security-question item chooses its
 * target from the current account's is_set_question flag.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.settingsecurity.CheckPhoneActivity;
import com.quanovio.app.my.settingsecurity.CheckSecurityActivity;
import com.quanovio.app.ui.view.SettingItem;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;

public class Security extends BaseActivity {

    public Intent intent;
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R.id.bangdingyinhangka)
    public SettingItem bangdingyinhangka;


    /**
     * One handler serves every bound item id and branches on the clicked view's id.
     */
    @OnClick({R.id.bangdingyinhangka, R.id.bangdingzhanghao, R.id.xiugaimima, R.id.authent, R.id.security, R.id.google_verify, R.id.security_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bangdingyinhangka:
                intent = new Intent(this, BindBank.class);
                startActivity(intent);
                break;
            case R.id.bangdingzhanghao:
                intent = new Intent(this, BindAccount.class);
                startActivity(intent);
                break;
            case R.id.xiugaimima:
                intent = new Intent(this, ModifyPassword.class);
                startActivity(intent);
                break;
            case R.id.authent:
                // The authentication screen is opened through ActivityRouter by its class name as
                // a string.
                ActivityRouter.startActivity(this, "com.quanovio.app.my.authentication.AuthenticationMVVM");
                break;

            case R.id.security://设置安全问题
                // When the account's is_set_question is 0 the phone-check screen opens; any other
                // value opens the security-check screen.
                if(AppContext.getInstance().getAccount().getIs_set_question()==0){
                    intent = new Intent(Security.this, CheckPhoneActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(Security.this, CheckSecurityActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Back finishes the screen; the right-hand action does nothing.
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.security_setting;
    }


}
