/*
 * Opens the category screen against a stub server that answers two top categories (ids 1 and 2)
 * and a product page. The test checks that the screen asks for the sub-categories of each chosen
 * category and that search opens the search screen. setUp points the app at the stub by writing
 * its URL as host and refreshing the shared HTTP config, and tearDown stops the server. await and
 * sent are the polling and request-body helpers used to watch the requests arrive.
 */
package com.quanovio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.quanovio.app.ActivityRouter;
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

/** Area D: categories (helper rest). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset first so each test starts from no cached preferences object before the stub's URL
        // is written.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        server.answer("basic/category/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":" + "[{\"category_id\":\"1\",\"category_name\":\"Fruit\",\"pic\":\"\"},{\"category_id\":\"2\",\"category_name\":\"Drinks\",\"pic\":\"\"}]" + "}");
        server.answer("basic/product/Listss", "{\"status\":1,\"info\":\"ok\",\"data\":" + "{\"current_page\":1,\"data\":[{\"product_id\":\"21\",\"product_ext_id\":\"211\",\"product_name\":\"Green tea\",\"image\":\"\",\"sell_price\":\"5.00\",\"market_price\":\"6.00\"},{\"product_id\":\"22\",\"product_ext_id\":\"221\",\"product_name\":\"Rice bag\",\"image\":\"\",\"sell_price\":\"20.00\",\"market_price\":\"25.00\"},{\"product_id\":\"23\",\"product_ext_id\":\"231\",\"product_name\":\"Honey jar\",\"image\":\"\",\"sell_price\":\"15.00\",\"market_price\":\"18.00\"}]}" + "}");
        // commit writes synchronously, so the config refreshed next reads the stub's URL.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 rounds of a 50 ms sleep plus 10 ms of main-looper time, about 5 s at most,
     * and returns quietly if the condition never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    String sent(String path) {
        okhttp3.mockwebserver.RecordedRequest request = server.last(path);
        // The body buffer is cloned so reading it does not drain the recorded request; with no
        // request the result is "", so contains checks give false instead of throwing.
        return request == null ? "" : request.getBody().clone().readUtf8();
    }

    // D1: the top categories list on the left; the first one's sub-categories load; tapping
    // another top category asks for its sub-categories; search opens the search screen.
    @Test
    public void categoriesShowAndSwitch() throws Exception {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.mall.Category");
        Category activity = Robolectric.buildActivity(Category.class, intent).setup().get();
        ListView tops = activity.findViewById(R.id.titlelistview);
        // Waits until both top categories are listed and the first one's sub-categories were asked
        // for with category_id=1.
        await(() -> tops.getAdapter() != null && tops.getAdapter().getCount() == 2
                && sent("basic/category/Listss").contains("category_id=1"));
        assertTrue(sent("basic/category/Lists").contains("is_nav=1"));
        await(() -> activity.currentFragment.adapter != null && activity.currentFragment.adapter.getCount() == 1);
        assertEquals(1, activity.currentFragment.adapter.getCount());

        // Tapping the second row (position 1, id 1) switches the sub-category request to
        // category_id=2.
        tops.performItemClick(tops.getChildAt(1), 1, 1);
        await(() -> sent("basic/category/Listss").contains("category_id=2"));
        assertEquals("2", activity.currentFragment.categoryId);

        activity.findViewById(R.id.seach_text).performClick();
        assertEquals(Search.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
