/*
 * Decides where the app goes after the splash. initEvents creates a LoginPresenterImpl on this
 * view and attaches it. When that presenter calls onLogoutFinished, next either opens the guide on
 * a first launch or upgrade, or starts the main activity and finishes this one. onDestroyView
 * detaches mPresenter.
 */
package com.quanovio.app.lg4e.ui.fragment.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.lg4e.ui.fragment.guide.GuideFragment;
import com.zalralia.app.R;

import app.base.fragment.BaseFragment;
import app.login.presenter3.LoginPresenter;
import app.login.presenter3.LoginPresenterImpl;
import app.login.presenter3.LoginView;
import app.util.Launcher;

/**
 * Splash shown by WelcomActivity: the saved token is checked (LoginPresenterImpl reports after its
 * own delay), then the guide on first launch or upgrade, else the main screen.
 */
public class SplashFragment extends BaseFragment<LoginPresenter> implements LoginView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void initEvents() {
        new LoginPresenterImpl(this).onAttach();
    }

    @Override
    public void onLogoutFinished() {
        next();
    }

    public final void next() {
        // The callback can arrive after the user has left. With no activity, or one already
        // finishing, nothing is opened.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The guide is added inside this same activity, which stays open. Otherwise the activity
        // is finished right after the main screen starts.
        if (Launcher.isFirstLaunch(mActivity) || Launcher.isUpgrade(mActivity)) {
            ((BaseActivity) mActivity).addFragmentByName(GuideFragment.class.getName());
        } else {
            startActivity(ActivityRouter.getMainActivityIntent(mActivity));
            mActivity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the onAttach call in initEvents.
        mPresenter.onDetach();
    }
}
