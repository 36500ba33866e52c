/*
 * Shows HTML passed in the "diary" extra inside a WebView with JavaScript, file access and zoom
 * turned on, keeping followed links inside the same view; the title bar's left button closes the
 * screen.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;

public class ProductWeb extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_productweb);
    }


    @Override
    public void initData() {
        super.initData();
        // Expects the starting intent to carry extras with a "diary" string; initView must already
        // have bound titleBar and webView.
        Intent intent = getIntent();
        Bundle extra = intent.getExtras();

        // 日记内容
        String dataw = extra.getString("diary");
        Log.i("++++++++", dataw + "--");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        WebSettings webSettings = webView.getSettings();
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        //禁用密码保存
        webSettings.setSavePassword(false);
        //禁用表单数据保存
        webSettings.setSaveFormData(false);

        // A null base URL with "text/html" in UTF-8 renders the string itself as the page instead
        // of loading it from an address.
        webView.loadDataWithBaseURL(null, dataw,
                "text/html", "utf-8", null);
        // 设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView instead
                // of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        webView = (WebView) findViewById(IdRes.showdiarys);
    }


    @Override
    public void onClick(View v) {
    }


}
