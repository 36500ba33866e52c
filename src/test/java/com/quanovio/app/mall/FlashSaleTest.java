/*
 * Opens the flash-sale list through the router against the stub server. The test checks the page-1
 * request, the rows shown and the product that a tap opens. setUp points the HTTP config at the
 * stub. await polls for about 5 s at most while running the main looper. textsOf flattens a row's
 * texts so a price can be found without knowing its view id.
 */
package com.quanovio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.miaosha.MiaoShaListActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ApiConfig;
import stub.StubServer;

/** Area D: the flash-sale list (helper rest). */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    // D6: the flash sale lists its products with price and countdown; a tap opens the product.
    @Test
    public void flashSaleListsProductsAndOpensOne() throws Exception {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(),
                "com.quanovio.app.mall.miaosha.MiaoShaListActivity");
        MiaoShaListActivity activity = Robolectric.buildActivity(MiaoShaListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // Waits for the two listed products, then reads the posted body from a clone so the
        // recorded request keeps it.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String sent = server.last("buyer/groupbuy/Lists").getBody().clone().readUtf8();
        assertTrue(sent, sent.contains("page=1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_view).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        // The row comes from the adapter; "19.90" only has to appear somewhere among its texts.
        assertTrue(textsOf(row).contains("19.90"));

        list.performItemClick(row, 0, 0);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), product.getComponent().getClassName());
        assertEquals("31", product.getStringExtra("productId"));
    }

    /**
     * Depth-first: a TextView gives its own text, a ViewGroup joins its children's results with
     * each one followed by '|', and any other view gives "". For a row holding TextViews "A" and
     * "B" the result is "A|B|".
     */
    static String textsOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(textsOf(group.getChildAt(i))).append('|');
        }
        return all.toString();
    }
}
