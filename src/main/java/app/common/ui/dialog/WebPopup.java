/*
 * Shows an HTML fragment in a WebView inside a bottom popup with a cancel button, and dims the
 * activity window to half alpha until the popup is dismissed. The constructor inflates the layout,
 * configures the WebView, loads the content and shows the popup in one pass, so creating the
 * object displays it.
 */
package app.common.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import app.util.DensityUtil;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleRes;

public class WebPopup {
    public PopupWindow popupWindow;
    public View contentView;
    public WebView webView;

    public WebPopup(final Activity activity, final String content) {
        if (popupWindow == null) {
            if (contentView == null) {
                contentView = LayoutInflater.from(activity).inflate(LayoutRes.guize_poplist, null);
                webView = (WebView) contentView.findViewById(IdRes.listview);
                contentView.findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
            // These settings keep scripts and DOM storage on, leave network images and loads
            // unblocked, and turn off the wide viewport and the built-in zoom controls.
            WebSettings ws = webView.getSettings();
            ws.setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
            ws.setUseWideViewPort(false);
            ws.setAllowFileAccess(true);
            ws.setBuiltInZoomControls(false); // 隐藏缩放控件
            ws.setBlockNetworkImage(false);// 控制网络资源的加载，禁止->true，允许->false。
            ws.setBlockNetworkLoads(false);// 控制加载网络资源，禁止->true，允许->false。

            ws.setDomStorageEnabled(true);
            ws.setLoadWithOverviewMode(true);
            ws.setAppCacheEnabled(true);
            ws.setDatabaseEnabled(true);
            ws.setAppCacheEnabled(true);

            webView.requestFocusFromTouch();
            // Loading the URL in the same view and returning true keeps tapped links inside the
            // popup instead of passing them to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // The prepended style sets images, iframes, videos, tables and divs to the view's
            // width with automatic height and breaks long words, so wide markup does not scroll
            // sideways.
            String html = "<style type=\"text/css\">\n" +
                    "img,iframe,video,table,div {height:auto; max-width:100%; width:100% !important; word-break:break-all;} \n" +
                    "</style>\n" +
                    content;
            // The content is loaded from a string as UTF-8 HTML, with no history URL.
            webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(StyleRes.dialogAnim);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // Alpha is lowered before showing, and the dismiss listener restores it to 1, so the
            // dimming lasts exactly as long as the popup.
            DensityUtil.setBackgroundAlpha(0.5f, activity.getWindow());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DensityUtil.setBackgroundAlpha(1f, activity.getWindow());
                }
            });
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            DensityUtil.setBackgroundAlpha(0.5f, activity.getWindow());
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }
}
