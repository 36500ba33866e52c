/*
 * Opens the address picker the way the order screen does, with the selected address id in the
 * intent, and checks what it hands back. Tapping a row finishes the picker with RESULT_OK and an
 * id extra. With an empty address list the empty view shows, and the title bar's back button still
 * returns RESULT_OK, with an empty id. setUp points the HTTP config at the stub server and
 * tearDown stops it.
 */
package com.quanovio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ApiConfig;
import stub.StubServer;

/** Area E: choosing a delivery address (helper spec). */
@RunWith(RobolectricTestRunner.class)
public class ChoiceAddressTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset so each test starts from no cached preferences object before the stub's URL is
        // written as host.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 rounds of a 50 ms sleep plus 10 ms of main-looper time, about 5 s at most,
     * and returns without failing so the next assertion reports a timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The intent ConfirmOrderNewActivity builds when the user taps the address row. */
    static Intent fromConfirmOrder(String selectedId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceAddress.class);
        // The picker reads the current choice from selectAddressID; the empty-list test passes ""
        // for no selection.
        intent.putExtra("selectAddressID", selectedId);
        return intent;
    }

    // E4: the user's addresses are listed; tapping one returns its id to the order screen.
    @Test
    public void pickingAnAddressReturnsItsId() throws Exception {
        ChoiceAddress activity = Robolectric.buildActivity(ChoiceAddress.class, fromConfirmOrder("7")).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertNotNull(server.last("user/address/lists"));
        // The row is built through the adapter so its name text can be read directly.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.name)).getText().toString().contains("李雷"));
        list.performItemClick(row, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("7", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }

    // E4: with no address the empty view shows, and going back returns an empty id.
    @Test
    public void noAddressShowsTheEmptyViewAndBackReturnsNoId() throws Exception {
        // An empty data array stands for a user with no saved address.
        server.answer("user/address/lists", "{\"status\":1,\"info\":\"ok\",\"data\":[]}");
        ChoiceAddress activity = Robolectric.buildActivity(ChoiceAddress.class, fromConfirmOrder("")).setup().get();
        await(() -> activity.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());

        activity.titleBar.leftButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("id"));
    }
}
