/*
 * Checks the shop-position map screen. A saved location fix is written to shared prefs before the
 * activity is opened through ActivityRouter. The test then reads the map's status target and
 * overlay list directly, to see that the map was centred and marked on that fix. The address
 * lookup finding nothing shows up as the latest toast. Pressing the title bar's right image must
 * finish the activity with RESULT_OK and a result intent holding the same coordinates and no
 * address.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.Marker;
import com.quanovio.app.mall.ShopMapActivity;
import com.quanovio.app.ui.view.TitleBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** D19: the shop position picked on the map (located by the device, returned to the caller). */
@RunWith(RobolectricTestRunner.class)
public class ShopMapTest {

    // D19: the map centres on the device's fix and marks it; the address lookup finds nothing (a
    // toast says so), and the title's right button hands the point back.
    @Test
    public void locatedPointIsMarkedAndReturned() throws Exception {
        // The fix is written before the activity is built, so it is in place when the screen
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉").commit();
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.mall.ShopMapActivity");
        ShopMapActivity map = Robolectric.buildActivity(ShopMapActivity.class, intent).setup().get();
        // settle is called twice, so work queued while the first call ran has also completed
        // before the map state is read.
        settle();
        settle();
        assertNotNull(text(map.getWindow().getDecorView(), "店铺位置"));
        // A 1e-9 tolerance is enough here, since the expected value is the same 30.5 that was
        // written to the prefs.
        assertEquals(30.5, map.baiduMap.mapStatus.target.latitude, 1e-9);
        // Exactly one overlay is expected: the marker placed on the fix, whose longitude is
        // checked next.
        assertEquals(1, map.baiduMap.overlays.size());
        assertEquals(114.25, ((Marker) map.baiduMap.overlays.get(0)).position.longitude, 1e-9);
        assertEquals("未能找到结果，请重新输入", ShadowToast.getTextOfLatestToast());

        ((TitleBarView) map.findViewById(com.zalralia.app.R.id.title_bar)).rightImage.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(30.5, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(114.25, result.getDoubleExtra("lng", 0), 1e-9);
        // The address extra stays null because the lookup found no result.
        assertNull(result.getStringExtra("address"));
        assertEquals(true, map.isFinishing());
    }
}
