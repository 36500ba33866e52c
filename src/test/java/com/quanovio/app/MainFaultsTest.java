/*
 * Checks two main-screen faults end to end by driving real activities under Robolectric against a
 * StubServer. All setup and teardown is borrowed from a LayoutFixesTest instance, and this class
 * reuses that instance's server. Each test changes or inspects what the server returns, opens a
 * screen and taps through it. It then reads back the form fields the server received, through
 * sent.
 */
package com.quanovio.app;

import static com.quanovio.app.BrowseJobsTest.sent;
import static com.quanovio.app.JoinsTest.ok;
import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.base.fragment.mall.NewYxdWalletActivity;
import com.quanovio.app.mall.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import stub.StubServer;

/** Area C: faults the main screen's own comments told of. */
@RunWith(RobolectricTestRunner.class)
public class MainFaultsTest {

    /**
     * Composed rather than extended, so its setUp and tearDown must be called from this class's
     * own lifecycle methods. server only holds a value after base.setUp has run.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        base.setUp();
        server = base.server;
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    // C9: a home menu entry that advertises a category opens the category screen on that category.
    @Test
    public void menuEntryOpensTheAdvertisedCategory() throws Exception {
        String home = new String(Files.readAllBytes(Paths.get("stubs/server-data/execAll.json")), "UTF-8");
        // Rewrites the execAll fixture so the category menu entry carries a JSON link_objid with
        // category_id 6. The replace is a literal string match, so a change in the fixture's
        // spacing or in its empty link_objid means nothing is replaced. In that case the final
        // assertion fails rather than this line.
        server.answer("execAll", ok(home.replace("\"link_in\": \"category\", \"link_objid\": \"\"",
                "\"link_in\": \"category\", \"link_objid\": \"{\\\"category_id\\\":\\\"6\\\"}\"")));
        MainActivity main = open(MainActivity.class, ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication()));
        touch(text(MainTabsTest.page(main, 0), "分类"));
        // Tapping the entry only records a started intent. The Category screen is then opened
        // separately so its list request actually reaches the server.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Category.class.getName(), next.getComponent().getClassName());
        open(Category.class, next);
        assertEquals("6", sent(server, "basic/category/Listss", "category_id"));
    }

    // C25: after a second page of history, a filter tab starts its own history at page 1.
    @Test
    public void walletFilterTabStartsAtPageOne() throws Exception {
        NewYxdWalletActivity wallet = open(NewYxdWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewYxdWalletActivity.class).putExtra("title", "余额钱包").putExtra("type", "money"));
        // Calls the load-more listener directly instead of scrolling. settle then lets the
        // second-page request and its response be processed before the asserts.
        wallet.refreshView.listener.onLoadMore(wallet.refreshView);
        settle();
        assertEquals("2", sent(server, "user/money/Lists", "page"));
        assertEquals(2, wallet.body.getAdapter().getItemCount());

        // Choosing the income tab must reset paging: the next request carries numtype ru and page
        // 1. The list must also be replaced rather than appended to, going from 2 items back to 1.
        touch(wallet.tvSr);
        assertEquals("ru", sent(server, "user/money/Lists", "numtype"));
        assertEquals("1", sent(server, "user/money/Lists", "page"));
        assertEquals(1, wallet.body.getAdapter().getItemCount());
        assertNotNull(text(wallet.body, "签到奖励"));
    }
}
