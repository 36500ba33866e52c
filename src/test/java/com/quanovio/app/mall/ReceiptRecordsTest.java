/*
 * Opens the quick-pay receipts list against the stub server and checks the page-1 request and the
 * single receipt shown. The second test checks that the empty view shows for an answer with no
 * receipts. setUp points the HTTP config at the stub and tearDown stops it. await polls for about
 * 5 s at most.
 */
package com.quanovio.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.ApiConfig;
import stub.StubServer;

/** Area E: quick-pay receipts (mall screens, helper mallcom). */
@RunWith(RobolectricTestRunner.class)
public class ReceiptRecordsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reset so each test starts from no cached preferences object before the stub's URL is
        // written.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    // E10: the receipts list asks for received quick payments (page 1) and shows each one.
    @Test
    public void receiptsListShowsTheReceivedPayments() throws Exception {
        ReceiptRecordsActivity activity = Robolectric.buildActivity(ReceiptRecordsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        String posted = server.posted("user/quickorder/GetQuickOrderList");
        // Both fields must be in the one posted body; on failure the body itself is the assertion
        // message.
        assertTrue(posted, posted.contains("pay=2") && posted.contains("page=1"));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The amount is read from the shoukuan view of the first row; "12.50" only needs to be
        // contained in it.
        TextView amount = row.findViewById(R.id.shoukuan);
        assertTrue(amount.getText().toString().contains("12.50"));
        assertEquals(View.GONE, activity.findViewById(R.id.nodata).getVisibility());
    }

    // E10: with no receipts the empty view shows instead of the list.
    @Test
    public void noReceiptsShowsTheEmptyView() throws Exception {
        // An empty array at data.list.data gives the list no rows.
        server.answer("user/quickorder/GetQuickOrderList", "{\"status\":1,\"info\":\"ok\",\"data\":{\"list\":{\"data\":[]}}}");
        ReceiptRecordsActivity activity = Robolectric.buildActivity(ReceiptRecordsActivity.class).setup().get();
        // Waiting for the request as well keeps the check from passing before the list was asked
        // for.
        await(() -> server.last("user/quickorder/GetQuickOrderList") != null
                && activity.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
    }
}
