/*
 * Robolectric tests that open mall screens against a StubServer and check specific behaviours: a
 * reused grid cell, a group-buy countdown, paged reviews, review filter tabs and the colouring of
 * wholesale totals. Each test first programs the server's answer for an endpoint, then opens or
 * drives the screen. A screen loads whatever answer is registered at the moment it asks, so
 * answers set before a later refresh or load-more replace the earlier data. Setup and teardown are
 * borrowed from a LayoutFixesTest instance, whose server every test here shares. Most steps end
 * with settle(), so queued network and UI work has landed before the assertions read views.
 */
package com.quanovio.app;

import static com.quanovio.app.BrowseJobsTest.detail;
import static com.quanovio.app.BrowseJobsTest.popup;
import static com.quanovio.app.BrowseJobsTest.variant;
import static com.quanovio.app.JoinsTest.ok;
import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.shown;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.groupbuy.GroupBuyListActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.mall.fragment.ProductEvaluateFragment;
import stub.StubServer;

/** Area D: faults the mall's own comments told of. */
@RunWith(RobolectricTestRunner.class)
public class MallFaultsTest {

    /**
     * Used only for its setUp and tearDown and for the server they create; no LayoutFixesTest test
     * runs through it.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before the server field is read, because base.server is only assigned inside
        // it.
        base.setUp();
        server = base.server;
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    // D2: in the grid, a product of another category shown in a cell that held a category-0
    // product shows its struck-through market price.
    @Test
    public void gridCellShowsTheMarketPriceAgain() throws Exception {
        // Category 5 opened as if from the class screen; the grid's first cell is later checked
        // against this same request.
        CommodityList list = open(CommodityList.class, new Intent(RuntimeEnvironment.getApplication(), CommodityList.class)
                .putExtra("fromActivity", "class").putExtra("cid", "5"));
        touch(list.switchView);
        View cell = list.gridView.getChildAt(0);
        // With the default goods, the first cell's struck-through price starts hidden, which is
        // the state a reused cell must recover from.
        assertEquals(View.GONE, cell.findViewById(R.id.huaxian).getVisibility());

        // Rewrites the server's own product file so that every product gets category 5 and a ¥
        // symbol, inserted just before each market_price key, so the answer stays valid JSON.
        String goods = new String(Files.readAllBytes(Paths.get("stubs/server-data/basic/product/Listss.json")), "UTF-8");
        server.answer("basic/product/Listss", ok(goods.replace("\"market_price\"", "\"category_id\": 5, \"symbol_price\": \"¥\", \"market_price\"")));
        // Calls the refresh listener directly instead of simulating a pull gesture.
        list.gridRefreshLayout.listener.onRefresh(list.gridRefreshLayout);
        settle();
        // The same View object must still be at position 0, proving the adapter reused the cell; a
        // freshly inflated cell would not test the reset.
        assertTrue(cell == list.gridView.getChildAt(0));
        // ¥68.00 is the inserted symbol followed by the first product's market price.
        shown(cell, "¥68.00");
    }

    /**
     * Parses countdown text of the form "label DD:HH:MM:SS": it takes everything after the first
     * space and splits it on colons. For example, "距开始 00:00:01:30" gives 0·86400 + 0·3600 + 1·60
     * + 30 = 90. It expects exactly four fields after a single space.
     */
    static long secondsLeft(TextView time) {
        String[] parts = time.getText().toString().split(" ")[1].split(":");
        return Long.parseLong(parts[0]) * 86400 + Long.parseLong(parts[1]) * 3600
                + Long.parseLong(parts[2]) * 60 + Long.parseLong(parts[3]);
    }

    // D7: a group buy that starts in 90 s and ends in 300 s counts to its start, then the 210 s
    // left to its end, one second a second.
    @Test
    public void groupBuyCountsToItsStartThenToItsEnd() throws Exception {
        // Relative to current_time, the group buy begins 90 s later and ends 300 s later, so the
        // time from start to end is 210 s.
        server.answer("buyer/groupbuy/Lists", ok("{\"current_page\":1,\"data\":[{\"id\":\"1\",\"product_id\":\"31\",\"title\":\"茶具套装\","
                + "\"img\":\"\",\"sell_price\":\"19.90\",\"market_price\":\"39.00\",\"remain\":5,"
                + "\"begin_time\":1700000090,\"end_time\":1700000300,\"current_time\":1700000000}]}"));
        GroupBuyListActivity list = open(GroupBuyListActivity.class, MallScreensTest.advert("groupby"));
        TextView time = list.mListView.getChildAt(0).findViewById(R.id.time);
        // 90 s renders as 00:00:01:30, so the prefix fixes days, hours and minutes, while the
        // seconds may already have dropped.
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("距开始 00:00:01:"));
        long before = secondsLeft(time);

        // Advances the main looper clock by 100 s, 10 s past the start, so the row must have
        // switched to the end countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("距结束 "));
        long left = secondsLeft(time);
        // Elapsed time is (90 − before) + 100, so the time left is 300 minus that. With before =
        // 90 this gives 200. The delta of 2 absorbs tick rounding.
        assertEquals(300 - (90 - before + 100), left, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one more second the value must drop by exactly one, so the timer ticks once a
        // second and does not jump.
        assertEquals(left - 1, secondsLeft(time));
    }

    // D10: a product's reviews: a later page is added to the first; an empty later page keeps them.
    @Test
    public void reviewsAddLaterPagesAndKeepThem() throws Exception {
        // One review per page, with %s filling the comment text, so each page is recognisable by
        // its words.
        String review = "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[{\"nickname\":\"Ann\",\"comments\":\"%s\",\"ms_lev\":5,"
                + "\"pic\":\"\",\"zhui_img\":\"\",\"w_time\":\"1700000000\"}]}}";
        server.answer("buyer/evaluate/GetEvaluationByType", String.format(review, "Soft and warm"));
        CommodityDetails page = open(CommodityDetails.class, BrowseJobsTest.product("301"));
        // Taps the reviews entry so the evaluation fragment exists and loads its first page.
        touch(page.findViewById(R.id.pingjia));
        ProductEvaluateFragment reviews = page.evaluationFragment;
        ListView list = reviews.listView;
        assertEquals(1, list.getAdapter().getCount());

        server.answer("buyer/evaluate/GetEvaluationByType", String.format(review, "Fits well"));
        // Calls the load-more listener directly; the next page comes from the answer just
        // registered.
        reviews.refreshLayout.listener.onLoadMore(reviews.refreshLayout);
        settle();
        assertEquals(2, list.getAdapter().getCount());
        // Older rows must stay first: position 0 keeps the first page and position 1 holds the
        // appended one.
        assertNotNull(text(list.getAdapter().getView(0, null, list), "Soft and warm"));
        assertNotNull(text(list.getAdapter().getView(1, null, list), "Fits well"));

        // An empty later page must neither clear the list nor switch to the empty view, as the
        // three checks below confirm.
        server.answer("buyer/evaluate/GetEvaluationByType", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[]}}");
        reviews.refreshLayout.listener.onLoadMore(reviews.refreshLayout);
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, reviews.refreshLayout.getVisibility());
        assertEquals(View.GONE, reviews.emptyView.getVisibility());
    }

    // D10: with a full page of reviews the filter tabs stay under the title bar, where 差评 asks
    // for the bad ones; a product with no reviews says so.
    @Test
    public void reviewTabsStayInReachAndNoReviewsSaySo() throws Exception {
        // Builds 20 identical review objects joined by commas, with no comma before the first, to
        // fill the list.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"nickname\":\"Ann\",\"comments\":\"Soft\",\"ms_lev\":5,\"pic\":\"\",\"zhui_img\":\"\",\"w_time\":\"1700000000\"}");
        }
        server.answer("buyer/evaluate/GetEvaluationByType", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[" + rows + "]}}");
        CommodityDetails page = open(CommodityDetails.class, BrowseJobsTest.product("301"));
        touch(page.findViewById(R.id.pingjia));
        ProductEvaluateFragment reviews = page.evaluationFragment;
        assertEquals(20, reviews.listView.getAdapter().getCount());

        // Registered before the tab tap so the filtered request comes back empty.
        server.answer("buyer/evaluate/GetEvaluationByType", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[]}}");
        // The fifth tab, index 4, is the 差评 filter.
        touch(reviews.tabLayout.getTabAt(4).view);
        // The filter reaches the server as the form field type=bad.
        assertEquals("bad", form(server.posted("buyer/evaluate/GetEvaluationByType"), "type"));
        // An empty filtered result shows the mall_165 string inside the fragment.
        shown(reviews.getView(), page.getString(R.string.mall_165));
    }

    // D12: the wholesale popup's totals colour each value, not the colon before a later one.
    @Test
    public void wholesaleTotalsColourEachValue() throws Exception {
        // The regex captures each sell_price entry and its digits, then appends a market_price
        // entry whose value is "1" followed by those digits. For example, a value of 10 gets a
        // companion value of 110.
        String wholesale = BrowseJobsTest.WHOLESALE.replaceAll("(\\{\"name\": \"sell_price\", \"value\": (\\d+)\\})",
                "$1, {\"name\": \"market_price\", \"value\": 1$2}");
        // Sell type 1 plus the edited wholesale rows; showfield names the two totals the popup
        // prints, with their titles.
        server.answer("supply/product/GetProductDetail", detail("\"sell_type\": 1,", wholesale).replace("\"showfield\": []",
                "\"showfield\": [{\"title\": \"Price\", \"name\": \"sell_price\"}, {\"title\": \"Cost\", \"name\": \"market_price\"}]"));
        CommodityDetails page = open(CommodityDetails.class, BrowseJobsTest.product("301"));
        // The spec popup is taken from the page after this click and a settle.
        page.shareButton.performClick();
        settle();
        View popup = popup(page);
        ((EditText) variant(popup, 0).findViewById(R.id.number)).setText("3");
        Spanned sum = (Spanned) ((TextView) popup.findViewById(R.id.product_sum_price)).getText();
        // Price is 10 × 3 = 30 and Cost is 110 × 3 = 330, each followed by ", ".
        assertEquals("Price:30, Cost:330, ", sum.toString());
        List<String> coloured = new ArrayList<>();
        // Collects the exact text under every ForegroundColorSpan.
        for (ForegroundColorSpan span : sum.getSpans(0, sum.length(), ForegroundColorSpan.class)) {
            coloured.add(sum.subSequence(sum.getSpanStart(span), sum.getSpanEnd(span)).toString());
        }
        // Only the two numbers are coloured; a span reaching back over the colon or the label
        // would change these strings.
        assertEquals(Arrays.asList("30", "330"), coloured);
    }
}
