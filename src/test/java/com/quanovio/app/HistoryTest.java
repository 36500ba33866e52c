/*
 * Tests the browsing history screen against a stub server. It checks the history is opened from
 * the Me tab, how rows show goods and shops with their dates, that deleting needs a selection, and
 * what an empty first page shows. open builds the screen and waits until the first list request
 * has reached the stub and the screen allows paging again, so each test starts from a loaded list.
 * row asks the adapter for a fresh view each time, so the rows always reflect the adapter's
 * current data.
 */
package com.quanovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.my.history.History;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** Area H: browsing history (H14), opened from the Me tab's history row. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    StubServer server;
    History history;
    ListView list;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        // No account is left from an earlier test; the first test logs in on its own.
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Sets butterknife's static debounce flag back to true. A click left over from an earlier
        // test can leave it false and swallow the first click here.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and then running 10 ms of main-looper work, about five
     * seconds in all. On timeout it returns quietly, so the caller's next assertion reports the
     * failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    void open(Intent intent) throws Exception {
        history = Robolectric.buildActivity(History.class, intent).setup().get();
        list = history.findViewById(R.id.list_view);
        // Both conditions are needed: the request alone can be seen before its answer has filled
        // the list.
        await(() -> server.last("user/history/getHistoryList") != null && history.canLoadPage);
    }

    View row(int i) {
        // A null convertView makes the adapter build a new row on every call, never reusing a view
        // shown before.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // H14: the Me tab's history row opens the history, which shows the viewed goods and shops by date.
    @Test
    public void meTabOpensTheHistoryWithItsEntries() throws Exception {
        MainTabsTest.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        MainTabsTest.settle();
        // Tab index 3 is the Me tab, whose history row starts History.
        MainTabsTest.selectTab(main, 3);
        MainTabsTest.page(main, 3).findViewById(R.id.zujiLinearLayout).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(History.class.getName(), started.getComponent().getClassName());

        open(started);
        // The first load asks for page 1.
        assertTrue(server.posted("user/history/getHistoryList").contains("page=1"));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("绿茶 250g", text(row(0), R.id.title));
        assertEquals("¥39.00", text(row(0), R.id.newmoney));
        assertEquals("2024-05-20", text(row(0), R.id.time));
        assertEquals("茶舍", text(row(1), R.id.title));
        // Row 1, the shop, hides its titleLinearLayout, while rows 0 and 2 show their dates.
        assertEquals(View.GONE, row(1).findViewById(R.id.titleLinearLayout).getVisibility());
        assertEquals("2024-05-18", text(row(2), R.id.time));
    }

    // H14 rules: deleting with nothing selected only warns; deleting selected rows sends their ids and drops them.
    @Test
    public void deleteNeedsASelectionAndSendsTheSelectedIds() throws Exception {
        open(ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.my.history.History"));
        // The title bar's right text turns on edit mode, which shows the bottom bar holding the
        // delete button.
        history.titleBar.rightText.performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.btm).getVisibility());
        history.findViewById(R.id.delete).performClick();
        // The toast may appear later than the click, so it is waited for before its text is read.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择要删除的商品!!", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, no delete request is sent at all.
        assertNull(server.last("user/history/DelHistory"));

        row(0).findViewById(R.id.xuanze).performClick();
        row(2).findViewById(R.id.xuanze).performClick();
        history.findViewById(R.id.delete).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        // Rows 0 and 2 are sent as one ids field; %2C is the URL-encoded comma, so the value is
        // "12,41".
        assertTrue(server.posted("user/history/DelHistory").contains("ids=12%2C41"));
        // The one row left is the shop that was row 1, now at index 0.
        assertEquals("茶舍", text(row(0), R.id.title));
        // After a delete, edit mode ends and the bottom bar is hidden.
        assertEquals(View.GONE, history.findViewById(R.id.btm).getVisibility());
    }

    // H14 rule: an empty first page shows the no-history view in place of the list.
    @Test
    public void emptyHistoryShowsTheNoDataView() throws Exception {
        // An empty data array in an otherwise successful answer.
        server.answer("user/history/getHistoryList", "{\"status\":1,\"info\":\"ok\",\"data\":{\"list\":{\"data\":[]}}}");
        open(ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.my.history.History"));
        // The no-data view replaces the list rather than showing an empty list.
        assertEquals(View.VISIBLE, history.findViewById(R.id.no).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.yes).getVisibility());
        assertEquals(0, list.getAdapter().getCount());
    }
}
