package com.quanovio.app.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.my.bugsubmit.BugSubmitActivity;
import com.quanovio.app.pojo.XsyConfigBean;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import lib.shared.base.core.http.request.config.ApiConfig;
import com.quanovio.app.util.ConfigKeys;
import app.util.ImageLoader;
import app.util.NetworkChecker;
import app.util.NetworkUtils;

/**
 * 关于
 */
public class About extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public TextView appVersionView;
    public ImageView logoView;
    public TextView copyrightView;

    /**
     * Counts consecutive logo taps that came less than 1000 ms apart; a slower tap resets it to 0.
     */
    public int clickCount;
    /**
     * Time of the previous logo tap in epoch milliseconds; it starts at 0, so the first tap is
     * always treated as slow.
     */
    public long lastClickTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about);
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(R.id.title_bar);

//        当前版本号
        appVersionView = (TextView) findViewById(R.id.app_ver);
        // Version name of this installed package, read through getPackageInfo2.
        PackageInfo pi = getPackageInfo2();
        String Version = pi.versionName;
        appVersionView.setText(Version);

        logoView = (ImageView) findViewById(R.id.iv_logo);
        copyrightView = (TextView) findViewById(R.id.tv_copyright);

        findViewById(R.id.xieyi).setOnClickListener(this);
//        检查更新
        findViewById(R.id.ll_check_ver).setOnClickListener(this);
//        问题反馈
        findViewById(R.id.bug_submit).setOnClickListener(this);

        findViewById(R.id.privacyPolicy).setOnClickListener(this);


        XsyConfigBean bean = ApiConfig.getInstance().getCache().getObject(ConfigKeys.getConfigKey(), XsyConfigBean.class);
        String logoMobile = bean.getLogo_mobile() == null ? "" : bean.getLogo_mobile();
        String copyright = bean.getCopyright() == null ? "" : bean.getCopyright();
        // The logo is only replaced when a URL is present; otherwise the layout's default image
        // stays.
        if (!TextUtils.isEmpty(logoMobile)) {
            ImageLoader.loadBitmapDisplay(this, logoMobile, logoView);
        }
        copyrightView.setText(copyright);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Only non-empty values are saved, so an empty config never erases values stored on an
        // earlier visit; initListener reads them back.
        if (!TextUtils.isEmpty(logoMobile)) {
            sharedPreferences.edit().putString("about_logo", logoMobile).apply();
        }
        if (!TextUtils.isEmpty(copyright)) {
            sharedPreferences.edit().putString("about_copyright", copyright).apply();
        }
    }

    /**
     * Looks up this app's own PackageInfo with no extra flags; on NameNotFoundException it prints
     * the stack trace and returns null.
     */
    public final PackageInfo getPackageInfo2() {
        PackageInfo pi = null;
        try {
            PackageManager pm = this.getPackageManager();
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
//    点击执行
    public void onClick(View v) {
        switch (v.getId()) {
//            检查更新
            case R.id.ll_check_ver:
                // Without a connection the update check is skipped and a failure toast is shown
                // instead.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    showToast(getString(R.string.connect_failuer_toast));
                    return;
                }
                // Runs the version check with no callback, so this screen does not react to its
                // result.
                new NetworkChecker(About.this).checkVersion((NetworkChecker.CheckCallback) null);
                break;

//              问题反馈
            case R.id.bug_submit:
                startActivity(new Intent(this, BugSubmitActivity.class));
                break;
            case R.id.privacyPolicy:
                // Both legal entries open AgreementWeb; the type extra (private here, register
                // below) selects the document and the title extra supplies its heading.
                Intent Privacy = new Intent(this, AgreementWeb.class);
                Privacy.putExtra("type", "private");
                Privacy.putExtra("title", getString(R.string.privacy_policy_end, getString(R.string.app_name)));
                startActivity(Privacy);
                break;
            case R.id.xieyi:
                Intent agreement = new Intent(this, AgreementWeb.class);
                agreement.putExtra("type", "register");
                agreement.putExtra("title", getString(R.string.agreement));
                startActivity(agreement);
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
//          返回关闭当前窗口
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
// 连续快速点击 logo 打开 ApiSettingActivity
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 1000 ms of the previous one extends the streak; a slower tap resets
                // it to 0. Trace: the first tap leaves the count at 0, each of the next nine quick
                // taps adds one, and the tenth tap reaches 9 and opens the screen; every further
                // quick tap opens it again.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    clickCount++;

                    if (clickCount >= 9) {
                        try {
                            // Any exception from the router is caught and ignored, so a failed
                            // launch leaves the screen as it is.
                            ActivityRouter.startActivity(About.this,
                                    "com.quanovio.app.ApiSettingActivity");
                        } catch (Exception e) {
                        }
                    }
                } else clickCount = 0;

                // Set on every tap, so the 1000 ms window is always measured from the latest tap.
                lastClickTime = System.currentTimeMillis();
            }
        });

        // Reapplies the values initViews saved; when the current config had them too, the same
        // logo and text are simply set a second time.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String logoMobile = sharedPreferences.getString("about_logo", "");
        if (!TextUtils.isEmpty(logoMobile)) {
            ImageLoader.loadBitmapDisplay(this, logoMobile, logoView);
        }
        String copyright = sharedPreferences.getString("about_copyright", "");
        if (!TextUtils.isEmpty(copyright)) {
            copyrightView.setText(copyright);
        }

    }
}
