/*
 * Robolectric tests of the browsing screens against a StubServer. Each test opens a screen and
 * lets pending work finish with settle(). It then checks the request the server last got for a
 * path, along with the views shown, the toasts and the intents started. setUp starts the server,
 * stores its URL as the host and refreshes the request config; tearDown signs out and stops the
 * server, so each test begins signed out. server.answer replaces a path's reply for later
 * requests, and detail builds such replies from the product detail JSON file by text replacement.
 */
package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.GongGaoListActivity;
import com.quanovio.app.mall.GridView_Data;
import com.quanovio.app.mall.Search;
import com.quanovio.app.mall.ShopList;
import com.quanovio.app.mall.fragment.MallClassFragment;
import com.quanovio.app.mall.groupbuy.GroupBuyListActivity;
import com.quanovio.app.my.noticeweb.NoticeDetailWeb;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** Area D browsing: product grid, search, home category pages, group buy, notices, product page, reviews, spec popups. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        // Tests start signed out; those that need an account call logIn themselves.
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        // commit writes synchronously, so the server's URL is stored as host before refreshConfig
        // runs on the next line.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        // Signing out after the test keeps a login made here out of the tests that follow.
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() drives the activity through create, start and resume. settle() then runs before
        // the activity is returned, which the tests' checks on first-load requests rely on.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static View screen(Activity activity) {
        // The decor view covers the whole window, so text lookups also find views outside the
        // content layout.
        return activity.getWindow().getDecorView();
    }

    static String sent(StubServer server, String path, String key) {
        // readUtf8 consumes what it reads, so the body is cloned first and the recorded request
        // can be read again by a later call.
        return form(server.last(path).getBody().clone().readUtf8(), key);
    }

    // D3: the grid for fixed params sends them with page 1, shows the goods and opens one.
    @Test
    public void gridSendsItsParamsAndOpensAProduct() throws Exception {
        // The type extra holds key:value pairs split by semicolons; "cid:3;recommend:1" must reach
        // the server as cid=3 and recommend=1, next to page=1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridView_Data.class)
                .putExtra("title", "精选").putExtra("type", "cid:3;recommend:1");
        GridView_Data grid = open(GridView_Data.class, intent);
        assertEquals("3", sent(server, "basic/product/Listss", "cid"));
        assertEquals("1", sent(server, "basic/product/Listss", "recommend"));
        assertEquals("1", sent(server, "basic/product/Listss", "page"));
        GridView gridView = grid.findViewById(R.id.content_view);
        // Two goods in the reply give two tiles.
        assertEquals(2, gridView.getAdapter().getCount());
        // getView with a null convertView builds a fresh tile for the first item; its chanpin view
        // opens product 101.
        View tile = gridView.getAdapter().getView(0, null, gridView);
        assertNotNull(text(tile, "红枣礼盒"));
        tile.findViewById(R.id.chanpin).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productId"));
    }

    // D4: a keyword typed on the home search opens the product list for it and is kept in the
    // history; the next visit shows it, and with the shop type picked it opens the shop list.
    @Test
    public void keywordOpensGoodsOrShopsAndIsRemembered() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Search.class);
        Search search = open(Search.class, intent);
        ((EditText) search.findViewById(R.id.seach_edit)).setText("红枣");
        search.findViewById(R.id.search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), next.getComponent().getClassName());
        assertEquals("keyword", next.getStringExtra("fromActivity"));
        assertEquals("红枣", next.getStringExtra("keyword"));
        // The search screen closes itself once it has started the list.
        assertTrue(search.isFinishing());

        // A second Search built from the same intent must list the keyword, so the history
        // outlives the first screen.
        search = open(Search.class, intent);
        ListView history = search.findViewById(R.id.seach_history_list);
        assertEquals(1, history.getAdapter().getCount());
        assertNotNull(text(history.getAdapter().getView(0, null, history), "红枣"));
        // The type picker is a PopupWindow, so its content view comes from the application shadow;
        // choosing gouwuche makes the next search open ShopList.
        search.findViewById(R.id.seact_type).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.gouwuche).performClick();
        // Clicking the history row searches its keyword again without retyping it.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopList.class.getName(), next.getComponent().getClassName());
        assertEquals("红枣", next.getStringExtra("keyword"));
    }

    // D5: a home category page asks for its category's goods, shows them in the grid and asks for
    // page 2 on load more.
    @Test
    public void categoryPageShowsItsGoodsAndLoadsMore() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallClassFragment page = MallClassFragment.newInstance("7", "");
        // commitNow attaches the fragment and creates its view at once, so it is on screen before
        // settle() runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        assertEquals("7", sent(server, "basic/product/Listss", "cid"));
        assertEquals("1", sent(server, "basic/product/Listss", "page"));
        // Two goods from page 1 fill the adapter, and the empty view stays hidden.
        assertEquals(2, page.productsList.getAdapter().getItemCount());
        assertEquals(View.GONE, page.nodata.getVisibility());
        // The refresh layout's listener is called directly in place of a pull gesture.
        page.refreshView.listener.onLoadMore(page.refreshView);
        settle();
        assertEquals("2", sent(server, "basic/product/Listss", "page"));
        // Two rows from page 1 plus two from page 2 give four, so loading more appends to the list
        // instead of replacing it.
        assertEquals(4, page.items.size());
    }

    // D7: the group-buy banner entry lists the group buys and opens one.
    @Test
    public void groupBuyListsAndOpensAProduct() throws Exception {
        Intent intent = MallScreensTest.advert("groupby");
        GroupBuyListActivity list = open(GroupBuyListActivity.class, intent);
        assertEquals("1", sent(server, "buyer/groupbuy/Lists", "page"));
        ListView listView = list.findViewById(R.id.list_view);
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        listView.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("productId"));
    }

    // D7 check: an empty later page says there is no more and keeps the rows.
    @Test
    public void groupBuyEmptyLaterPageSaysNoMore() throws Exception {
        GroupBuyListActivity list = open(GroupBuyListActivity.class, MallScreensTest.advert("groupby"));
        // Set after page 1 is already shown, this empty reply only affects the load-more request.
        server.answer("buyer/groupbuy/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[]}}");
        list.mRefreshView.listener.onLoadMore(list.mRefreshView);
        settle();
        // An empty data array on page 2 must give the no-more toast, not clear the list.
        assertEquals("2", sent(server, "buyer/groupbuy/Lists", "page"));
        assertEquals("没有更多数据了！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.products.size());
    }

    // D8: the home notice strip opens the notices; a notice opens its detail page.
    @Test
    public void noticesListAndOpenTheDetail() throws Exception {
        GongGaoListActivity list = open(GongGaoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GongGaoListActivity.class));
        assertEquals("1", sent(server, "basic/notice/Lists", "page"));
        ListView listView = list.findViewById(R.id.list_view);
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertNotNull(text(row, "开业周公告"));
        // The notice's id and title are passed to NoticeDetailWeb as extras.
        listView.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailWeb.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("开业周公告", next.getStringExtra("title"));
    }

    // D8 check: an empty later page says there are no more notices and keeps the list.
    @Test
    public void noticesEmptyLaterPageSaysNoMore() throws Exception {
        GongGaoListActivity list = open(GongGaoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GongGaoListActivity.class));
        server.answer("basic/notice/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[]}}");
        list.mRefreshView.listener.onLoadMore(list.mRefreshView);
        settle();
        assertEquals("2", sent(server, "basic/notice/Lists", "page"));
        assertEquals(list.getString(R.string.mall_167), ShadowToast.getTextOfLatestToast());
        // mDataView stays visible, so an empty later page is not treated as an empty list.
        assertEquals(View.VISIBLE, list.mDataView.getVisibility());
        assertEquals(1, list.dataList.size());
    }

    /**
     * A CommodityDetails intent carrying only productId; an empty id is used for the missing-id
     * case.
     */
    static Intent product(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), CommodityDetails.class).putExtra("productId", id);
    }

    // D9: a product opened from a list shows its name, price and shop; a signed-in user marks it
    // as a favourite.
    @Test
    public void productPageShowsTheProductAndSetsFavourite() throws Exception {
        // logIn comes before open, so the favourite tap is made by a signed-in user and reaches
        // the server.
        logIn();
        CommodityDetails page = open(CommodityDetails.class, product("301"));
        assertEquals("301", sent(server, "supply/product/GetProductDetail", "id"));
        assertNotNull(text(screen(page), "纯棉T恤"));
        assertNotNull(text(screen(page), "¥19.90"));
        assertNotNull(text(screen(page), "街角小店"));
        tap(page.collectionLayout);
        assertEquals("301", sent(server, "user/favorite/SetFavorite", "favId"));
        // After the SetFavorite reply, the page's product detail reports the favourite flag as 1.
        assertEquals(1, page.productDetail.getIsFavorite());
    }

    // D9 checks: no id closes the page; an empty stock refuses buying; the favourite asks a
    // signed-out user to log in; a points product without a cash price still shows.
    @Test
    public void productPageChecks() throws Exception {
        // Only create() is driven: the empty id is handled while the page is created, with a toast
        // and finish().
        CommodityDetails page = Robolectric.buildActivity(CommodityDetails.class, product("")).create().get();
        assertEquals(page.getString(R.string.mall_137), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        // Stock 8 becomes 0, so buying is refused; no login has happened, so the favourite tap
        // sends nothing and opens a screen ending in ContentActivity.
        server.answer("supply/product/GetProductDetail", detail("\"stock_virtual\": 8", "\"stock_virtual\": 0"));
        page = open(CommodityDetails.class, product("301"));
        tap(page.buyButton);
        assertEquals(page.getString(R.string.mall_nokucun), ShadowToast.getTextOfLatestToast());
        tap(page.collectionLayout);
        assertNull(server.last("user/favorite/SetFavorite"));
        assertTrue(MainTabsTest.started(page).endsWith("ContentActivity"));

        // a points product with no cash part shows its points alone
        server.answer("supply/product/GetProductDetail", detail("\"sell_type\": 1,", "\"sell_type\": 2,",
                "\"sell_price\": \"19.90\",", "\"sell_price\": null,", "\"score\": \"0\"", "\"score\": \"50\""));
        // The replacements turn sell_type 1 into 2, sell_price into null and score 0 into 50; the
        // price text then carries only the points, written with two decimals.
        page = open(CommodityDetails.class, product("301"));
        assertEquals("积分：50.00", page.detailsFragment.productPrice.getText().toString());
    }

    /** The product detail stand-in, after the given replacements. */
    static String detail(String... replace) throws Exception {
        // The path is relative, so it resolves against the JVM working directory; the tests must
        // run from the directory that holds stubs.
        String data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server-data/supply/product/GetProductDetail.json")), "UTF-8");
        // replace holds find and replace pairs applied in order, and each String.replace changes
        // every match; an odd count throws ArrayIndexOutOfBoundsException on the last, unpaired
        // entry.
        for (int i = 0; i < replace.length; i += 2) {
            data = data.replace(replace[i], replace[i + 1]);
        }
        // Wraps the detail in the same status, info and data envelope as the other replies in this
        // file.
        return "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}";
    }

    /** The shown spec popup of the product page. */
    static View popup(CommodityDetails page) {
        // The single-spec popup is used when it exists and is showing; otherwise the spec list
        // popup, which the wholesale product opens, is taken.
        PopupWindow window = page.detailsFragment.specPopup != null && page.detailsFragment.specPopup.popupWindow.isShowing()
                ? page.detailsFragment.specPopup.popupWindow : page.detailsFragment.specListPopup.popupWindow;
        // Asserting here makes a test fail at the popup lookup instead of at a view of a hidden
        // window.
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    // D10: the reviews tab of a product asks for all reviews and shows them with their pictures;
    // the "good" tab asks for the good ones.
    @Test
    public void reviewsShowAndFilterByType() throws Exception {
        // One review with a single pic, so the picture grid of its row should hold exactly one
        // child.
        server.answer("buyer/evaluate/GetEvaluationByType", "{\"status\":1,\"info\":\"ok\",\"data\":{\"current_page\":1,"
                + "\"data\":[{\"nickname\":\"Ann\",\"comments\":\"Soft and warm\",\"ms_lev\":5,\"pic\":\"/static/product/101.png\",\"zhui_img\":\"\",\"w_time\":\"1700000000\"}]}}");
        CommodityDetails page = open(CommodityDetails.class, product("301"));
        tap(page.findViewById(R.id.pingjia));
        settle();
        String posted = server.last("buyer/evaluate/GetEvaluationByType").getBody().clone().readUtf8();
        assertEquals("301", form(posted, "pid"));
        assertEquals("all", form(posted, "type"));
        ListView list = page.evaluationFragment.listView;
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(text(list.getAdapter().getView(0, null, list), "Soft and warm"));
        // getChildAt reads the row the list really laid out, not a fresh getView, so a height
        // above zero shows the picture was measured.
        GridView pictures = list.getChildAt(0).findViewById(R.id.command_imgs);
        assertEquals(1, pictures.getChildCount());
        assertTrue(pictures.getChildAt(0).getHeight() > 0);
        assertEquals(5, page.evaluationFragment.tabLayout.getTabCount());
        // Tab index 2 must ask for type good, after type all from the tab's first load.
        page.evaluationFragment.tabLayout.getTabAt(2).select();
        settle();
        assertEquals("good", sent(server, "buyer/evaluate/GetEvaluationByType", "type"));
    }

    // D11: a signed-in user taps "add to cart", raises the quantity to 2 in the spec popup and
    // confirms; the chosen spec's item goes to the cart.
    @Test
    public void specPopupAddsTheChosenSpecToTheCart() throws Exception {
        logIn();
        CommodityDetails page = open(CommodityDetails.class, product("301"));
        // shareButton is the control that opens the spec popup here, as popup() then requires a
        // showing window.
        page.shareButton.performClick();
        settle();
        View popup = popup(page);
        assertEquals("红色", ((TextView) popup.findViewById(R.id.guige)).getText().toString());
        // jia raises the quantity from its starting 1 to 2.
        popup.findViewById(R.id.jia).performClick();
        assertEquals("2", ((EditText) popup.findViewById(R.id.number)).getText().toString());
        popup.findViewById(R.id.addgouwuche).performClick();
        settle();
        // The variant is looked up by spec before the cart add; peid 501 below is that variant's
        // id.
        assertEquals("1:11", sent(server, "basic/product_ext/Info", "spec"));
        String cart = server.posted("buyer/cart/Add");
        assertEquals("301", form(cart, "pid"));
        assertEquals("2", form(cart, "num"));
        assertEquals("501", form(cart, "peid"));
        assertEquals(page.getString(R.string.mall_173), ShadowToast.getTextOfLatestToast());
    }

    // D11 checks: the quantity stays within 1..stock, a signed-out user is sent to log in, and a
    // spec out of stock disables the buttons.
    @Test
    public void specPopupChecks() throws Exception {
        CommodityDetails page = open(CommodityDetails.class, product("301"));
        page.shareButton.performClick();
        settle();
        View popup = popup(page);
        EditText number = popup.findViewById(R.id.number);
        // jian at 1 leaves 1, so the quantity does not drop below one.
        popup.findViewById(R.id.jian).performClick();
        assertEquals("1", number.getText().toString());
        // Typing 20 is clamped to the stock of 8 from the detail reply.
        number.setText("20");
        assertEquals("8", number.getText().toString());
        // Still signed out, so adding to the cart opens the login screen and sends no cart
        // request.
        popup.findViewById(R.id.addgouwuche).performClick();
        assertTrue(MainTabsTest.started(page).endsWith("ContentActivity"));
        assertNull(server.last("buyer/cart/Add"));

        // A variant reply with stock_virtual 0 shows stock 0 and disables the add button.
        server.answer("basic/product_ext/Info", "{\"status\":1,\"info\":\"ok\",\"data\":{\"product_ext_id\":\"501\","
                + "\"stock_virtual\":0,\"sell_type\":1,\"sell_price\":\"19.90\",\"symbol_price\":\"¥\"}}");
        page = open(CommodityDetails.class, product("301"));
        page.shareButton.performClick();
        settle();
        popup = popup(page);
        assertEquals("0", ((TextView) popup.findViewById(R.id.product_stock)).getText().toString());
        assertFalse(popup.findViewById(R.id.addgouwuche).isEnabled());
    }

    /**
     * Replaces the detail's sell_type 1 with wholesale type 100. spec_info is a JSON string
     * holding JSON, so its inner quotes are escaped twice. Two colours each hold 50 at price 10,
     * the minimum order is 5, and the price tiers are 1 to 9 at 10 and 10 upward at 8, with
     * max_number 0 as the open end.
     */
    static final String WHOLESALE = "\"sell_type\": 100, \"wholesale_price_way\": 1, \"wholesale_unit\": \"pcs\","
            + " \"spec_info\": \"{\\\"product_map\\\":{\\\"红色\\\":{\\\"product_ext_id\\\":\\\"601\\\",\\\"stock_virtual\\\":50,\\\"sell_price\\\":10},"
            + "\\\"蓝色\\\":{\\\"product_ext_id\\\":\\\"602\\\",\\\"stock_virtual\\\":50,\\\"sell_price\\\":10}}}\","
            + " \"wholesale_config\": {\"moq\": 5, \"price\": [{\"min_number\": 1, \"max_number\": 9, \"fields\": [{\"name\": \"sell_price\", \"value\": 10}]},"
            + " {\"min_number\": 10, \"max_number\": 0, \"fields\": [{\"name\": \"sell_price\", \"value\": 8}]}]},";

    CommodityDetails openWholesale() throws Exception {
        server.answer("supply/product/GetProductDetail", detail("\"sell_type\": 1,", WHOLESALE)
                .replace("\"showfield\": []", "\"showfield\": [{\"title\": \"Price\", \"name\": \"sell_price\"}]"));
        CommodityDetails page = open(CommodityDetails.class, product("301"));
        page.shareButton.performClick();
        settle();
        return page;
    }

    /**
     * Builds the row for variant index from the wholesale list with a null convertView.
     */
    static View variant(View popup, int index) {
        ListView list = popup.findViewById(R.id.product_attr_listtwo);
        return list.getAdapter().getView(index, null, list);
    }

    // D12: on a wholesale product the user enters a quantity per colour; the total reaches the
    // second price tier and the variants go to the cart.
    @Test
    public void wholesalePopupTotalsTiersAndAddsVariants() throws Exception {
        logIn();
        CommodityDetails page = openWholesale();
        View popup = popup(page);
        ((EditText) variant(popup, 0).findViewById(R.id.number)).setText("3");
        ((EditText) variant(popup, 1).findViewById(R.id.number)).setText("12");
        // 3 + 12 = 15 reaches the 10-and-up tier, so the unit price is 8 and the total is 15 × 8 =
        // 120.
        assertEquals("15", ((TextView) popup.findViewById(R.id.product_sum_num)).getText().toString());
        assertEquals("¥8", ((TextView) popup.findViewById(R.id.product_price)).getText().toString());
        assertTrue(((TextView) popup.findViewById(R.id.product_sum_price)).getText().toString().contains("Price:120"));
        popup.findViewById(R.id.addgouwuche).performClick();
        settle();
        String cart = server.posted("buyer/cart/Add");
        assertEquals("301", form(cart, "pid"));
        // peid and num list the variants comma-separated in row order; startsWith allows more
        // entries after them.
        assertTrue(cart, form(cart, "peid").startsWith("601,602"));
        assertTrue(cart, form(cart, "num").startsWith("3,12"));
    }

    // D12 checks: a signed-out user is sent to log in; below the minimum order nothing is added.
    @Test
    public void wholesalePopupChecks() throws Exception {
        CommodityDetails page = openWholesale();
        View popup = popup(page);
        ((EditText) variant(popup, 0).findViewById(R.id.number)).setText("3");
        popup.findViewById(R.id.addgouwuche).performClick();
        assertTrue(MainTabsTest.started(page).endsWith("ContentActivity"));

        // logIn without reopening, so the same popup is used signed in; the 5 between the two
        // strings of the toast is the moq.
        logIn();
        popup.findViewById(R.id.addgouwuche).performClick();
        settle();
        assertEquals(page.getString(R.string.mall_442) + 5 + page.getString(R.string.mall_443), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("buyer/cart/Add"));
    }
}
