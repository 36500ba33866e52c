/*
 * Runs the app's entry screen, which first asks for privacy consent and then starts the app.
 * onCreate always builds the consent dialog. It shows the dialog only when consent has not been
 * recorded; otherwise it goes straight to enterApp. enterApp starts an asynchronous fetch of the
 * remote JSON config, attaches the splash fragment and initialises third-party SDKs, so none of
 * this happens before the user agrees. The fetch callback parses the config and writes selected
 * fields into ApiConfig, or falls back to a previously stored copy, before calling proceed. Back
 * presses go to whichever fragment enterApp attached.
 */
package com.quanovio.app.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.App;
import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.lg4e.ui.fragment.splash.SplashFragment;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.pojo.XsyConfigBean;
import com.zalralia.app.R;

import com.google.gson.Gson;
import app.base.fragment.BaseFragment;
import app.common.compat.StatusBarUtils;
import app.mall.api.UserRepository;
import app.shared.core.module.network.http.client.NetworkManager;
import lib.shop.app.common.toast.ToastUtils;
import app.util.ApiConfig;
import app.util.HttpUtils;
import app.util.Launcher;
import app.util.LogUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WelcomActivity extends BaseActivity {

    /**
     * Built in onCreate before anything can show it, so showPrivacyDialog finds it non-null after
     * onCreate.
     */
    public Dialog privacyDialog;
    /**
     * Stays null until enterApp runs, so during the consent stage onBackPressed forwards nothing.
     */
    public BaseFragment currentFragment;
    /**
     * Kept apart from the base class's disposables and disposed separately in this class's
     * onDestroy.
     */
    public CompositeDisposable disposables2;

    public WelcomActivity() {
        new UserRepository();
        new Gson();
    }

    /**
     * Static so the anonymous OkHttp callback has one entry point into the outer instance; every
     * successful or fallback path of fetchConfig ends here.
     */
    public static void proceed(WelcomActivity activity) {
        activity.onConfigReady();
    }

    public final void onConfigReady() {}

    /**
     * Issues a GET to the config host plus a fixed relative path and handles the result in the
     * callback below; the method returns at once.
     */
    public final void fetchConfig() {
        HttpUtils.getAsync(ApiConfig.getConfigHost() + "static/common/config.json", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure proceeds without checking whether a cached config exists,
                // unlike the HTTP-level failures below.
                proceed(WelcomActivity.this);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is captured here and reused for
                // both the checks and the parse.
                String s = response.body().string();
                LogUtil.logError("xxxx", String.valueOf(s.length()));
                // An empty body or a non-2xx status falls back to the raw JSON stored by an
                // earlier successful fetch; with nothing stored, the screen finishes instead.
                if (TextUtils.isEmpty(s) || !response.isSuccessful()) {
                    if (TextUtils.isEmpty(ApiConfig.getXsyConfig())) {
                        ToastUtils.showToast("");
                        finish();
                        return;
                    }
                    // keep the cached config
                    proceed(WelcomActivity.this);
                    return;
                }

                // A null parse result is handled the same way as an empty response: use the stored
                // config if there is one, otherwise finish.
                XsyConfigBean xsyConfigBean = NetworkManager.getInstance().getJsonParser().fromJson(s, XsyConfigBean.class);
                if (xsyConfigBean == null) {
                    if (TextUtils.isEmpty(ApiConfig.getXsyConfig())) {
                        finish();
                        ToastUtils.showToast("");
                        return;
                    }
                    // keep the cached config
                    proceed(WelcomActivity.this);
                    return;
                }
                // The raw JSON is stored only after it has parsed into a bean, so the fallback
                // checks above only ever find a previously parseable string.
                ApiConfig.setXsyConfig(s);

                // Each optional field overwrites ApiConfig only when it is non-empty, so a blank
                // value in the response keeps whatever was stored before.
                if (!TextUtils.isEmpty(xsyConfigBean.getWx_open_appid())) {
                    ApiConfig.setShareWx(xsyConfigBean.getWx_open_appid());
                }
                if (!TextUtils.isEmpty(xsyConfigBean.getQq_open_appid_android())) {
                    ApiConfig.setShareQq(xsyConfigBean.getQq_open_appid_android());
                }
                if (!TextUtils.isEmpty(xsyConfigBean.getImUrl())) {
                    // A non-empty IM URL also gates the port and full host, so all three are
                    // updated together or not at all.
                    ApiConfig.setImIp(xsyConfigBean.getImUrl());
                    ApiConfig.setImportValue(xsyConfigBean.getImPort());
                    ApiConfig.setImHost(xsyConfigBean.getAllImUrl());
                }

                if (!TextUtils.isEmpty(xsyConfigBean.getImUpload())) {
                    ApiConfig.setImOssUrl(xsyConfigBean.getImUpload());
                }

                if (!TextUtils.isEmpty(xsyConfigBean.getIm_appid())) {
                    ApiConfig.setAppId(xsyConfigBean.getIm_appid());
                }
                int min = xsyConfigBean.getShort_video_time_min();
                int max = xsyConfigBean.getShort_video_time_max();
                // Clamps the range so that max is never below min; for example min 15 and max 10
                // are both stored as 15.
                if (max < min) {
                    max = min;
                }
                ApiConfig.setVideoMinTime(min);
                ApiConfig.setVideoMaxTime(max);

                if (!TextUtils.isEmpty(xsyConfigBean.getLive_video_licensekey())) {
                    ApiConfig.setLiveUgcKey(xsyConfigBean.getLive_video_licensekey());
                }

                if (!TextUtils.isEmpty(xsyConfigBean.getLive_video_licenseurl())) {
                    ApiConfig.setLiveLicenseUrl(xsyConfigBean.getLive_video_licenseurl());
                }

                if (!TextUtils.isEmpty(xsyConfigBean.getShort_video_licensekey())) {
                    ApiConfig.setTencentVideoUgcKey(xsyConfigBean.getShort_video_licensekey());
                }

                if (!TextUtils.isEmpty(xsyConfigBean.getShort_video_licenseurl())) {
                    ApiConfig.setTencentVideoLicenseUrl(xsyConfigBean.getShort_video_licenseurl());
                }

                // Called only after every field has been applied, so code reached from proceed
                // sees the new values.
                proceed(WelcomActivity.this);
            }
        });
    }

    public final void prepareConfig() {
        fetchConfig();
    }

    /**
     * The config fetch is started before the fragment is attached, but it is asynchronous, so the
     * splash appears without waiting for it. This method is reached only from the agree button or
     * from onCreate once consent is on record.
     */
    public final void enterApp() {
        prepareConfig();
        if (Launcher.isFirstLaunch(WelcomActivity.this) || Launcher.isUpgrade(WelcomActivity.this)) {
            currentFragment = addFragmentByName(SplashFragment.class.getName());
        } else {
            currentFragment = addFragmentByName(SplashFragment.class.getName());
        }
        App.getInstance().initThirdPartySdks();
    }

    /**
     * Builds the non-cancelable consent dialog. Its body text is service-rule text, then the
     * joiner string, then privacy-policy text, then the closing tips, each covered by its own
     * ClickableSpan. The span offsets assume the joiner is one character long. For example, with
     * lengths 6, 1, 8 and 10 the spans are [0,6), [6,7), [7,15) and [15,25).
     */
    public final void buildPrivacyDialog() {
        privacyDialog = new Dialog(getActivity(), R.style.dialog);
        View inflate = View.inflate(getActivity(), R.layout.dialog_privacy_policy, null);
        TextView agree = inflate.findViewById(R.id.agree);
        TextView notAgree = inflate.findViewById(R.id.notAgree);
        TextView textContent = inflate.findViewById(R.id.textContent);
        // -1 is MATCH_PARENT for both width and height.
        privacyDialog.addContentView(inflate, new LinearLayout.LayoutParams(-1, -1));
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through the
        // agree or notAgree buttons.
        privacyDialog.setCancelable(false);
        privacyDialog.setCanceledOnTouchOutside(false);
        final String strStart = "" + getString(R.string.service_rule) + "";
        final String str = "" + getString(R.string.privacy_policy) + "";
        final String strEnd = getString(R.string.privacy_policy_tips_end);
        final int startLength = strStart.length();
        final int length = str.length();
        SpannableString spannableString = new SpannableString(strStart + getString(R.string.and) + str + strEnd);
        // Opens the agreement page in its "register" mode, with a title formatted around the app
        // name.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent it = new Intent(WelcomActivity.this, AgreementWeb.class);
                it.putExtra("type", "register");
                it.putExtra("title", getString(R.string.register_rules_end, getString(R.string.app_name)));
                startActivity(it);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme's link colour without an underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        int start = 0;
        int end = start + startLength;
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Click does nothing; painting it in the body text colour makes the joiner look like plain
        // text while still carrying a span.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textContent.getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        };
        start = end;
        end++;
        spannableString.setSpan(clickableSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Same as the first span but opens the "private" agreement page, covering exactly the
        // privacy-policy text.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent it = new Intent(WelcomActivity.this, AgreementWeb.class);
                it.putExtra("type", "private");
                it.putExtra("title", getString(R.string.privacy_policy_end, getString(R.string.app_name)));
                startActivity(it);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        start = end;
        end = start + length;
        spannableString.setSpan(clickableSpan2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Covers the closing tips with a no-op span drawn in the normal text colour.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textContent.getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        };
        start = end;
        end += strEnd.length();
        spannableString.setSpan(clickableSpan3, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight stops a tapped link from flashing a background colour.
        textContent.setHighlightColor(Color.TRANSPARENT);
        // append adds the spanned text after whatever text the layout already holds in
        // textContent.
        textContent.append(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The app is entered first and the consent flag is written afterwards; both happen on this
        // single click.
        agree.setOnClickListener(v -> {
            privacyDialog.dismiss();
            enterApp();
            Launcher.setPrivacyAgreed(WelcomActivity.this);
        });

        // Declining records nothing, so the dialog appears again on the next launch.
        notAgree.setOnClickListener(v -> {
            privacyDialog.dismiss();
            getActivity().finish();
        });
    }

    public final void showPrivacyDialog() {
        if (privacyDialog != null) {
            privacyDialog.show();
        }
    }

    /**
     * super is not called, so the activity never handles back itself; the attached fragment
     * decides what back does.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null) {
            currentFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system has merely brought an already running task to the front, this extra
        // instance finishes at once. Because super.onCreate has already run, the base class's
        // registration and hooks have still happened.
        if ((getIntent().getFlags() & android.content.Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The transparent status bar is applied on every API level except 22.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
        disposables2 = new CompositeDisposable();
        setContentLayout(R.layout.activity_welcom);
        TextUtils.isEmpty("");

        // The dialog is built even when consent exists, so privacyDialog is non-null whenever the
        // activity is alive.
        buildPrivacyDialog();
        if (!Launcher.isPrivacyAgreed(getActivity())) {
            showPrivacyDialog();
        } else {
            enterApp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables2 != null) {
            // Disposes only this class's container; super.onDestroy has already disposed the base
            // class's own.
            disposables2.dispose();
        }
    }

}
