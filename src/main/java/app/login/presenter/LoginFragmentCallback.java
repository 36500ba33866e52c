/*
 * Feeds a string login result back into a LoginFragment. A successful response shows a loading
 * state and is passed as the code to the fragment presenter's loginWithWeixin. A non-empty error
 * is shown by the fragment, and a cancel does nothing.
 */
package app.login.presenter;

import android.text.TextUtils;

import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;

import app.login.callback.StringLoginCallback;

public class LoginFragmentCallback implements StringLoginCallback {
    public final LoginFragment fragment;

    public LoginFragmentCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.showLoading2();
        fragment.presenter.loginWithWeixin(response);
    }

    @Override
    public void onError(String error) {
        if (!TextUtils.isEmpty(error)) {
            fragment.showError(error);
        }
    }

    @Override
    public void onCancel() {
        // not impl
    }
}
