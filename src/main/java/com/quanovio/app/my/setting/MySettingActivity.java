/*
 * Each row's tap is routed through onClick by view id. Log out and close account both ask for
 * confirmation before calling the view model. Both view model results feed one observer, so either
 * outcome ends the session the same way. The language row shows a picker and, once a language is
 * chosen, restarts the main screen in a fresh task.
 */
package com.quanovio.app.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.About;
import com.quanovio.app.my.Security;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.common.ui.IntBox;
import app.core.RxEventBus;
import app.session.LogoutViewModel;
import app.util.LocaleUtils;

/**
 * Settings, opened from the Me page (lin_set, menu "setting"): account security, language, about,
 * log out and close the account. Once logged out the main screen closes and login opens.
 */
public class MySettingActivity extends BaseActivity<LogoutViewModel> implements View.OnClickListener {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ((TitleBarView) findViewById(R.id.title_bar)).setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        findViewById(R.id.set_security).setOnClickListener(this);
        findViewById(R.id.set_language).setOnClickListener(this);
        findViewById(R.id.set_about).setOnClickListener(this);
        findViewById(R.id.set_logout).setOnClickListener(this);
        findViewById(R.id.set_cancel_account).setOnClickListener(this);
    }

    @Override
    public void observeEvents() {
        super.observeEvents();
        // Shared by both results; a false value does nothing.
        Observer<Boolean> loggedOut = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean done) {
                if (done) {
                    // As the main screen's forced logout: it closes (IntBox 3) and login opens.
                    RxEventBus.getInstance().post(new IntBox(3));
                    // Login is started before finish, so a screen is there when this one closes.
                    startActivity(LoginFragment.getIntent(MySettingActivity.this));
                    finish();
                }
            }
        };
        // Both results share the observer, so whichever of the two completes opens login.
        observe(getViewModel().logoutResult, loggedOut);
        observe(getViewModel().clearResult, loggedOut);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.set_security) {
            startActivity(new Intent(this, Security.class));
        } else if (id == R.id.set_language) {
            // A new language restarts the main screen, as the login screen's choice does.
            LocaleUtils.showLanguageDialog(this, () -> {
                Intent intent = ActivityRouter.getMainActivityIntent(this);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so no screen
                // built in the old language stays on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            });
        } else if (id == R.id.set_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.set_logout) {
            // The dialog is dismissed before the call starts, and the cancel button only
            // dismisses.
            showConfirmDialog(getString(R.string.places_logout_confirm), v -> {
                dismissDialog();
                getViewModel().logoutAll();
            }, v -> dismissDialog());
        } else if (id == R.id.set_cancel_account) {
            showConfirmDialog(getString(R.string.places_cancel_account_confirm), v -> {
                dismissDialog();
                // The close-account row calls logout, while the logout row above calls logoutAll;
                // only the observers react to either outcome.
                getViewModel().logout();
            }, v -> dismissDialog());
        }
    }
}
