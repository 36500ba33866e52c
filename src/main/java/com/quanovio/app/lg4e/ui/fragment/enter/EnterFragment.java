/*
 * Entry screen with two buttons that switch to the login or the registration fragment. It closes
 * its host activity when a StatusCode of 1 or 3 reaches succeed. onCreateView binds the views, and
 * initEvents attaches click listeners to those bound buttons, so binding must come first.
 */
package com.quanovio.app.lg4e.ui.fragment.enter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.lg4e.ui.fragment.register.RegisterFragment;
import com.zalralia.app.R;

import app.base.fragment.BaseFragment;
import app.common.model.notice.StatusCode;
import app.login.base.ObjectView;

public class EnterFragment extends BaseFragment<Object> implements ObjectView {

    @BindView(R.id.enter_login)
    public Button mEnterLogin;

    @BindView(R.id.enter_register)
    public Button mEnterRegister;

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {
        // Each listener passes the fully qualified class name of its target fragment to
        // targetFragment.
        mEnterLogin.setOnClickListener(view -> targetFragment(LoginFragment.class.getName()));
        mEnterRegister.setOnClickListener(view -> targetFragment(RegisterFragment.class.getName()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void succeed(Object object) {
        if (object instanceof StatusCode) {
            int code = ((StatusCode) object).code;
            // Any other code, or an object that is not a StatusCode, leaves the activity open.
            if (1 == code || 3 == code) {
                mActivity.finish();
            }
        }
    }
}
