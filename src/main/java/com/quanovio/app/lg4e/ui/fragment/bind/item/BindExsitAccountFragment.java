/*
 * Lets a user link third-party account data, received as an Account in the fragment's parameter
 * data, to an existing account identified by phone number and password. initViews shows the
 * nickname and initEvents loads the avatar and wires the next button. Tapping it builds a request
 * map and asks the presenter to bind. The presenter's callbacks then chain: onBindSuccess logs in
 * with the same phone and password, and onLoginSuccess posts a status event and opens the main
 * screen.
 */
package com.quanovio.app.lg4e.ui.fragment.bind.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.lg4e.entity.Account;
import com.zalralia.app.R;

import app.core.RxEventBus;
import app.common.model.notice.StatusCode;
import app.util.ImageLoader;
import app.base.fragment.BaseFragment;
import app.user.ui.LoginView;
import app.user.ui.LoginPresenter;
import app.user.ui.LoginPresenterImpl;
import app.crypto.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

public class BindExsitAccountFragment extends BaseFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.bind_iv_avatar)
    public RoundImageView mBindIvAvatar;
    @BindView(R.id.bind_nick_name)
    public TextView mBindNickName;
    @BindView(R.id.input_pwd)
    public EditText mInputPwd;
    @BindView(R.id.bind_next)
    public Button mBindNext;
    @BindView(R.id.bind_phone)
    public EditText mBindPhone;

    public Account mAccount;
    public LoginPresenter mPresenter;

    @Override
    public void getBundleData(boolean isLazyLoad) {
        // The base call is always made with true, whatever isLazyLoad holds; mAccount stays null
        // when the parameter data is not an Account, and initViews and initEvents would then throw
        // on their first use of it.
        super.getBundleData(true);
        if (mParamData instanceof Account) {
            mAccount = (Account) mParamData;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_exist,container,false);
        // Views are bound before the base onCreateView runs, so the annotated fields are already
        // set while it executes.
        mUnbinder = ButterKnife.bind(this,view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void initViews() {
        // The presenter is not kept here; mPresenter is only assigned in setPresenter, so it stays
        // null unless this presenter hands itself back through that method.
        new LoginPresenterImpl(this);
        mBindNickName.setText(mAccount.nickName);
    }

    @Override
    public void initEvents() {
        ImageLoader.loadImage(mActivity, mAccount.ico, mBindIvAvatar);
        mBindNext.setOnClickListener((view) -> {
            Map params = buildBindParams();
            if (params != null) {
                mPresenter.bindAccount(params);
            }
        });
    }

    /**
     * Checks phone then password, showing one message and returning null for the first empty one,
     * so the click handler sends nothing. Otherwise builds a raw map with iscreate "0", which
     * distinguishes it from the new-account request's "1". Only the password value is passed
     * through PasswordEncoder; the rest is copied from mAccount.
     */
    public final Map buildBindParams() {
        String pass = mInputPwd.getText().toString().trim();
        String phone = mBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMsg(R.string.user_patter_error);
            return null;
        }
        if (TextUtils.isEmpty(pass)) {
            showMsg(R.string.user_pwd_error);
            return null;
        }

        Map map = new HashMap();
        map.put("iscreate", "0");
        map.put("type", mAccount.type);
        map.put("openid", mAccount.openid);
        map.put("name", phone);
        map.put("pass", PasswordEncoder.encode(pass));
        map.put("nickname", mAccount.nickName);
        map.put("logo", mAccount.ico);
        map.put("sex", mAccount.gender);
        map.put("unionid", mAccount.unionid);
        return map;
    }

    /**
     * @Description 绑定成功
     */
    @Override
    public void onBindSuccess() {
        // Both fields are read again rather than reused from the request, so login gets the
        // trimmed plain password, and any edit made while the bind was pending is what gets used.
        String phone = mBindPhone.getText().toString().trim();
        String pass = mInputPwd.getText().toString().trim();
        mPresenter.login(phone, pass);
    }


    /**
     * @Description 登陆成功
     */
    @Override
    public void onLoginSuccess() {
        RxEventBus.getInstance().post(new StatusCode(1));
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }

    @Override
    public void succeed(Object o) {

        // Objects other than StatusCode, and codes other than 1 or 3, are ignored.
        if (o instanceof StatusCode) {
            int code = ((StatusCode) o).code;
            if (1 == code || 3 == code) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        mPresenter = presenter;
    }
}
