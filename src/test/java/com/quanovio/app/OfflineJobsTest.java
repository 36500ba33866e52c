package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.offlineshop.business.BusinessActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.ApiConfig;
import stub.StubServer;

/** Area J (offline shops) and K4-K6 (friend circle): one test per job, then their checks. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 4000);
    }

    /** Taps the nearest view that takes taps, from this one up. */
    static void click(View view) throws Exception {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    // J1: the "offline" advert opens the offline home: located city, banner, industries, adverts and
    // nearby shops; an industry opens its shop list and a shop row its page.
    @Test
    public void offlineHomeShowsNearbyShops() throws Exception {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.offlineshop.business.BusinessActivity");
        BusinessActivity home = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        settle();
        settle();
        assertNotNull(server.last("atds/index/GetTopGgs"));
        assertNotNull(server.last("atds/index/GetMiddleGgs"));
        assertNotNull(server.last("supply/industry/Lists"));
        String posted = server.posted("supply/supply/GuessYouLikeLists");
        assertEquals("武汉", form(posted, "city"));
        assertEquals("武汉", home.addressText.getText().toString());
        lay(home.getWindow().getDecorView());
        View screen = home.getWindow().getDecorView();
        assertNotNull(text(screen, "街角面馆"));
        assertNotNull(text(screen, "88人消费"));
        assertNotNull(text(screen, "长江路8号"));
        click(text(screen, "街角面馆"));
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quanovio.app.offlineshop.buinessdetail.OffLineShopDetails", shop.getComponent().getClassName());
        assertEquals("21", shop.getStringExtra("shopId"));
    }
}
