/*
 * Drives the settings screen's language picker and checks that the main screen it restarts shows
 * its tab bar and Me-page rows in the chosen language. Setup and teardown come from a
 * LayoutFixesTest instance, so each test gets the same fresh StubServer, cleared account and reset
 * API singletons. pick can be chained: each call starts from the main screen the previous call
 * returned, so one test applies three languages in turn.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.my.setting.MySettingActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** F25: the language picked in the settings shows the app in that language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Used here only for its setUp and tearDown, which point the app at a new StubServer before
     * each test and shut it afterwards.
     */
    LayoutFixesTest base = new LayoutFixesTest();

    @Before
    public void setUp() throws Exception {
        base.setUp();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    /** Me tab › settings › the language row › the language in the dialog: the main screen it restarts, on the Me tab. */
    static MainActivity pick(MainActivity main, int language) throws Exception {
        // Settings is opened from the given main screen, so the language change always starts from
        // whatever screen the previous pick left.
        MySettingActivity settings = PlaceholderScreensTest.settings(main);
        LayoutFixesTest.touch(settings.findViewById(R.id.set_language));
        // The language row opens a dialog, and the latest dialog is taken as that list of choices.
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        OfflineJobsTest.lay(choices);
        OfflineJobsTest.click(text(choices, settings.getString(language)));
        // A choice is expected to start MainActivity again, not just redraw settings. Robolectric
        // only records started activities, so the recorded intent is built into a real activity
        // next.
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        settle();
        // Tab index 3 is the Me tab, whose page holds the lin_set row the test reads.
        MainTabsTest.selectTab(next, 3);
        return next;
    }

    // F25: English, then traditional Chinese, picked from the settings: the restarted main screen's
    // tab and the Me page's rows are in it; "follow the system" on this Chinese device gives
    // simplified Chinese back.
    @Test
    public void pickedLanguageShowsOnTheRestartedMainScreen() throws Exception {
        MainActivity english = pick(PlaceholderScreensTest.meTab(), R.string.language_english);
        assertNotNull(text(english.findViewById(R.id.tl_main), "Wellness"));
        assertNotNull(text(english.findViewById(R.id.lin_set), "Settings"));

        // Starting from the English screen shows the switch works between two languages neither of
        // which is the default.
        MainActivity traditional = pick(english, R.string.language_zh_tw);
        assertNotNull(text(traditional.findViewById(R.id.tl_main), "養生館"));
        assertNotNull(text(traditional.findViewById(R.id.lin_set), "設定"));

        MainActivity system = pick(traditional, R.string.language_auto);
        assertNotNull(text(system.findViewById(R.id.tl_main), "养生馆"));
        assertNotNull(text(system.findViewById(R.id.lin_set), "设置"));
    }
}
