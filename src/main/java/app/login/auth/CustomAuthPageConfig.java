/*
 * Sets up the one-tap login page shown by PhoneNumberAuthHelper. apply first clears earlier
 * registrations, then registers the custom_full_port layout, whose delegate pads the top bar and
 * wires the back button. Last it sets a UI config that hides the nav bar, logo and slogan, draws
 * under a transparent full-screen status bar and fixes the orientation.
 */
package app.login.auth;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.zalralia.app.R;

import app.common.compat.StatusBarUtils;

public class CustomAuthPageConfig extends AuthPageConfig {
    public CustomAuthPageConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void apply() {
        // Both the XML and the view registrations are removed first, so each call to apply starts
        // from no custom registrations on the helper.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int screenOrientation;
        // Only API 26 follows the orientation of the activity behind the page; every other level
        // is held to sensor portrait.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(View view) {
                        // On every level except API 22, the top bar gets top padding equal to the
                        // status bar height, because the UI config below lays the page out full
                        // screen under the status bar.
                        if(Build.VERSION.SDK_INT!= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            findViewById(R.id.login_topbar).setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
                        }
                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Back closes the login page through the helper rather than
                                // finishing the activity itself.
                                authHelper.quitLoginPage();
                            }
                        });
                    }
                })

                .build());
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#005AFF"))
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)
                .setSwitchAccHidden(false)

                .setPrivacyState(true)//设置隐私条款默认是否选中
                .setCheckboxHidden(false)//设置是否隐藏checkbox

                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setWebNavTextSize(20)
                .setNumberSize(20)
                .setNumberColor(Color.BLACK)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnBackgroundPath("onephone_btn_bg")
                .setScreenOrientation(screenOrientation)

                .create());
    }
}
