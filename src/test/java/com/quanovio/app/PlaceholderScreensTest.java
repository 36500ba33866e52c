/*
 * Drives screens through Robolectric the way a user reaches them, against a local StubServer whose
 * received requests the tests inspect. setUp resets shared singletons and preferences, starts a
 * fresh server, writes its address as the host and refreshes the HTTP config, so every request in
 * a test reaches that server; tearDown clears the account and stops it. The static helpers meTab,
 * settings and follow chain navigation: each asserts the class of the next started activity,
 * builds that activity from the very intent the app produced, then calls settle so pending work
 * finishes before assertions. Tests check both what the screen shows and the form fields posted.
 */
package com.quanovio.app;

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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.my.About;
import com.quanovio.app.my.CustomerService;
import com.quanovio.app.my.ModifyPassword;
import com.quanovio.app.my.Security;
import com.quanovio.app.my.dynamic.MyDynamic;
import com.quanovio.app.my.publishdynamic.Publish;
import com.quanovio.app.my.recording.RecordVideo;
import com.quanovio.app.my.setting.MySettingActivity;
import com.quanovio.app.offlineshop.businesslist.OffLineShopList;
import com.quanovio.app.offlineshop.businesslist.OffLineShopList2;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StandInCamera;
import stub.StubServer;

/** Screens the project first wrote as placeholders: J3, K10, K27, F3, each from where a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreensTest {

    /**
     * Created anew in every setUp, so the requests it records belong to the current test only.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Nulling these static caches makes them be built again on next use, so no preferences or
        // API object tied to an earlier test's application or server address carry over.
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        app.api2.UserApi.instance = null;
        server = new StubServer().start();
        // commit writes synchronously, so the host is stored before refreshConfig below reads the
        // configuration.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Granting these up front lets screens that check permissions proceed without a permission
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Stores a latitude, longitude and city in the location preferences so screens that read a
        // last known position find one.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    // J3: a sub-category of an industry's shop list opens the shops of that sub-category: the
    // shop list request for the industry and sub-category, its rows, a row opens the shop.
    @Test
    public void subCategoryListsItsShops() throws Exception {
        // openIndustry and click come from OfflineJobsTest; clicking the sub-category label should
        // start the second shop list.
        OffLineShopList industry = OfflineJobsTest.openIndustry();
        OfflineJobsTest.click(text(industry.getWindow().getDecorView(), "火锅"));
        Intent sub = shadowOf(industry).getNextStartedActivity();
        assertEquals(OffLineShopList2.class.getName(), sub.getComponent().getClassName());
        // Clearing the recorded requests leaves only those made by the sub-category list, so
        // posted below finds its request and not the industry list's.
        server.requests.clear();

        OffLineShopList2 list = Robolectric.buildActivity(OffLineShopList2.class, sub).setup().get();
        settle();
        // The industry "3" and category "31" are the ids the stub data gives the clicked
        // sub-category, and page "1" is the first page the list asks for.
        String posted = server.posted("supply/supply/Lists");
        assertEquals("3", form(posted, "industry"));
        assertTrue(form(posted, "filter").contains("\"category\":{\"id\":\"31\"}"));
        assertEquals("1", form(posted, "page"));
        View screen = list.getWindow().getDecorView();
        // lay lays out the view tree so list rows exist before text searches them for the shop
        // name.
        OfflineJobsTest.lay(screen);
        assertNotNull(text(screen, "湖畔小店"));
        OfflineJobsTest.click(text(screen, "湖畔小店"));
        // The started shop screen carries the row's shop id, "12" in the stub data.
        assertEquals("12", shadowOf(list).getNextStartedActivity().getStringExtra("shopId"));
    }

    /** Logged in, the main screen on the Me tab. */
    static MainActivity meTab() throws Exception {
        // The Me tab needs a logged-in account, so login comes before the main screen is built.
        MainTabsTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        // Index 3 is the Me tab, the same index the tests read from main.tabs.
        MainTabsTest.selectTab(main, 3);
        return main;
    }

    // K27: the Me menu's service entry opens customer service: the user's service contacts, each
    // dialled from its row.
    @Test
    public void meMenuServiceListsContactsToCall() throws Exception {
        MainActivity main = meTab();
        // The label's parent is the clickable grid cell, which is why the click goes to getParent
        // rather than the text view itself.
        View me = main.tabs.get(3).getFragment().getView();
        ((View) text(me.findViewById(R.id.me_menu_grid), main.getString(R.string.me_menu_service)).getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerService.class.getName(), open.getComponent().getClassName());

        CustomerService service = Robolectric.buildActivity(CustomerService.class, open).setup().get();
        settle();
        assertNotNull(server.last("user/user/Myservice"));
        View screen = service.getWindow().getDecorView();
        OfflineJobsTest.lay(screen);
        assertNotNull(text(screen, service.getString(R.string.me_service)));
        assertNotNull(text(screen, "售后客服阿杰"));
        // Climbing two parents from the contact's name reaches its row, so the call button found
        // is that contact's and not another row's.
        View row = (View) text(screen, "平台客服小美").getParent().getParent();
        row.findViewById(R.id.customer_call_phone_sys).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler with the number; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    /** The settings screen as the Me tab's settings row opens it. */
    static MySettingActivity settings(MainActivity main) throws Exception {
        // The settings row lives in the Me tab fragment's view, so the tab must already be
        // selected, as meTab does.
        main.tabs.get(3).getFragment().getView().findViewById(R.id.lin_set).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MySettingActivity.class.getName(), open.getComponent().getClassName());
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class, open).setup().get();
        settle();
        return settings;
    }

    /**
     * Fails at once if the screen started is not of the expected type, then builds it from the
     * started intent so its extras reach it.
     */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    // F3: the Me tab's settings row opens the settings: account security (its password row opens
    // the password menu), about (version and copyright), and the language choice, which restarts
    // the main screen in the language picked.
    @Test
    public void settingsOpenSecurityAboutAndLanguage() throws Exception {
        ApiConfig.setXsyConfig(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server-data/static/common/config.json")), "UTF-8"));
        MySettingActivity settings = settings(meTab());
        View screen = settings.getWindow().getDecorView();
        assertNotNull(text(screen, settings.getString(R.string.me_settings)));

        settings.findViewById(R.id.set_security).performClick();
        Security security = follow(settings, Security.class);
        assertNotNull(text(security.getWindow().getDecorView(), "账号安全"));
        security.findViewById(R.id.xiugaimima).performClick();
        assertEquals(ModifyPassword.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.set_about).performClick();
        About about = follow(settings, About.class);
        assertNotNull(text(about.getWindow().getDecorView(), "版权所有 © Zalralia"));

        settings.findViewById(R.id.set_language).performClick();
        // Choosing a language opens a dialog rather than a screen, so its choices are found in the
        // latest dialog's window.
        Dialog languages = ShadowDialog.getLatestDialog();
        View choices = languages.getWindow().getDecorView();
        OfflineJobsTest.lay(choices);
        OfflineJobsTest.click(text(choices, settings.getString(R.string.language_english)));
        // The choice is saved before the restart, so the saved language is already "en" when the
        // next intent is checked.
        assertEquals("en", app.util.LocaleUtils.getSavedLanguage(settings));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The bitwise test confirms FLAG_ACTIVITY_CLEAR_TASK is among the flags, so the old task
        // and its main screen are dropped when the restarted one opens.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }

    // B17 through F3: logging out, once confirmed, signs out on the server, clears the account,
    // closes the main screen and opens login; closing the account does the same through its own
    // request.
    @Test
    public void settingsLogOutOrCloseTheAccount() throws Exception {
        MainActivity main = meTab();
        MySettingActivity settings = settings(main);
        settings.findViewById(R.id.set_logout).performClick();
        // Logging out asks for confirmation first; the yes button of that dialog starts it, and
        // settle waits for the logout request.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        assertNotNull(server.last("user/login/Logout"));
        assertNull(AppContext.getInstance().getAccount());
        // The main screen passed in here is the one closed, not only the settings screen.
        assertTrue(main.isFinishing());
        Intent login = shadowOf(settings).getNextStartedActivity();
        // The login intent is recognised through its URI form, which holds the login fragment's
        // name.
        assertTrue(login.toUri(0).contains("LoginFragment"));
        assertTrue(settings.isFinishing());

        // Logging out cleared the account, so meTab logs in again and builds a fresh main screen
        // for the second half.
        MainActivity again = meTab();
        settings = settings(again);
        settings.findViewById(R.id.set_cancel_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        // Closing the account sends its own request and ends with the account cleared as logout
        // does.
        assertNotNull(server.last("user/login/cancel"));
        assertNull(AppContext.getInstance().getAccount());
        assertTrue(settings.isFinishing());
    }

    // K10: the owner's friend circle offers "video": the recorder records from the camera (the
    // stand-in leaves a short video file), refuses to stop before the least time, and hands the
    // file's path back; the circle opens the post with that video.
    @Test
    @Config(shadows = StandInCamera.class)
    public void recordedVideoIsHandedToThePost() throws Exception {
        MainTabsTest.logIn();
        // With a least time of 3 seconds and a most of 15, a stop right after the start must be
        // refused.
        ApiConfig.setVideoMinTime(3);
        ApiConfig.setVideoMaxTime(15);
        // registerStats gives both storage roots blocks free, so a free-space check before
        // recording finds room.
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 50000, 50000);
        MyDynamic feed = Robolectric.buildActivity(MyDynamic.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDynamic.class)).setup().get();
        settle();
        feed.titleBar.rightImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shipin).performClick();
        // The recorder is started for a result, so that result can later be fed back to the circle
        // screen.
        Intent record = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideo.class.getName(), record.getComponent().getClassName());

        RecordVideo recorder = Robolectric.buildActivity(RecordVideo.class, record).setup().get();
        recorder.findViewById(R.id.record_start).performClick();
        // The first click starts recording, and the button then offers to stop.
        assertEquals(recorder.getString(R.string.places_record_stop), recorder.startButton.getText().toString());
        recorder.findViewById(R.id.record_start).performClick();
        // Idling the main looper runs what the second click posted, so the too-short toast is
        // shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(recorder.getString(R.string.places_record_too_short, 3), ShadowToast.getTextOfLatestToast());
        // A refused stop keeps the recorder open, so a later click can still stop it.
        assertTrue(!recorder.isFinishing());
        // The two settle calls come before the third click, which is expected to pass the least
        // time, stop, and finish with a result.
        settle();
        settle();
        recorder.findViewById(R.id.record_start).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent result = shadowOf(recorder).getResultIntent();
        // The result's path extra names the recorded file, which must be an .mp4 with content.
        java.io.File video = new java.io.File(result.getStringExtra("path"));
        assertTrue(video.getName().endsWith(".mp4"));
        assertTrue(video.length() > 0);

        // receiveResult hands the recorder's result to the circle screen as if the recorder had
        // returned.
        shadowOf(feed).receiveResult(record, Activity.RESULT_OK, result);
        Intent post = shadowOf(feed).getNextStartedActivity();
        assertEquals(Publish.class.getName(), post.getComponent().getClassName());
        assertEquals(video.getPath(), post.getStringExtra("path"));
        Publish publish = Robolectric.buildActivity(Publish.class, post).setup().get();
        settle();
        // The post screen shows its video view because it was opened with a video path.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.voidview).getVisibility());
    }
}
