/*
 * Shows an agreement page whose HTML body is fetched through the view model, using a type taken
 * from the launching intent. initView looks up the title bar and WebView. initData then reads the
 * title and type extras, closes the screen when the type is empty, configures the WebView and its
 * clients, and starts the load. The observer on the view model's result wraps each non-empty HTML
 * string in a width-limiting style block and renders it, while the chrome client shows or hides a
 * loading dialog as the page's progress changes.
 */
package com.quanovio.app.my.agreement;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import d.s.a.z.upload.UploadViewModel;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.dialog.LoadingDialog;

import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

public class AgreementWeb extends BaseActivity<UploadViewModel> {
    public TitleBarView titleBarView;
    public WebView webView;
    public Intent intent;
    public LoadingDialog loadingDialog;
    public String type;

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBarView.setText(title);
        }
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show(getString(StringRes.app_string_385));
            finish();
            return;
        }
        //设置监听
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(true);//设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Returning true after loading the URL into the same view keeps followed links inside this
        // WebView rather than handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//载入进度改变
                // Every progress value below 100 calls show, so the dialog stays up through the
                // load and is dismissed only once the page reports 100.
                if (100 == newProgress) {
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.show();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {//获取web页面的title标题
                super.onReceivedTitle(view, title);
            }

        });
        loadAgreement();
        observeAgreement();
    }

    public final void loadAgreement() {
        getViewModel().loadData(type);
    }

    public void observeAgreement() {
        // Null or empty results are ignored, so the previously rendered page stays in place.
        this.getViewModel().observe(this.getViewModel().result, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (!TextUtils.isEmpty(data)) {
                    // The prepended CSS sizes images, iframes, videos, tables and divs to the view
                    // width with automatic height and lets long words break, so wide HTML does not
                    // overflow sideways.
                    String agreement = "<style type=\"text/css\">\n" +
                            "img,iframe,video,table,div {height:auto; max-width:100%; width:100% !important; word-break:break-all;} \n" +
                            "</style>\n" + data;
                    // With a null base URL the page loads as about:blank, so relative links in the
                    // HTML have no base to resolve against.
                    webView.loadDataWithBaseURL(null, agreement, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        titleBarView = (TitleBarView) findViewById(IdRes.title_bar);
        webView = (WebView) findViewById(IdRes.web);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_agreement_web;
    }
}
