/*
 * Checks that the profile screen saves both the region picked in the area picker and the typed
 * detailed address, and shows them again when it is reopened. Setup and teardown are delegated to
 * a LayoutFixesTest instance, which also owns the StubServer whose posted forms are read back.
 * Each step settles before its form is read, so the request has reached the server by then.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.root;
import static com.quanovio.app.LayoutFixesTest.shown;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanovio.app.merchants.MerchantApplyTest;
import com.quanovio.app.my.PersonalData;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Area F: faults that the profile code's own comments told of (the legacy profile's region and address). */
@RunWith(RobolectricTestRunner.class)
public class MeFaultsTest {

    /**
     * Used for its setUp and tearDown; its server field is only filled once base.setUp has run,
     * which is why server is copied in setUp and not here.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        base.setUp();
        server = base.server;
        ProfileTest.account().setGender("0");
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    PersonalData profile() throws InterruptedException {
        // Builds a fresh PersonalData on each call, so the second call in the test shows what the
        // profile loads on its own rather than what the first instance's views still hold.
        return open(PersonalData.class, new Intent(RuntimeEnvironment.getApplication(), PersonalData.class));
    }

    // F2: the region row opens the area picker and the picked region is saved; the detailed
    // address is saved too; the profile opened again shows both.
    @Test
    public void savedRegionAndAddressShowWhenTheProfileOpensAgain() throws Exception {
        PersonalData data = profile();
        // The label found by its text is not the row itself, so its parent is passed to pickArea
        // as the row to open the picker from.
        MerchantApplyTest.pickArea(data, (View) shown(root(data), data.getString(R.string.personal_data_area)).getParent());
        settle();
        assertEquals("110101001", form(server.posted("user/user/SetUserInfo"), "town_code"));

        data.findViewById(R.id.addressdetil).performClick();
        // The detail row edits in a dialog: the msg field takes the text and yes submits it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.msg)).setText("东华门大街1号");
        dialog.findViewById(R.id.yes).performClick();
        settle();
        assertEquals("东华门大街1号", form(server.posted("user/user/SetUserInfo"), "address"));

        PersonalData again = profile();
        shown(root(again), "北京-北京市-东城区-东华门街道");
        shown(root(again), "东华门大街1号");
    }
}
