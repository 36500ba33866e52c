/*
 * Drives the full MainActivity against a StubServer, started from the router's launch intent or
 * from a view link. It checks what each of the four tabs shows, what they request and which
 * screens they start. Each test begins logged out, with prefs pointing at a new server, and logIn
 * adds a local account before open when a tab needs one. Responses arrive on background threads,
 * so settle alternates real sleeps with main-looper idling. The static helpers text, page,
 * started, form and settle are also imported by other test classes in this package.
 */
package com.quanovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.base.fragment.mall.ImgActivity;
import com.quanovio.app.base.fragment.mall.VipActivity;
import com.quanovio.app.hb.HbNewUserDialog;
import com.quanovio.app.im.ui.fragment.qrcode.QRCodeFragment;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.mall.Search;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** Area C: the main screen and its four tabs, started as the program starts them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Prefs and the shared HTTP config are reset in this order so requests reach this test's
        // server. clearAccount keeps a login left by a previous test from leaking in.
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // ButterKnife's click debounce is static and re-enabled through the previous test's looper
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again because AppContext is a singleton shared across tests.
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    /**
     * Runs twenty rounds of a 50 ms real sleep, which lets responses arrive on other threads, then
     * advances the main looper 100 ms so their callbacks and timers run. That is about one second
     * of wall time and two seconds of looper time in all. Tests that need longer call it in a
     * loop.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Sets an account directly on AppContext with no server call. userName u1001 is what the Me
     * tab later shows in its ID line.
     */
    static void logIn() {
        Account account = new Account();
        account.userName = "u1001";
        account.account = "13800000000";
        AppContext.getInstance().setAccount(account);
    }

    /**
     * setup runs the activity lifecycle through to resumed, and settle then lets start-up requests
     * complete before the caller inspects views.
     */
    MainActivity open(Intent intent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    MainActivity open() throws InterruptedException {
        return open(ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication()));
    }

    /**
     * Selecting through the TabLayout works like a user tap, so any listener that redirects or
     * refuses the choice runs.
     */
    static void selectTab(Activity main, int index) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(index).select();
        settle();
    }

    /** The first shown view whose text is text (inside the shown tab page or anywhere on screen). */
    static TextView text(View root, String text) {
        // Hidden subtrees are skipped whole, so a match inside an invisible parent is never
        // returned. The search is depth-first in child order, and the first exact whole-text match
        // wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the root view of that tab's fragment. Fragment.getView gives null before the view is
     * created, so tests select a later tab before reading its page.
     */
    static View page(MainActivity main, int index) {
        return main.tabs.get(index).getFragment().getView();
    }

    /**
     * Consumes the next recorded start, so a second call sees the following one. A null result
     * means nothing was started.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Reads one field from a URL-encoded form body; for a=1&payload=x%2Fy and key payload it
     * returns x/y. Only the first matching pair counts, and a missing key gives null. The prefix
     * check includes the equals sign, so key id does not match idx.
     */
    static String form(String posted, String key) {
        for (String pair : posted.split("&")) {
            if (pair.startsWith(key + "=")) {
                return Uri.decode(pair.substring(key.length() + 1));
            }
        }
        return null;
    }

    // C1: four tabs; choosing Me while logged out opens the login screen in ContentActivity; Back keeps the app.
    @Test
    public void mainScreenHasFourTabsAndMeAsksToLogIn() throws Exception {
        // the start (A3) has kept the remote config before the main screen opens
        ApiConfig.setXsyConfig(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server-data/static/common/config.json")), "UTF-8"));
        MainActivity main = open();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {main.getString(R.string.mall), main.getString(R.string.ysg), main.getString(R.string.mfl), main.getString(R.string.me)};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        }
        // Opening the main screen must already have requested both the promotion and the popup
        // data.
        assertNotNull(server.last("basic/atvert/GetActive"));
        assertNotNull(server.last("yxd/zpopup/Popup"));

        tabs.getTabAt(3).select();
        settle();
        // Logged out, choosing Me is refused: the selection falls back to the first tab and a
        // login screen is started instead.
        assertEquals(0, tabs.getSelectedTabPosition());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), login.getComponent().getClassName());
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, login).setup().get();
        assertTrue(StartTest.shown(content) instanceof LoginFragment);

        // Back on the main screen must not finish it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    // C2: the home tab shows the stand-in's menu, notice and goods; search opens the search screen.
    @Test
    public void homeTabShowsMenuNoticesAndGoods() throws Exception {
        MainActivity main = open();
        View home = page(main, 0);
        assertNotNull(text(home, "分类"));
        assertNotNull(text(home, "营业时间"));
        assertNotNull(text(home, "红枣礼盒"));
        // execAll batches several block requests into one payload field, so both the menu path and
        // the notice path must appear inside it.
        String payload = form(server.posted("execAll"), "payload");
        assertTrue(payload, payload.contains("basic/nav/Lists") && payload.contains("basic/notice/Lists"));

        home.findViewById(R.id.search).performClick();
        assertEquals(Search.class.getName(), started(main));
    }

    // C2 rule: the home blocks are cached; when the next start's request fails, the cached blocks show with the message.
    @Test
    public void homeShowsCachedBlocksWhenTheRequestFails() throws Exception {
        open();
        // The first open fills the cache. The failing answer is set afterwards, so only the second
        // start sees it.
        server.answer("execAll", "{\"status\":0,\"info\":\"网络繁忙\",\"data\":null}");
        MainActivity again = open();
        View home = page(again, 0);
        assertNotNull(text(home, "分类"));
        assertNotNull(text(home, "营业时间"));
        assertEquals("网络繁忙", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // C3: the Ysg tab shows the categories, the deduction text and the first category's stype-7 goods.
    @Test
    public void ysgTabShowsCategoriesAndTheirGoods() throws Exception {
        MainActivity main = open();
        selectTab(main, 1);
        View ysg = page(main, 1);
        assertNotNull(text(ysg, "水果"));
        assertNotNull(text(ysg, "可抵扣10%"));
        assertNotNull(text(ysg, "枸杞茶"));
        String posted = server.posted("basic/product/Listss");
        // The tab asks for stype 7 goods of the first category, whose cid in the fixture is 5.
        assertEquals("7", form(posted, "stype"));
        assertEquals("5", form(posted, "cid"));
    }

    // C4: the welfare tab shows how many received and the stype-8 goods.
    @Test
    public void welfareTabShowsReceivedCountAndGoods() throws Exception {
        MainActivity main = open();
        selectTab(main, 2);
        View fl = page(main, 2);
        assertNotNull(text(fl, "25人已领取"));
        assertNotNull(text(fl, "红枣礼盒"));
        boolean asked = false;
        for (okhttp3.mockwebserver.RecordedRequest r : server.requests) {
            // Scans every recorded request rather than the last, because other product requests
            // may follow. The body is cloned so reading it does not drain the recorded buffer.
            asked |= r.getPath().contains("product/Listss") && "8".equals(form(r.getBody().clone().readUtf8(), "stype"));
        }
        assertTrue(asked);
    }

    // C5: logged in, the Me tab shows the user, counters and order badges; the achievements row opens C21.
    @Test
    public void meTabShowsTheUserAndCounters() throws Exception {
        logIn();
        MainActivity main = open();
        selectTab(main, 3);
        // Logged in, the Me tab is kept rather than redirected.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tl_main)).getSelectedTabPosition());
        View me = page(main, 3);
        assertNotNull(text(me, "小明"));
        assertNotNull(text(me, "ID:u1001"));
        // The unpaid badge is filled from the order status counts, which give 2 here.
        assertEquals("2", ((TextView) me.findViewById(R.id.wait_pay_count)).getText().toString());
        assertNotNull(text(me, "养生课堂"));
        assertNotNull(server.last("user/user/getUserInfo"));
        assertNotNull(server.last("buyer/order/GetStatusCount"));

        me.findViewById(R.id.tv_yj).performClick();
        assertEquals("com.quanovio.app.base.fragment.mall.YjActivity", started(main));
    }

    // C6: the Me menu entries open their screens (wallet here).
    @Test
    public void meMenuOpensTheWallet() throws Exception {
        logIn();
        MainActivity main = open();
        selectTab(main, 3);
        ((View) text(page(main, 3).findViewById(R.id.me_menu_grid), main.getString(R.string.me_menu_wallet)).getParent()).performClick();
        assertEquals("com.quanovio.app.my.wallet.NewWalletActivity", started(main));
    }

    // C8: the home list's VIP block (section 162) shows its goods; "more" opens the VIP list (C19).
    @Test
    public void homeVipBlockOpensTheVipList() throws Exception {
        MainActivity main = open();
        View home = page(main, 0);
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.body);
        // Scrolling to the end and settling makes the RecyclerView bind the last item.
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // the VIP goods block is the last home section (type 162)
        View vip = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        assertNotNull(text(vip, "红枣礼盒"));
        vip.findViewById(R.id.iv_more).performClick();
        assertEquals(VipActivity.class.getName(), started(main));
    }

    // C10: Scan opens the scanner; a product code read there opens the product.
    @Test
    public void scanOpensTheScannerAndAProductCodeOpensTheProduct() throws Exception {
        MainActivity main = open();
        page(main, 0).findViewById(R.id.saoyisao).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The scanner is a fragment hosted in ContentActivity, named by the CLASS extra rather
        // than by the intent's component.
        assertEquals(QRCodeFragment.class.getName(), scan.getStringExtra("CLASS"));
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, scan).setup().get();
        QRCodeFragment scanner = (QRCodeFragment) StartTest.shown(content);
        // Passing a decoded string to onScanned bypasses the camera. A product code must start the
        // product screen with its id and close the scanner.
        scanner.onScanned("zalralia:qrtype=product&id=101");
        Intent product = shadowOf(content).getNextStartedActivity();
        assertEquals("com.quanovio.app.mall.CommodityDetails", product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("productId"));
        assertTrue(content.isFinishing());
    }

    // C10: the personal receipt code of a user with no name (an empty intro) opens the receipt screen.
    @Test
    public void receiptCodeWithAnEmptyNameOpensThePersonalReceipt() throws Exception {
        MainActivity main = open();
        page(main, 0).findViewById(R.id.saoyisao).performClick();
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        QRCodeFragment scanner = (QRCodeFragment) StartTest.shown(content);
        // the code ReceiptCodeActivity shows for user 1001, whose name is empty (its base is this
        // run's server, not the one QrCodeHandler's constant was first made with)
        String base = lib.shared.base.core.http.request.config.ApiConfig.initialPhone;
        // The empty intro= must come through as an empty string extra, not as a missing one.
        scanner.onScanned(base + "wap/#/download/share?qrtype=userquickpay&id=1001&intro=");
        Intent receipt = shadowOf(content).getNextStartedActivity();
        assertEquals("com.quanovio.app.mall.personalreceipt.PersonalReceiptActivity", receipt.getComponent().getClassName());
        assertEquals("1001", receipt.getStringExtra("userid"));
        assertEquals("", receipt.getStringExtra("intro"));
    }

    // C11: a zalralia link from outside opens the main screen and is routed like a scanned code.
    @Test
    public void deepLinkIsRoutedLikeAScannedCode() throws Exception {
        // An ACTION_VIEW intent aimed at MainActivity with the link as its data, as the system
        // would deliver it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zalralia:qrtype=supply&id=9"),
                RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = open(link);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.quanovio.app.mall.StoreDetails", shop.getComponent().getClassName());
        assertEquals("9", shop.getStringExtra("shopId"));
    }

    // C12: the promotion popup from GetActive shows over the main screen.
    @Test
    public void activePopupShowsOnTheMainScreen() throws Exception {
        open();
        boolean shown = false;
        // Several dialogs may be shown at start-up, so any showing dialog that contains the
        // promotion image counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d.isShowing() && d.findViewById(R.id.active_img) != null;
        }
        assertTrue(shown);
    }

    // C13: a red-packet popup is received with one tap and shows the amount.
    @Test
    public void redPacketPopupReceivesThePacket() throws Exception {
        // Set before open because the popup is requested during start-up.
        server.answer("yxd/zpopup/Popup", "{\"status\":1,\"info\":\"ok\",\"data\":{\"up\":1,\"up_type\":\"1\",\"desc\":\"新人红包\"}}");
        open();
        HbNewUserDialog packet = null;
        // If several are shown, the last HbNewUserDialog in the list is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof HbNewUserDialog) {
                packet = (HbNewUserDialog) d;
            }
        }
        assertNotNull(packet);
        assertEquals("新人红包", packet.titleView.getText().toString());
        packet.receiveButton.performClick();
        settle();
        assertNotNull(server.last("yxd/zredpacket/DoReceive"));
        // The check only requires 5.00 to appear somewhere in the amount text after the DoReceive
        // response is handled.
        assertTrue(packet.numberView.getText().toString().contains("5.00"));
    }

    // C14: a forced password reset (bus value 12) shows the account-error popup; confirming opens the reset screen.
    @Test
    public void forcedPasswordResetOpensTheResetScreen() throws Exception {
        MainActivity main = open();
        // Posting on the shared bus reaches the main screen's subscriber, and settle lets that
        // subscriber run on the main thread.
        app.core.RxEventBus.getInstance().post(new app.common.ui.IntBox(12));
        settle();
        com.quanovio.app.im.ui.dialog.error.ErrorDialog error = main.errorDialog;
        assertNotNull(error);
        assertEquals(main.getString(R.string.main_set_pwd_content), error.mErrorMessage.getText().toString());
        assertFalse(error.isCancelable());
        // Confirming must start ContentActivity hosting the password-reset fragment.
        error.mResentCancel.performClick();
        Intent reset = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment.class.getName(), reset.getStringExtra("CLASS"));
    }

    // C14: a forced logout (account error 10002) signs out on the server, clears the account and opens login.
    @Test
    public void forcedLogoutClearsTheAccountAndOpensLogin() throws Exception {
        logIn();
        MainActivity main = open();
        app.core.RxEventBus.getInstance().post(new app.common.model.notice.AccountError("t", "m", 10002));
        settle();
        main.errorDialog.mResentCancel.performClick();
        // The login screen starts only after the logout request, so this polls up to 40 more
        // settle rounds. It peeks rather than consumes, so the recorded intent is still there for
        // the check below.
        for (int i = 0; i < 40 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            settle();
        }
        assertNotNull(server.last("user/login/Logout"));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(com.quanovio.app.lg4e.ui.fragment.login.LoginFragment.class.getName(), login.getStringExtra("CLASS"));
        // Besides starting login, the main screen itself must finish.
        assertTrue(main.isFinishing());
    }

    // C15: the service row shows the customer-service WeChat code.
    @Test
    public void serviceRowShowsTheServiceCode() throws Exception {
        logIn();
        MainActivity main = open();
        selectTab(main, 3);
        // Earlier dialogs, such as the start-up popup, are cleared so getLatestDialog returns the
        // one this tap opens.
        ShadowDialog.reset();
        page(main, 3).findViewById(R.id.tv_kf).performClick();
        Dialog kefu = ShadowDialog.getLatestDialog();
        assertNotNull(kefu);
        assertTrue(kefu.isShowing());
        assertNotNull(kefu.findViewById(R.id.iv_wx));
    }

    // C24: the home guide asks for the strategy and shows its picture under the guide title.
    @Test
    public void guideOpensTheStrategyPicture() throws Exception {
        MainActivity main = open();
        page(main, 0).findViewById(R.id.lin_gl).performClick();
        settle();
        Intent img = shadowOf(main).getNextStartedActivity();
        assertEquals(ImgActivity.class.getName(), img.getComponent().getClassName());
        // The intent carries the picture path exactly as asserted, with no host in front.
        assertEquals("/static/guide/strategy.png", img.getStringExtra("url"));
        ImgActivity screen = Robolectric.buildActivity(ImgActivity.class, img).setup().get();
        // The image screen must show the same title the intent carried.
        assertNotNull(text(screen.getWindow().getDecorView(), img.getStringExtra("title")));
    }

    // C1 rule: a server error on a tab's request shows its message and the tab stays.
    @Test
    public void failedTabRequestShowsTheServerMessage() throws Exception {
        // Every GetLoginStatus call fails with status 0. After the second tab is selected, its
        // info text must appear in a toast and the deduction text must not be shown.
        server.answer("user/login/GetLoginStatus", "{\"status\":0,\"info\":\"服务繁忙\",\"data\":null}");
        MainActivity main = open();
        selectTab(main, 1);
        assertEquals("服务繁忙", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(text(page(main, 1), "可抵扣10%"));
    }
}
