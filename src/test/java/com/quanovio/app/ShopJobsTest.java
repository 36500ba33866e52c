/*
 * Robolectric tests that open shop and cart screens against a local StubServer and check the form
 * fields each screen posts and the intents or results it leaves behind. Before each test, setUp
 * resets shared static state and points the app's and the library's ApiConfig at the stub's URL;
 * tearDown clears the account again and stops the server. Multi-screen tests chain screens by
 * taking the intent one activity started and building the next activity from it, or by handing a
 * result back with receiveResult. Some tests replace a stub answer with server.answer before the
 * screen that asks for it opens, so the order of those calls matters.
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

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.mall.ChooseCityActivity;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.MapActivity;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.ProductQRCodeActivity;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.mall.allcategory.AllCategoriesActivity;
import com.quanovio.app.mall.bean.SinceBean;
import com.quanovio.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.quanovio.app.mall.shoppingcart.ShoppingCartFragment;
import com.quanovio.app.mall.since.Since;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.core.AppContext;
import app.util.ApiConfig;
import app.util.ClickGuard;
import stub.StubServer;

/** Areas D and E: product QR card, shop home and its categories, city and place pickers, cart, order confirmation, pickup points. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * A fresh stub per test: posted and last read what the screens sent, and answer replaces a
     * reply for later requests.
     */
    StubServer server;
    Application ctx;

    /**
     * The stub URL is stored as host before the library config is refreshed, so every request a
     * screen makes in this test reaches this test's server.
     */
    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        ctx = RuntimeEnvironment.getApplication();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Static singletons and the click timestamp are reset so nothing cached or timed by an
        // earlier test carries into this one.
        app.util.CacheManager.instance = null;
        ClickGuard.lastClickTime = 0;
    }

    @After
    public void tearDown() throws Exception {
        // The account is cleared after each test as well as before, because AppContext is a
        // singleton shared by every test in the run.
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume; settle, shared with
        // MainTabsTest, then lets the work started on opening finish before anything is asserted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The decor view is the root that text(...) searches for a shown string.
     */
    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The activity the intent names, built from it. */
    <T extends Activity> T follow(Intent intent, Class<T> type) throws InterruptedException {
        // Fails the test if the intent names a different screen, rather than quietly building the
        // wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Passing a null convertView makes the adapter inflate a new row from its data; the row is not
     * the one attached to the list, but it carries the click listeners the adapter set.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The cart as the program opens it (ContentActivity showing ShoppingCartFragment). */
    ContentActivity openCart() throws InterruptedException {
        // Opens the cart the same way the program does, through the intent
        // ShoppingCartFragment.getIntent builds.
        return open(ContentActivity.class, ShoppingCartFragment.getIntent(ctx));
    }

    /** The confirm screen as the cart's settle button opens it. */
    static Intent settleIntent() {
        // Carries the same extras the cart test sees the settle button send: nums "2,1" pairs by
        // position with ext_ids "1101,1102", and buy_type is 2, so the E2 tests start where E1
        // leaves off.
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderNewActivity.class).putExtra("nums", "2,1").putExtra("ext_ids", "1101,1102").putExtra("buy_type", 2);
    }

    // D13: the product page's menu opens the QR card with name, price and shop; Save puts the code
    // in the gallery, Send hands the saved picture to the chat forwarder.
    @Test
    public void productQrCardShowsTheProductAndSavesItsCode() throws Exception {
        // Permission and the DCIM folder are set up before the screen opens, so Save has somewhere
        // to write the picture.
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        Intent intent = new Intent(ctx, ProductQRCodeActivity.class).putExtra("logoUrl", "/static/product/101.png")
                .putExtra("sell_type", 1).putExtra("score", "5").putExtra("qrcodeUrl", "https://example.invalid/p/101")
                .putExtra("productName", "红枣礼盒").putExtra("productPrice", "58.00").putExtra("businessName", "示例店铺");
        ProductQRCodeActivity qr = open(ProductQRCodeActivity.class, intent);
        assertNotNull(text(screen(qr), "红枣礼盒"));
        // The price extra is "58.00" but the card shows "¥58.00", so the screen adds the currency
        // sign itself.
        assertNotNull(text(screen(qr), "¥58.00"));
        assertNotNull(text(screen(qr), "示例店铺"));
        assertNotNull(qr.qrBitmap);

        // The right title image opens a popup; its Save button is looked up in the content of the
        // latest popup window.
        qr.titleBar.rightImage.performClick();
        shadowOf(ctx).getLatestPopupWindow().getContentView().findViewById(R.id.save).performClick();
        settle();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is the success string followed by the saved path; cutting the prefix off
        // leaves the path, which must name an existing file.
        assertTrue(toast, toast.startsWith(qr.getString(R.string.person_qr_save_success)));
        assertTrue(new File(toast.substring(qr.getString(R.string.person_qr_save_success).length())).isFile());

        // The popup is opened again for Send, since it is gone after Save.
        qr.titleBar.rightImage.performClick();
        shadowOf(ctx).getLatestPopupWindow().getContentView().findViewById(R.id.send).performClick();
        Intent forward = shadowOf(qr).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), forward.getComponent().getClassName());
        // The forward screen is a ContentActivity; the fragment it shows travels in the intent, so
        // its URI form must mention ForwardFragment.
        assertTrue(forward.toUri(0), forward.toUri(0).contains("ForwardFragment"));
    }

    // D15: the shop home shows name, followers and sections; follow is sent; all categories opens D16.
    @Test
    public void shopHomeShowsTheShopAndFollowsIt() throws Exception {
        StoreDetails shop = open(StoreDetails.class, new Intent(ctx, StoreDetails.class).putExtra("shopId", "5"));
        // Opening the shop posts its id as uid to GetSupplyIndex.
        assertEquals("5", form(server.posted("supply/supply/GetSupplyIndex"), "uid"));
        assertEquals("示例店铺", shop.businessNameView.getText().toString());
        // The follower line is the collectcount string followed by the stub's count with 人.
        assertEquals(shop.getString(R.string.collectcount) + "12人", shop.businessContentView.getText().toString());
        assertEquals("茶叶专区", ((android.widget.TextView) row(shop.gridview, 1).findViewById(R.id.class_title)).getText().toString());

        // Following posts favType 1 and favId set to the shop id; afterwards the page's
        // detailsBean reports is_fav as 1.
        shop.headView.findViewById(R.id.collection_lin).performClick();
        settle();
        String posted = server.posted("user/favorite/SetFavorite");
        assertEquals("1", form(posted, "favType"));
        assertEquals("5", form(posted, "favId"));
        assertEquals(1, shop.detailsBean.getIs_fav());

        // All categories opens D16 with the shop id passed on as businessId.
        shop.headView.findViewById(R.id.store_all_class).performClick();
        Intent all = shadowOf(shop).getNextStartedActivity();
        assertEquals(AllCategoriesActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("5", all.getStringExtra("businessId"));
    }

    // D15 check: without a shop id the page says the shop does not exist and closes.
    @Test
    public void shopHomeWithoutIdCloses() throws Exception {
        // Only create() is run because the screen toasts mall_213 and finishes during it; no shop
        // request is made.
        StoreDetails shop = Robolectric.buildActivity(StoreDetails.class, new Intent(ctx, StoreDetails.class)).create().get();
        assertEquals(shop.getString(R.string.mall_213), ShadowToast.getTextOfLatestToast());
        assertTrue(shop.isFinishing());
        assertNull(server.last("supply/supply/GetSupplyIndex"));
    }

    // D16: the shop's category tree: a second-level category opens its children, a last-level one
    // the shop's goods of that category.
    @Test
    public void shopCategoriesOpenChildrenThenGoods() throws Exception {
        Intent intent = new Intent(ctx, AllCategoriesActivity.class).putExtra("businessId", "5");
        AllCategoriesActivity all = open(AllCategoriesActivity.class, intent);
        // The first level is asked for with the shop id and parent_id "0".
        String posted = server.posted("supply/category/Lists");
        assertEquals("5", form(posted, "id"));
        assertEquals("0", form(posted, "parent_id"));
        View first = row(all.listView, 0);
        assertEquals("茶叶", ((android.widget.TextView) first.findViewById(R.id.titleTextView)).getText().toString());
        // Tapping a second-level title starts another AllCategoriesActivity whose parent_id is the
        // tapped category's id, here "31".
        first.findViewById(R.id.titleTextView).performClick();
        Intent child = shadowOf(all).getNextStartedActivity();
        assertEquals("31", child.getStringExtra("parent_id"));

        // The reply is replaced before the child screen opens because that screen asks for its
        // list on opening; the new reply holds one category, "311", with parent "31".
        server.answer("supply/category/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":{\"data\":[{\"category_id\":\"311\",\"category_name\":\"绿茶\",\"ceng\":1,\"parent_id\":\"31\"}]}}");
        AllCategoriesActivity level2 = follow(child, AllCategoriesActivity.class);
        assertEquals("31", form(server.posted("supply/category/Lists"), "parent_id"));
        // The child level's title is its parent's name.
        assertEquals("茶叶", level2.titleBar.titleText.getText().toString());
        // On this row the go image opens CommodityList with fromActivity "business_class", the
        // category as scateId and the shop as uid.
        row(level2.listView, 0).findViewById(R.id.goImageView).performClick();
        Intent goods = shadowOf(level2).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), goods.getComponent().getClassName());
        assertEquals("business_class", goods.getStringExtra("fromActivity"));
        assertEquals("311", goods.getStringExtra("scateId"));
        assertEquals("5", goods.getStringExtra("uid"));
    }

    // D16 check: without a shop id the screen closes and asks nothing.
    @Test
    public void shopCategoriesWithoutShopClose() throws Exception {
        // Without businessId the screen finishes during setup and never asks for categories.
        AllCategoriesActivity all = open(AllCategoriesActivity.class, new Intent(ctx, AllCategoriesActivity.class));
        assertTrue(all.isFinishing());
        assertNull(server.last("supply/category/Lists"));
    }

    // D17: the shop list's city button: the located city and the hot cities show; a hot city is returned.
    @Test
    public void cityPickerReturnsAHotCity() throws Exception {
        // The located city comes in through the extras; the hot cities come from GetHotArea, and
        // the stub answers with two.
        Intent intent = new Intent(ctx, ChooseCityActivity.class).putExtra("LocationCity", "武汉").putExtra("LocationCityId", "420100");
        ChooseCityActivity city = open(ChooseCityActivity.class, intent);
        assertNotNull(server.last("basic/area/GetHotArea"));
        assertEquals("武汉", city.currentCityView.getText().toString());
        assertEquals(2, city.hotCityGrid.getAdapter().getCount());
        View beijing = city.hotCityGrid.getAdapter().getView(0, null, city.hotCityGrid);
        assertNotNull(text(beijing, "北京市"));

        // performItemClick runs the grid's item listener; the picked city's name and id go back
        // with RESULT_OK and the screen finishes.
        city.hotCityGrid.performItemClick(beijing, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("北京市", shadowOf(city).getResultIntent().getStringExtra("cityName"));
        assertEquals("110100", shadowOf(city).getResultIntent().getStringExtra("cityId"));
        assertTrue(city.isFinishing());
    }

    // D18: the map centres on the device's fix; a place search with no hit says so; back closes.
    @Test
    public void placePickerLocatesAndSearches() throws Exception {
        // Permissions are granted and the last fix is stored in the "baidu_location" preferences
        // before opening, so the map centres on latitude 30.5 and the city is 武汉.
        shadowOf(ctx).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ctx.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉").commit();
        MapActivity map = open(MapActivity.class, new Intent(ctx, MapActivity.class));
        assertEquals(30.5, map.latitude, 1e-9);
        assertEquals("武汉", map.cityName);
        assertEquals(30.5, map.mapInstance.mapStatus.target.latitude, 1e-9);

        map.searchEdit.setText("咖啡");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would; the stub has no hit, so the toast joins the city, common_string_36, the keyword
        // and common_string_37.
        map.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("很抱歉,在武汉" + map.getString(R.string.common_string_36) + "咖啡" + map.getString(R.string.common_string_37),
                ShadowToast.getTextOfLatestToast());
        map.backImage.performClick();
        assertTrue(map.isFinishing());
    }

    // D18 check: location permission refused: a toast says the map cannot be used and it closes.
    @Test
    public void placePickerClosesWithoutPermission() throws Exception {
        // The permission callback is invoked directly with request code 1 and result -1, which is
        // PackageManager.PERMISSION_DENIED, so the toast common_string_33 shows and the map
        // closes.
        shadowOf(ctx).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(ctx, MapActivity.class)).setup().get();
        map.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        settle();
        assertEquals(map.getString(R.string.common_string_33), ShadowToast.getTextOfLatestToast());
        assertTrue(map.isFinishing());
    }

    // E1: the cart lists the shop's goods; select all shows the total and settle opens E2 with the
    // chosen quantities; 编辑 turns to 完成 and delete (after the confirm) removes them.
    @Test
    public void cartSelectsSettlesAndDeletes() throws Exception {
        // The cart needs an account, so the test logs in before opening it.
        logIn();
        ContentActivity cart = openCart();
        ShoppingCartFragment fragment = (ShoppingCartFragment) StartTest.shown(cart);
        // Opening the cart asks for the count and for the list with product_type "0".
        assertNotNull(server.last("buyer/cart/GetNums"));
        assertEquals("0", form(server.posted("buyer/cart/lists"), "product_type"));
        assertNotNull(text(screen(cart), "示例店铺"));
        assertNotNull(text(screen(cart), "红枣礼盒"));

        // Select all ticks every row and shows the total, 145.00 for the stub's goods.
        fragment.allCheck.performClick();
        assertEquals("145.00", fragment.allMoney.getText().toString());
        fragment.setTlement.performClick();
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderNewActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2,1", confirm.getStringExtra("nums"));
        assertEquals("1101,1102", confirm.getStringExtra("ext_ids"));
        assertEquals(2, confirm.getIntExtra("buy_type", 0));

        // The right title text switches the cart between 编辑 and 完成; in 完成 mode the delete button
        // asks for confirmation first.
        assertEquals("编辑", fragment.titleBarView.rightText.getText().toString());
        fragment.titleBarView.rightText.performClick();
        assertEquals("完成", fragment.titleBarView.rightText.getText().toString());
        fragment.allCheck.performClick();
        cart.findViewById(R.id.delete).performClick();
        // The empty list is set after delete is tapped but before yes, so the reload that follows
        // the deletion finds no goods and shows noView instead of yesView.
        server.answer("buyer/cart/lists", "{\"status\":1,\"info\":\"ok\",\"data\":{\"products\":[]}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        // Both ticked rows are deleted in one request, their ids joined with a comma.
        assertEquals("1101,1102", form(server.posted("buyer/cart/Delete"), "id"));
        assertEquals(cart.getString(R.string.caozuo_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fragment.noView.getVisibility());
        assertEquals(View.GONE, fragment.yesView.getVisibility());
    }

    /** The cart row (a product's line) that shows text. */
    static View cartRow(Activity cart, String text) {
        // Walks up from the view showing the text until its parent is the ListView, giving the
        // whole row; the text must be shown inside a ListView row, otherwise the walk throws.
        View view = text(screen(cart), text);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    // E1: a row's own delete removes that product only; a product ticked beside it stays.
    @Test
    public void rowDeleteRemovesOnlyItsProduct() throws Exception {
        logIn();
        ContentActivity cart = openCart();
        // Ticks the first product, then uses the second row's own delete: only "1102" is posted
        // and the ticked product stays listed.
        cartRow(cart, "红枣礼盒").findViewById(R.id.xuanze).performClick();
        cartRow(cart, "枸杞茶").findViewById(R.id.shoping_car_del).performClick();
        settle();
        assertEquals("1102", form(server.posted("buyer/cart/Delete"), "id"));
        assertNotNull(text(screen(cart), "红枣礼盒"));
        assertNull(text(screen(cart), "枸杞茶"));
    }

    // E1 checks: settle with nothing chosen opens nothing; logged out, the cart opens the login screen.
    @Test
    public void cartNeedsAChoiceAndALogin() throws Exception {
        logIn();
        ContentActivity cart = openCart();
        ShoppingCartFragment fragment = (ShoppingCartFragment) StartTest.shown(cart);
        // With nothing ticked, settle starts no screen.
        fragment.setTlement.performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());

        // The account is cleared mid-test; the config the login screen reads is loaded from the
        // stub data as UTF-8.
        AppContext.getInstance().clearAccount();
        // the start (A3) has kept the remote config the login screen reads
        ApiConfig.setXsyConfig(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server-data/static/common/config.json")), "UTF-8"));
        ContentActivity loggedOut = openCart();
        // The logged-out cart starts an intent that, built as a ContentActivity, shows
        // LoginFragment.
        Intent login = shadowOf(loggedOut).getNextStartedActivity();
        assertNotNull(login);
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, login).setup().get();
        assertTrue(StartTest.shown(content) instanceof LoginFragment);
    }

    // E2: from the cart's settle: the preview shows the address and the total; submit creates the
    // order and opens the payment screen with its number.
    @Test
    public void confirmOrderSubmitsAndOpensPayment() throws Exception {
        logIn();
        ConfirmOrderNewActivity confirm = open(ConfirmOrderNewActivity.class, settleIntent());
        // The preview posts the cart's nums and ext_ids; the address id "7" from its answer is
        // then posted to user/address/Info.
        String preview = server.posted("buyer/order/Preview");
        assertEquals("2,1", form(preview, "nums"));
        assertEquals("1101,1102", form(preview, "ext_ids"));
        assertEquals("7", form(server.posted("user/address/Info"), "id"));
        assertEquals("李雷", confirm.nameText.getText().toString());
        // The total shown is 155.
        assertEquals("155", confirm.moneyText.getText().toString());

        // Submit posts Create with the ids as op_ids, the counts as num and the address id, then
        // opens PaymentOptions with the order number and finishes.
        confirm.findViewById(R.id.go).performClick();
        settle();
        String posted = server.posted("buyer/order/Create");
        assertEquals("1101,1102", form(posted, "op_ids"));
        assertEquals("2,1", form(posted, "num"));
        assertEquals("7", form(posted, "address_id"));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), pay.getComponent().getClassName());
        assertEquals("ORD20261214001", pay.getStringExtra(PaymentOptions.ORDER_NO_KEY));
        assertTrue(confirm.isFinishing());
    }

    // E2 checks: with no address the page asks for one and submit is refused; logged out it opens login.
    @Test
    public void confirmOrderNeedsAnAddressAndALogin() throws Exception {
        logIn();
        // A preview answer with no address makes the page show the noaddress dialog; after no is
        // tapped, submit only toasts noaddress and Create is never posted.
        server.answer("buyer/order/Preview", "{\"status\":1,\"info\":\"ok\",\"data\":{\"is_can_invoice\":0,\"list\":{\"sell_price_total\":\"58.00\","
                + "\"yunfei_total\":\"0\",\"score_total\":\"0\",\"products\":[]}}}");
        ConfirmOrderNewActivity confirm = open(ConfirmOrderNewActivity.class, settleIntent());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(text(ask.getWindow().getDecorView(), confirm.getString(R.string.noaddress)));
        ask.findViewById(R.id.no).performClick();
        confirm.findViewById(R.id.go).performClick();
        settle();
        assertEquals(confirm.getString(R.string.noaddress), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("buyer/order/Create"));

        AppContext.getInstance().clearAccount();
        // Logged out, the confirm screen finishes during setup and starts a ContentActivity for
        // login.
        ConfirmOrderNewActivity loggedOut = Robolectric.buildActivity(ConfirmOrderNewActivity.class, settleIntent()).setup().get();
        assertTrue(loggedOut.isFinishing());
        assertEquals(ContentActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    // E3: choosing pickup on the confirm page opens the pickup points for the shop; the tapped
    // point comes back and shows on the order.
    @Test
    public void pickupPointIsChosenForTheOrder() throws Exception {
        logIn();
        ConfirmOrderNewActivity confirm = open(ConfirmOrderNewActivity.class, settleIntent());
        // Row 1 of the confirm list holds the shop's delivery choice.
        View shopRow = row(confirm.listView, 1);
        shopRow.findViewById(R.id.peisongfangshi).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // Picking 到店自提 by its text starts Since for a result with addrid "7" and the shop as suid.
        text(menu.getWindow().getDecorView(), "到店自提").performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals("7", pick.getStringExtra("addrid"));
        assertEquals("5", pick.getStringExtra("suid"));

        Since since = follow(pick, Since.class);
        // Since posts GetValidDelivery with the address, the chosen ids as peids and the shop as
        // duid.
        String posted = server.posted("buyer/order/GetValidDelivery");
        assertEquals("7", form(posted, "addrid"));
        assertEquals("1101,1102", form(posted, "peids"));
        assertEquals("5", form(posted, "duid"));
        assertNotNull(text(row(since.listView, 0), "光谷自提点"));
        // Tapping the first point returns RESULT_OK with its SinceBean under "data"; its user_id
        // is "88".
        since.listView.performItemClick(row(since.listView, 0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(since).getResultCode());
        Intent back = shadowOf(since).getResultIntent();
        assertEquals("88", ((SinceBean) back.getSerializableExtra("data")).getUser_id());

        // The result goes back against the same intent confirm started; the point becomes the ziti
        // of the first product and shows in the shop row.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, back);
        assertEquals("光谷自提点", confirm.products.get(0).getZiti().getName());
        assertNotNull(text(row(confirm.listView, 1), "光谷自提点"));
    }
}
