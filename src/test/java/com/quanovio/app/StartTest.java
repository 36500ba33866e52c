/*
 * Tests the app's start path with Robolectric: the welcome screen, its privacy dialog, the remote
 * config fetch, the splash and guide fragments, and a few side screens. Each test runs against a
 * StubServer started in setUp(), whose URL is written into ApiConfig's prefs before any activity
 * is built, and that server is shut down in tearDown(). The static helpers idle(), await() and
 * shown() drive the paused main looper and read the visible fragment; StartFaultsTest reuses them
 * and this class's setUp() and tearDown().
 */
package com.quanovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.base.activity.CustomViewShowActivity;
import com.quanovio.app.base.activity.WelcomActivity;
import com.quanovio.app.lg4e.ui.fragment.guide.GuideFragment;
import com.quanovio.app.lg4e.ui.fragment.splash.SplashFragment;
import com.quanovio.app.my.agreement.AgreementWeb;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.ApiConfig;
import app.util.Launcher;
import stub.StubServer;

/** Area A: the program's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Package-private so StartFaultsTest can reach it through its own StartTest instance and set a
     * dispatcher on the stub.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clears ApiConfig's static prefs field so this test does not start from a prefs object
        // held over from an earlier test.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        // Both the API host and the config host point at the stub, so every request the app makes
        // lands there; commit() writes synchronously, so the hosts are stored before the first
        // activity is built.
        ApiConfig.getPrefs().edit().putString("host", server.url()).putString("config_host", server.url()).commit();
    }

    @After
    public void tearDown() throws Exception {
        // the login check ends 2 s after it starts; it lands here, not in the next test class
        Thread.sleep(2100);
        // Lets the main looper run whatever that background work posted back, before the server it
        // talked to goes away.
        idle(10);
        server.shutdown();
    }

    static void idle(long millis) {
        // Robolectric's main looper is paused: this moves its clock forward by millis and runs
        // every task due by then, so idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the app's own background request to land, letting the main looper run. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms sleeps, about 5 s of real time and 1 s of looper time; on
        // timeout it returns without failing, so callers assert the condition again afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Background threads post their results to the main looper, which only runs when
            // idled, so each poll must idle it or the condition could never turn true.
            idle(10);
        }
    }

    static Fragment shown(FragmentActivity activity) {
        // Returns null when no fragment sits in the container yet, so instanceof checks on it are
        // simply false while waiting.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void appStartsAndOpensTheLauncher() {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // A non-null instance shows the Application object was created along with the activity.
        assertTrue(App.getInstance() != null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyDialogAgreeGoesOnAndIsRemembered() {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.textContent)).getText().toString();
        assertTrue(text.contains(activity.getString(R.string.privacy_policy)));
        dialog.findViewById(R.id.agree).performClick();
        // The agree click may post its fragment change; idling runs it before the fragment is
        // checked.
        idle(0);
        assertTrue(Launcher.isPrivacyAgreed(activity));
        assertTrue(shown(activity) instanceof SplashFragment);

        // Clears the recorded latest dialog so that a null result below means the second welcome
        // screen showed no dialog at all, because the agreement was remembered.
        ShadowDialog.reset();
        Robolectric.buildActivity(WelcomActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyDialogDisagreeClosesTheApp() {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.notAgree).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(Launcher.isPrivacyAgreed(activity));
    }

    @Test
    public void privacyTermsOpenTheAgreement() {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textContent);
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) text.getText())
                .getSpans(0, text.getText().length(), android.text.style.ClickableSpan.class);
        // The first clickable span in the dialog text is the one that opens the agreement page.
        spans[0].onClick(text);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementWeb.class.getName(), started.getComponent().getClassName());
        assertEquals("register", started.getStringExtra("type"));
    }

    @Test
    public void remoteConfigIsFetchedAndKept() throws Exception {
        Launcher.setPrivacyAgreed(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(WelcomActivity.class).setup();
        // The share app id appears only once the config response has been parsed and stored, so
        // waiting on it also covers the request.
        await(() -> "wx-stub-appid".equals(ApiConfig.getShareWx()));
        assertNotNull(server.last("static/common/config.json"));
        assertTrue(ApiConfig.getXsyConfig().contains("wx-stub-appid"));
        assertEquals("wx-stub-appid", ApiConfig.getShareWx());
    }

    @Test
    public void failedConfigWithNoCacheClosesTheApp() throws Exception {
        // An empty config body with no kept config is what should make the welcome screen finish.
        server.answer("static/common/config.json", "");
        Launcher.setPrivacyAgreed(RuntimeEnvironment.getApplication());
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashShowsTheGuideOnFirstLaunch() throws Exception {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        await(() -> shown(activity) instanceof GuideFragment);
        assertTrue(shown(activity) instanceof GuideFragment);
    }

    @Test
    public void splashOpensTheMainScreenOnALaterLaunch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Launcher.setPrivacyAgreed(context);
        // Marking the launch as not the first makes the splash skip the guide and go to the main
        // screen.
        Launcher.edit(context).putBoolean("isfirst", false).apply();
        Launcher.prepareLaunch(context);
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        await(activity::isFinishing);
        assertEquals(ActivityRouter.getMainActivityName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideSkipRestartsTheWelcomeScreen() throws Exception {
        WelcomActivity activity = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        await(() -> shown(activity) instanceof GuideFragment);
        ViewPager pager = activity.findViewById(R.id.guide_vp);
        // The guide pager has three pages; index 2 is the last, which StartFaultsTest swipes onto.
        assertEquals(3, pager.getAdapter().getCount());
        activity.findViewById(R.id.guide_iv_skip).performClick();
        assertEquals(WelcomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Skipping clears the first-launch flag, so the restarted welcome screen will not show the
        // guide again.
        assertFalse(Launcher.isFirstLaunch(activity));
    }

    @Test
    public void contentActivityShowsTheFragmentNamedByClass() {
        Intent intent = ActivityRouter.getEmptyContentIntent(RuntimeEnvironment.getApplication(),
                SplashFragment.class.getName());
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        assertTrue(shown(activity) instanceof SplashFragment);
    }

    @Test
    public void apiSettingsAreSavedAndTheWelcomeScreenRestarts() {
        ActivityController<ApiSettingActivity> controller = Robolectric.buildActivity(ApiSettingActivity.class).setup();
        ApiSettingActivity activity = controller.get();
        activity.imIp.setText("127.0.0.1");
        activity.imDuankou.setText("6000");
        activity.exit.performClick();
        // Lets any work the exit click posted run before the saved values are read.
        idle(10);
        assertEquals("127.0.0.1", ApiConfig.getImIp());
        // The port typed as the text "6000" is read back as the int 6000.
        assertEquals(6000, ApiConfig.getImportValue());
        assertEquals(WelcomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void demoAsksTheServerForTheOneTapSecret() throws Exception {
        Robolectric.buildActivity(DemoActivity.class).setup();
        await(() -> server.last("user/phonenumber/GetAuthInfo") != null);
        assertNotNull(server.last("user/phonenumber/GetAuthInfo"));
    }

    @Test
    public void customViewScreenShowsItsLayout() {
        Activity activity = Robolectric.buildActivity(CustomViewShowActivity.class).setup().get();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // The custom view's layout is the first child of the content frame, and its first child is
        // the label checked here.
        TextView text = (TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.custom_view_show), text.getText().toString());
    }
}
