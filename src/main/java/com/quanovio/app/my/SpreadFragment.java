/*
 * Uses a single WebView as its whole view. Callers reach it through the intent from getIntent,
 * which routes to the content activity with this class's name. The page address is the configured
 * base URL with the share card path appended, and page links stay inside the view.
 */
package com.quanovio.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.quanovio.app.ActivityRouter;

import app.base.fragment.BaseFragment;
import lib.shared.base.core.http.request.config.ApiConfig;

/**
 * The user's promotion (invite) page, shown in ContentActivity: the share card page of the web
 * site under the configured host.
 */
public class SpreadFragment extends BaseFragment {

    public static Intent getIntent(Context context) {
        return ActivityRouter.getEmptyContentIntent(context, SpreadFragment.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Called for its side effect before the static baseUrl is read; the returned instance is
        // not used.
        ApiConfig.getInstance();
        webView.loadUrl(ApiConfig.baseUrl + "/wap/#/user/sharecard");
        return webView;
    }
}
