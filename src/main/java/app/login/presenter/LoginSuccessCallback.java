/*
 * Reacts to a language change by restarting the app at the main activity. The intent from
 * ActivityRouter is launched with the NEW_TASK and CLEAR_TASK flags, so the existing task and its
 * back stack are discarded. The fragment's hosting activity is then finished.
 */
package app.login.presenter;

import android.content.Intent;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;

import app.util.LocaleUtils;

public class LoginSuccessCallback implements LocaleUtils.OnLanguageChangedListener{
    public final LoginFragment fragment;

    public LoginSuccessCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        Intent intent = ActivityRouter.getMainActivityIntent(fragment.mActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
