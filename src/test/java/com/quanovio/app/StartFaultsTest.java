/*
 * Checks that the guide's countdown on its last page restarts when the user swipes away and back,
 * and that it starts the welcome screen only once. It borrows StartTest's setup, teardown and
 * looper helpers through a plain instance. The test passes the privacy dialog, waits for the
 * guide, then moves the pager by hand while advancing the main looper's clock.
 */
package com.quanovio.app;

import static com.quanovio.app.StartTest.await;
import static com.quanovio.app.StartTest.idle;
import static com.quanovio.app.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowDialog;

/** Area A: faults the start's own comments told of. */
@RunWith(RobolectricTestRunner.class)
public class StartFaultsTest {

    /**
     * A held instance rather than a subclass, so StartTest's own tests are not run again here; its
     * setUp and tearDown are called by hand.
     */
    StartTest base = new StartTest();

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, since it starts the stub server and writes its
        // address into the preferences.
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
        // Index 2 is the last of the three guide pages that StartTest counts.
        pager.setCurrentItem(2);
        idle(500);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // Trace: 500 ms on the last page, then away and back at once, then 2500 ms more. That is
        // 3000 ms after the first arrival but only 2500 ms after the return, so no start is
        // expected here if the count began again.
        idle(2500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Well past 3 s from the return, the countdown has fired. The second assertNull shows that
        // no further start was queued, so it fired exactly once.
        idle(5000);
        assertEquals(WelcomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
