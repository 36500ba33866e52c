package com.quanovio.app.my.wallet;

import static com.quanovio.app.my.wallet.WalletHomeTest.WALLETS;
import static com.quanovio.app.my.wallet.WalletHomeTest.ok;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area G: faults that the wallet code's own comments told of (the wallet home's small tiles). */
@RunWith(RobolectricTestRunner.class)
public class WalletFaultsTest {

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
        return ((TextView) tiles.getChildAt(i).findViewById(R.id.tv_shopping_voucher)).getText().toString();
    }

    // G1: with three wallets the two others sit in the small tiles; a pull to refresh shows their
    // new balances.
    @Test
    public void pullToRefreshShowsTheTilesNewBalances() throws Exception {
        NewWalletActivity screen = base.openWallet();
        GridView tiles = screen.findViewById(R.id.wallet_num_3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.00", tile(tiles, 0));

        base.server.answer("user/money/Wallet", ok(WALLETS.replace("3.00", "5.00").replace("\"7\"", "\"9\"")));
        PullToRefreshLayout refresh = screen.findViewById(R.id.refresh_views);
        refresh.autoRefresh();
        WalletHomeTest.await(() -> refresh.state == PullToRefreshLayout.STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.00", tile(tiles, 0));
        assertEquals("9", tile(tiles, 1));
    }
}
