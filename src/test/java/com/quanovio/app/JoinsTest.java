/*
 * Tests the links between features against the stub server that AccountTestBase provides. Covered
 * are Alipay and pay-link payments left unpaid, the pay-password dialog, web page addresses built
 * from the server's address, the splash's token check, forced logout and reset popups, bank card
 * deletion and group-buy links in an order. setUp clears cached API singletons and the HTTP cache,
 * so each test's calls go to its own server. It also resets dialog records and butterknife's click
 * debounce. start builds a screen and lets its first requests settle; waitFor retries settle until
 * a condition holds.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.base.activity.WelcomActivity;
import com.quanovio.app.im.ui.dialog.error.ErrorDialog;
import com.quanovio.app.lg4e.AccountTestBase;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.BindBank;
import com.quanovio.app.my.OrderDetailActivity;
import com.quanovio.app.my.Recharge;
import com.quanovio.app.my.wallet.NewWalletActivity;
import com.quanovio.app.ui.view.TitleBarView;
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

import java.nio.file.Files;
import java.nio.file.Paths;

import app.client.core.base.model.db.DaoManager;
import app.core.AppContext;
import app.util.ApiConfig;
import app.util.Launcher;

/** The joins: payments left unpaid, base URLs, the start's token check, account errors, pay password, bank cards, orders. */
@RunWith(RobolectricTestRunner.class)
public class JoinsTest extends AccountTestBase {

    @Before
    public void setUp() throws Exception {
        // The HTTP config's cache is dropped before and after each test, so no cached answer from
        // another test is returned.
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
        // these keep the services of the server they were first made with
        app.api2.WalletApi.instance = null;
        app.api2.ApiFacade.instance = null;
        app.api2.PayApi.instance = null;
        app.api2.UserApi.instance = null;
        app.api2.OrderRepository.instance = null;
        app.api2.OrderApiDelegate.instance = null;
        app.mall.api.MallApi.instance = null;
        // Cleared along with the singletons, so each test starts without a cached user-info entry.
        app.pay.password.PayPasswordChecker.userInfoCache = null;
        // Forgets earlier dialogs, so getLatestDialog returns only one this test opened.
        ShadowDialog.reset();
        // Sets butterknife's static debounce flag back to true, so the first click of this test is
        // not swallowed.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        AppContext.getInstance().clearAccount();
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
    }

    /**
     * Wraps data in the success envelope: ok("1") gives {"status":1,"info":"ok","data":1}.
     */
    static String ok(String data) {
        return "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Settles once after setup, so the screen's first requests have been answered before the test
     * acts.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Up to 40 settle rounds; it never fails by itself, so the assertion after it reports a
     * timeout.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    // E5: paying with Alipay alone goes to the Alipay SDK with the server's trade number; the SDK
    // stand-in answers unpaid, so the payment fails and the screen stays.
    @Test
    public void alipayPaymentGoesToTheSdkAndStaysUnpaid() throws Exception {
        logIn();
        // Order 701 is paid through the intent PayJobsTest builds.
        PaymentOptions pay = start(PaymentOptions.class, PayJobsTest.payIntent("701"));
        // The second wallet under thirdPayRule is ticked. The next line confirms it is the Alipay
        // type, so a change in list order fails there rather than testing the wrong wallet.
        CheckBox alipay = pay.walletsByRule.get("thirdPayRule").get(1).checkBox;
        assertEquals("ZhiFuBaoApp", pay.walletsByRule.get("thirdPayRule").get(1).wallet.type);
        alipay.performClick();
        settle();
        pay.findViewById(R.id.pay).performClick();
        settle();
        // pay_check names the chosen method in the pay request.
        assertEquals("ZhiFuBaoApp", MainTabsTest.form(server.posted("user/pay/Pay"), "pay_check"));
        assertEquals(pay.getString(R.string.recharge_fail), toast());
        // An unpaid SDK answer fails the payment before any status poll is sent.
        assertNull(server.last("user/pay/GetPayStatus"));
        assertFalse(pay.isFinishing());
    }

    // E6: the pay password is asked in the pay-password dialog; confirming it empty is refused and
    // nothing is paid.
    @Test
    public void payPasswordDialogRefusesAnEmptyPassword() throws Exception {
        logIn();
        PaymentOptions pay = start(PaymentOptions.class, PayJobsTest.payIntent("701"));
        // A wallet of rule r1 leads to the pay-password dialog.
        pay.walletsByRule.get("r1").get(0).checkBox.performClick();
        settle();
        pay.findViewById(R.id.pay).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(MainTabsTest.text(dialog.getWindow().getDecorView(), pay.getString(R.string.pay_password_title)));
        // Confirming with the password field left empty.
        dialog.findViewById(R.id.yes).performClick();
        settle();
        assertEquals(pay.getString(R.string.pay_pwd_null), toast());
        // The dialog stays open after refusing, and no pay request is sent.
        assertTrue(dialog.isShowing());
        assertNull(server.last("user/pay/Pay"));
    }

    // G5: a recharge paid through the pay link opens the payment page; nothing is paid there, so
    // the server's answer is "unpaid" and no success is shown.
    @Test
    public void payLinkRechargeNobodyPaidIsNotReportedPaid() throws Exception {
        logIn();
        // The recharge rules offer only the pay-link method.
        server.answer("user/pay/GetRechargeRule", ok("{\"wallet\":{\"money\":\"余额\"},\"payList\":[{\"name\":\"链接支付\",\"key\":\"PayLink\",\"memo\":\"\"}]}"));
        server.answer("user/pay/Recharge", ok("{\"out_trade_no\":\"R1001\",\"pay_link\":\"{{server}}pay/R1001\"}"));
        // the device has a browser for the payment page
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        // Registers a browser activity with an http VIEW filter, so starting the pay link resolves
        // to an activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        Recharge screen = start(Recharge.class, intent(Recharge.class));
        ((EditText) screen.findViewById(R.id.number)).setText("100");
        // Whatever else the screen needs before paying is set by the MoneyJobsTest helper.
        MoneyJobsTest.readyToPay(screen);
        screen.findViewById(R.id.tijiao).performClick();
        // The unpaid toast comes only after the status poll has been answered, so the test waits
        // for it.
        waitFor(() -> "订单未支付".equals(toast()));
        // The status poll asks about the out_trade_no the recharge answer returned.
        assertEquals("R1001", MainTabsTest.form(server.posted("user/pay/GetPayStatus"), "pay_no"));
        assertEquals("订单未支付", toast());
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        // Only the browser view was started; no success screen follows it.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // Base URLs: the Me tab's after-sales entry and the wallet's voucher row open their web pages
    // under the server's address with one slash before "wap".
    @Test
    public void webPagesOpenUnderTheServerAddress() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication()));
        MainTabsTest.selectTab(main, 3);
        AuthenticationTest.tap(MainTabsTest.page(main, 3).findViewById(R.id.shouhou));
        // The expected address is the stub's url with "wap/#/order/refund/list" appended directly.
        assertEquals(server.url() + "wap/#/order/refund/list", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // The config is stored before the wallet screen is built.
        ApiConfig.getPrefs().edit().putString("xsy_config", "{\"elect_voucher\":1}").commit();
        NewWalletActivity wallet = start(NewWalletActivity.class, intent(NewWalletActivity.class));
        AuthenticationTest.tap(wallet.findViewById(R.id.dianzitihuoquan));
        assertEquals(server.url() + "wap/#/ticket", shadowOf(wallet).getNextStartedActivity().getStringExtra("url"));
    }

    // B16: at start the splash checks the saved token with the server and keeps the refreshed one,
    // then opens the main screen.
    @Test
    public void startChecksTheSavedToken() throws Exception {
        // Saved as the current account with an old token, which the splash must send for checking.
        Account account = new Account();
        account.innerAccount = "u1001";
        account.account = "demo";
        account.loginUser = "demo";
        account.userName = "demo";
        account.accessToken = "token-old-00001";
        account.current = 1;
        account.createTime = 1L;
        DaoManager.getInstance().getAccountDao().insert(account);
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Privacy is agreed and isfirst is set to false before the launch is prepared.
        Launcher.setPrivacyAgreed(context);
        Launcher.edit(context).putBoolean("isfirst", false).apply();
        Launcher.prepareLaunch(context);

        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // The splash finishes once it has opened the next screen.
        waitFor(welcome::isFinishing);
        assertNotNull(server.last("user/login/AutoLogin"));
        // After the check, the stored account holds the token from the stub's AutoLogin answer,
        // not the old one.
        assertEquals("token-auto-000001", AppContext.getInstance().getAccount().accessToken);
        assertEquals(ActivityRouter.getMainActivityName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    // C14: a server answer saying the session has ended shows the forced-logout popup with the
    // server's message; it can't be dismissed.
    @Test
    public void endedSessionAnswerShowsTheForcedLogout() throws Exception {
        logIn();
        // The stub's popup answer carries status 4692 and the server's message.
        server.answer("yxd/zpopup/Popup", "{\"status\":4692,\"info\":\"账号已在其他设备登录\",\"data\":null}");
        MainActivity main = start(MainActivity.class, ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication()));
        // Waits until both the dialog and its message view exist before their text is read.
        waitFor(() -> main.errorDialog != null && main.errorDialog.mErrorMessage != null);
        ErrorDialog error = main.errorDialog;
        assertEquals("账号已在其他设备登录", error.mErrorMessage.getText().toString());
        assertEquals(main.getString(R.string.account_error_title), error.mErrorTitle.getText().toString());
        // Not cancelable, so back or an outside tap cannot dismiss the popup.
        assertFalse(error.isCancelable());
    }

    // C14: a server answer forcing a new password shows the reset popup.
    @Test
    public void forcedResetAnswerShowsTheResetPopup() throws Exception {
        logIn();
        server.answer("yxd/zpopup/Popup", "{\"status\":4694,\"info\":\"请重新设置密码\",\"data\":null}");
        MainActivity main = start(MainActivity.class, ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication()));
        waitFor(() -> main.errorDialog != null && main.errorDialog.mErrorMessage != null);
        // For this status the message is the app's own reset text, not the server's info.
        assertEquals(main.getString(R.string.main_set_pwd_content), main.errorDialog.mErrorMessage.getText().toString());
        assertFalse(main.errorDialog.isCancelable());
    }

    // G10: in edit mode a card's delete asks first, then the card is deleted on the server.
    @Test
    public void bankCardIsDeleted() throws Exception {
        logIn();
        // User info marks the user as verified with a real name.
        server.answer("user/user/getUserInfo", ok("{\"approve_user\":1,\"truename\":\"张三\"}"));
        server.answer("user/bank/Lists", ok("{\"list\":[{\"id\":\"7\",\"name\":\"工商银行\","
                + "\"bankcard\":\"6222000011112222\",\"is_default\":\"1\"}]}"));
        server.answer("user/bank/Delete", ok("1"));
        BindBank screen = start(BindBank.class, intent(BindBank.class));
        ListView list = screen.findViewById(R.id.listview);
        // Waits for more than one adapter row, though the stub lists only one card.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ((TitleBarView) screen.findViewById(R.id.title_bar)).rightText.performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        // The delete asks first; the request is sent only after the confirm dialog's yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> server.last("user/bank/Delete") != null);
        // The delete request carries the card's id from the list answer.
        assertEquals("7", MainTabsTest.form(server.posted("user/bank/Delete"), "id"));
    }

    // H7: a group-buy product of an order opens its web page on the configured server.
    @Test
    public void groupBuyProductOpensOnTheServer() throws Exception {
        logIn();
        // The stub's stored order answer is read from a path relative to the working directory.
        String info = new String(Files.readAllBytes(Paths.get("stubs/server-data/buyer/order/Info.json")), "UTF-8");
        // Adds "active":"groupbuy" by replacing the object's closing text; if the file lacks that
        // exact text, the answer is sent unchanged.
        server.answer("buyer/order/Info", ok(info.replace("\"can_re_evaluate\":0}", "\"can_re_evaluate\":0,\"active\":\"groupbuy\"}")));
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra(OrderDetailActivity.EXTRA_ORDER_ID, "503"));
        ViewGroup products = detail.findViewById(R.id.ll_product_list);
        waitFor(() -> products.getChildCount() > 0);
        products.getChildAt(0).performClick();
        // The product link is the stub's url with "wap/#/product/detail/23" appended directly.
        assertEquals(server.url() + "wap/#/product/detail/23", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
    }
}
