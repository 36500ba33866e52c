package com.quanovio.app.my.noticeweb;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.beans.NoticeDetailBean;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;
import app.util.LogUtil;
import lib.shop.app.common.toast.ToastUtils;
import app.net.base.ApiUrls;
import app.shield.ShieldViewModel;
import app.mall.core.module.net.ApiResult;

public class NoticeDetailWeb extends BaseActivity<ShieldViewModel> {

    public WebView webView;
    public LoadingDialog loadingDialog;
    public TitleBarView titleBar;

    @Override
    public int getLayoutId(Bundle bundle) {
        return LayoutRes.activity_notice_detail_web;
    }

    @Override
    public void initData() {

        super.initData();

        intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {

            titleBar.setText(title);
        }

        // The id is checked after the title is applied. A missing or empty id shows a toast and
        // finishes the activity before any listener, WebView setup, request or observer is
        // registered.
        noticeId = intent.getStringExtra("id");

        if (TextUtils.isEmpty(noticeId)) {

            ToastUtils.showToast(getString(StringRes.mall_408));
            finish();
            return;
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {

                finish();
            }
        });

        // 初始化web
        // 加载弹窗
        loadingDialog = new LoadingDialog(NoticeDetailWeb.this,
                getResources().getString(StringRes.hold_on));
        WebSettings webSettings = webView.getSettings();
        // 设置是否支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 是否允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置缩放
        webSettings.setBuiltInZoomControls(false);
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        // Zoom support is switched on, but both the built-in and the on-screen zoom controls stay
        // off.
        webSettings.setDisplayZoomControls(false);

        // 设置webView的webViewClient和webChromeClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 在webView中加载资源
                webView.loadUrl( s);
                // Returning true after loadUrl keeps every clicked link inside this WebView
                // instead of passing it to another app.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100. Each value below 100 shows the dialog, and exactly 100
            // dismisses it. For example, the reports 10, 70, 100 show, show, then dismiss.
            @Override
            public void onProgressChanged(WebView webView, int i) {

                // 加载进度条
                if (100 == i) {

                    loadingDialog.dismiss();
                } else {

                    loadingDialog.show();
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        // The request is sent before observe is called. LiveData still delivers its latest value
        // to the activity once the activity is started, so a fast result is not lost.
        requestNoticeDetail();

        observeNoticeDetail();
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        this.webView = (WebView) findViewById(IdRes.web);
    }

    /**
     * 请求后台公告详情
     */
    public final void requestNoticeDetail(){

        // Reads the noticeId field set in initData. Calling this before that would pass null.
        getViewModel().getNoticeDetail(noticeId);
    }
    /**
     * Null until initData reads the intent extra.
     */
    public String noticeId;
    /**
     * 观察公告详情
     */
    public void observeNoticeDetail(){

        // The same LiveData may carry results for other requests. Successful results are therefore
        // filtered by the "notice_detail" tag, while any status other than 1 shows its message
        // whatever the tag.
        getViewModel().getResultLiveData().observe(NoticeDetailWeb.this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                if (apiResult.status == 1) {

                    if (apiResult.data == null) {
                        return;
                    }
                    if(apiResult.tag.equals("notice_detail")){

                        NoticeDetailBean bean  = (NoticeDetailBean) apiResult.data;
                        if(bean!=null && !TextUtils.isEmpty(bean.content)) {

                            LogUtil.logInfo("log",bean.content);
                            // The prefix check is case-sensitive. The else branch prepends a style
                            // block that caps media and table width at 100% and uses
                            // ApiUrls.fallbackUrl as the base for relative links.
                            if(bean.content.startsWith("http://") || bean.content.startsWith("https://")  ){

                                webView.loadUrl(bean.content);
                            }else{

                                // 将内容进行加工，适应手机端来显示
                                webView.loadDataWithBaseURL(ApiUrls.fallbackUrl, "<style type=\"text/css\">\n" +
                                                "img,iframe,video,div,table {height:auto; max-width:100%; word-break:break-all;} \n" +
                                                "</style>\n" +
                                                bean.content, "text/html",
                                        "utf-8", null);
                            }
                        }
                    }
                } else {

                    ToastUtils.showToast(apiResult.message);
                }
            }
        });
    }

    /**
     * Set at the start of initData and only read there.
     */
    public Intent intent;

}
