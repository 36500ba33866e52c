/*
 * Reuses a WalletHomeTest instance for setup, teardown, the StubServer and openWallet, so both
 * classes share the same server and answers. One test reads the wallet home's small tiles, changes
 * the Wallet answer, pulls to refresh and reads the new balances. The other answers the recharge
 * list with three records, opens them from the Recharge title bar and reads each row's status
 * text.
 */
package com.quanovio.app.my.wallet;

import static com.quanovio.app.my.wallet.WalletHomeTest.WALLETS;
import static com.quanovio.app.my.wallet.WalletHomeTest.ok;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.my.Recharge;
import com.quanovio.app.my.recharge_history.RechargeHistoryListActivity;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Area G: wallet faults (the wallet home's small tiles, the recharge records' status). */
@RunWith(RobolectricTestRunner.class)
public class WalletFaultsTest {

    /**
     * A plain instance that JUnit does not run; its server field takes this class's answers
     * directly.
     */
    WalletHomeTest base = new WalletHomeTest();

    @Before
    public void setUp() throws Exception {
        base.setUp();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    static String tile(GridView tiles, int i) {
        // getChildAt returns laid-out children only, so the looper must have idled before a tile
        // is read.
        return ((TextView) tiles.getChildAt(i).findViewById(R.id.tv_shopping_voucher)).getText().toString();
    }

    // G1: with three wallets the two others sit in the small tiles; a pull to refresh shows their
    // new balances.
    @Test
    public void pullToRefreshShowsTheTilesNewBalances() throws Exception {
        NewWalletActivity screen = base.openWallet();
        GridView tiles = screen.findViewById(R.id.wallet_num_3);
        shadowOf(Looper.getMainLooper()).idle();
        // Tile 0 is Cash, the second of the three wallets, since the first is the headline
        // balance.
        assertEquals("3.00", tile(tiles, 0));

        // Only Cash's "3.00" and Points' quoted "7" change; matching "7" with its quotes leaves
        // other sevens untouched.
        base.server.answer("user/money/Wallet", ok(WALLETS.replace("3.00", "5.00").replace("\"7\"", "\"9\"")));
        PullToRefreshLayout refresh = screen.findViewById(R.id.refresh_views);
        refresh.autoRefresh();
        // The refresh is over when the layout returns to STATE_IDLE.
        WalletHomeTest.await(() -> refresh.state == PullToRefreshLayout.STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.00", tile(tiles, 0));
        // Tile 1 is Points, now "9".
        assertEquals("9", tile(tiles, 1));
    }

    // G6: each recharge record reads its status: under review, passed or refused.
    @Test
    public void rechargeRecordsReadTheirStatus() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int status = 0; status < 3; status++) {
            // Builds records with status 0, 1 and 2, putting a comma before all but the first so
            // the array stays valid JSON.
            rows.append(status == 0 ? "" : ",").append("{\"username\":\"u1001\",\"w_time\":1765670400,\"status\":")
                    .append(status).append(",\"payment\":\"支付宝\",\"money\":\"100.00\",\"type\":\"余额\"}");
        }
        base.server.answer("user/recharge/Lists", ok("{\"list\":{\"current_page\":1,\"data\":[" + rows + "]}}"));
        Recharge recharge = Robolectric.buildActivity(Recharge.class).setup().get();
        ((TitleBarView) recharge.findViewById(R.id.title_bar)).rightText.performClick();
        RechargeHistoryListActivity records = Robolectric.buildActivity(RechargeHistoryListActivity.class,
                shadowOf(recharge).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.list_view);
        // getCount is called with no null check, so the adapter must exist by the time the list is
        // read.
        WalletHomeTest.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("审核中", status(list, 0));
        assertEquals("已通过", status(list, 1));
        assertEquals("已驳回", status(list, 2));
    }

    static String status(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.statusImg)).getText().toString();
    }
}
