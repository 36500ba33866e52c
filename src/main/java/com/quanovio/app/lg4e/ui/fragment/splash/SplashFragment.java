package com.quanovio.app.lg4e.ui.fragment.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.lg4e.ui.fragment.guide.GuideFragment;
import com.zalralia.app.R;

import app.base.fragment.BaseFragment;
import app.util.Launcher;

/**
 * Splash shown by WelcomActivity: after a moment the guide on first launch or upgrade, else the
 * main screen.
 */
public class SplashFragment extends BaseFragment {

    public static final long SPLASH_MILLIS = 1500;

    public Handler handler = new Handler();
    public Runnable next = this::next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void initEvents() {
        handler.postDelayed(next, SPLASH_MILLIS);
    }

    public final void next() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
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
        handler.removeCallbacks(next);
    }
}
