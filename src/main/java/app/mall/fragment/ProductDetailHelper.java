/*
 * Helper for a product detail screen. It marks selected spec values, builds wholesale price rows
 * while pruning the bean's show fields, fills an image and video banner, sets up a WebView for
 * rich text, routes supplier contact through a login check and drives a promotion countdown. It is
 * a synchronized singleton, so all callers share its fields. Each method overwrites some of those
 * fields, and the callbacks it registers read them later. The countdown callbacks read the views
 * stored by showPromotion and the context stored by whichever of buildWholesalePrices, setupBanner
 * or contactSupplier ran last.
 */
package app.mall.fragment;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.base.view.bannervew.ImageVideoBannerView;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.bean.ProductDetailBean;
import com.quanovio.app.mall.bean.ProductSpecBean;
import com.quanovio.app.mall.bean.PromotionBean;
import com.quanovio.app.mall.bean.WholesaleConfigBean;

import app.core.AppContext;
import app.ui.banner.item.VideoBannerAdapter;
import app.res.StringRes;
import app.util.ContactUtils;
import app.util.CountdownHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailHelper {

    /**
     * Stored by showPromotion so the countdown callbacks can switch between the active and pending
     * rows after that method has returned.
     */
    public LinearLayout activeContainer;
    public TextView timerLabel;
    public LinearLayout pendingContainer;
    /**
     * Lazily created by getInstance; every caller gets the same object and so shares every field
     * here.
     */
    public static ProductDetailHelper instance;
    /**
     * Overwritten by buildWholesalePrices, setupBanner and contactSupplier; the countdown's tick
     * and finish callbacks read it for their string resources.
     */
    public Context context;
    /**
     * Assigned only in setupBanner.
     */
    public VideoBannerAdapter bannerController;
    /**
     * Replaced by each startCountdown call; stopCountdown cancels the one held here.
     */
    public CountdownHelper countdownTimer;

    /**
     * Synchronized so two threads racing on the first call can't each create a helper.
     */
    public static synchronized ProductDetailHelper getInstance() {

        if (instance == null) {
            instance = new ProductDetailHelper();
        }
        return instance;
    }

    public void stopCountdown() {

        // Null until the first startCountdown, so stopping before any promotion has run does
        // nothing.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
    }

    public void releasePlayer() {

        // bannerController is assigned only in setupBanner, so call this after it.
        bannerController.release2();
    }

    /**
     * Receives the banner player's events as setupBanner relays them: onPlay arrives as
     * onVideoStart, while stop and setProgress pass straight through.
     */
    public interface VideoPlaybackCallback {

        void stop();

        void setProgress(int p);

        void onVideoStart();
    }

    /**
     * Marks the chosen value of each spec and returns the chosen ids joined by commas. spec_value
     * holds one "a:b" pair per spec, separated by semicolons and in the same order as getSpec().
     * Only the part after the colon is compared with each value's id, so it needs at least as many
     * pairs as there are specs, each with a colon. Example: "1:11;2:25" with specs Color (ids 10,
     * 11) and Size (ids 25, 26) marks 11 and 25, shows "Color,Size" and returns "11,25".
     */
    public String applySpecSelection(ProductDetailBean.ProductInfoBean bean, TextView ggtitle) {

        String spec = bean.getSpec_value();
        String[] arrSpec = spec.split(";");
        String ggText = "";
        String ggValueIds = "";
        for (int k = 0; k < bean.getSpec().size(); k++) {
            String value[] = arrSpec[k].split(":");
            ggText += bean.getSpec().get(k).getSpec_name() + ",";
            List<ProductSpecBean.SpecValueBean> valueBeans = bean.getSpec().get(k).getSpec_value();
            for (int j = 0, len = valueBeans.size(); j < len; j++) {
                // Every value is reset before the comparison, so an earlier selection never
                // survives; duplicate ids within one spec would each be marked and listed.
                bean.getSpec().get(k).getSpec_value().get(j).setIschoose(0);
                if (String.valueOf(valueBeans.get(j).getSpec_value_id()).equals(value[1])) {
                    bean.getSpec().get(k).getSpec_value().get(j).setIschoose(1);
                    ggValueIds += bean.getSpec().get(k).getSpec_value().get(j).getSpec_value_id() + ",";
                }
            }
        }
        // Drops the trailing comma; with no specs, both the title and the result stay empty.
        ggtitle.setText(ggText.length() > 0 ? ggText.substring(0, ggText.length() - 1) : ggText);
        ggValueIds = ggValueIds.length() > 0 ? ggValueIds.substring(0, ggValueIds.length() - 1) : ggValueIds;
        return ggValueIds;
    }

    /**
     * Builds the rows of the wholesale price table and, as a side effect, rewrites
     * bean.getShowfield(). Names with no matching price entry are removed, and matched ones get
     * their value filled in. Way 2 yields one row for the whole product. Any other way yields one
     * row per price tier, or an empty list when there are no tiers.
     */
    public List<WholesaleConfigBean.PriceBean> buildWholesalePrices(Context context, ProductDetailBean bean) {

        this.context = context;
        ProductDetailBean.ProductInfoBean info = bean.getProductInfo();
        List<WholesaleConfigBean.PriceBean> prices = new ArrayList<>();
        if (info.getWholesale_price_way() == 2) {
            // Way 2 row: an MOQ header field, then the price entries matched by show field name,
            // in show field order; with no config the row has no fields.
            WholesaleConfigBean.PriceBean msg = new WholesaleConfigBean.PriceBean();
            List<WholesaleConfigBean.PriceBean> fields = new ArrayList<>();
            // The minimum order header is added only when a wholesale config exists.
            if (info.getWholesale_config() != null) {
                fields.add(new WholesaleConfigBean.PriceBean(info.getWholesale_config().getMoq() + info.getWholesale_unit() + context.getString(StringRes.mall_155)));
                // k is the size that fields must exceed for the current show field to count as
                // matched. A match grows fields past k, while a miss removes the show field and
                // leaves k unchanged after k-- and k++. Example: show fields A, B, C against
                // prices A, C keep A (size 2 > 1), drop B (2 <= 2) and keep C (3 > 2), giving
                // fields header, A, C.
                int k = 1;
                // show fields without a matching price entry are removed
                for (int o = 0; o < bean.getShowfield().size(); o++) {
                    // With a null or empty price list nothing matches, so every show field is
                    // removed.
                    if (info.getWholesale_config().getPrice() != null && info.getWholesale_config().getPrice().size() > 0) {
                        for (int c = 0; c < info.getWholesale_config().getPrice().size(); c++) {
                            if (bean.getShowfield().get(o).getName().equals(info.getWholesale_config().getPrice().get(c).getName())) {
                                fields.add(info.getWholesale_config().getPrice().get(c));
                                // The show value becomes the price range, e.g. min_price 3.5 and
                                // max_price 4.2 give "3.5-4.2".
                                bean.getShowfield().get(o).setValue(info.getWholesale_config().getPrice().get(c).getMin_price() + "-"
                                        + info.getWholesale_config().getPrice().get(c).getMax_price());
                                break;
                            }
                        }
                    }
                    if (fields.size() <= k) {
                        // o-- re-checks the same index, which now holds the next show field.
                        bean.getShowfield().remove(o);
                        o--;
                        k--;
                    }
                    k++;
                }
            }
            msg.setFields(fields);
            prices.add(msg);
        } else {
            if (info.getWholesale_config() != null && info.getWholesale_config().getPrice() != null && info.getWholesale_config().getPrice().size() > 0) {
                // One row per tier, each carrying its own min and max quantity plus a header
                // field.
                for (int b = 0; b < info.getWholesale_config().getPrice().size(); b++) {
                    WholesaleConfigBean.PriceBean pd = new WholesaleConfigBean.PriceBean();
                    pd.setMin_number(info.getWholesale_config().getPrice().get(b).getMin_number());
                    pd.setMax_number(info.getWholesale_config().getPrice().get(b).getMax_number());
                    List<WholesaleConfigBean.PriceBean> fields = new ArrayList<>();
                    int k = 1;
                    // A positive max gives a closed range, e.g. min 10, max 50 and unit pcs give
                    // "10-50pcs". A max of 0 or below means open-ended, so the header is min, unit
                    // and the mall_156 string.
                    if (info.getWholesale_config().getPrice().get(b).getMax_number() > 0) {
                        fields.add(new WholesaleConfigBean.PriceBean(
                                info.getWholesale_config().getPrice().get(b).getMin_number() + "-" + info.getWholesale_config().getPrice().get(b).getMax_number() + info.getWholesale_unit()));
                    } else {
                        fields.add(new WholesaleConfigBean.PriceBean(info.getWholesale_config().getPrice().get(b).getMin_number() + info.getWholesale_unit() + context.getString(StringRes.mall_156)));
                    }
                    // Removals hit the shared show field list, so a field missing from an earlier
                    // tier is never checked against later tiers. The value left in a show field is
                    // the one from the last tier that matched it.
                    for (int o = 0; o < bean.getShowfield().size(); o++) {
                        if (info.getWholesale_config().getPrice() != null) {
                            for (int c = 0; c < info.getWholesale_config().getPrice().get(b).getFields().size(); c++) {
                                if (bean.getShowfield().get(o).getName().equals(info.getWholesale_config().getPrice().get(b).getFields().get(c).getName())) {
                                    fields.add(info.getWholesale_config().getPrice().get(b).getFields().get(c));
                                    bean.getShowfield().get(o).setValue(info.getWholesale_config().getPrice().get(b).getFields().get(c).getValue() + "");
                                    break;
                                }
                            }
                        }
                        if (fields.size() <= k) {
                            bean.getShowfield().remove(o);
                            o--;
                            k--;
                        }

                        k++;
                    }
                    pd.setFields(fields);
                    prices.add(pd);
                }
            }
        }
        return prices;
    }

    /**
     * Fills the banner with the video first, when there is one, then each comma-separated image.
     * Player events are wired to playbackCallback only in the video case. adverts and pictureUrls
     * grow in step, so position n in both is the same slide.
     */
    public void setupBanner(Context context, ImageVideoBannerView mImageVideoBanner, ProductDetailBean.ProductInfoBean productInfo, final VideoPlaybackCallback playbackCallback) {

        this.context = context;
        List<Integer> intCounts = new ArrayList<>();
        List<String> pictureUrls = new ArrayList<>();
        String strImg = productInfo.getImage_list();
        // An empty image_list still yields one slide, since splitting an empty string gives one
        // empty element.
        String[] imageUrls = strImg.split(",");
        List<AdvertEntity> adverts = new ArrayList<>();
        if (!TextUtils.isEmpty(productInfo.getVideo())) {
            AdvertEntity advert1 = new AdvertEntity();
            // The video slide has an empty image; its url is the video address.
            advert1.setImage("");
            advert1.setVideo(productInfo.getVideo());
            advert1.setName(productInfo.getProduct_name());
            advert1.setUrl(productInfo.getVideo());
            adverts.add(advert1);
            pictureUrls.add(productInfo.getVideo());
        }
        for (String i : imageUrls) {
            AdvertEntity advert = new AdvertEntity();
            advert.setImage(i);
            advert.setName(productInfo.getProduct_name());
            advert.setUrl(i);
            adverts.add(advert);
            pictureUrls.add(i);
        }
        bannerController = new VideoBannerAdapter(this.context, mImageVideoBanner, adverts, imageUrls, pictureUrls);
        if (!TextUtils.isEmpty(productInfo.getVideo())) {
            // Each relayed event is dropped when playbackCallback is null, so null may be passed.
            bannerController.setListener(new VideoBannerAdapter.PlayerCallback() {

                @Override
                public void setProgress(int p) {

                    if (null != playbackCallback) {
                        playbackCallback.setProgress(p);
                    }
                }

                @Override
                public void stop() {

                    if (null != playbackCallback) {
                        playbackCallback.stop();
                    }
                }

                @Override
                public void onPlay() {

                    if (null != playbackCallback) {
                        playbackCallback.onVideoStart();
                    }
                }
            });
        }
        mImageVideoBanner.setData(adverts, bannerController, null);
    }

    /**
     * Does nothing when either bean is null. A logged-in user is sent to the dialer with the
     * supplier's tel; otherwise the login fragment is opened by its class name.
     */
    public void contactSupplier(Context context, ProductDetailBean.SupplyInfoBean sp, ProductDetailBean.ProductInfoBean info) {

        if (null == sp || null == info) {
            return;
        }
        this.context = context;
        if (isLoggedIn()) {
            String tel = sp.getTel();
            ContactUtils.dialPhoneWithExtra(this.context, tel, null);
        } else {
            ActivityRouter.startEmptyContentActivity(this.context, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
        }
    }

    /**
     * True only for a stored account whose userName is non-empty.
     */
    public boolean isLoggedIn() {

        Account account = AppContext.getInstance().getAccount();
        if (null == account || TextUtils.isEmpty(account.userName)) {
            return false;
        }
        return true;
    }

    /**
     * Enables JavaScript, DOM storage and pinch zoom without on-screen zoom buttons. It turns off
     * saving of passwords and form data and loads every page from the network instead of the
     * cache.
     */
    public void configureWebView(WebView mProductDetailsWv) {

        WebSettings webSettings = mProductDetailsWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        // Mixed content mode exists only from API 21; compatibility mode lets some insecure
        // subresources load on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mProductDetailsWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling stops the page load whenever its certificate check fails, instead of
                // proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Each navigation is loaded in this same WebView.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Prepends a style block that scales images, iframes, videos, tables and divs to the WebView's
     * width with automatic height; a null webView is ignored.
     */
    public void loadRichText(WebView webView, String content) {

        if (null != webView) {
            webView.loadDataWithBaseURL("", "<style type=\"text/css\">\n" +
                    "img,iframe,video,table,div {height:auto; max-width:100%; width:100% !important; word-break:break-all;} \n" +
                    "</style>\n" + content, "text/html", "utf-8", null);
        }
    }

    /**
     * Chooses among three states from the server times: not started, running or ended. Both
     * differences are taken against current_time. If the first subtraction throws, both stay 0 and
     * the ended branch runs; if only the second throws, timeOut keeps its value. Example: begin
     * 100, end 500 and current 200 give noBeginTime -100 and timeOut 300, so a countdown of 300
     * starts.
     */
    public void showPromotion(Context context, PromotionBean promotion, LinearLayout activeContainer, LinearLayout pendingContainer, TextView timerLabel, TextView timerTitle) {

        this.activeContainer = activeContainer;
        this.pendingContainer = pendingContainer;
        this.timerLabel = timerLabel;
        long timeOut = 0;
        long noBeginTime = 0;
        try {
            timeOut = promotion.getEnd_time().subtract(promotion.getCurrent_time()).longValue();
            noBeginTime = promotion.getBegin_time().subtract(promotion.getCurrent_time()).longValue();
        } catch (Exception e) {
        }
        // Not yet started: only the pending container is shown, and no countdown runs.
        if (noBeginTime > 0) {
            this.activeContainer.setVisibility(View.GONE);
            this.pendingContainer.setVisibility(View.VISIBLE);
        } else if (timeOut > 0) {
            ((CommodityDetails) context).setBuyButtonDisabled();
            // Running: context must be a CommodityDetails. current_time is advanced by one on the
            // bean itself, so a later call with the same bean sees the later time.
            promotion.setCurrent_time(promotion.getCurrent_time().add(new BigDecimal("1")));
            startCountdown(0, timeOut);
        } else {
            // Ended: shows the end text and the timer title.
            this.timerLabel.setText(context.getString(StringRes.activity_end));
            this.activeContainer.setVisibility(View.GONE);
            timerTitle.setVisibility(View.VISIBLE);
            this.pendingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When beginMs is 0, it counts down endMs directly. When beginMs is positive, it first counts
     * down to the start using the begin format, then onFinish starts a second countdown for endMs.
     */
    public final void startCountdown(final long beginMs, final long endMs) {

        long time = beginMs;
        if (time == 0) {
            time = endMs;
        }
        countdownTimer = new CountdownHelper();
        countdownTimer.start(time, new CountdownHelper.CountdownCallback() {

            @Override
            public void onTick(int h, int min, int sec, int ms) {

                // Each unit is zero-padded to at least two digits before formatting.
                String hour = padTimeUnit(h);
                String min1 = padTimeUnit(min);
                String sec1 = padTimeUnit(sec);
                String mi = padTimeUnit(ms);
                String total = String.format(context.getString(StringRes.miao_sha_time_count_down), hour, min1, sec1, mi);
                if (beginMs > 0) {
                    total = String.format(context.getString(StringRes.miao_sha_time_begin), hour, min1, sec1, mi);
                }
                timerLabel.setText(total);
            }

            @Override
            public void onFinish() {

                // A finished pre-start countdown chains into the running countdown. A finished
                // running countdown switches to the ended state, like the last branch of
                // showPromotion but without showing the timer title.
                if (beginMs > 0) {
                    startCountdown(0, endMs);
                } else {
                    activeContainer.setVisibility(View.GONE);
                    pendingContainer.setVisibility(View.VISIBLE);
                    timerLabel.setText(context.getString(StringRes.activity_end));
                }
            }
        }, 1000L);
    }

    /**
     * Pads 0 to 9 with a leading zero: 7 gives "07", while 12 stays "12".
     */
    public final String padTimeUnit(int value) {

        String ms = value + "";
        if (value < 10) {
            ms = "0" + value;
        }
        return ms;
    }
}
