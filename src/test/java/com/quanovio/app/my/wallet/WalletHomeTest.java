/*
 * Covers the wallet home, the transfer screen and the withdraw screen against StubServer answers.
 * setUp points both ApiConfig classes at a new server, turns the voucher row on through
 * xsy_config, and drops the cached config and wallet singletons. That way each test's requests
 * reach its own server. openWallet and openTransfer answer the screen's first request, build it
 * and wait until a text it fills is non-empty. Tests then click through and check the posted form
 * bodies. WalletFaultsTest reuses setUp, openWallet, WALLETS, ok and await.
 */
package com.quanovio.app.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quanovio.app.base.fragment.mall.TxActivity;
import com.quanovio.app.my.TransferAccounts;
import com.quanovio.app.my.wallet.walletdetail.WalletDetailActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ApiConfig;
import stub.StubServer;

/** Area G/C (wallet): wallet home, transfer, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {

    /**
     * Package-visible so WalletFaultsTest can set answers on it.
     */
    StubServer server;

    /**
     * Three wallets in the order money, cash, points; the first becomes the headline balance and
     * the other two the small tiles.
     */
    static final String WALLETS = "{\"wallets\":[{\"field\":\"money\",\"name\":\"Balance\",\"balance\":\"12.50\"},"
            + "{\"field\":\"cash\",\"name\":\"Cash\",\"balance\":\"3.00\",\"type\":0},"
            + "{\"field\":\"points\",\"name\":\"Points\",\"balance\":\"7\"}]}";

    /**
     * One transfer kind from app_yuer to app_yuer, limits 1 to 50, no password, with 100 held in
     * that wallet.
     */
    static final String FEE = "{\"need_pwd\":0,\"wallet\":{\"app_yuer\":\"100\"},\"set\":[{\"bank\":\"app_yuer\","
            + "\"bankName\":\"Cash\",\"tobank\":\"app_yuer\",\"tobankName\":\"Cash\",\"minnum\":\"1\",\"maxnum\":\"50\","
            + "\"need_pwd\":0,\"hint_num\":\"1 to 50 at a time\"}]}";

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url())
                .putString("xsy_config", "{\"elect_voucher\":1}").commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Clears the config's cache field so nothing kept from an earlier test is reused.
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
        // The wallet facade keeps the Retrofit service of the host it first saw.
        app.api2.WalletApi.instance = null;
        app.api2.ApiFacade.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static String ok(String data) {
        // Envelope with status 1; data goes in raw, so it must be valid JSON itself.
        return "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}";
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms sleep plus 10 ms of looper time; on timeout it returns
        // quietly and the next assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    NewWalletActivity openWallet() throws Exception {
        // The answer is set before the activity is built because its first request goes out during
        // setup.
        server.answer("user/money/Wallet", ok(WALLETS));
        NewWalletActivity screen = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.yue_name);
        // yue_name is filled from the Wallet response, so non-empty text means the answer has
        // arrived.
        await(() -> name.getText().length() > 0);
        return screen;
    }

    // G1: the first wallet is the headline balance, the other two sit in the two-wallet row and a
    // tap opens that wallet's detail; the voucher row shows when the config allows it.
    @Test
    public void walletHomeShowsBalancesAndOpensAWallet() throws Exception {
        NewWalletActivity screen = openWallet();
        // Runs main-looper work due within 1.5 s so delayed updates land before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertNotNull(server.last("user/money/Wallet"));
        assertTrue(((TextView) screen.findViewById(R.id.yue_name)).getText().toString().startsWith("Balance"));
        assertEquals("12.50", ((TextView) screen.findViewById(R.id.yue)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dianzitihuoquan).getVisibility());
        GridView two = screen.findViewById(R.id.wallet_num_3);
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals(2, two.getAdapter().getCount());

        // Item 0 of the row is Cash, so its field "cash" and name "Cash" travel as wallet_type and
        // wallet_title.
        two.performItemClick(two.getAdapter().getView(0, null, two), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cash", next.getStringExtra("wallet_type"));
        assertEquals("Cash", next.getStringExtra("wallet_title"));
    }

    // G1 rule: transfer asks an unverified user to verify first; a verified user gets the transfer screen.
    @Test
    public void transferNeedsAVerifiedUser() throws Exception {
        NewWalletActivity screen = openWallet();
        // The answer changes after the wallet is open, so the check must happen on the transfer
        // click.
        server.answer("user/user/getUserInfo", ok("{\"approve_user\":-1}"));
        // Reset so getLatestDialog cannot return a dialog left from opening the wallet.
        ShadowDialog.reset();
        screen.findViewById(R.id.zhanghuzhuanzhang).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No screen may start while the user is unverified.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Dismissed so the second click starts clean; the new answer marks the user verified.
        dialog.dismiss();
        server.answer("user/user/getUserInfo", ok("{\"approve_user\":1}"));
        screen.findViewById(R.id.zhanghuzhuanzhang).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(TransferAccounts.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    TransferAccounts openTransfer() throws Exception {
        // Answered before building because GetFee goes out during setup.
        server.answer("user/transfer/GetFee", ok(FEE));
        TransferAccounts screen = Robolectric.buildActivity(TransferAccounts.class).setup().get();
        TextView hint = screen.findViewById(R.id.transfer_num_hint);
        // The limit hint is filled from GetFee, so its text shows the answer arrived.
        await(() -> hint.getText().length() > 0);
        return screen;
    }

    // G12: the recipient, amount and remark go to the server for the chosen kind; the screen closes.
    @Test
    public void transferSendsMoneyToAnotherUser() throws Exception {
        TransferAccounts screen = openTransfer();
        server.answer("user/transfer/Insert", ok("{}"));
        // "100" is the app_yuer balance given in FEE.
        assertEquals(screen.getString(R.string.wallet_limit_desc, "100"),
                ((TextView) screen.findViewById(R.id.transfer_balance)).getText().toString());
        ((EditText) screen.findViewById(R.id.transfer_user)).setText("10086");
        ((EditText) screen.findViewById(R.id.transfer_amount)).setText("20");
        ((EditText) screen.findViewById(R.id.transfer_remark)).setText("rent");
        screen.findViewById(R.id.transfer_submit).performClick();
        await(screen::isFinishing);

        String posted = server.posted("user/transfer/Insert");
        assertNotNull(posted);
        // transfer_set and transfer_to come from the kind's bank and tobank, both app_yuer.
        assertTrue(posted, posted.contains("new_userid=10086") && posted.contains("number=20")
                && posted.contains("transfer_set=app_yuer") && posted.contains("transfer_to=app_yuer"));
        assertEquals(screen.getString(R.string.transfer_success), ShadowToast.getTextOfLatestToast());
    }

    // G12 rules: no recipient, or an amount above the kind's maximum, is refused before sending.
    @Test
    public void transferRefusesMissingRecipientAndAmountsAboveTheLimit() throws Exception {
        TransferAccounts screen = openTransfer();
        ((EditText) screen.findViewById(R.id.transfer_amount)).setText("20");
        screen.findViewById(R.id.transfer_submit).performClick();
        // With no recipient the refusal comes before the amount is checked.
        assertEquals(screen.getString(R.string.transfer_no_user), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.transfer_user)).setText("10086");
        ((EditText) screen.findViewById(R.id.transfer_amount)).setText("80");
        screen.findViewById(R.id.transfer_submit).performClick();
        // 80 is above maxnum 50, so the message names 50.
        assertEquals(screen.getString(R.string.wallet_check_max, "50"), ShadowToast.getTextOfLatestToast());
        // Idling after the refusals makes sure no request was merely queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("user/transfer/Insert"));
    }

    // C26: the default card and balance show; amount and pay password are sent, then the records open.
    @Test
    public void withdrawSendsAmountCardAndPassword() throws Exception {
        // The withdraw screen gets 88 available and card 7 ending in 2222.
        server.answer("user/takecash/Add", ok("{\"wallet\":\"88\",\"set\":{\"hint_num\":\"Min 1\",\"explain\":\"<p>Rules</p>\"},"
                + "\"bank\":[{\"id\":\"7\",\"bankname\":\"Test Bank\",\"bankcard\":\"2222\"}]}"));
        server.answer("user/takecash/Insert", ok("{}"));
        TxActivity screen = Robolectric.buildActivity(TxActivity.class).setup().get();
        TextView card = screen.findViewById(R.id.tv_yhtitle);
        await(() -> card.getText().length() > 0);
        // The card label is bankname followed by the card digits in brackets.
        assertEquals("Test Bank(2222)", card.getText().toString());

        screen.findViewById(R.id.tv_remain).performClick();
        // Tapping the remaining balance fills the amount with all of it, 88.
        assertEquals("88", ((EditText) screen.findViewById(R.id.edit_number)).getText().toString());
        screen.findViewById(R.id.tv_tx).performClick();
        // Idling lets the password dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.input_text)).setText("123456");
        pwd.findViewById(R.id.yes).performClick();
        await(screen::isFinishing);

        String posted = server.posted("user/takecash/Insert");
        // The card goes as its id 7 and the password as pass2.
        assertTrue(posted, posted.contains("number=88") && posted.contains("bankcardid=7") && posted.contains("pass2="));
        // The records screen is checked by class name only.
        assertEquals("com.quanovio.app.my.WithdrawalsList",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
