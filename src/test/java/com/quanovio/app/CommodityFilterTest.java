/*
 * Drives the product list's side filter on a Robolectric device against a local stub server, and
 * checks which form fields the list posts. Before each test, setUp stores the stub's address as
 * the host preference and then refreshes the shared HTTP config, so every request in the test goes
 * to the stub. The test opens the list from a category, slides the filter drawer open, opens a
 * property, ticks one value and submits. It then checks the ppath field of the next product
 * request, runs a search and checks the property row is collapsed again. frames keeps the window
 * drawing so the drawer animation can finish.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quanovio.app.mall.CommodityList;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.util.ApiConfig;
import stub.StubServer;

/** D2: the product list's property filter (its value grid rows bound by their ViewHolder binding). */
@RunWith(RobolectricTestRunner.class)
public class CommodityFilterTest {

    /**
     * A fresh stub server per test; each test reads the requests the app posted to it.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset before each test so no preferences object from an earlier test carries over into
        // this one.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // Must come after the host is written; otherwise the HTTP layer could keep the address it
        // had before this test.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after every test, so each test starts its own server with a fresh record of
        // posted requests.
        server.shutdown();
    }

    /** The device drawing frames for a second (a drawer slides only while it is drawn). */
    static void frames(Activity activity) throws InterruptedException {
        // The bitmap is sized to the decor view, so the whole window is drawn each round.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty rounds of a 16 ms step come to 960 ms, about one second at sixty frames per
        // second.
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Runs what the last frame posted, so the drawer's open or closed state is final before it
        // is asserted.
        settle();
    }

    // D2: opened from a category, the filter lists the category's properties; opening one and
    // ticking a value sends it as ppath with the next product request; a search reloads them closed.
    @Test
    public void tickedPropertyValueFiltersTheProducts() throws Exception {
        // Opening with fromActivity "class" and cid "5" makes the list load that category's
        // property conditions.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityList.class)
                .putExtra("fromActivity", "class").putExtra("cid", "5");
        CommodityList list = Robolectric.buildActivity(CommodityList.class, intent).setup().get();
        settle();
        // The property conditions request must carry the same cid that the intent passed.
        assertEquals("5", form(server.posted("basic/product/GetCategoryPropertySearchConditions"), "cid"));
        list.findViewById(R.id.shaixuan).performClick();
        frames(list);
        // The filter drawer is the one at the END edge; clicking the shaixuan button and drawing
        // frames should open it.
        assertTrue(list.drawerLayout.isDrawerOpen(Gravity.END));
        ((View) text(list.propList, "颜色").getParent()).performClick();
        settle();
        // The value check boxes exist only after their property row has been opened.
        CheckBox red = (CheckBox) text(list.propList, "红色");
        assertNotNull(red);
        assertNotNull(text(list.propList, "蓝色"));
        red.performClick();
        list.findViewById(R.id.btnSubmit).performClick();
        frames(list);
        // Submitting closes the drawer, which again needs frames drawn before the check.
        assertFalse(list.drawerLayout.isDrawerOpen(Gravity.END));
        // ppath is compared exactly, trailing semicolon included, against what the product request
        // posted.
        assertEquals("7:71;", form(server.posted("basic/product/Listss"), "ppath"));
        // A search reloads the filter: 颜色 comes back closed, and its row's arrow says so.
        list.findViewById(R.id.search).performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("keyword", "裙"));
        settle();
        // The label's parent's parent is the whole property row, which holds both the value grid
        // and the arrow.
        View row = (View) text(list.propList, "颜色").getParent().getParent();
        assertEquals(View.GONE, row.findViewById(R.id.gv_content).getVisibility());
        // getCreatedFromResId shows which drawable the arrow was last given, so a stale up arrow
        // after the reload fails here.
        assertEquals(R.drawable.arrow_down_grey, shadowOf(((ImageView) row.findViewById(R.id.title_arrow)).getDrawable()).getCreatedFromResId());
    }
}
