/*
 * Opens single screens against a local StubServer and checks that each can be seen, tapped and
 * filled in as a user would. setUp writes the server into the app's prefs, rebuilds the shared
 * request config and drops the cached API singletons and cache, so every request in a test reaches
 * that test's server; tearDown clears the account and shuts the server. The static helpers open,
 * root, shown, touch, type and homeBlock are shared with other test classes. touch sends real
 * touch events through the window rather than calling performClick, so whether a view reacts
 * depends on where it is laid out.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.started;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.base.fragment.mall.FlActivity;
import com.quanovio.app.base.fragment.mall.VipActivity;
import com.quanovio.app.base.fragment.mall.YsgFragment;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.CommodityList;
import com.quanovio.app.mall.ProductQRCodeActivity;
import com.quanovio.app.mall.ShopList;
import com.quanovio.app.my.MyPattern;
import com.quanovio.app.my.PersonalData;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.bugsubmit.BugSubmitActivity;
import com.quanovio.app.my.checkquanma.CheckQuanMaActivity;
import com.quanovio.app.my.checkquanma.QuanMaInfoActivity;
import com.quanovio.app.my.personal_info.PersonalInfoActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletDetailActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletOutActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletQrDialog;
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

import java.util.ArrayList;

import app.core.AppContext;
import app.util.ApiConfig;
import app.util.SharedPrefs;
import stub.StubServer;

/** Screens whose layouts, strings or stand-in data kept a user from doing their job. */
@RunWith(RobolectricTestRunner.class)
public class LayoutFixesTest {

    /**
     * Made fresh in every setUp; tests read what the app posted to it and can give it canned
     * answers with answer.
     */
    StubServer server;
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        // commit, unlike apply, writes synchronously, so the host is stored before any screen
        // makes its first request.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // Run after the host is saved so the request library's config is rebuilt from the new
        // value; run before, it would be built from the old one.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Dropping the library's cache keeps responses from an earlier test's server out of this
        // one.
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
        // these keep the services of the server they were first made with
        app.api2.WalletApi.instance = null;
        app.api2.ApiFacade.instance = null;
        app.api2.PayApi.instance = null;
        app.api2.UserApi.instance = null;
        app.mall.api.MallApi.instance = null;
        app.shop.api.MallApi.instance = null;
        // ButterKnife's DebouncingOnClickListener keeps a static enabled flag that goes false on a
        // click and is set back by a runnable posted to the main looper. Forcing it true by
        // reflection keeps the last click of an earlier test from swallowing this test's first
        // click.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Forgets earlier dialogs so getLatestDialog can only return one opened in this test.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() throws Exception {
        // The account is cleared on the way out too, so a logged-in user from logIn does not reach
        // the next test.
        AppContext.getInstance().clearAccount();
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
        server.shutdown();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup runs create, start, resume and visible, so the view tree is attached and laid out
        // before settle lets startup work run.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static View root(Activity activity) {
        // The decor view spans the whole window, title bar included, so text lookups from it
        // search every view of the screen.
        return activity.getWindow().getDecorView();
    }

    /** The text drawn on screen with a size, so a user sees it. */
    static TextView shown(View root, String text) {
        // Fails with the text as its message when no view shows it.
        TextView view = text(root, text);
        assertNotNull(text, view);
        // A view that exists but is hidden or zero-sized also fails, for example a row collapsed
        // to height 0 inside a visible layout.
        assertTrue(text, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** A finger on the middle of the view, sent to its window: it reaches the view only where it is drawn with a size. */
    static void touch(View view) throws InterruptedException {
        // scrolled into sight first, as a user would
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Settled after the scroll request so the new positions are laid out before the location
        // is read.
        settle();
        int[] at = new int[2];
        // Window coordinates, as dispatchTouchEvent on the root view expects: a 100 by 40 view at
        // (20, 300) is tapped at (70, 320).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share one down time and the up comes 50 ms later, far inside the long-press
        // timeout, so the pair counts as a tap.
        long now = SystemClock.uptimeMillis();
        // Sent to the root, so the framework hit-tests the point and a view drawn on top, or the
        // target being off-screen, changes which view receives it.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Types the characters as keys on a keyboard would. */
    static void type(EditText field, String keys) {
        // Focus first so the key events go to this field's key listener.
        field.requestFocus();
        // The virtual keyboard map turns each character into its down and up key events, so the
        // field's input type filters them as it would real typing; this is what lets the
        // withdrawal test see letters dropped.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(keys.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    /** The home section whose adapter position holds the "more" icon of the given block. */
    static View homeBlock(MainActivity main, int fromEnd) throws InterruptedException {
        // Page 0 is the home tab; its body list holds the home sections in adapter order.
        RecyclerView list = MainTabsTest.page(main, 0).findViewById(R.id.body);
        // Counted from the end: with 20 items, fromEnd 1 gives position 19, the last section, and
        // fromEnd 2 gives 18.
        int position = list.getAdapter().getItemCount() - fromEnd;
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, list.getHeight() / 3);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // C19, C20: the home's new-goods block (section 16) and VIP block (section 162) each show a
    // "more" icon a finger can reach; it opens the new-goods list and the VIP list.
    @Test
    public void homeMoreIconsOpenTheNewAndVipLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ActivityRouter.getMainActivityIntent(ctx)).setup().get();
        settle();
        // The VIP block is the last section and the new-goods block the one before it, hence
        // fromEnd 1 here and 2 below.
        View vip = homeBlock(main, 1);
        ImageView more = vip.findViewById(R.id.iv_more);
        // A null drawable would leave the icon empty, with nothing visible to tap.
        assertNotNull(more.getDrawable());
        touch(more);
        assertEquals(VipActivity.class.getName(), started(main));

        View fresh = homeBlock(main, 2);
        assertNotNull(text(fresh, main.getString(R.string.mall_new_title)));
        touch(fresh.findViewById(R.id.iv_more));
        assertEquals(FlActivity.class.getName(), started(main));
    }

    // C3: each category of the Ysg strip is as wide as its name, so the next one shows beside it
    // and a tap on it loads its goods.
    @Test
    public void ysgCategoriesSitSideBySide() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ActivityRouter.getMainActivityIntent(ctx)).setup().get();
        settle();
        // Tab 1 holds the YsgFragment whose category strip is read below.
        MainTabsTest.selectTab(main, 1);
        CommodityFilterTest.frames(main);
        RecyclerView strip = ((YsgFragment) main.tabs.get(1).getFragment()).catelist;
        // At least two categories must be laid out for a second child to exist.
        assertTrue(strip.getChildCount() >= 2);
        View second = strip.getChildAt(1);
        // A right edge within the strip's width shows the second item sits beside the first,
        // inside the screen, rather than pushed out of sight.
        assertTrue(second.getRight() <= strip.getWidth());
        assertEquals("茶饮", ((TextView) second.findViewById(R.id.text)).getText().toString());
        touch(second.findViewById(R.id.text));
        // The tapped category reaches the server as cid 6 in the goods-list request.
        assertEquals("6", form(server.posted("basic/product/Listss"), "cid"));
    }

    // D2: the product list switched to grid mode shows tiles; a tile opens its product (D9).
    @Test
    public void productGridShowsTilesThatOpenTheProduct() throws Exception {
        // The extras open the list for category 5.
        Intent intent = new Intent(ctx, CommodityList.class).putExtra("fromActivity", "class").putExtra("cid", "5");
        CommodityList list = open(CommodityList.class, intent);
        // switchView changes the list to grid mode; it is touched, so it must be drawn with a size
        // to react.
        touch(list.switchView);
        GridView grid = list.gridView;
        assertTrue(grid.isShown());
        // Two products come back for category 5, so the grid has two tiles.
        assertEquals(2, grid.getAdapter().getCount());
        View tile = grid.getChildAt(0);
        assertNotNull(text(tile, "红枣礼盒"));
        touch(tile);
        // The product page is only recorded, not launched; it is built by hand below to check it
        // loads the same product, id 101.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productId"));
        // the stand-in answers the product asked for
        CommodityDetails page = open(CommodityDetails.class, next);
        assertNotNull(text(root(page), "红枣礼盒"));
        assertNotNull(text(root(page), "示例店铺"));
    }

    // D9 on the stand-in's own data: the page sets up fully, its shop's other goods show and open,
    // and the top menu's QR entry opens the product's QR card.
    @Test
    public void productPageShowsRecommendationsAndItsMenuOpensTheQrCard() throws Exception {
        CommodityDetails page = open(CommodityDetails.class, new Intent(ctx, CommodityDetails.class).putExtra("productId", "301"));
        // The product's data names shop 88, and the page asks for that shop's other goods by
        // supply_id.
        assertEquals("88", form(server.posted("supply/product/GetRecommendProductList"), "supply_id"));
        GridView others = page.detailsFragment.zgtuijian;
        assertEquals(2, others.getAdapter().getCount());
        // getView is called on the adapter directly, so the tile exists whether or not the grid
        // has laid it out.
        View tile = others.getAdapter().getView(0, null, others);
        assertNotNull(text(tile, "纯棉短袖"));
        // The inner chanpin view carries the click that opens the tapped product, here id 302.
        tile.findViewById(R.id.chanpin).performClick();
        assertEquals("302", shadowOf(page).getNextStartedActivity().getStringExtra("productId"));

        AuthenticationTest.tap(page.detailsFragment.column);
        // The menu is a PopupWindow, not a dialog, so it is fetched from the application's shadow.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) text(menu, "商品二维码").getParent()).performClick();
        Intent qr = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR card receives the shop's name from the product data as businessName.
        assertEquals("街角小店", qr.getStringExtra("businessName"));
    }

    // D14: the shop list asks for its own banner by flag and shows it; the banner opens its shop.
    @Test
    public void shopListShowsItsBannerWhichOpensTheShop() throws Exception {
        // Phone-state and location permissions are granted so the list does not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A saved position and city in these prefs give the list a location without a live fix.
        ctx.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
        ShopList list = open(ShopList.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.mall.ShopList"));
        // flag_str names which banner slot the request asks for.
        assertEquals("mobile_supply_list_top", form(server.posted("basic/atvert/Lists"), "flag_str"));
        list.advertImage.performClick();
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals("com.quanovio.app.mall.StoreDetails", shop.getComponent().getClassName());
        // The banner's shop id, 12, is passed to the shop page as shopId.
        assertEquals("12", shop.getStringExtra("shopId"));
    }

    /**
     * Builds the intent the wallet home uses: field goes out as wallet_type, name becomes the
     * title and type is an int the screen reads; the coin wallet below uses 1 and the balance
     * wallet 0.
     */
    static Intent wallet(Context ctx, String field, String name, int type) {
        // as the wallet home (G1) opens a wallet
        return new Intent(ctx, WalletDetailActivity.class).putExtra("wallet_type", field)
                .putExtra("wallet_title", name).putExtra("type", type);
    }

    // G2 (coin wallet): the detail opens with the balance and history; "receive" shows the
    // address as QR and text and copies it; "send" opens G3.
    @Test
    public void coinWalletShowsHistoryReceivesAndSends() throws Exception {
        // The wallet requests need a logged-in account.
        logIn();
        WalletDetailActivity detail = open(WalletDetailActivity.class, wallet(ctx, "usdt", "USDT", 1));
        // The history is requested for the wallet's key, usdt, and its answer gives the 400.00
        // balance and the history row.
        assertEquals("usdt", form(server.posted("user/money/Lists"), "wallet_type"));
        assertEquals("400.00", detail.yue.getText().toString());
        assertNotNull(text(root(detail), "签到奖励"));
        // A second request fetches the receiving details, keyed by coin_symbol.
        assertEquals("usdt", form(server.posted("user/electvoucher/UserGetRechargeInfo"), "coin_symbol"));

        touch(detail.zhuanru);
        // The receive control opens a WalletQrDialog, which is the latest dialog.
        WalletQrDialog receive = (WalletQrDialog) ShadowDialog.getLatestDialog();
        String address = receive.walletAddress.getText().toString();
        assertTrue(address, address.contains("usdt"));
        assertNotNull(receive.walletAddressQrcode.getDrawable());
        touch(receive.walletCopyAddress);
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the shown address on the clipboard as the first item of the primary clip.
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        touch(receive.walletQrClose);
        assertFalse(receive.isShowing());

        touch(detail.zhuanchu);
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(WalletOutActivity.class.getName(), send.getComponent().getClassName());
        // The transfer screen gets the same wallet key the detail was opened with.
        assertEquals("usdt", send.getStringExtra("wallet_type"));
    }

    // G2 → G8: a verified user's "withdraw" opens the withdrawal, whose amount field takes only a
    // number.
    @Test
    public void balanceWalletWithdrawTakesANumberAmount() throws Exception {
        logIn();
        // approve_user 1 marks the user as verified; with it, withdraw opens the withdrawal
        // screen.
        server.answer("user/user/GetOtherInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"approve_user\":1}}");
        WalletDetailActivity detail = open(WalletDetailActivity.class, wallet(ctx, "money", "余额", 0));
        assertTrue(detail.btChongZhi.isShown());
        touch(detail.tixian);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Withdrawals.class.getName(), next.getComponent().getClassName());
        Withdrawals withdraw = open(Withdrawals.class, next);
        EditText amount = withdraw.findViewById(R.id.wallet);
        // Typed as key events so the field's number input type filters them: "1a2.5x" loses a and
        // x and leaves 12.5.
        type(amount, "1a2.5x");
        assertEquals("12.5", amount.getText().toString());
    }

    // F1: every row has its label and height: the gender row opens its choice, the QR and
    // address rows open their screens, and Save (with its word) sends the change.
    @Test
    public void personalInfoRowsCanBeSeenAndTapped() throws Exception {
        ProfileTest.account();
        PersonalInfoActivity info = open(PersonalInfoActivity.class,
                ActivityRouter.getIntent(ctx, "com.quanovio.app.my.personal_info.PersonalInfoActivity"));
        View screen = root(info);
        // Each row label must be found somewhere on the screen.
        for (String label : new String[]{"昵称", "性别", "生日", "所在地区", "我的二维码名片", "收货地址"}) {
            assertNotNull(label, text(screen, label));
        }
        touch(info.erWeiMa);
        assertEquals("com.quanovio.app.my.MyQR", started(info));
        touch(info.shouHuoDiZhi);
        assertEquals("com.quanovio.app.my.Address", started(info));

        touch(info.sexLayout);
        Dialog shown = ShadowDialog.getLatestDialog();
        android.widget.ListView list = shown.findViewById(R.id.listview);
        // performItemClick with position 1 and id 1 picks the second entry of the gender list.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(info.getString(R.string.app_3_7_string_22), info.gander.getText().toString());

        assertEquals("保存", info.update.getText().toString());
        touch(info.update);
        // The second entry is sent as gender 1 when Save is pressed.
        assertEquals("1", form(server.posted("user/user/SetUserInfo"), "gender"));
        assertEquals(info.getString(R.string.app_3_7_string_18), ShadowToast.getTextOfLatestToast());
    }

    // F2: choosing another gender sends the gender alone; the fields not changed are not sent
    // blank.
    @Test
    public void legacyProfileSendsOnlyTheChangedField() throws Exception {
        // The account starts with nickname Lily and gender 0, so choosing woman is the only
        // change.
        ProfileTest.account().setNickName("Lily");
        AppContext.getInstance().getAccount().setGender("0");
        PersonalData data = open(PersonalData.class, new Intent(ctx, PersonalData.class));
        // The radio click sends the change by itself, with no save step.
        data.findViewById(R.id.woman_rb).performClick();
        settle();
        String posted = server.posted("user/user/SetUserInfo");
        assertEquals("1", form(posted, "sex"));
        // Null from form means the field is left out of the body entirely rather than sent empty.
        assertNull(form(posted, "nickname"));
        assertNull(form(posted, "avatar"));
        assertNull(form(posted, "birthday"));
    }

    // F16: the display-mode screen names both modes; tapping the list icon keeps list mode.
    @Test
    public void displayModeShowsBothModesAndKeepsTheChoice() throws Exception {
        MyPattern pattern = open(MyPattern.class, new Intent(ctx, MyPattern.class));
        View screen = root(pattern);
        assertNotNull(text(screen, "我的模式"));
        assertNotNull(text(screen, "宫格模式"));
        assertNotNull(text(screen, "列表模式"));
        touch(pattern.listImage);
        // A true pattern flag records list mode, and the screen closes once the choice is made.
        assertTrue(SharedPrefs.getInstance(pattern).getBoolean("pattern"));
        assertTrue(pattern.isFinishing());
    }

    // F26: the coupon-code screen asks for the code, has a scan control and a button with their words;
    // an empty code is refused, a typed one is looked up.
    @Test
    public void couponCodeScreenScansOrLooksUpTheCode() throws Exception {
        CheckQuanMaActivity check = open(CheckQuanMaActivity.class, new Intent(ctx, CheckQuanMaActivity.class));
        assertEquals(check.getString(R.string.quanma_input_hint), check.mInputEdit.getHint().toString());
        assertEquals("查询券码", check.mCheckBtn.getText().toString());
        assertEquals("扫一扫", check.mSaoyisoBtn.getText().toString());
        touch(check.mSaoyisoBtn);
        // The scan button starts a screen whose CLASS extra names the QR code fragment.
        assertEquals("com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment",
                shadowOf(check).getNextStartedActivity().getStringExtra("CLASS"));

        touch(check.mCheckBtn);
        // With the field empty, pressing the button only shows the hint text as a toast.
        assertEquals(check.getString(R.string.quanma_input_hint), ShadowToast.getTextOfLatestToast());
        check.mInputEdit.setText("QM2024");
        touch(check.mCheckBtn);
        Intent info = shadowOf(check).getNextStartedActivity();
        assertEquals(QuanMaInfoActivity.class.getName(), info.getComponent().getClassName());
        // The typed code goes to the info screen as ticket_no.
        assertEquals("QM2024", info.getStringExtra("ticket_no"));
    }

    // F21 rule: the note counter reads typed length over the 100 allowed.
    @Test
    public void feedbackNoteCounterShowsTypedOverLimit() throws Exception {
        logIn();
        BugSubmitActivity bug = open(BugSubmitActivity.class, new Intent(ctx, BugSubmitActivity.class));
        bug.mNoteEv.setText("购物车结算后为空");
        // The counter counts characters: the eight Chinese characters typed give 8/100.
        assertEquals("8/100", bug.mNoteNumTv.getText().toString());
    }

    // Photo viewer rule: opened with no pictures it says the data failed its check and closes.
    @Test
    public void photoViewerWithoutPicturesSaysSoAndCloses() throws Exception {
        // create alone is enough: the empty images list is refused during onCreate, before the
        // screen starts or resumes.
        Photo photo = Robolectric.buildActivity(Photo.class,
                new Intent(ctx, Photo.class).putExtra("images", new ArrayList<String>())).create().get();
        assertEquals("数据校验失败，请检查", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());
    }
}
