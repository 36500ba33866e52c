package com.quanovio.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app web page: extras "url" and "title" ("params": extra query values, "changeTitle": take the
 * page's own title). Opened by adverts, menus, QR links and product taps.
 */
public class Web extends AppCompatActivity {

    public WebView webView;
    public TitleBarView titleBar;

    public static Intent createIntent(Context context, String url, String title, Map<String, String> params) {
        Intent intent = new Intent(context, Web.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (params != null) {
            intent.putExtra("params", new HashMap<>(params));
        }
        return intent;
    }

    public static void open(Context context, String url, String title, Map<String, String> params) {
        Intent intent = createIntent(context, url, title, params);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title, Map<String, String> params) {
        open(context, url, title, params);
    }

    public static void openUrl(Context context, String url, String title, Map<String, String> params) {
        open(context, url, title, params);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web);
        Intent intent = getIntent();
        titleBar.setText(intent.getStringExtra("title"));
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (intent.getBooleanExtra("changeTitle", false)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    titleBar.setText(title);
                }
            });
        }
        String url = intent.getStringExtra("url");
        Map<String, String> params = (Map<String, String>) intent.getSerializableExtra("params");
        if (url != null && params != null && !params.isEmpty()) {
            StringBuilder query = new StringBuilder(url.contains("?") ? "&" : "?");
            for (Map.Entry<String, String> e : params.entrySet()) {
                query.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            url = url + query.substring(0, query.length() - 1);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
