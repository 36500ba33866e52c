/*
 * Drives the offline-shop and friend-circle screens under Robolectric against a local stub HTTP
 * server, one test per job followed by a test of its edge cases. setUp clears the cached prefs,
 * account and user API instance, starts a fresh server and points the saved host at it. It also
 * grants the runtime permissions and seeds a location fix. Each test then builds an activity, lets
 * queued work finish with settle, and asserts on both the form fields the server received and the
 * views on screen. Static helpers (lay, click, refuse, openIndustry, openShop, fillCart, openCart,
 * picked, file) are shared by several tests.
 */
package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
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
import android.widget.ListView;

import com.quanovio.app.mall.Search;
import com.quanovio.app.offlineshop.business.BusinessActivity;
import com.quanovio.app.offlineshop.businesslist.OffLineShopList;
import com.quanovio.app.offlineshop.businesslist.OffLineShopList2;
import com.quanovio.app.offlineshop.markmap.MarkMapActivity;
import com.quanovio.app.offlineshop.buinessdetail.OffLineShopDetails;
import com.quanovio.app.offlineshop.shopingcar.OfflineShoppingCartFragment;
import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.db.OfflineShopCarEntity;
import com.quanovio.app.mall.db.OfflineShopCarImpl;
import com.quanovio.app.my.FriendData;
import com.quanovio.app.my.dynamic.MyDynamic;
import com.quanovio.app.my.publishdynamic.Publish;
import com.quanovio.app.ui.view.TitleBarView;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.util.ApiConfig;
import app.util.LocationPrefs;
import stub.StubServer;

/** Area J (offline shops) and K4-K6 (friend circle): one test per job, then their checks. */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

    /**
     * A new stub per test, started in setUp and shut down in tearDown; tests read what it received
     * through last and posted, and replace a path's reply with answer.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing these cached singletons stops one test's prefs, signed-in account or API
        // instance from reaching the next; getPrefs below builds the prefs again.
        ApiConfig.prefs = null;
        AppContext.getInstance().setAccount(null);
        app.api2.UserApi.instance = null;
        server = new StubServer().start();
        // The host must be saved before refreshConfig runs, so that the HTTP layer reloads its
        // config with the stub's URL rather than the previous one.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Granted up front so screens that ask for these permissions go straight on;
        // refusedLocationOrNoIndustryIsHandled denies location again to test the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Seeded fix: lat 30.5 is later checked inside the map's user_position field, and the
        // stored city is one character longer than the city the offline home posts and shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the stub so the next test's setUp can start its own.
        server.shutdown();
    }

    /**
     * Measures at exactly 1080 wide and at most 4000 high, then lays out in that box; list views
     * only create their row views during layout, so text lookups need this first.
     */
    static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 4000);
    }

    /** Taps the nearest view that takes taps, from this one up. */
    static void click(View view) throws Exception {
        // Walks up the parents until a view with a click listener is found; the walk relies on one
        // existing, because above the root the parent is no longer a View and the cast fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    // J1: the "offline" advert opens the offline home: located city, banner, industries, adverts and
    // nearby shops; an industry opens its shop list and a shop row its page.
    @Test
    public void offlineHomeShowsNearbyShops() throws Exception {
        // The router builds the intent from the class name, as the home's advert would.
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.offlineshop.business.BusinessActivity");
        BusinessActivity home = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        // Settled twice so that work queued while the first pass ran also completes before the
        // checks.
        settle();
        settle();
        // Each non-null last means the screen requested that path at least once.
        assertNotNull(server.last("atds/index/GetTopGgs"));
        assertNotNull(server.last("atds/index/GetMiddleGgs"));
        assertNotNull(server.last("supply/industry/Lists"));
        // posted returns the form body of the latest request to the path, and form pulls one field
        // out of it.
        String posted = server.posted("supply/supply/GuessYouLikeLists");
        assertEquals("武汉", form(posted, "city"));
        assertEquals("武汉", home.addressText.getText().toString());
        // Laid out before any text lookup so the nearby-shop rows exist.
        lay(home.getWindow().getDecorView());
        View screen = home.getWindow().getDecorView();
        assertNotNull(text(screen, "街角面馆"));
        assertNotNull(text(screen, "88人消费"));
        assertNotNull(text(screen, "长江路8号"));
        // The row is found by its shop name and click climbs to the part that takes taps.
        click(text(screen, "街角面馆"));
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next one started.
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quanovio.app.offlineshop.buinessdetail.OffLineShopDetails", shop.getComponent().getClassName());
        // Shop id 21 belongs to the stub's nearby-shop row shown above.
        assertEquals("21", shop.getStringExtra("shopId"));
    }

    /** The user refuses the permissions the screen last asked for. */
    static void refuse(Activity activity) throws Exception {
        // The shadow records the last permission request; the helper assumes the screen made one,
        // since otherwise there is nothing to answer.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // One result per requested permission, in the same order, all set to denied.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Calls the activity's callback directly, as the system would after the user refuses.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Lets any toast, finish or text change posted by the callback run.
        settle();
    }

    // J1, J2, J4 checks: without location the offline home and the map close with a toast and the
    // industry list says so; the map without an industry closes.
    @Test
    public void refusedLocationOrNoIndustryIsHandled() throws Exception {
        // Overrides the grant from setUp so that each screen asks and refuse has a request to
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.offlineshop.business.BusinessActivity");
        BusinessActivity home = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
        refuse(home);
        assertEquals("没有定位权限，无法显示附近店铺", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());

        // Unlike the home, the shop list stays open after the refusal and writes its message into
        // the header.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), OffLineShopList.class).putExtra("mIndustryId", "3");
        OffLineShopList shops = Robolectric.buildActivity(OffLineShopList.class, list).setup().get();
        refuse(shops);
        assertEquals("定位失败！请开启定位权限", shops.headerAddressUser.getText().toString());

        Intent map = new Intent(RuntimeEnvironment.getApplication(), MarkMapActivity.class).putExtra("mIndustryId", "3");
        MarkMapActivity marks = Robolectric.buildActivity(MarkMapActivity.class, map).setup().get();
        refuse(marks);
        assertEquals("没有定位权限，无法显示附近店铺", ShadowToast.getTextOfLatestToast());
        assertTrue(marks.isFinishing());

        // The literal string "null" as the industry id is treated as a missing industry and closes
        // the map with its own toast.
        marks = Robolectric.buildActivity(MarkMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarkMapActivity.class)
                .putExtra("mIndustryId", "null")).setup().get();
        settle();
        assertEquals("缺少行业分类", ShadowToast.getTextOfLatestToast());
        assertTrue(marks.isFinishing());
    }

    /**
     * Opens the shop list for industry 3 as an industry cell would, settles twice for the
     * follow-up requests, and lays it out so its rows can be found.
     */
    static OffLineShopList openIndustry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffLineShopList.class);
        intent.putExtra("mIndustryId", "3");
        intent.putExtra("mIndustryName", "美食");
        OffLineShopList list = Robolectric.buildActivity(OffLineShopList.class, intent).setup().get();
        settle();
        settle();
        lay(list.getWindow().getDecorView());
        return list;
    }

    // J2: an industry cell of the offline home opens its shops: located address, sub-industries,
    // the shops found in the city; map icon, sub-industry and row each open their screen.
    @Test
    public void industryShopsListAndOpenTheirScreens() throws Exception {
        OffLineShopList list = openIndustry();
        // The same industry id 3 is posted to both the shop list and the sub-industry list
        // requests.
        String posted = server.posted("supply/supply/Lists");
        assertEquals("3", form(posted, "industry"));
        assertEquals("3", form(server.posted("supply/industry/SubLists"), "industry"));
        assertNotNull(server.last("atds/industry/GetTopGgs"));
        View screen = list.getWindow().getDecorView();
        assertNotNull(text(screen, "湖畔小店"));
        assertNotNull(text(screen, "120人消费"));
        // The header begins with the seeded city, shortened as on the home.
        assertTrue(list.headerAddressUser.getText().toString().startsWith("当前位置:武汉"));

        // businessMap has its own listener, so performClick is enough and click is not needed.
        list.businessMap.performClick();
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals("com.quanovio.app.offlineshop.markmap.MarkMapActivity", map.getComponent().getClassName());
        assertEquals("3", map.getStringExtra("mIndustryId"));
        // A sub-industry cell opens the second list with that cell's category id, 31 in the stub
        // data.
        click(text(screen, "火锅"));
        Intent sub = shadowOf(list).getNextStartedActivity();
        assertEquals(OffLineShopList2.class.getName(), sub.getComponent().getClassName());
        assertEquals("31", sub.getStringExtra("mCategoryId"));
        click(text(screen, "湖畔小店"));
        // Row taps carry the shop id of the row, 12 for this shop.
        assertEquals("12", shadowOf(list).getNextStartedActivity().getStringExtra("shopId"));
    }

    // J2: a district whose streets cannot be loaded leaves the district menu open, and the app
    // does not come down.
    @Test
    public void districtStreetsThatFailToLoadLeaveTheMenuOpen() throws Exception {
        // MeJobsTest.cities and the saved city id 110100 give the district menu the entries it
        // lists.
        MeJobsTest.cities();
        LocationPrefs.saveCityId(RuntimeEnvironment.getApplication(), "110100");
        // "{" is malformed JSON, so parsing the street reply fails.
        server.answer("basic/area/GetChildArea", "{");
        List<Throwable> crashes = new ArrayList<>();
        // Collects exceptions thrown on this thread instead of letting them end the run; an empty
        // list means nothing crashed.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            OffLineShopList list = openIndustry();
            // Opens the district menu, which is kept in districtPopup.
            list.textpop1Lin.performClick();
            ListView levels = list.districtPopup.getContentView().findViewById(R.id.name);
            // Picks position 1, building its view through the adapter; the posted code 110101
            // below shows which district that position holds.
            levels.performItemClick(levels.getAdapter().getView(1, null, levels), 1, 1);
            settle();
            assertEquals("110101", form(server.posted("basic/area/GetChildArea"), "code"));
            assertTrue(list.districtPopup.isShowing());
            assertEquals("[]", crashes.toString());
        } finally {
            // Restored in finally so a failing assertion does not leave the collecting handler on
            // for later tests.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    // J3: an offline search hands its keyword to the sub-category list, which lists the shops
    // found for it under the keyword's title.
    @Test
    public void offlineSearchOpensTheSubCategoryList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Search.class);
        // The "offline" type sends the search to the second shop list and not to the mall's
        // results.
        intent.putExtra("type", "offline");
        // An empty industry id means the search is not limited to one industry.
        intent.putExtra("mIndustryId", "");
        Search search = Robolectric.buildActivity(Search.class, intent).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.seach_edit)).setText("火锅");
        // Searching starts the next screen instead of querying in place, so the intent is read
        // from the shadow.
        search.findViewById(R.id.search).performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(OffLineShopList2.class.getName(), found.getComponent().getClassName());
        // The started intent is fed back into a real build so the list receives exactly what the
        // search sent.
        OffLineShopList2 list = Robolectric.buildActivity(OffLineShopList2.class, found).setup().get();
        settle();
        // The keyword reaches the shop request as the keyword field.
        assertEquals("火锅", form(server.posted("supply/supply/Lists"), "keyword"));
        lay(list.getWindow().getDecorView());
        // The keyword is shown as the list's title, next to the shop found for it.
        assertNotNull(text(list.getWindow().getDecorView(), "火锅"));
        assertNotNull(text(list.getWindow().getDecorView(), "湖畔小店"));
    }

    // J4: the map icon of an industry's shops marks the shops found around the fix; a drag reloads
    // around the new centre; a marker's window opens the shop's web page.
    @Test
    public void shopsAreMarkedOnTheMap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkMapActivity.class);
        intent.putExtra("mIndustryId", "3");
        intent.putExtra("mIndustryName", "美食");
        MarkMapActivity map = Robolectric.buildActivity(MarkMapActivity.class, intent).setup().get();
        settle();
        // The title bar shows the industry name passed in the intent.
        assertEquals("美食", map.titleBar.getText().toString());
        String posted = server.posted("supply/supply/Lists");
        assertEquals("3", form(posted, "industry"));
        // The first load is made around the seeded fix, so its position holds 30.5.
        assertTrue(form(posted, "user_position").contains("30.5"));
        // The fake map keeps added overlays in a list; one entry is the marker for the single shop
        // in the stub reply.
        assertEquals(1, map.baiduMap.overlays.size());

        // A drag is simulated by calling the stored listener directly with a new centre of 31.0,
        // 115.0.
        MapStatus moved = new MapStatus();
        moved.target = new LatLng(31.0, 115.0);
        map.baiduMap.mapStatusChangeListener.onMapStatusChangeFinish(moved);
        settle();
        // The reload after the drag posts the new centre, so its position holds 31.0.
        assertTrue(form(server.posted("supply/supply/Lists"), "user_position").contains("31.0"));

        // The first overlay is cast to Marker and handed to the stored marker listener, which
        // fills infoWindow.
        map.baiduMap.markerClickListener.onMarkerClick((Marker) map.baiduMap.overlays.get(0));
        assertNotNull(text(map.baiduMap.infoWindow.view, "湖畔小店"));
        map.baiduMap.infoWindow.view.findViewById(R.id.go_shop).performClick();
        Intent web = shadowOf(map).getNextStartedActivity();
        // The shop's web page path ends with its id, 12.
        assertTrue(web.getStringExtra("url").endsWith("/wap/#/offline/supplydetail/12"));
    }

    /**
     * Opens the shop page for the given id and settles it so the shop info request has answered.
     */
    static OffLineShopDetails openShop(String shopId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffLineShopDetails.class);
        intent.putExtra("shopId", shopId);
        OffLineShopDetails shop = Robolectric.buildActivity(OffLineShopDetails.class, intent).setup().get();
        settle();
        return shop;
    }

    // J5: a nearby shop's row opens its page: address, consumers, ratings, products, reviews and
    // photos; a signed-in user favourites it and can call it.
    @Test
    public void shopPageShowsRatingsAndFavourites() throws Exception {
        // Signed in first, so the favourite below goes to the server instead of to sign-in.
        MainTabsTest.logIn();
        OffLineShopDetails shop = openShop("21");
        // The shop id is posted as the uid field of the info request.
        assertEquals("21", form(server.posted("supply/supply/GetSupplyInfo"), "uid"));
        lay(shop.getWindow().getDecorView());
        View screen = shop.getWindow().getDecorView();
        assertEquals("街角面馆", shop.businessName.getText().toString());
        assertEquals("湖北省武汉市江岸区长江路8号", shop.shopaddress.getText().toString());
        assertEquals("56人消费", shop.businessSellCount.getText().toString());
        assertEquals(View.VISIBLE, shop.gotopay.getVisibility());
        // The three rating values come from the stub reply and are shown unchanged.
        assertEquals("4.3", shop.shangpin.getText().toString());
        assertEquals("4.8", shop.fuwu.getText().toString());
        assertEquals("3.9", shop.huanjing.getText().toString());
        assertEquals("2人评价", shop.businessCommandNum.getText().toString());
        assertEquals("6张", shop.lookMoreImg.getText().toString());
        assertNotNull(text(screen, "牛肉面"));
        assertNotNull(text(screen, "面很筋道"));

        // tap from AuthenticationTest is used on the favourite view.
        tap(shop.businessCollection);
        assertEquals("21", form(server.posted("user/favorite/SetFavorite"), "favId"));
        // After the favourite request returns, the held details record is marked as favourite (1).
        assertEquals(1, shop.detailsBean.getIs_fav());
        tap(shop.callPhone);
        Intent dial = shadowOf(shop).getNextStartedActivity();
        // Calling opens the dialer with the shop's number instead of calling straight away.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    // J5 checks: no shop id closes with a toast; a signed-out favourite goes to sign-in.
    @Test
    public void shopPageNeedsAnIdAndSignInToFavourite() throws Exception {
        // An empty id is refused before any request, with a toast, and the page closes.
        OffLineShopDetails shop = openShop("");
        assertEquals("缺少店铺编号", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.isFinishing());
        shop = openShop("21");
        tap(shop.businessCollection);
        // Null means no favourite request reached the server while signed out.
        assertNull(server.last("user/favorite/SetFavorite"));
        Intent login = shadowOf(shop).getNextStartedActivity();
        // toUri(0) turns the whole intent into a string, so the sign-in fragment's name can be
        // found in its extras.
        assertTrue(login.toUri(0).contains("LoginFragment"));
    }

    /**
     * Class name of the cart fragment, which ContentActivity hosts by name.
     */
    static final String CART = "com.quanovio.app.offlineshop.shopingcar.OfflineShoppingCartFragment";

    /** Signs in user 1001 and puts two products of shop 21 in the local cart. */
    static void fillCart() {
        MainTabsTest.logIn();
        // innerAccount must equal the user column of the entities below (1001), or the cart query
        // for this user returns nothing.
        AppContext.getInstance().getAccount().innerAccount = "1001";
        OfflineShopCarImpl cart = new OfflineShopCarImpl();
        // Emptied first so that rows from an earlier test do not change the counts checked later.
        cart.delAll();
        // Noodles: quantity 2 at 18.00; after one tap on plus, 3 × 18.00 = 54.00 is the total
        // checked in the cart test.
        OfflineShopCarEntity noodles = new OfflineShopCarEntity("b1", "21", "街角面馆", "1001", "701", "", "大碗", 2, "牛肉面", "", "18.00", "20.00");
        noodles.product_score = "0";
        OfflineShopCarEntity tea = new OfflineShopCarEntity("b2", "21", "街角面馆", "1001", "702", "", "", 1, "柠檬茶", "", "6.00", "8.00");
        tea.product_score = "0";
        cart.insertProduct(noodles);
        cart.insertProduct(tea);
    }

    static View openCart(String shopId) throws Exception {
        // The router wraps the fragment and the shop id in an intent for ContentActivity.
        Intent intent = ActivityRouter.getStrContentActivity(RuntimeEnvironment.getApplication(), CART, shopId);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        settle();
        View screen = activity.getWindow().getDecorView();
        lay(screen);
        return screen;
    }

    // J7: the cart of shop 21: one more bowl of noodles, picked alone, totals 54.00 and settles;
    // the order is created for that product, the row leaves the cart and payment opens.
    @Test
    public void cartSettlesTheChosenProducts() throws Exception {
        fillCart();
        View screen = openCart("21");
        assertNotNull(text(screen, "街角面馆"));
        assertNotNull(text(screen, "柠檬茶"));
        // Climbs from the product name to the row that holds the plus button.
        View row = (View) text(screen, "牛肉面").getParent();
        while (row.findViewById(R.id.jia) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.jia).performClick();
        // Laid out and searched again because the click may rebuild the rows, which would leave
        // the old row reference stale.
        lay(screen);
        row = (View) text(screen, "牛肉面").getParent();
        while (row.findViewById(R.id.xuanze) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.xuanze).performClick();
        // Only the noodles are chosen, so the lemon tea's 6.00 is not included: 3 × 18.00 = 54.00.
        assertEquals("54.00", ((android.widget.TextView) screen.findViewById(R.id.allmoney)).getText().toString());
        screen.findViewById(R.id.settlement).performClick();
        settle();
        String posted = server.posted("buyer/waimaiorder/Create");
        assertEquals("21", form(posted, "supply_id"));
        // The order lists only the chosen product, at its new quantity of 3.
        assertEquals("[{\"product_id\":\"701\",\"quantity\":\"3\",\"product_property\":\"\"}]", form(posted, "product_list"));
        // Settled rows leave the local cart, so only the tea row of shop 21 for user 1001 remains.
        assertEquals(1, new OfflineShopCarImpl().queryBusiness("21", "1001").size());
        // The payment screen is started through the application, so its intent is read from the
        // application's queue and not the activity's.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quanovio.app.mall.PaymentOptions", pay.getComponent().getClassName());
        // 88 is the order id in the stub's create reply, passed on to payment.
        assertEquals("88", pay.getStringExtra("id"));
        assertEquals("saomagouPage", pay.getStringExtra("fromPage"));
    }

    // J7 checks: settling with nothing chosen sends nothing; a signed-out user is sent to sign in.
    @Test
    public void cartNeedsAChoiceAndSignIn() throws Exception {
        fillCart();
        View screen = openCart("21");
        // Nothing is chosen yet, so settling must not create an order.
        screen.findViewById(R.id.settlement).performClick();
        settle();
        assertNull(server.last("buyer/waimaiorder/Create"));
        // Signing out before opening the cart sends the user to sign-in; the empty shop id is not
        // checked here.
        AppContext.getInstance().setAccount(null);
        openCart("");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(login.toUri(0).contains("LoginFragment"));
    }

    /** ApiUrls keeps the host it saw when first loaded (an earlier test's server): point it here. */
    void pointApiUrl(String field, String path) throws Exception {
        // Reads the Unsafe singleton through its private static field, which needs setAccessible.
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        java.lang.reflect.Field f = app.net.base.ApiUrls.class.getField(field);
        // Writes the new URL through the static field's base and offset, which does not go through
        // Field.set's access checks.
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), server.url() + path);
    }

    // K4: the signed-in user's friend circle: own name on the header, a friend's post, a like
    // that reaches the server and shows the user's name; the title's + offers a new post (K5).
    @Test
    public void friendCircleShowsPostsAndLikes() throws Exception {
        MainTabsTest.logIn();
        MyDynamic feed = Robolectric.buildActivity(MyDynamic.class, new Intent(RuntimeEnvironment.getApplication(), MyDynamic.class)).setup().get();
        settle();
        // The first load asks for page 1.
        assertEquals("1", form(server.posted("user/fandom/Lists"), "page"));
        assertEquals("小明", feed.userNameView.getText().toString());
        View screen = feed.getWindow().getDecorView();
        lay(screen);
        // The list is laid out again by itself so that its rows are created before they are
        // searched.
        lay(feed.listView);
        assertNotNull(text(screen, "今天天气真好"));
        assertNotNull(text(screen, "小李"));
        // The first post's pop button opens a popup window, which the application shadow records
        // as the latest.
        screen.findViewById(R.id.pop).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.dianzan).performClick();
        settle();
        // Liking posts the post's id, 9 in the stub data.
        assertEquals("9", form(server.posted("user/fandom/ThumbsUp"), "id"));
        // The local record of the first post is marked liked with the string "1".
        assertEquals("1", feed.dynamicList.get(0).getIs_thumbs_up());
        lay(feed.listView);
        // After another layout, the signed-in user's name appears in the post's likes.
        assertNotNull(text(screen, "u1001"));

        // The title's right image opens a dialog, and its publish entry starts Publish.
        feed.titleBar.rightImage.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fabiao).performClick();
        Intent publish = shadowOf(feed).getNextStartedActivity();
        assertEquals(Publish.class.getName(), publish.getComponent().getClassName());
        // An empty path opens the publish screen for a text-only post.
        assertEquals("", publish.getStringExtra("path"));
    }

    /**
     * Opens the publish screen with an empty path, that is, with no media passed in.
     */
    Publish openPublish() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Publish.class);
        intent.putExtra("path", "");
        Publish publish = Robolectric.buildActivity(Publish.class, intent).setup().get();
        settle();
        return publish;
    }

    // K5: a text post that reminds two friends picked in K6 is published and the screen closes.
    @Test
    public void postWithRemindedFriendsIsPublished() throws Exception {
        MainTabsTest.logIn();
        Publish publish = openPublish();
        ((android.widget.EditText) publish.findViewById(R.id.content)).setText("周末去爬山");
        publish.findViewById(R.id.tixingshuikan).performClick();
        // The friend picker is started for a result, so the intent is taken from the for-result
        // queue.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(FriendData.class.getName(), pick.getComponent().getClassName());
        // Feeds back the picker's answer "7,8" as if the user had picked two friends.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "7,8"));
        // The reminder label counts the ids returned, here 2.
        assertEquals("已提醒2人", ((android.widget.TextView) publish.findViewById(R.id.tixing)).getText().toString());
        ((TitleBarView) publish.findViewById(R.id.title_bar)).rightText.performClick();
        settle();
        String posted = server.posted("user/fandom/Insert");
        assertEquals("周末去爬山", form(posted, "content"));
        assertEquals("7,8", form(posted, "remind"));
        // The post is sent as not shared.
        assertEquals("0", form(posted, "is_share"));
        assertEquals("发表成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
    }

    /** A picker result holding these files. */
    static Intent picked(java.io.File... files) {
        // Builds a result as a multi-select picker would: the first file creates the ClipData with
        // an empty label and each later file is added as an item; with no files, no clip is set.
        Intent data = new Intent();
        android.content.ClipData clip = null;
        for (java.io.File file : files) {
            android.net.Uri uri = android.net.Uri.fromFile(file);
            if (clip == null) {
                clip = android.content.ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new android.content.ClipData.Item(uri));
            }
        }
        data.setClipData(clip);
        return data;
    }

    /**
     * Creates an empty file of the given size in the activity's cache; setLength writes no
     * content, because only the size is checked.
     */
    static java.io.File file(Activity activity, String name, long size) throws Exception {
        java.io.File file = new java.io.File(activity.getCacheDir(), name);
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    // K5 checks: a video with images, two videos, or a video over 10 MB is refused.
    @Test
    public void pickedVideosAreChecked() throws Exception {
        Publish publish = openPublish();
        java.io.File photo = file(publish, "a.jpg", 1000);
        java.io.File clip = file(publish, "b.mp4", 1000);
        java.io.File clip2 = file(publish, "c.mp4", 1000);
        // 11 MB is over the 10 MB limit.
        java.io.File big = file(publish, "d.mp4", 11L * 1024 * 1024);
        // Results are handed straight to onActivityResult with request code 2, as the screen's
        // picker would return them.
        publish.onActivityResult(2, Activity.RESULT_OK, picked(photo, clip));
        // Running the main looper lets the posted toast appear before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("不支持视频和图片同时发布", ShadowToast.getTextOfLatestToast());
        publish.onActivityResult(2, Activity.RESULT_OK, picked(clip, clip2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("只能选择一个视频", ShadowToast.getTextOfLatestToast());
        publish.onActivityResult(2, Activity.RESULT_OK, picked(big));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("视频文件不能超过10M大小", ShadowToast.getTextOfLatestToast());
        // None of the refused picks hides the photo grid.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.gridviewimg).getVisibility());
    }

    // K6: the friends are listed; two picked are handed back to the post as "7,8".
    @Test
    public void pickedFriendsAreReturned() throws Exception {
        MainTabsTest.logIn();
        // Pointed at the stub before the activity is built, because the screen reads the URL when
        // it loads.
        pointApiUrl("friendListUrl", "user/fans/FriendListsMy");
        FriendData friends = Robolectric.buildActivity(FriendData.class, new Intent(RuntimeEnvironment.getApplication(), FriendData.class)).setup().get();
        settle();
        assertNotNull(server.last("user/fans/FriendListsMy"));
        View screen = friends.getWindow().getDecorView();
        lay(screen);
        assertNotNull(text(screen, "小李"));
        // Rows are picked by position with no view; positions 0 and 1 hold the friends with ids 7
        // and 8.
        friends.listView.performItemClick(null, 0, 0);
        friends.listView.performItemClick(null, 1, 1);
        friends.titleBar.rightText.performClick();
        // Done returns OK with the picked ids joined by commas.
        assertEquals(Activity.RESULT_OK, shadowOf(friends).getResultCode());
        assertEquals("7,8", shadowOf(friends).getResultIntent().getStringExtra("data"));
    }

    // K6 checks: with no friends the user is told so, and "done" asks for a choice.
    @Test
    public void noFriendsIsSaid() throws Exception {
        MainTabsTest.logIn();
        pointApiUrl("friendListUrl", "user/fans/FriendListsMy");
        // A success reply whose data is an empty list.
        server.answer("user/fans/FriendListsMy", "{\"status\":1,\"info\":\"ok\",\"data\":[]}");
        FriendData friends = Robolectric.buildActivity(FriendData.class, new Intent(RuntimeEnvironment.getApplication(), FriendData.class)).setup().get();
        settle();
        assertEquals("您还没有好友！", ShadowToast.getTextOfLatestToast());
        friends.titleBar.rightText.performClick();
        assertEquals("请选择！", ShadowToast.getTextOfLatestToast());
        // Pressing done with nothing picked keeps the picker open.
        assertTrue(!friends.isFinishing());
    }
}
