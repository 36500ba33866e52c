/*
 * Exercises main-screen helpers in isolation: advert routing, the promotion and account-error
 * popups, and the in-app web page. Each is hosted by a bare FragmentActivity rather than the full
 * main screen. Fixtures are read from stubs/server-data JSON through stand_in, and the configured
 * host points at a fresh StubServer so any request made hits it. Results are checked through
 * Robolectric's record of started activities, the latest shown dialog and values posted on
 * RxEventBus.
 */
package com.quanovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.quanovio.app.base.fragment.mall.model.AdvertEntity;
import com.quanovio.app.im.ui.dialog.error.ErrorDialog;
import com.quanovio.app.mall.bean.BaseAdverEntity;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.beans.ActiveBean;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.common.ui.IntBox;
import app.common.ui.dialog.ActiveDialog;
import app.core.RxEventBus;
import app.util.AdvertRouter;
import app.util.ApiConfig;
import io.reactivex.disposables.Disposable;
import stub.StubServer;

/** Area C: main-screen pieces that are in the build so far (adverts, popups, web page). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    StubServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // Clearing the cached prefs forces getPrefs to reload them, so the host written next is
        // this test's server. refreshConfig then makes the shared HTTP config pick it up.
        // Refreshing before the host is written would keep the previous address.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Maps a server path to its JSON file under stubs/server-data and parses it with Gson. For
     * example, basic/atvert/Lists reads stubs/server-data/basic/atvert/Lists.json. A missing file
     * surfaces as an IOException from readAllBytes.
     */
    static <T> T stand_in(String path, Class<T> type) throws Exception {
        return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server-data/" + path + ".json")), "UTF-8"), type);
    }

    /** C9: a banner with a web address opens the in-app web page with its title. */
    @Test
    public void advertWithWebAddressOpensTheWebPage() throws Exception {
        BaseAdverEntity adverts = stand_in("basic/atvert/Lists", BaseAdverEntity.class);
        // Index 1 of the slide list is the entry whose url the routed intent must carry.
        AdvertEntity web = adverts.getMobile_index_slide().get(1);
        AdvertRouter.openAdvert(activity, web);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Web.class.getName(), started.getComponent().getClassName());
        assertEquals(web.getUrl(), started.getStringExtra("url"));
        assertEquals("活动网页", started.getStringExtra("title"));
    }

    /** C9 rule: welfare / health / getuserinfo only ask the main screen to switch tabs. */
    @Test
    public void tabAdvertsPostTheTabEventAndOpenNothing() throws Exception {
        List<Integer> posted = new ArrayList<>();
        // Subscribes before routing so every event openAdvert posts during the calls is captured.
        // The cast expects only IntBox values while subscribed.
        Disposable d = RxEventBus.getInstance().asObservable().subscribe(o -> posted.add(((IntBox) o).value));
        BaseAdverEntity adverts = stand_in("basic/atvert/Lists", BaseAdverEntity.class);
        AdvertRouter.openAdvert(activity, adverts.getMobile_index_slide().get(0));
        AdvertRouter.openAdvert(activity, adverts.getMobile_user_center().get(0));
        // Disposed before the asserts so later events on the shared bus do not land in this list.
        d.dispose();
        // The slide advert's value comes first and the user-centre advert's second, matching call
        // order. No activity may have been started by either.
        assertEquals(17, (int) posted.get(0));
        assertEquals(11237, (int) posted.get(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** C12: the promotion popup opens its page when the picture is tapped. */
    @Test
    public void activePopupOpensItsPage() throws Exception {
        ActiveBean bean = stand_in("basic/atvert/GetActive", ActiveBean.class);
        new ActiveDialog(activity, bean).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.active_img).performClick();
        // The single click must both dismiss the dialog and start the page.
        assertTrue(!dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Web.class.getName(), started.getComponent().getClassName());
        assertEquals("夏季特卖", started.getStringExtra("title"));
    }

    /** C14: the account-error popup shows the message and hands its code to the confirm action. */
    @Test
    public void accountErrorPopupConfirmsWithItsCode() {
        FragmentActivity host = (FragmentActivity) activity;
        ErrorDialog dialog = new ErrorDialog();
        // The message shown in error_message is the second text, and 4692 is the code the confirm
        // listener must receive.
        dialog.setArguments(ErrorDialog.newArguments("Signed out", "Log in again", false, 4692));
        // A one-element array lets the lambda record the code, since captured locals must be
        // effectively final.
        int[] confirmed = {0};
        dialog.setOnConfirmListener(code -> confirmed[0] = code);
        dialog.show(host.getSupportFragmentManager(), "error");
        // DialogFragment.show commits its transaction asynchronously, so the main looper is idled
        // before getView is used.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Log in again", ((TextView) dialog.getView().findViewById(R.id.error_message)).getText().toString());
        assertTrue(!dialog.isCancelable());
        // resent_cancel is the button that triggers the confirm listener here.
        dialog.getView().findViewById(R.id.resent_cancel).performClick();
        assertEquals(4692, confirmed[0]);
    }

    /** C24-style web page: extra parameters reach the address that is loaded. */
    @Test
    public void webPageLoadsTheAddressWithItsParameters() {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("from", "offlinePage");
        Intent intent = Web.createIntent(activity, server.url() + "wap/#/booking/list", "Bookings", params);
        Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
        // The extra map is appended as a query string after the hash part of the address, giving
        // the booking list address ending in ?from=offlinePage.
        assertEquals(server.url() + "wap/#/booking/list?from=offlinePage", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Bookings", web.titleBar.titleText.getText().toString());
    }
}
