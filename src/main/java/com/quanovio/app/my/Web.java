/*
 * Shows one web page, or two switchable pages, in a WebView under the app's title bar. Callers
 * build the intent through createIntent or its wrappers. onCreate reads the extras and sets up
 * JavaScript, DOM storage, in-view navigation, the picture long press and the bridge. It then
 * loads the first URL with the params appended as query values. withParams is applied on every
 * load, tab switches included, and showingSecond tracks which of the two pages is shown.
 */
package com.quanovio.app.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.common.ui.SaveQrCodeClickListener;
import app.util.ImageStore;

import java.util.HashMap;
import java.util.Map;

import app.ui.shared.bridge.ShareJsBridge;

/**
 * In-app web page: extras "url" and "title" ("params": extra query values, "changeTitle": take the
 * page's own title). Opened by adverts, menus, QR links and product taps. The page talks to the app
 * through ShareJsBridge ("androidapp").
 */
public class Web extends AppCompatActivity {

    public WebView webView;
    public TitleBarView titleBar;

    public static Intent createIntent(Context context, String url, String title, Map<String, String> params) {
        Intent intent = new Intent(context, Web.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (params != null) {
            // Copied into a HashMap so it can travel as a Serializable extra; onCreate and
            // withParams read it back from the intent.
            intent.putExtra("params", new HashMap<>(params));
        }
        return intent;
    }

    public static void open(Context context, String url, String title, Map<String, String> params) {
        Intent intent = createIntent(context, url, title, params);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, so the
            // flag is added only in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * start, openUrl and openPage all behave exactly like open.
     */
    public static void start(Context context, String url, String title, Map<String, String> params) {
        open(context, url, title, params);
    }

    public static void openUrl(Context context, String url, String title, Map<String, String> params) {
        open(context, url, title, params);
    }

    public static void openPage(Context context, String url, String title, Map<String, String> params) {
        open(context, url, title, params);
    }

    /**
     * Two pages under one title bar (e.g. a form and its records): the first shows, and the title
     * bar's right button switches to the other and back.
     */
    public static void openTabsPage(Context context, String url, String title, String url2, String title2,
                                    Map<String, String> params) {
        Intent intent = createIntent(context, url, title, params);
        // A non-null url2 is what turns on the tab behaviour in onCreate and switchTab.
        intent.putExtra("url2", url2);
        intent.putExtra("title2", title2);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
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

            @Override
            public void onRightClick() {
                switchTab();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, followed links would leave the app; with this one, navigation
        // stays in the view.
        webView.setWebViewClient(new WebViewClient());
        // A long press on a picture in the page offers to save it (the page's QR code).
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult hit = webView.getHitTestResult();
            // Returning false for anything but an image lets the view's normal long-press handling
            // run.
            if (hit == null || (hit.getType() != WebView.HitTestResult.IMAGE_TYPE
                    && hit.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                return false;
            }
            // For image hits getExtra gives the picture's source, which is passed to the save
            // listener.
            new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.save_qr_image)}, new SaveQrCodeClickListener(this, hit.getExtra()))
                    .show();
            return true;
        });
        // The page's share, call, pay, chat and open-page calls; "from" in the params names the page for the payment.
        Map<String, String> params = (Map<String, String>) intent.getSerializableExtra("params");
        // When there are no params, the bridge gets a null from value.
        webView.addJavascriptInterface(new ShareJsBridge(this, params == null ? null : params.get("from")), ShareJsBridge.METHOD_NAME);
        if (intent.getBooleanExtra("changeTitle", false)) {
            // Every page title replaces the title bar text, including titles of pages loaded after
            // a tab switch.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    titleBar.setText(title);
                }
            });
        }
        if (intent.getStringExtra("url2") != null) {
            titleBar.setRightText(intent.getStringExtra("title2"));
        }
        String url = withParams(intent.getStringExtra("url"));
        // With no url the view stays blank, because withParams passes null through.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Tabs page: shows the other of the two pages, and names the one left behind on the right button. */
    public void switchTab() {
        Intent intent = getIntent();
        // Without url2 the right button does nothing.
        if (intent.getStringExtra("url2") == null) {
            return;
        }
        // Example: the first click shows url2, puts title2 on the bar and title on the right
        // button; the next click restores both.
        showingSecond = !showingSecond;
        titleBar.setText(intent.getStringExtra(showingSecond ? "title2" : "title"));
        titleBar.setRightText(intent.getStringExtra(showingSecond ? "title" : "title2"));
        webView.loadUrl(withParams(intent.getStringExtra(showingSecond ? "url2" : "url")));
    }

    public boolean showingSecond;

    /** Gets the saved picture's path, or null when it could not be saved. */
    public interface QrSaveCallback {
        void onResult(String qrImageFile);
    }

    /** Saves a picture of the page (a data:image or http source) to the album. */
    public static void saveQrCode(Web web, String imageSource, QrSaveCallback callback) {
        // A failed save hands the callback null instead of a path.
        ImageStore.saveImageSource(web, imageSource, (ok, path, name) -> callback.onResult(ok ? path : null));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    public String withParams(String url) {
        // Read from the intent on each call, so every load appends the same values.
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra("params");
        if (url != null && params != null && !params.isEmpty()) {
            // Starts with & when the URL already has a query. For example, with params from=shop,
            // page?x=1 becomes page?x=1&from=shop and page becomes page?from=shop.
            StringBuilder query = new StringBuilder(url.contains("?") ? "&" : "?");
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Keys and values are appended exactly as given, in the map's iteration order.
                query.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            // Drops the trailing & left by the loop.
            url = url + query.substring(0, query.length() - 1);
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is none
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
