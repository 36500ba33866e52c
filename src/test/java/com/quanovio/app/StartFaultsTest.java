package com.quanovio.app;

import static com.quanovio.app.StartTest.await;
import static com.quanovio.app.StartTest.idle;
import static com.quanovio.app.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.activity.WelcomActivity;
import com.quanovio.app.lg4e.ui.fragment.guide.GuideFragment;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppContext;
import app.util.ApiConfig;
import app.util.Launcher;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Area A: faults the start's own comments told of. */
@RunWith(RobolectricTestRunner.class)
public class StartFaultsTest {

    StartTest base = new StartTest();

    @Before
    public void setUp() throws Exception {
        base.setUp();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    // A5: swiping onto the last intro page, back, and onto it again counts 3 s from then, once:
    // the welcome screen starts one time.
    @Test
    public void guideCountdownStartsAgainAndRunsOnce() throws Exception {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        await(() -> shown(activity) instanceof GuideFragment);
        ViewPager pager = activity.findViewById(R.id.guide_vp);
        pager.setCurrentItem(2);
        idle(500);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        idle(2500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(5000);
        assertEquals(WelcomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // A1: a closed screen is no longer held in the app's list of open screens.
    @Test
    public void closedScreenIsNoLongerHeld() throws Exception {
        ActivityController<WelcomActivity> welcome = Robolectric.buildActivity(WelcomActivity.class).setup();
        assertTrue(AppContext.activities.contains(welcome.get()));
        welcome.pause().stop().destroy();
        assertFalse(AppContext.activities.contains(welcome.get()));
    }

    // A3: a config request that fails while a config is kept goes on with the kept one; the
    // failure's body does not replace it.
    @Test
    public void failedConfigKeepsTheCachedOne() throws Exception {
        String cached = "{\"wx_open_appid\":\"wx-cached\",\"short_video_time_max\":15}";
        ApiConfig.setXsyConfig(cached);
        base.server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500).setBody("{\"short_video_time_max\":0}");
            }
        });
        Launcher.setPrivacyAgreed(RuntimeEnvironment.getApplication());
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        await(() -> base.server.server.getRequestCount() > 0);
        Thread.sleep(1000);
        assertEquals(cached, ApiConfig.getXsyConfig());
        assertFalse(activity.isFinishing());
    }
}
