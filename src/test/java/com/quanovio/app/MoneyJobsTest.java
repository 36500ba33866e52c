package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.form;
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
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.my.AddBankCard;
import com.quanovio.app.my.Collection;
import com.quanovio.app.my.Consumption;
import com.quanovio.app.my.Orders;
import com.quanovio.app.my.Web;
import com.quanovio.app.my.Withdrawals;
import com.quanovio.app.my.WithdrawalsList;
import com.quanovio.app.my.WithdrawalsListFragment;
import com.quanovio.app.my.wallet.NewWalletActivity;
import com.quanovio.app.my.Recharge;
import com.quanovio.app.my.recharge_history.RechargeHistoryListActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletOutHitoryListActivity;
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

import app.core.AppContext;
import app.pay.alipay.AlipayHelper;
import app.util.ApiConfig;
import stub.StubServer;

/** Money: wallet histories, recharge, withdrawals, bank card, favourites, web pages, seller contact. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
        // these keep the Retrofit services of the server they were first made with
        app.api2.WalletApi.instance = null;
        app.api2.ApiFacade.instance = null;
        app.api2.PayApi.instance = null;
        app.api2.UserApi.instance = null;
        app.mall.api.MallApi.instance = null;
        MainTabsTest.logIn();
        ShadowDialog.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        // the config cache keeps this test's preferences; later tests build their own
        lib.shared.base.core.http.request.config.ApiConfig.getInstance().cache = null;
        server.shutdown();
    }

    static String ok(String data) {
        return "{\"status\":1,\"info\":\"ok\",\"data\":" + data + "}";
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void pick(ListView list, int position) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    // G4: the send history (opened by G3 after a send) lists the sent coins; "copy" puts the hash
    // on the clipboard.
    @Test
    public void sendHistoryListsTransfersAndCopiesTheHash() throws Exception {
        WalletOutHitoryListActivity screen = open(WalletOutHitoryListActivity.class,
                intent(WalletOutHitoryListActivity.class).putExtra("wallet_type", "usdt"));
        assertEquals("usdt", form(server.posted("user/electvoucher/UserOutLogs"), "symbol"));
        ListView list = screen.findViewById(R.id.list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(text(row, "USDT"));
        assertNotNull(text(row, "0xto1"));
        assertNotNull(text(row, "已完成"));
        row.findViewById(R.id.copy_hash).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0xhash1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Chooses the first pay way in the bottom sheet, slides to the end and ticks the agreement. */
    static void readyToPay(Recharge screen) throws InterruptedException {
        screen.findViewById(R.id.zhifufangshi).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.listview), 0);
        slide(screen, 100);
        ((CheckBox) screen.findViewById(R.id.agress)).setChecked(true);
    }

    static void slide(Recharge screen, int progress) {
        SeekBar slider = screen.findViewById(R.id.sb);
        slider.setProgress(progress);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    // G5: from the wallet (G1) the user enters an amount, picks Alipay, slides and agrees; the
    // recharge reaches the server, the stand-in SDK answers unpaid and no result screen opens.
    @Test
    public void rechargeIsSentAndAnUnpaidOrderFails() throws Exception {
        Recharge screen = open(Recharge.class, intent(Recharge.class));
        assertNotNull(server.last("user/pay/GetRechargeRule"));
        assertEquals("余额", ((Spinner) screen.findViewById(R.id.wallet_type)).getSelectedItem());
        ((EditText) screen.findViewById(R.id.number)).setText("100");
        readyToPay(screen);
        assertEquals("支付宝", ((TextView) screen.findViewById(R.id.pay_way)).getText().toString());
        assertTrue(screen.findViewById(R.id.tijiao).isEnabled());
        screen.findViewById(R.id.tijiao).performClick();
        settle();
        String posted = server.posted("user/pay/Recharge");
        assertEquals("100", form(posted, "number"));
        assertEquals("ZhiFuBaoApp", form(posted, "type"));
        assertEquals("money", form(posted, "wallet_type"));
        assertEquals(screen.getString(R.string.recharge_fail), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/pay/GetPayStatus"));
        assertNull(started(screen));
    }

    // G5: an Alipay answer (version 1) of 9000 whose result says success="true" counts as paid:
    // the recharge's pay status is then asked of the server.
    @Test
    public void alipaySuccessAsksThePayStatus() throws Exception {
        Recharge screen = open(Recharge.class, intent(Recharge.class));
        ((EditText) screen.findViewById(R.id.number)).setText("100");
        readyToPay(screen);
        screen.findViewById(R.id.tijiao).performClick();
        settle();
        Message paid = Message.obtain(null, 1, "resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"&sign_type=\"RSA\"}");
        AlipayHelper.getInstance(screen, screen.payCallback).resultHandler.handleMessage(paid);
        settle();
        assertNotNull(server.last("user/pay/GetPayStatus"));
    }

    // G5 checks: a short slide snaps back; a slide with no pay way is refused; an empty amount is
    // refused before anything is sent.
    @Test
    public void rechargeSliderAndEmptyAmountAreRefused() throws Exception {
        Recharge screen = open(Recharge.class, intent(Recharge.class));
        TextView status = screen.findViewById(R.id.tv);
        slide(screen, 50);
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.sb)).getProgress());
        assertEquals(screen.getString(R.string.recharge_check), status.getText().toString());
        slide(screen, 100);
        assertEquals(screen.getString(R.string.recharge_check_way), status.getText().toString());
        assertFalse(screen.findViewById(R.id.tijiao).isEnabled());
        readyToPay(screen);
        screen.findViewById(R.id.tijiao).performClick();
        settle();
        assertEquals(screen.getString(R.string.recharge_check_null), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/pay/Recharge"));
    }

    // G6: the recharge screen's history button opens the recharge records, which list each one.
    @Test
    public void rechargeHistoryListsRecords() throws Exception {
        Recharge recharge = open(Recharge.class, intent(Recharge.class));
        ((TitleBarView) recharge.findViewById(R.id.title_bar)).rightText.performClick();
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeHistoryListActivity.class.getName(), next.getComponent().getClassName());
        RechargeHistoryListActivity screen = open(RechargeHistoryListActivity.class, next);
        assertEquals("1", form(server.posted("user/recharge/Lists"), "page"));
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(text(row, "100.00"));
        assertNotNull(text(row, "支付宝"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.data).getVisibility());
    }

    // G7: the wallet history (opened after a paid recharge) shows the rows; the filter lists the
    // trade types and picking one asks for that type; a type with no rows shows the empty view.
    @Test
    public void walletHistoryFiltersByTradeType() throws Exception {
        Consumption screen = open(Consumption.class, intent(Consumption.class)
                .putExtra("wallet_type", "money").putExtra("wallet_title", "余额"));
        assertEquals("money", form(server.posted("user/money/Lists"), "wallet_type"));
        assertNotNull(text(root(screen), "余额" + screen.getString(R.string.shoukuanjilu)));
        ListView list = screen.findViewById(R.id.list_view);
        assertNotNull(text(list.getAdapter().getView(0, null, list), "签到:"));
        ((TitleBarView) screen.findViewById(R.id.title_bar)).rightText.performClick();
        settle();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(2, types.getAdapter().getCount());
        // a type without rows answers an empty page: the empty view shows, with no error
        server.answer("user/money/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":{\"trade_type\":{\"1\":\"签到\",\"2\":\"消费\"},"
                + "\"list\":{\"current_page\":1,\"data\":null}}}");
        ShadowToast.reset();
        pick(types, 1);
        assertEquals("2", form(server.posted("user/money/Lists"), "leixing"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // G7 check: without a wallet type the history closes before asking the server.
    @Test
    public void walletHistoryWithoutTypeCloses() throws Exception {
        Consumption screen = open(Consumption.class, intent(Consumption.class));
        assertTrue(screen.isFinishing());
        assertNull(server.last("user/money/Lists"));
    }

    /** The pay-password prompt: types into its field and presses OK. */
    static void enterPayPassword(String password) throws InterruptedException {
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) find(prompt.getWindow().getDecorView(), EditText.class)).setText(password);
        prompt.findViewById(R.id.yes).performClick();
        settle();
    }

    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    Withdrawals openWithdrawals() throws InterruptedException {
        return open(Withdrawals.class, intent(Withdrawals.class).putExtra("wallet_type", "money"));
    }

    static void chooseCard(Withdrawals screen) throws InterruptedException {
        screen.findViewById(R.id.xuanze).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.listview), 0);
    }

    // G8: from a wallet (G2) the user sees the limit and hints, picks the card, types amount and
    // remark (the fee comes off), confirms with the pay password; the request reaches the server
    // and the withdrawal records (G9) open.
    @Test
    public void withdrawalIsSentWithCardAndPassword() throws Exception {
        Withdrawals screen = openWithdrawals();
        assertEquals("takecash", form(server.posted("user/takecash/GetWalletType"), "type"));
        assertEquals("money", form(server.posted("user/takecash/Add"), "wallet_type"));
        assertEquals(String.format(screen.getString(R.string.wallet_limit_desc), "200"),
                ((TextView) screen.findViewById(R.id.wallet_limit)).getText().toString());
        assertEquals("单笔10至200", ((TextView) screen.findViewById(R.id.shuoming_num)).getText().toString());
        chooseCard(screen);
        assertEquals("工商银行(2222)", ((TextView) screen.findViewById(R.id.bankname)).getText().toString());
        ((EditText) screen.findViewById(R.id.wallet)).setText("100");
        assertEquals("99", ((TextView) screen.findViewById(R.id.real_wallet)).getText().toString());
        ((EditText) screen.findViewById(R.id.ed_desc)).setText("房租");
        screen.findViewById(R.id.request).performClick();
        settle();
        assertNotNull(server.last("user/user/GetOtherInfo"));
        enterPayPassword("123456");
        String posted = server.posted("user/takecash/Insert");
        assertEquals("100", form(posted, "number"));
        assertEquals("7", form(posted, "bankcardid"));
        assertEquals("money", form(posted, "wallet_type"));
        assertEquals("房租", form(posted, "remark"));
        assertFalse(form(posted, "pass2").isEmpty());
        assertEquals(screen.getString(R.string.wallet_request_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawalsList.class.getName(), next.getComponent().getClassName());
        assertEquals("money", next.getStringExtra("wallet_type"));
        assertTrue(screen.isFinishing());
    }

    // G8 checks: empty, zero, below the minimum, above the maximum, then no card: each is refused
    // with its own message and nothing is sent.
    @Test
    public void withdrawalAmountAndCardAreChecked() throws Exception {
        Withdrawals screen = openWithdrawals();
        EditText amount = screen.findViewById(R.id.wallet);
        String[][] cases = {
                {"", screen.getString(R.string.wallet_check_error)},
                {"0", screen.getString(R.string.wallet_check_limit_min)},
                {"5", String.format(screen.getString(R.string.wallet_check_min), "10")},
                {"300", String.format(screen.getString(R.string.wallet_check_max), "200")},
                {"100", screen.getString(R.string.wallet_check_bank)}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            screen.findViewById(R.id.request).performClick();
            settle();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(server.last("user/user/GetOtherInfo"));
        assertNull(server.last("user/takecash/Insert"));
    }

    // G9: the withdrawal records (opened by G8) list the pending request; cancelling asks first,
    // then tells the server; a failed load-more and a cancel answered late lose nothing.
    @Test
    public void withdrawalRecordsCancelAPendingOne() throws Exception {
        WithdrawalsList screen = open(WithdrawalsList.class, intent(WithdrawalsList.class).putExtra("wallet_type", "money"));
        String posted = server.posted("user/takecash/Lists");
        assertEquals("money", form(posted, "wallet_type"));
        ListView list = screen.fragments.get(0).getView().findViewById(R.id.list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(text(row, "余额"));
        assertNotNull(text(row, "¥100"));
        row.findViewById(R.id.cancelBtn).performClick();
        assertNull(server.last("user/takecash/Cancel"));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        assertEquals("9", form(server.posted("user/takecash/Cancel"), "id"));
        assertEquals(screen.getString(R.string.app_string_458), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());

        // a failed load-more asks for the same page again
        WithdrawalsListFragment records = (WithdrawalsListFragment) screen.fragments.get(0);
        server.answer("user/takecash/Lists", "{\"status\":0,\"info\":\"忙\"}");
        for (int i = 0; i < 2; i++) {
            records.ptrl.listener.onLoadMore(records.ptrl);
            settle();
            assertEquals("2", form(server.posted("user/takecash/Lists"), "page"));
        }

        // a cancel answered after the records are closed is quiet
        list.getAdapter().getView(0, null, list).findViewById(R.id.cancelBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        records.getFragmentManager().beginTransaction().remove(records).commitNow();
        ShadowToast.reset();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    AddBankCard openAddCard() throws InterruptedException {
        server.answer("user/approve/GetApproveInfo", ok("{\"status\":\"1\",\"truename\":\"张三\",\"card_no\":\"11010519491231002X\"}"));
        return open(AddBankCard.class, intent(AddBankCard.class));
    }

    /** Picks the first bank in the bank sheet. */
    static void chooseBank(AddBankCard screen) throws InterruptedException {
        screen.findViewById(R.id.yinhangleixing).performClick();
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        banks.getAdapter().getView(0, null, banks).findViewById(R.id.check).performClick();
        settle();
    }

    // G11: adding a card (from G8's card sheet): name and ID number come from the verification,
    // the user picks the bank and fills branch, address, number and phone; the card is sent and
    // the screen closes.
    @Test
    public void bankCardIsAddedWithVerifiedName() throws Exception {
        AddBankCard screen = openAddCard();
        assertNotNull(server.last("user/bank/GetBankConf"));
        assertEquals("张三", ((TextView) screen.findViewById(R.id.bankcardname)).getText().toString());
        assertEquals("11010519491231002X", ((TextView) screen.findViewById(R.id.edit_idcard)).getText().toString());
        chooseBank(screen);
        assertEquals("工商银行", ((TextView) screen.findViewById(R.id.bank)).getText().toString());
        ((EditText) screen.findViewById(R.id.bankname)).setText("工商银行");
        ((EditText) screen.findViewById(R.id.bankaddress)).setText("北京支行");
        ((EditText) screen.findViewById(R.id.bankcard)).setText("6222000011113333");
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800000000");
        screen.findViewById(R.id.add).performClick();
        settle();
        String posted = server.posted("user/bank/Insert");
        assertEquals("6222000011113333", form(posted, "bankcard"));
        assertEquals("3", form(posted, "bank_id"));
        assertEquals("13800000000", form(posted, "mobile"));
        assertEquals("11010519491231002X", form(posted, "id_card"));
        assertTrue(screen.isFinishing());
    }

    // G11 checks: a card number under 16 digits, then a missing phone, are refused.
    @Test
    public void bankCardNumberAndFieldsAreChecked() throws Exception {
        AddBankCard screen = openAddCard();
        chooseBank(screen);
        ((EditText) screen.findViewById(R.id.bankname)).setText("工商银行");
        ((EditText) screen.findViewById(R.id.bankaddress)).setText("北京支行");
        ((EditText) screen.findViewById(R.id.bankcard)).setText("622200001111");
        screen.findViewById(R.id.add).performClick();
        settle();
        assertEquals("银行卡卡号错误", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.bankcard)).setText("6222000011113333");
        screen.findViewById(R.id.add).performClick();
        settle();
        assertEquals(screen.getString(R.string.bank_check_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/bank/Insert"));
        assertFalse(screen.isFinishing());
    }

    /** Opens the web page a screen started and returns the URL it loaded. */
    static String webPage(Intent intent, String title) throws InterruptedException {
        assertEquals(Web.class.getName(), intent.getComponent().getClassName());
        Web web = open(Web.class, intent);
        assertNotNull(text(root(web), title));
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
    }

    // G18: with vouchers on in the config, the wallet's e-voucher row opens the voucher web page.
    @Test
    public void walletVoucherRowOpensTheVoucherPage() throws Exception {
        ApiConfig.getPrefs().edit().putString("xsy_config", "{\"elect_voucher\":1}").commit();
        NewWalletActivity wallet = open(NewWalletActivity.class, intent(NewWalletActivity.class));
        View row = wallet.findViewById(R.id.dianzitihuoquan);
        assertEquals(View.VISIBLE, row.getVisibility());
        AuthenticationTest.tap(row);
        String url = webPage(shadowOf(wallet).getNextStartedActivity(), wallet.getString(R.string.dianzitihuoquan));
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("wap/#/ticket"));
    }

    MainActivity meTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        MainTabsTest.selectTab(main, 3);
        return main;
    }

    // H15: the Me tab's after-sales entry opens the refund list web page.
    @Test
    public void meAfterSalesOpensTheRefundPage() throws Exception {
        MainActivity main = meTab();
        AuthenticationTest.tap(MainTabsTest.page(main, 3).findViewById(R.id.shouhou));
        String url = webPage(shadowOf(main).getNextStartedActivity(), main.getString(R.string.order_refund_shouhoutuikuan));
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("wap/#/order/refund/list"));
    }

    // H16: the Me tab's offline-order entry opens the coupons web page.
    @Test
    public void meOfflineOrdersOpensTheCouponsPage() throws Exception {
        MainActivity main = meTab();
        AuthenticationTest.tap(MainTabsTest.page(main, 3).findViewById(R.id.xianxiadingdan));
        String url = webPage(shadowOf(main).getNextStartedActivity(), main.getString(R.string.offline_order));
        assertTrue(url, url.startsWith(server.url()) && url.endsWith("wap/#/offline/coupons/"));
    }

    Collection openCollection(int type) throws InterruptedException {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.my.Collection");
        if (type == 1) {
            intent.putExtra("type", 1);
        }
        return open(Collection.class, intent.putExtra("openOffline", false));
    }

    static ListView favourites(Collection screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                return f.getView().findViewById(R.id.list_view);
            }
        }
        return null;
    }

    // H12: favourite goods (Me tab) list the saved product; removing it tells the server and
    // empties the list.
    @Test
    public void favouriteGoodsAreListedAndRemoved() throws Exception {
        Collection screen = openCollection(0);
        String asked = server.posted("user/favorite/GetFavoriteList");
        assertEquals("1", form(asked, "page"));
        assertEquals("0", form(asked, "favType"));
        assertNotNull(text(root(screen), screen.getString(R.string.mall_392)));
        ListView list = favourites(screen);
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(text(row, "红枣礼盒"));
        row.findViewById(R.id.delete).performClick();
        settle();
        assertEquals("11", form(server.posted("user/favorite/Delete"), "favId"));
        assertEquals(0, list.getAdapter().getCount());
    }

    // H13: the favourite-shops entry (type 1) shows its title and the saved goods list, as it
    // loads favType 0; removing a row tells the server.
    @Test
    public void favouriteShopsEntryListsAndRemoves() throws Exception {
        Collection screen = openCollection(1);
        assertNotNull(server.last("user/favorite/GetFavoriteList"));
        assertNotNull(text(root(screen), screen.getString(R.string.mall_395)));
        ListView list = favourites(screen);
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(text(row, "红枣礼盒"));
        row.findViewById(R.id.delete).performClick();
        settle();
        assertNotNull(server.last("user/favorite/Delete"));
        assertEquals(0, list.getAdapter().getCount());
    }

    // H6: an order row's "contact seller" offers chat, QQ and phone: QQ without the app says so,
    // phone opens the dialer on the shop's number.
    @Test
    public void contactSellerByQqOrPhone() throws Exception {
        app.api2.OrderRepository.instance = null;
        app.api2.OrderApiDelegate.instance = null;
        Orders orders = open(Orders.class, ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.my.Orders"));
        ListView list = null;
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.order.ui.OrderListFragment && f.getView() != null && list == null) {
                list = f.getView().findViewById(R.id.list_view);
            }
        }
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.contact_seller_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn3).performClick();
        settle();
        assertEquals(orders.getString(R.string.common_3_7_string_68), ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.contact_seller_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        Intent dial = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550101", dial.getData().toString());
    }
}
