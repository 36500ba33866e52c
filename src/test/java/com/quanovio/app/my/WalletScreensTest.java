/*
 * Checks the bank card list and the coin send screen against StubServer answers set in each test.
 * Each BindBank test answers getUserInfo first. A verified user leads to a user/bank/Lists request
 * and masked card rows. An unverified user gets the verification panel and no card request. The
 * send tests open WalletOutActivity for USDT through openSend and fill an address and an amount.
 * They then read the form body through posted(), or check through last() that nothing went out.
 */
package com.quanovio.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import com.quanovio.app.my.wallet.walletdetail.WalletOutActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletOutHitoryListActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ApiConfig;
import stub.StubServer;

/** Area G (wallet): bank cards and coin sends. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing the static prefs makes getPrefs obtain them anew before the host is stored.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // Reloads the shared HTTP config so it picks up the host just saved.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static String ok(String data) {
        // Wraps data in an envelope with status 1 and info "ok"; data is pasted in raw, so it must
        // already be valid JSON.
        return "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}";
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep and 10 ms of main-looper time, about five seconds; it
        // returns without failing on timeout, so the next assertion reports it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    // G10: a verified user's cards are listed, each number masked to its last four digits.
    @Test
    public void bindBankListsTheVerifiedUsersCards() throws Exception {
        server.answer("user/user/getUserInfo", ok("{\"approve_user\":1,\"truename\":\"Zhang San\"}"));
        server.answer("user/bank/Lists", ok("{\"list\":[{\"id\":\"7\",\"name\":\"Test Bank\","
                + "\"bankcard\":\"6222000011112222\",\"is_default\":\"1\"}]}"));
        // Both answers are set before the activity is built, since its requests go out during
        // setup.
        BindBank screen = Robolectric.buildActivity(BindBank.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Only one card is answered, yet more than one item is awaited, so the adapter holds at
        // least one item besides the card.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);

        assertNotNull(server.last("user/bank/Lists"));
        View row = list.getAdapter().getView(0, null, list);
        // The sixteen-digit "6222000011112222" keeps only its last four, "2222", after three
        // groups of four asterisks.
        assertEquals("**** **** **** 2222", ((TextView) row.findViewById(R.id.bankcard)).getText().toString());
    }

    // G10 rule: cards are not asked for until the user is verified; the verification panel shows.
    @Test
    public void bindBankAsksAnUnverifiedUserToVerifyFirst() throws Exception {
        server.answer("user/user/getUserInfo", ok("{\"approve_user\":-1}"));
        BindBank screen = Robolectric.buildActivity(BindBank.class).setup().get();
        TextView suggest = screen.findViewById(R.id.approve_suggest);
        // Non-empty suggestion text means the getUserInfo answer has been handled.
        await(() -> suggest.getText().length() > 0);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_authen).getVisibility());
        assertEquals(screen.getString(R.string.user_approve_suggest_no), suggest.getText().toString());
        // null from last() shows the card list was never requested.
        assertNull(server.last("user/bank/Lists"));
    }

    static WalletOutActivity openSend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletOutActivity.class);
        // wallet_type is the coin later sent as coin_symbol; wallet_title is given the same value.
        intent.putExtra("wallet_type", "USDT");
        intent.putExtra("wallet_title", "USDT");
        return Robolectric.buildActivity(WalletOutActivity.class, intent).setup().get();
    }

    // G3: the address and amount are sent for the wallet's coin, then the send history opens.
    @Test
    public void walletOutSendsCoinsAndOpensTheHistory() throws Exception {
        WalletOutActivity screen = openSend();
        ((EditText) screen.findViewById(R.id.new_userid)).setText("0xabc123");
        ((EditText) screen.findViewById(R.id.number)).setText("2.5");
        screen.findViewById(R.id.go).performClick();
        // The history screen is started after the send, so a queued activity marks the request as
        // done.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        String posted = server.posted("user/electvoucher/UserWithDraw");
        assertNotNull(posted);
        // The address, amount and coin must all appear in the posted form body.
        org.junit.Assert.assertTrue(posted.contains("coin_symbol=USDT") && posted.contains("address=0xabc123") && posted.contains("amount=2.5"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WalletOutHitoryListActivity.class.getName(), next.getComponent().getClassName());
        // The history screen receives the same wallet_type.
        assertEquals("USDT", next.getStringExtra("wallet_type"));
    }

    // G3 rule: an empty address is refused before anything is sent.
    @Test
    public void walletOutRefusesAnEmptyAddress() throws Exception {
        WalletOutActivity screen = openSend();
        ((EditText) screen.findViewById(R.id.number)).setText("2.5");
        screen.findViewById(R.id.go).performClick();
        // Idling runs any posted work, so a request made late would already be recorded before the
        // null check.
        shadowOf(Looper.getMainLooper()).idle();

        // mudidizhi_hint is the toast shown for the missing address.
        assertEquals(screen.getString(R.string.mudidizhi_hint), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/electvoucher/UserWithDraw"));
    }
}
