/*
 * Robolectric tests that open mall screens (product page, product list, search, shop list, city
 * and place pickers, shop page and several list screens) against a StubServer and check that
 * labels, prices and titles are visibly laid out and that taps start the expected activity with
 * the expected extras. Setup reuses LayoutFixesTest for the server, then grants phone and location
 * permissions and seeds a saved location of Wuhan, which screens needing a position read at open.
 * Navigation is checked by taking the next started intent from the shadow activity and either
 * asserting its class and extras or opening it with follow or open. Because started intents are
 * consumed in order, each test reads them in the same order its taps produced them.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.shown;
import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.LayoutFixesTest.type;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.started;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.quanovio.app.mall.ChooseCityActivity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.GongGaoListActivity;
import com.quanovio.app.mall.MapActivity;
import com.quanovio.app.mall.ProductQRCodeActivity;
import com.quanovio.app.mall.Search;
import com.quanovio.app.mall.ShopList;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.mall.allcategory.AllCategoriesActivity;
import com.quanovio.app.mall.groupbuy.GroupBuyListActivity;
import com.quanovio.app.mall.miaosha.MiaoShaListActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ApiConfig;
import stub.StubServer;

/** Mall screens show what the user must see and tap (labels, words, titles, lists with height). */
@RunWith(RobolectricTestRunner.class)
public class MallLayoutsTest {

    /**
     * Supplies setUp, tearDown and the shared server; none of its tests run here.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;
    /**
     * The application context, used to build intents and to write preferences before screens open.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        base.setUp();
        server = base.server;
        // Granted up front so permission checks pass without a prompt when the location and shop
        // screens open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The saved position and city name; the shop list later shows "当前位置:武汉市" from it. commit()
        // writes synchronously, so the value is in place before any screen opens.
        ctx.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
    }

    @After
    public void tearDown() throws Exception {
        // GeoCoder.answer is static, so it is cleared after each test; otherwise a canned answer
        // would carry over into the next test.
        GeoCoder.answer = null;
        base.tearDown();
    }

    /** The activity the screen started, opened with the intent it built. */
    <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        // Takes the oldest started intent off the queue, so repeated calls walk through the starts
        // in order; the class check fails early if the tap started something else.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The text is on screen with a size, so a user sees it. */
    static TextView seen(Activity activity, String words) {
        // Searches the whole window, including the title bar and bottom bar, and returns the
        // TextView so callers can tap it or read its exact text.
        return shown(activity.getWindow().getDecorView(), words);
    }

    // D9: the product page shows its name, price and shop, its reviews block and a bottom bar whose
    // words a finger reaches: the shop name opens the shop, buy opens the spec choice.
    @Test
    public void productPageShowsTheProductAndItsBar() throws Exception {
        // Product 101 is the one the server's default data names 红枣礼盒 with shop 5.
        CommodityDetails page = open(CommodityDetails.class, new Intent(ctx, CommodityDetails.class).putExtra("productId", "101"));
        seen(page, "红枣礼盒");
        seen(page, "¥58.00");
        seen(page, "商品评价");
        seen(page, "收藏");
        // A height above zero shows the toolbar was measured and laid out, not just inflated.
        assertTrue(page.detailsFragment.toolbar.getHeight() > 0);
        assertEquals("加入购物车", seen(page, "加入购物车").getText().toString());
        // The shop name in the details fragment opens StoreDetails for shop "5".
        touch(page.detailsFragment.businessName);
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(StoreDetails.class.getName(), shop.getComponent().getClassName());
        assertEquals("5", shop.getStringExtra("shopId"));

        touch(seen(page, "立即购买"));
        // Buying shows a popup window, the spec choice, rather than starting an activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // D2: in list mode each product row shows its picture beside the name, the price with ¥ and
    // the go-to-shop word; the row opens the product and the word its shop.
    @Test
    public void productListRowsShowPriceAndGoToShop() throws Exception {
        CommodityList list = open(CommodityList.class,
                new Intent(ctx, CommodityList.class).putExtra("fromActivity", "class").putExtra("cid", "5"));
        // The default goods list holds two products, so exactly two rows are built.
        assertEquals(2, list.listView.getChildCount());
        View row = list.listView.getChildAt(0);
        assertNotNull(text(row, "¥"));
        TextView goShop = text(row, "进店");
        touch(goShop);
        // The go-to-shop word must open the shop, not the product, even though it sits inside the
        // product row.
        assertEquals(StoreDetails.class.getName(), started(list));
        touch(text(row, "红枣礼盒"));
        // Tapping the name opens the product with its id, 101.
        assertEquals("101", shadowOf(list).getNextStartedActivity().getStringExtra("productId"));
    }

    // D4: the home's search shows a field with its hint and the search word; a typed keyword
    // lists the goods and is kept; the next search shows it and "clear" removes it.
    @Test
    public void searchTakesAKeywordAndKeepsItsHistory() throws Exception {
        Search search = open(Search.class, new Intent(ctx, Search.class));
        EditText field = search.findViewById(R.id.seach_edit);
        // String.valueOf guards against a null hint becoming a NullPointerException in the
        // comparison.
        assertEquals("请输入搜索关键词", String.valueOf(field.getHint()));
        touch(field);
        type(field, "hongzao");
        touch(seen(search, "搜索"));
        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), list.getComponent().getClassName());
        // The typed keyword is passed on as the keyword extra of the product list.
        assertEquals("hongzao", list.getStringExtra("keyword"));

        // A fresh Search instance must still show the keyword, so the history outlives the first
        // screen.
        Search again = open(Search.class, new Intent(ctx, Search.class));
        seen(again, "hongzao");
        touch(seen(again, "清空"));
        // After 清空 the history list no longer holds the keyword; text returns null when nothing
        // matches.
        assertNull(text(((ListView) again.findViewById(R.id.seach_history_list)), "hongzao"));
    }

    // D14, D17: the shop list names its city, address and three filters and shows the shops; the
    // city opens the city picker, whose title shows and whose hot city is picked.
    @Test
    public void shopListShowsShopsAndPicksACity() throws Exception {
        // Opened through ActivityRouter by class name, the same route the app uses.
        ShopList list = open(ShopList.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.mall.ShopList"));
        seen(list, "全部行业");
        seen(list, "全部地区");
        seen(list, "默认排序");
        // The city comes from the preferences seeded in setUp.
        seen(list, "当前位置:武汉市");
        seen(list, "湖畔小店");
        touch(seen(list, "进店"));
        assertEquals(StoreDetails.class.getName(), started(list));

        touch(seen(list, "武汉市"));
        // The city picker is started for a result, so it is read from the for-result queue.
        ChooseCityActivity cities = open(ChooseCityActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("选择城市", ((TitleBarView) cities.findViewById(R.id.title_bar)).titleText.getText().toString());
        touch(seen(cities, "北京市"));
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // Picking a hot city finishes with RESULT_OK and the city's name in cityName.
        assertEquals("北京市", shadowOf(cities).getResultIntent().getStringExtra("cityName"));
    }

    // D18: the shop list's "pick on map" opens the place picker: the search field says what it
    // takes and the places around show; a tapped place goes back to the list.
    @Test
    public void placePickerShowsPlacesToPick() throws Exception {
        // Registers canned nearby places so the map screen has places to list.
        com.quanovio.app.merchants.MerchantStoreTest.answerPlaceNearby();
        ShopList list = open(ShopList.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.mall.ShopList"));
        touch(seen(list, "选择位置"));
        // The place picker is also started for a result.
        MapActivity map = open(MapActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("搜索地点", String.valueOf(map.searchEdit.getHint()));
        touch(seen(map, "长江路8号"));
        assertTrue(map.isFinishing());
        // Tapping a place finishes the picker and returns its text in the city extra.
        assertEquals("长江路8号", shadowOf(map).getResultIntent().getStringExtra("city"));
    }

    // D15: the shop page shows its section's goods with a size (a tap opens one) and, where the
    // app has e-vouchers, the voucher block with its labelled figures and rules.
    @Test
    public void shopPageShowsSectionGoodsAndVoucherBlock() throws Exception {
        // An xsy_config with elect_voucher set to 1 makes the shop page show the voucher block
        // checked below.
        ApiConfig.getPrefs().edit().putString("xsy_config", "{\"elect_voucher\":1}").commit();
        StoreDetails shop = open(StoreDetails.class, new Intent(ctx, StoreDetails.class).putExtra("shopId", "5"));
        seen(shop, "收藏");
        seen(shop, "今日分红");
        seen(shop, "3.20");
        seen(shop, "累计分红");
        seen(shop, "368.00");
        seen(shop, "剩余80/共100");
        // 规则 shows its rules in a popup window, not a new screen.
        touch(seen(shop, "规则"));
        assertNotNull(text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "每购买一张提货券，每日可获赠分红，分红按店铺当日收入计算。"));

        // Moves the grid to position 1 and settles before looking for 枸杞茶, product 102.
        shop.gridview.setSelection(1);
        settle();
        touch(seen(shop, "枸杞茶"));
        Intent product = shadowOf(shop).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), product.getComponent().getClassName());
        assertEquals("102", product.getStringExtra("productId"));
    }

    /**
     * Reads the title shown in the screen's TitleBarView.
     */
    static String title(Activity screen) {
        return ((TitleBarView) screen.findViewById(R.id.title_bar)).titleText.getText().toString();
    }

    // D8, D7, D6, D16, D13: notices, group buys, flash sale, a shop's categories and a product's
    // QR card each show their title; a flash sale not yet begun counts down to its start.
    @Test
    public void listScreensShowTheirTitles() throws Exception {
        assertEquals("公告", title(open(GongGaoListActivity.class, new Intent(ctx, GongGaoListActivity.class))));
        // The group-buy screen is opened from the intent the banner router builds for link_in
        // "groupby".
        assertEquals("拼团", title(open(GroupBuyListActivity.class, MallScreensTest.advert("groupby"))));
        MiaoShaListActivity sale = open(MiaoShaListActivity.class,
                ActivityRouter.getIntent(ctx, "com.quanovio.app.mall.miaosha.MiaoShaListActivity"));
        assertEquals("限时秒杀", title(sale));
        // a sale an hour off counts down to its start, not to its end a day later
        TextView starts = sale.mListView.getChildAt(1).findViewById(R.id.time);
        // An hour ahead may render as 00:01:00:00 or, a moment later, 00:00:59:xx, so the hours
        // field may read 00 or 01. A countdown to the end a day later would start with 01 in the
        // days field and fail.
        assertTrue(starts.getText().toString(), starts.getText().toString().matches("距开始 00:0[01]:..:.."));

        StoreDetails shop = open(StoreDetails.class, new Intent(ctx, StoreDetails.class).putExtra("shopId", "5"));
        touch(shop.findViewById(R.id.store_all_class_lin));
        // The all-categories entry of shop 5 starts AllCategoriesActivity, opened here with the
        // intent it carried.
        assertEquals("全部分类", title(follow(shop, AllCategoriesActivity.class)));

        CommodityDetails page = open(CommodityDetails.class, new Intent(ctx, CommodityDetails.class).putExtra("productId", "101"));
        touch(page.detailsFragment.column);
        // The column button opens a popup menu; its content view is searched for the QR entry.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) text(menu, "商品二维码").getParent()).performClick();
        assertEquals("商品二维码", title(follow(page, ProductQRCodeActivity.class)));
    }
}
