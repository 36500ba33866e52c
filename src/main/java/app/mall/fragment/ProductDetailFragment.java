/*
 * Shows a product's description HTML in a WebView. onCreateView inflates the layout and adds a
 * status bar placeholder. initViews then sets up the title bar, the WebView settings and both
 * clients before calling loadData. loadData posts the static productId, and a non-empty response
 * is loaded into the WebView behind a style block. Page loading progress shows and hides a loading
 * dialog.
 */
package app.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.quanovio.app.ui.view.TitleBarView;

import app.common.compat.StatusBarUtils;
import app.mall.shop.IndexListener;
import app.net.base.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;

import java.util.Map;

public class ProductDetailFragment extends Fragment {
    /**
     * Static, so every instance shares it. It must be set before the view is created, because
     * initViews requests the data immediately.
     */
    public static String productId;
    public TitleBarView titleBar;
    /**
     * Must be set through setIndexListener before the right title button is tapped, since that tap
     * calls it.
     */
    public IndexListener presenter;
    public WebView webView;
    public LoadingDialog loadingDialog;

    public ProductDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.commoditydetails_two, container, false);
        StatusBarUtils.addStatusBarPlaceholder(getActivity(), (ViewGroup) rootView, -1);
        initViews(rootView, inflater);
        return rootView;
    }


    public void loadData() {
        HttpRequester requester = new HttpRequester(getActivity());
        requester.addListener(new MessageListener() {
            @Override
            public void onMessage(int whatWhat, String urlPath) {
                // A null or empty response is ignored and leaves the WebView unchanged.
                if (!TextUtils.isEmpty(urlPath)) {
                    // The style block caps images, iframes and videos at the view width with
                    // proportional height. Relative links in the HTML resolve against
                    // ApiUrls.fallbackUrl.
                    webView.loadDataWithBaseURL(ApiUrls.fallbackUrl, "<style type=\"text/css\">\n" +
                            "img,iframe,video {height:auto; max-width:100%; word-break:break-all;} \n" +
                            "</style>\n" + urlPath, "text/html", "utf-8", null);
                }
            }
        });
        // Parallel arrays: the key at index i is paired with the value at index i.
        String keys[] = new String[]{"product_id"};
        String values[] = new String[]{productId};
        String map = requester.buildParams(keys, values);
        // 请求接口
        requester.postJson(ApiUrls.descUrl, map, true, 1);
    }

    public void setIndexListener(IndexListener presenter) {
        this.presenter = presenter;
    }

    public final void initViews(View rootView, LayoutInflater inflater) {
        titleBar = (TitleBarView) rootView.findViewById(IdRes.title_bar);
        webView = (WebView) rootView.findViewById(IdRes.web);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onRightClick() {
                presenter.notifyIndex(1);
            }
        });
        loadingDialog = new LoadingDialog(getActivity(), getResources().getString(StringRes.hold_on));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        /***允许访问文件**/
        webSettings.setAllowFileAccess(true);
        //放大缩小

        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        //设置Application Caches 缓存目录
        webSettings.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        //开启Application Caches
        webSettings.setAppCacheEnabled(true);

        /***跳转页面**/
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in an external browser; returning
                // true marks the URL as handled here.
                view.loadUrl(url);
                return true;
            }
        });
        /***这个方法是用于在进度发生变化过程中实时设置，来监听网页的加载情况的。***/
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is shown on every progress update below 100 and dismissed when
                // progress reaches 100.
                if (100 == newProgress) {
                    loadingDialog.dismissLoading();
                } else {
                    loadingDialog.showLoading();
                }
            }
        });
        // 请求数据
        loadData();
    }
}
