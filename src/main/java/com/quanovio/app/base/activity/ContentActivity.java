/*
 * Hosts one fragment, picked by class name from the launching intent, as a generic container
 * screen. onCreate resets the stored location to a default address and zero coordinates, then
 * builds the fragment from the "CLASS" extra through createFragment, or calls Launcher when no
 * class is named. Back presses and activity results go to that fragment, and stopping may post a
 * status event.
 */
package com.quanovio.app.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.quanovio.app.base.base.BaseActivity;

import app.core.RxEventBus;
import app.base.fragment.BaseFragment;
import app.common.model.notice.AccountError;
import app.common.model.notice.StatusCode;
import app.res.LayoutRes;
import app.res.StringRes;
import app.util.DensityUtil;
import app.util.Launcher;
import app.util.LocationPrefs;

public class ContentActivity extends BaseActivity {

    public String fragmentClassName;

    public BaseFragment fragment;

    @Override
    public void onEvent(Object object) {
        // An AccountError closes every container except one showing the splash fragment; with no
        // fragment the screen stays open.
        if (object instanceof AccountError) {
            if (fragment != null && !fragment.getClass().getName().equals("com.quanovio.app" +
                    ".lg4e.ui.fragment.splash.SplashFragment")) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_content);

        LocationPrefs.saveAddress(this, getString(StringRes.common_string_0));
        LocationPrefs.saveLatLng(this, new LatLng(0, 0));
        // "CLASS" must be a fully qualified fragment class name; without it no fragment exists and
        // back presses do nothing.
        fragmentClassName = getIntent().getStringExtra("CLASS");
        if (fragmentClassName != null) {
            fragment = createFragment(fragmentClassName, getIntent());
        } else {
            Launcher.launch(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted whenever the app leaves the foreground, and on every stop while the conversation
        // fragment is hosted, even if the app stays visible.
        if (!DensityUtil.isInForeground(this) || ("com.quanovio.app" +
                ".im.ui.fragment.conversion.ConversionFragment").equals(fragmentClassName)) {
            RxEventBus.getInstance().post(new StatusCode(10011));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so the screen closes only if the fragment finishes it.
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    // The "TYPE" extra tells how the "DATA" extra is passed to the fragment
    public final BaseFragment createFragment(String fragmentClassName, Intent intent) {
        BaseFragment fragment = null;

        // A missing TYPE defaults to 0, which ignores DATA; TYPE 2 with a String DATA uses
        // addFragmentWithString; values outside 0 to 5 return null.
        int type = intent.getIntExtra("TYPE", 0);
        switch (type) {
            case 0:
                fragment = addFragmentByName(fragmentClassName);
                break;
            case 1:
                fragment = addFragmentWithParcelable(fragmentClassName, (Parcelable) intent.getParcelableExtra
                        ("DATA"));
                break;
            case 2:
                fragment = addFragmentWithString(fragmentClassName, intent.getStringExtra("DATA"));
                break;
            case 3:
                fragment = addFragmentWithStringList(fragmentClassName,
                        intent.getStringArrayListExtra("DATA"));
                break;
            case 4:
                fragment = addFragmentWithParcelableList(fragmentClassName,
                        intent.getParcelableArrayListExtra("DATA"));
                break;
            case 5:
                fragment = addFragmentWithSerializable(fragmentClassName,
                        intent.getSerializableExtra("DATA"));
                break;
        }
        return fragment;
    }

}
