/*
 * Checks the share sheet opened from the product and offline-shop pages, and the JavaScript bridge
 * on the shop's quick-pay web page. setUp points the app at a fresh StubServer, drops UserApi's
 * cached instance so it is rebuilt for that server, answers product detail requests with
 * BrowseJobsTest's data, and clears Robolectric's dialog record so getLatestDialog only sees
 * dialogs from this test. The shop and product pages are opened through helpers from the other
 * test classes, and the bridge is called directly as the page's script would call it.
 */
package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.Web;
import com.quanovio.app.offlineshop.buinessdetail.OffLineShopDetails;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppContext;
import app.ui.shared.bridge.ShareJsBridge;
import app.util.ApiConfig;
import stub.StubServer;

/** K22, K23: the share sheet from the product and shop pages, and the web page's JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class ShareJoinsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        // UserApi caches its instance, so it is cleared to be created again against this test's
        // server.
        app.api2.UserApi.instance = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Answered before any page opens, so the product page's first request gets this detail.
        server.answer("supply/product/GetProductDetail", BrowseJobsTest.detail());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Without this reset, a dialog from an earlier test could be returned as the latest one.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    /**
     * Fails the test unless a dialog is shown and it is the share sheet, recognised by its visible
     * share_weixin entry.
     */
    static Dialog shownSheet() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_weixin).getVisibility());
        return sheet;
    }

    // K22: the product page's share button asks for the product's share data and opens the share
    // sheet, whose QR entry shows the link's code; the offline shop page's share does the same for
    // the shop.
    @Test
    public void productAndShopPagesOpenTheShareSheet() throws Exception {
        CommodityDetails page = Robolectric.buildActivity(CommodityDetails.class,
                BrowseJobsTest.product("301")).setup().get();
        settle();
        tap(page.findViewById(R.id.product_share));
        settle();
        // The share button must ask GetShareData for type product with the page's id, 301 here.
        String asked = server.posted("user/share/GetShareData");
        assertEquals("product", form(asked, "type"));
        assertEquals("301", form(asked, "id"));
        // The QR entry opens a second dialog whose image must hold a drawable, the code drawn for
        // the shared link.
        shownSheet().findViewById(R.id.qrcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) qr.findViewById(R.id.qrcode)).getDrawable());

        OffLineShopDetails shop = OfflineJobsTest.openShop("21");
        tap(shop.businessShare);
        settle();
        asked = server.posted("user/share/GetShareData");
        // The shop page asks for the same data with type offline_supply and the shop's id.
        assertEquals("offline_supply", form(asked, "type"));
        assertEquals("21", form(asked, "id"));
        shownSheet();
    }

    // K23: the shop's quick-pay web page carries the JS bridge; its pay call opens the payment for
    // the page's order, named as the quick-pay page, and closes the web page.
    @Test
    public void quickPayPageBridgeOpensThePayment() throws Exception {
        // Logged in first, since the quick-pay path belongs to a logged-in user.
        MainTabsTest.logIn();
        OffLineShopDetails shop = OfflineJobsTest.openShop("21");
        tap(shop.gotopay);
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(Web.class.getName(), open.getComponent().getClassName());
        Web web = Robolectric.buildActivity(Web.class, open).setup().get();
        WebView view = web.findViewById(R.id.web);
        // Looked up by ShareJsBridge.METHOD_NAME, the name the page's script reaches it under;
        // null means the web page did not register it.
        ShareJsBridge bridge = (ShareJsBridge) shadowOf(view).getJavascriptInterface(ShareJsBridge.METHOD_NAME);
        assertNotNull(bridge);

        // The second argument "quickpay" must come out as fromPage "quickPage" on the payment
        // intent, with the order id passed through unchanged.
        bridge.toPay("QP88", "quickpay");
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), pay.getComponent().getClassName());
        assertEquals("QP88", pay.getStringExtra("id"));
        assertEquals("quickPage", pay.getStringExtra("fromPage"));
        // The web page closes once the payment screen is started.
        assertTrue(web.isFinishing());
    }
}
