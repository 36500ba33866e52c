package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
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
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String sent(StubServer server, String path, String key) {
        return form(server.last(path).getBody().clone().readUtf8(), key);
    }

    // D3: the grid for fixed params sends them with page 1, shows the goods and opens one.
    @Test
    public void gridSendsItsParamsAndOpensAProduct() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridView_Data.class)
                .putExtra("title", "精选").putExtra("type", "cid:3;recommend:1");
        GridView_Data grid = open(GridView_Data.class, intent);
        assertEquals("3", sent(server, "basic/product/Listss", "cid"));
        assertEquals("1", sent(server, "basic/product/Listss", "recommend"));
        assertEquals("1", sent(server, "basic/product/Listss", "page"));
        GridView gridView = grid.findViewById(R.id.content_view);
        assertEquals(2, gridView.getAdapter().getCount());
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
        assertTrue(search.isFinishing());

        search = open(Search.class, intent);
        ListView history = search.findViewById(R.id.seach_history_list);
        assertEquals(1, history.getAdapter().getCount());
        assertNotNull(text(history.getAdapter().getView(0, null, history), "红枣"));
        search.findViewById(R.id.seact_type).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.gouwuche).performClick();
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
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        settle();
        assertEquals("7", sent(server, "basic/product/Listss", "cid"));
        assertEquals("1", sent(server, "basic/product/Listss", "page"));
        assertEquals(2, page.productsList.getAdapter().getItemCount());
        assertEquals(View.GONE, page.nodata.getVisibility());
        page.refreshView.listener.onLoadMore(page.refreshView);
        settle();
        assertEquals("2", sent(server, "basic/product/Listss", "page"));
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
        server.answer("buyer/groupbuy/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[]}}");
        list.mRefreshView.listener.onLoadMore(list.mRefreshView);
        settle();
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
        assertNotNull(text(row, "Opening week notice"));
        listView.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailWeb.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("Opening week notice", next.getStringExtra("title"));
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
        assertEquals(View.VISIBLE, list.mDataView.getVisibility());
        assertEquals(1, list.dataList.size());
    }

    static Intent product(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), CommodityDetails.class).putExtra("productId", id);
    }

    // D9: a product opened from a list shows its name, price and shop; a signed-in user marks it
    // as a favourite.
    @Test
    public void productPageShowsTheProductAndSetsFavourite() throws Exception {
        logIn();
        CommodityDetails page = open(CommodityDetails.class, product("301"));
        assertEquals("301", sent(server, "supply/product/GetProductDetail", "id"));
        assertNotNull(text(screen(page), "Cotton T-shirt"));
        assertNotNull(text(screen(page), "¥19.90"));
        assertNotNull(text(screen(page), "Corner Shop"));
        tap(page.findViewById(R.id.product_collection));
        assertEquals("301", sent(server, "user/favorite/SetFavorite", "favId"));
        assertEquals(1, page.productDetail.getIsFavorite());
    }

    // D9 checks: no id closes the page; an empty stock refuses buying; the favourite asks a
    // signed-out user to log in.
    @Test
    public void productPageChecks() throws Exception {
        CommodityDetails page = Robolectric.buildActivity(CommodityDetails.class, product("")).create().get();
        assertEquals(page.getString(R.string.mall_137), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        server.answer("supply/product/GetProductDetail", "{\"status\":1,\"info\":\"ok\",\"data\":"
                + new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server-data/supply/product/GetProductDetail.json")), "UTF-8")
                .replace("\"stock_virtual\": 8", "\"stock_virtual\": 0") + "}");
        page = open(CommodityDetails.class, product("301"));
        tap(page.buyButton);
        assertEquals(page.getString(R.string.mall_nokucun), ShadowToast.getTextOfLatestToast());
        tap(page.findViewById(R.id.product_collection));
        assertNull(server.last("user/favorite/SetFavorite"));
        assertTrue(MainTabsTest.started(page).endsWith("ContentActivity"));
    }
}
