/*
 * Runs the nearby-shops list end to end under Robolectric against a StubServer. setUp clears the
 * cached prefs, points both ApiConfig classes at the server, grants phone and location permissions
 * and saves a location fix. The test then opens ShopList through ActivityRouter, waits for the
 * list request and lays the ListView out so its rows bind. Last, it checks one row's texts and
 * that its button starts the shop screen. tearDown stops the server, so every test gets a fresh
 * one.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanovio.app.mall.ShopList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ApiConfig;
import stub.StubServer;

/** D14: nearby shops, each row with its product thumbnails (rows bound by their ViewHolder bindings). */
@RunWith(RobolectricTestRunner.class)
public class ShopListRowsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Nulling the cached prefs makes getPrefs load them again, so the host written next is the
        // one read, not one left by an earlier test.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // refreshConfig is called only after the host is written, so the library-side config is
        // rebuilt from the new value.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Saving the last fix under these prefs gives the screen a position and a city without any
        // real location provider.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // D14: opened from a "storelists" advert, the list located in the device's city shows each
    // shop with its sales and products; "go to shop" opens the shop.
    @Test
    public void locatedShopsShowWithTheirProducts() throws Exception {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.mall.ShopList");
        // setup() takes the activity through create, start and resume, and settle() then lets the
        // list request and its answer finish before anything is checked.
        ShopList list = Robolectric.buildActivity(ShopList.class, intent).setup().get();
        settle();
        // server.last returns the recorded request for the path, so a non-null value proves the
        // list was fetched.
        assertNotNull(server.last("supply/supply/Lists"));
        View screen = list.getWindow().getDecorView();
        // The explicit measure at 1080 px wide with unbounded height, followed by layout, makes
        // the ListView ask its adapter for the visible rows, so their holders bind the texts that
        // text() then searches for.
        list.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.listView.layout(0, 0, 1080, 1920);
        assertNotNull(text(screen, "湖畔小店"));
        assertNotNull(text(screen, "销量120 商品35件"));
        assertNotNull(text(screen, "¥9.90"));
        text(screen, "进店").performClick();
        // getNextStartedActivity pops the intent started by the click above, so the checks below
        // concern that click alone.
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals("com.quanovio.app.mall.StoreDetails", shop.getComponent().getClassName());
        // The shop id travels as the string "12", not as a number.
        assertEquals("12", shop.getStringExtra("shopId"));
    }
}
