/*
 * Robolectric test of MallFragment hosted in ContentActivity, fed by a StubServer. setUp clears
 * the cached preferences and cache manager, starts the server with a category answer, stores its
 * URL as host and rebuilds the network config. The test then waits with await for the counts and
 * products to load, checks each section, swaps the product answer for an empty page and asks for
 * the next page, expecting paging to stop with a toast.
 */
package com.quanovio.app.base.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.activity.ContentActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ApiConfig;
import stub.StubServer;

/** Area C: the old mall home (shown by class name; nothing in the program starts it). */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing both statics makes the next access build them again, so the host written below
        // is the one used and no cache from an earlier test is read.
        ApiConfig.prefs = null;
        app.util.CacheManager.instance = null;
        server = new StubServer().start();
        // Two categories are answered, but only one is shown later; the home lists only categories
        // that have products.
        server.answer("basic/category/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":" + "[{\"category_id\":\"1\",\"category_name\":\"Fruit\",\"pic\":\"\"},{\"category_id\":\"2\",\"category_name\":\"Drinks\",\"pic\":\"\"}]" + "}");
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and running 10 ms of main-looper time, about five
     * seconds in all; on timeout it returns without failing, so the next assertion reports it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    // C7: the home shows the counts, categories with products, the notice and "you like" two per
    // row; loading more with an empty page tells the user there is nothing more.
    @Test
    public void homeShowsSectionsAndEndsPaging() throws Exception {
        Intent intent = ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(),
                MallFragment.class.getName());
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its requests are sent.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        MallFragment home = (MallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Waits for both the product count and the two "you like" products, because they arrive in
        // separate answers.
        await(() -> "42".equals(home.productSumView.getText().toString()) && home.productList.size() == 2);

        assertEquals("3", home.todayAddView.getText().toString());
        assertEquals(1, home.categoryListView.getAdapter().getCount());
        assertEquals("开业周公告", ((TextView) home.noticeFlipper.getChildAt(0).findViewById(R.id.notify)).getText().toString());
        ListView list = home.listView;
        // More adapter items than header views means real product rows were added below the
        // headers.
        assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount());
        assertTrue(server.last("basic/product/Listss") != null);

        // The answer is replaced before the next page is asked for, so that request gets an empty
        // data array.
        server.answer("basic/product/Listss", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[]}}");
        home.requestNextPage();
        // hasMore turns false once an empty page arrives; the toast is checked only after that.
        await(() -> !home.hasMore);
        assertEquals(activity.getString(R.string.app_string_11), ShadowToast.getTextOfLatestToast());
    }
}
