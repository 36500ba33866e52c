/*
 * Opens two simple merchant pages directly, without going through the merchant home, and checks
 * their title, content and back button. The product preview takes its HTML from the "diary" extra
 * and loads it into a WebView. The pickup voucher page has only its title bar. Each test gets its
 * own stub server, whose URL is stored as the "host" preference.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.merchants.ui.PickupVoucher;
import com.quanovio.app.merchants.ui.ProductWeb;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ApiConfig;
import stub.StubServer;

/** Area I: the merchant's product preview and pickup voucher pages. */
@RunWith(RobolectricTestRunner.class)
public class MerchantPagesTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Cleared first so that the getPrefs call below supplies the preferences the stub's URL is
        // written into.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        // commit writes synchronously, so the host is in place before any screen is built.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // I12: the rich editor opens the preview with the product text under "diary".
    @Test
    public void productPreviewShowsTheEditedTextAndBackCloses() {
        // The intent comes from ActivityRouter by class name rather than from an explicit class,
        // so the router's mapping is exercised as well.
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.merchants.ui.ProductWeb");
        intent.putExtra("diary", "<p>Fresh green tea, 250 g</p>");
        ProductWeb page = Robolectric.buildActivity(ProductWeb.class, intent).setup().get();

        WebView web = page.findViewById(R.id.showdiarys);
        // The WebView receives the extra's HTML unchanged through loadDataWithBaseURL.
        assertEquals("<p>Fresh green tea, 250 g</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(page.getString(R.string.merchant_product_preview),
                ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());

        // The title bar's back button finishes the page.
        page.findViewById(R.id.title_bar_back).performClick();
        assertTrue(page.isFinishing());
    }

    // I30: the pickup voucher page only has its title and back.
    @Test
    public void pickupVoucherShowsItsTitleAndBackCloses() {
        // Built with a bare explicit intent, because the page needs no extras.
        PickupVoucher page = Robolectric.buildActivity(PickupVoucher.class,
                new Intent(RuntimeEnvironment.getApplication(), PickupVoucher.class)).setup().get();

        assertEquals(page.getString(R.string.merchant_pickup_voucher),
                ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        page.findViewById(R.id.title_bar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
