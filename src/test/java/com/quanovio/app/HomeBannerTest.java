/*
 * Opens the main screen against a stub server and checks the home tab's banner. It checks that the
 * first banner picture has a drawable, and that tapping it starts the web screen with the advert's
 * title. setUp clears the account and points the shared HTTP config at the stub before the main
 * screen is built; tearDown stops the stub.
 */
package com.quanovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.base.view.bannervew.RoundImageCycleView;
import com.quanovio.app.my.Web;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** Area C: the home tab's banner, as the main screen shows it against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        // The banner is checked without a logged-in account.
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // Refreshed after the host is written, so the banner request goes to this test's stub.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // C9 from the home tab: the banner shows its picture, and tapping it opens the advert's web page.
    @Test
    public void homeBannerShowsItsPictureAndOpensTheAdvert() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        MainTabsTest.settle();
        // Page 0 is the home tab, and its view_pager id is the cycling banner view.
        RoundImageCycleView banner = MainTabsTest.page(main, 0).findViewById(R.id.view_pager);
        // The banner's first child is its ViewPager, whose first child is the picture for the
        // first advert.
        ImageView picture = (ImageView) ((ViewPager) banner.getChildAt(0)).getChildAt(0);
        assertNotNull(picture.getDrawable());

        picture.performClick();
        // Tapping the picture must start Web with the advert's title, not only show it.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Web.class.getName(), web.getComponent().getClassName());
        assertEquals("活动网页", web.getStringExtra("title"));
    }
}
