/*
 * Robolectric tests for the payment, cashier, personal receipt, quick-pay record, profile,
 * password and mobile-binding screens, each run against a local stub HTTP server. setUp starts a
 * fresh server, points the app's host setting at it, clears cached singletons and the account,
 * then logs in. Each test opens a screen through open(), which takes the activity through setup
 * and then settles, so requests made on start have already been answered. The test then taps views
 * or fills fields and checks the forms the server received, the latest toast, the next started
 * activity and whether the screen is finishing. Checks that are refused confirm, through
 * server.last returning null, that no request was sent.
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.mall.CashierActivity;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.personalreceipt.PersonalReceiptActivity;
import com.quanovio.app.my.BindMobile;
import com.quanovio.app.my.personal_info.PersonalInfoActivity;
import com.quanovio.app.my.quickpayrecord.QuikPayRecordActivity;
import com.quanovio.app.my.reset_paw.ResetLoginPwdMvvm;
import com.quanovio.app.my.reset_paw.ResetPayPwdActivity;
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
import app.crypto.PasswordEncoder;
import app.util.ApiConfig;
import stub.StubServer;

/** Areas E (paying: cashier, person, records, payment options) and F (profile, passwords, mobile). */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Replaced in every setUp and shut down in tearDown; tests set canned replies with answer and
     * read what arrived with posted and last.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // The static prefs field is cleared before getPrefs is used below, so nothing an earlier
        // test left in it is reused here.
        ApiConfig.prefs = null;
        // Starts from no account, so the logIn at the end of setUp is the only login in effect.
        AppContext.getInstance().clearAccount();
        // Each test gets its own server and URL, which is why the host is written again on every
        // run.
        server = new StubServer().start();
        // commit is synchronous, so the host is already stored when the next line runs.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // This library class has the same simple name as the app's ApiConfig, so it is fully
        // qualified; it is refreshed after the host changes.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // these keep the services of the server they were first made with
        app.api2.PayApi.instance = null;
        app.api2.UserApi.instance = null;
        app.mall.api.MallApi.instance = null;
        app.shop.api.MallApi.instance = null;
        // Cleared along with the singletons above, so no user info cached by an earlier test
        // carries over into this one.
        app.pay.password.PayPasswordChecker.userInfoCache = null;
        // Runs last, after the host and cached services are reset, so its requests go to this
        // test's server.
        logIn();
    }

    @After
    public void tearDown() throws Exception {
        // The account is cleared before the server stops, so the next setUp does not inherit this
        // test's login.
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    /**
     * setup() takes the activity through create, start and resume; settle then runs before
     * returning, so a test can call server.posted straight after open and see the request the
     * screen made on start.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static Intent intent(String className) {
        // Builds the intent from a class-name string through ActivityRouter, the same way the app
        // routes between screens.
        return ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), className);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or root itself when it is
     * one, and null when there is none; used to reach the pay-password field in the dialog without
     * knowing its id.
     */
    static EditText edit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The payment screen as the cashier (E7) starts it for a created quick order. */
    static Intent payIntent(String id) {
        // A fixed order type of quick_order, an amount of 30.00 and the quick page as origin;
        // payIntent(null) puts a null id, which the no-order test relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOptions.class);
        intent.putExtra(PaymentOptions.EXTRA_ID, id);
        intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, "quick_order");
        intent.putExtra(PaymentOptions.EXTRA_MONEY, "30.00");
        intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_QUICK);
        return intent;
    }

    static CheckBox wallet(PaymentOptions pay, String rule) {
        // walletsByRule is keyed by rule name, such as "r1" or "thirdPayRule"; only the first
        // wallet listed under the rule is used.
        return pay.walletsByRule.get(rule).get(0).checkBox;
    }

    // E5: the rule's wallets are listed; the user ticks the balance, taps pay, types the pay
    // password; the payment reaches the server and the quick-pay records open.
    @Test
    public void paymentWithWalletAndPassword() throws Exception {
        PaymentOptions pay = open(PaymentOptions.class, payIntent("701"));
        // The rule lookup is sent on start, with the order id from the intent as ids.
        assertEquals("701", form(server.posted("user/pay/GetPayRule"), "ids"));
        assertNotNull(text(pay.getWindow().getDecorView(), "余额"));
        assertNotNull(text(pay.getWindow().getDecorView(), "微信支付"));
        // Ticks the balance wallet under rule r1, which later appears in the payment form as
        // wallet_check_r1.
        wallet(pay, "r1").performClick();
        settle();
        pay.findViewById(R.id.pay).performClick();
        settle();
        // Tapping pay makes a GetOtherInfo request before the password dialog appears.
        assertNotNull(server.last("user/user/GetOtherInfo"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The six digits go into whatever EditText the dialog holds first.
        edit(dialog.getWindow().getDecorView()).setText("123456");
        dialog.findViewById(R.id.yes).performClick();
        settle();
        String posted = server.posted("user/pay/Pay");
        assertEquals("quick_order", form(posted, "payname"));
        assertEquals("501", form(posted, "payids"));
        // The password is compared with PasswordEncoder's output, so it must be sent encoded and
        // not as typed.
        assertEquals(PasswordEncoder.encode("123456"), form(posted, "pay_pwd_set"));
        assertEquals("money", form(posted, "wallet_check_r1"));
        assertEquals(pay.getString(R.string.pay_success), toast());
        // After a successful payment the quick-pay records screen is started and this screen
        // finishes.
        assertEquals(QuikPayRecordActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    // E5 checks: no order closes the screen; nothing ticked, or WeChat Pay without WeChat, is refused.
    @Test
    public void paymentRefusesNoOrderNothingChosenAndMissingWeChat() throws Exception {
        // A null order id makes the screen finish straight away and show the pay_order_null toast.
        PaymentOptions none = open(PaymentOptions.class, payIntent(null));
        assertTrue(none.isFinishing());
        assertEquals(none.getString(R.string.pay_order_null), toast());

        PaymentOptions pay = open(PaymentOptions.class, payIntent("701"));
        // Nothing is ticked yet, so the pay tap is refused with pay_check_no.
        pay.findViewById(R.id.pay).performClick();
        settle();
        assertEquals(pay.getString(R.string.pay_check_no), toast());
        // The test environment has no WeChat app, so ticking the third-party rule is refused and
        // the box is left unticked.
        wallet(pay, "thirdPayRule").performClick();
        settle();
        assertEquals(pay.getString(R.string.pay_wx_fail), toast());
        assertFalse(wallet(pay, "thirdPayRule").isChecked());
        // None of the three refused cases sends a payment request.
        assertNull(server.last("user/pay/Pay"));
    }

    /**
     * total is the whole amount and fixed is the part that gets no discount; quick_percent_pay is
     * set to 80.
     */
    static Intent cashierIntent(String total, String fixed) {
        // as the QR handler builds it for a shop with quick pay at 80 percent
        Intent intent = intent("com.quanovio.app.mall.CashierActivity");
        intent.putExtra("shopId", "s100");
        intent.putExtra("data", "{\"name\":\"小店\",\"username\":\"s100\",\"logo\":\"\"}");
        intent.putExtra("total", total);
        intent.putExtra("remark", fixed);
        intent.putExtra("quick_percent_pay", "80");
        return intent;
    }

    // E7: 100 paid with 20 not discounted: subsidy 16, payable 84; submit creates the quick order
    // and opens the payment options for it.
    @Test
    public void cashierCreatesQuickOrderAndOpensPayment() throws Exception {
        CashierActivity cashier = open(CashierActivity.class, cashierIntent("100", "20"));
        assertEquals("小店", ((TextView) cashier.findViewById(R.id.business_name)).getText().toString());
        // From total 100 with 20 fixed, the 80 discountable part paid at 80 percent comes to 64;
        // adding the fixed 20 gives 84, and the remaining 16 is shown as the subsidy.
        assertEquals("16.0", ((TextView) cashier.findViewById(R.id.help_pay_money)).getText().toString());
        // The payable amount is shown as a float string with a yuan sign in front.
        assertEquals("¥84.0", ((TextView) cashier.findViewById(R.id.needpay_money)).getText().toString());
        cashier.findViewById(R.id.btnSubmit).performClick();
        settle();
        String posted = server.posted("buyer/quickorder/CreateQuickOrder");
        assertEquals("s100", form(posted, "supply_name"));
        assertEquals("100", form(posted, "pay_total"));
        assertEquals("20", form(posted, "price_fixed"));
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), next.getComponent().getClassName());
        // The id 701 comes from the stub server's reply to CreateQuickOrder, not from the intent.
        assertEquals("701", next.getStringExtra(PaymentOptions.EXTRA_ID));
        // The payable amount is handed on as the string "84.0", not as the entered total.
        assertEquals("84.0", next.getStringExtra(PaymentOptions.EXTRA_MONEY));
    }

    // E7 checks: without a shop the screen closes; a payable of 0 (no subsidy rate) sends nothing.
    @Test
    public void cashierClosesWithoutShopAndIgnoresZero() throws Exception {
        Intent noShop = cashierIntent("100", "");
        // Without shopId the cashier closes as soon as it opens.
        noShop.removeExtra("shopId");
        assertTrue(open(CashierActivity.class, noShop).isFinishing());

        Intent zero = cashierIntent("0", "");
        // With no rate and a total of 0 the payable is 0, so submitting sends no CreateQuickOrder
        // request.
        zero.removeExtra("quick_percent_pay");
        CashierActivity cashier = open(CashierActivity.class, zero);
        cashier.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertNull(server.last("buyer/quickorder/CreateQuickOrder"));
    }

    static Intent receiptIntent(String total) {
        // as the QR handler builds it for a user's receipt code
        Intent intent = intent("com.quanovio.app.mall.personalreceipt.PersonalReceiptActivity");
        intent.putExtra("userid", "2002");
        intent.putExtra("intro", "u2002");
        intent.putExtra("total", total);
        intent.putExtra("remark", "午饭");
        return intent;
    }

    // E8: the payee is shown; the amount from the code is prefilled, cents and all; paying
    // creates the quick order and hands over to the payment options.
    @Test
    public void personalReceiptShowsPayeeAndCreatesOrder() throws Exception {
        PersonalReceiptActivity receipt = open(PersonalReceiptActivity.class, receiptIntent("50.5"));
        // The payee lookup sends intro as username; the phone number and name checked next come
        // from the stub's reply.
        assertEquals("u2002", form(server.posted("user/user/GetOtherInfo"), "username"));
        assertEquals("13900000000", receipt.userTel.getText().toString());
        assertTrue(receipt.userName.getText().toString().startsWith("小红"));
        // The amount from the code is shown exactly as given, "50.5", not reformatted to two
        // decimals.
        assertEquals("50.5", receipt.payPrice.getText().toString());
        receipt.xinzeng.performClick();
        settle();
        String posted = server.posted("buyer/quickorder/CreateQuickOrder");
        assertEquals("u2002", form(posted, "supply_name"));
        assertEquals("50.5", form(posted, "pay_total"));
        assertEquals("午饭", form(posted, "remark"));
        Intent next = shadowOf(receipt).getNextStartedActivity();
        // PAGE_USER_QUICK marks the hand-over as coming from a person's receipt rather than from
        // the shop cashier's PAGE_QUICK.
        assertEquals(PaymentOptions.PAGE_USER_QUICK, next.getStringExtra(PaymentOptions.EXTRA_FROM_PAGE));
        assertEquals("701", next.getStringExtra(PaymentOptions.EXTRA_ID));
    }

    // E8 check: an empty amount is refused.
    @Test
    public void personalReceiptNeedsAmount() throws Exception {
        PersonalReceiptActivity receipt = open(PersonalReceiptActivity.class, receiptIntent(""));
        receipt.xinzeng.performClick();
        settle();
        // An empty amount is refused with mall_172 before any order is created.
        assertEquals(receipt.getString(R.string.mall_172), toast());
        assertNull(server.last("buyer/quickorder/CreateQuickOrder"));
    }

    // E9: the records list shows an unpaid row; tapping it opens the payment for that order.
    @Test
    public void quickPayRecordsOpenUnpaidOrder() throws Exception {
        // One record with status 0, which the row shows as the unpaid text where the time would
        // otherwise appear.
        server.answer("user/quickorder/GetQuickOrderList", "{\"status\":1,\"info\":\"ok\",\"data\":{\"pay_sum\":\"1\",\"list\":{\"data\":"
                + "[{\"id\":\"88\",\"tname\":\"quick_order\",\"name\":\"小店\",\"price_pay\":\"12.50\",\"price_total\":\"15.00\",\"status\":0}]}}}");
        QuikPayRecordActivity records = open(QuikPayRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuikPayRecordActivity.class));
        assertEquals("1", form(server.posted("user/quickorder/GetQuickOrderList"), "page"));
        // The row is built straight from the adapter with a null convertView, so the test does not
        // depend on the ListView having laid out its children.
        View row = records.adapter.getView(0, null, records.listView);
        assertEquals("小店", ((TextView) row.findViewById(R.id.rapid_shopname)).getText().toString());
        assertEquals(records.getString(R.string.quik_pay_unpay), ((TextView) row.findViewById(R.id.rapid_time)).getText().toString());
        // The click handler sits on content_body, not on the row itself.
        row.findViewById(R.id.content_body).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra(PaymentOptions.EXTRA_ID));
        assertEquals("quick_order", next.getStringExtra(PaymentOptions.EXTRA_ORDER_TYPE));
    }

    // F1: the profile is loaded; a new nickname is typed in its dialog and saved to the server.
    @Test
    public void personalInfoSavesNickname() throws Exception {
        PersonalInfoActivity info = open(PersonalInfoActivity.class, intent("com.quanovio.app.my.personal_info.PersonalInfoActivity"));
        assertEquals("小明", ((TextView) info.findViewById(R.id.nick)).getText().toString());
        tap(info.findViewById(R.id.nicheng));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg)).setText("新名字");
        // Confirming the dialog only changes the shown nickname; nothing is saved until btn_update
        // is tapped.
        dialog.findViewById(R.id.yes).performClick();
        tap(info.findViewById(R.id.btn_update));
        assertEquals("新名字", form(server.posted("user/user/SetUserInfo"), "nickname"));
        assertEquals(info.getString(R.string.app_3_7_string_18), toast());
        // The local account takes the new nickname as well as the server.
        assertEquals("新名字", AppContext.getInstance().getAccount().getNickName());
    }

    // F1 check: a nickname with an emoji is refused and the dialog stays open.
    @Test
    public void personalInfoRefusesEmojiNickname() throws Exception {
        PersonalInfoActivity info = open(PersonalInfoActivity.class, intent("com.quanovio.app.my.personal_info.PersonalInfoActivity"));
        tap(info.findViewById(R.id.nicheng));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg)).setText("猫\uD83D\uDE00");
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(info.getString(R.string.nicename_emoji), toast());
        // The refused dialog stays open, and the nickname shown on the profile is unchanged.
        assertTrue(dialog.isShowing());
        assertEquals("小明", ((TextView) info.findViewById(R.id.nick)).getText().toString());
    }

    /**
     * Shared by the login and pay password screens, so both layouts must use the oldPwd, newPwd
     * and reNewPwd ids.
     */
    static void fill(Activity screen, String old, String fresh, String again) {
        ((TextView) screen.findViewById(R.id.oldPwd)).setText(old);
        ((TextView) screen.findViewById(R.id.newPwd)).setText(fresh);
        ((TextView) screen.findViewById(R.id.reNewPwd)).setText(again);
    }

    // F6: old, new and repeated login password are sent encoded; the new token is kept.
    @Test
    public void loginPasswordIsChanged() throws Exception {
        ResetLoginPwdMvvm screen = open(ResetLoginPwdMvvm.class, intent("com.quanovio.app.my.reset_paw.ResetLoginPwdMvvm"));
        fill(screen, "111111", "222222", "222222");
        screen.findViewById(R.id.update).performClick();
        settle();
        String posted = server.posted("user/password/editPwd");
        assertEquals("pwd", form(posted, "type"));
        assertEquals(PasswordEncoder.encode("111111"), form(posted, "oldPwd"));
        assertEquals(PasswordEncoder.encode("222222"), form(posted, "newPwd"));
        assertEquals(screen.getString(R.string.pwd_update_success), toast());
        // The access token from the stub's reply replaces the old one once the change succeeds.
        assertEquals("token-after-password-change", AppContext.getInstance().getAccount().getAccessToken());
        assertTrue(screen.isFinishing());
    }

    // F6 checks: empty old password, mismatch, too short.
    @Test
    public void loginPasswordChecks() throws Exception {
        ResetLoginPwdMvvm screen = open(ResetLoginPwdMvvm.class, intent("com.quanovio.app.my.reset_paw.ResetLoginPwdMvvm"));
        // Each step fixes the fault of the step before it: the old password is empty, then the two
        // new ones differ, then "22222" is one character short of the six that pass.
        fill(screen, "", "222222", "222222");
        screen.findViewById(R.id.update).performClick();
        settle();
        assertEquals(screen.getString(R.string.pwd_login_old_hint), toast());
        fill(screen, "111111", "222222", "333333");
        screen.findViewById(R.id.update).performClick();
        settle();
        assertEquals(screen.getString(R.string.pwd_login_diff_suggest), toast());
        fill(screen, "111111", "22222", "22222");
        screen.findViewById(R.id.update).performClick();
        settle();
        assertEquals(screen.getString(R.string.pwd_login_at_suggest), toast());
        // Settles again so that any late request would already be recorded before the check below.
        settle();
        assertNull(server.last("user/password/editPwd"));
    }

    // F7: with no pay password yet the old-password row is hidden; the new one is set.
    @Test
    public void payPasswordIsSet() throws Exception {
        ResetPayPwdActivity screen = open(ResetPayPwdActivity.class, intent("com.quanovio.app.my.reset_paw.ResetPayPwdActivity"));
        assertNotNull(server.last("user/user/getUserInfo"));
        // The stub's default user info has no pay_password, so the screen treats it as a
        // first-time set and hides the old-password row.
        assertEquals(View.GONE, screen.findViewById(R.id.old_pay_pwd_layout).getVisibility());
        fill(screen, "", "123456", "123456");
        screen.findViewById(R.id.set).performClick();
        settle();
        String posted = server.posted("user/password/editPwd");
        assertEquals("pay", form(posted, "type"));
        // form returns null here because no oldPwd field is sent when setting the password for the
        // first time.
        assertNull(form(posted, "oldPwd"));
        // The new pay password is sent encoded under the key rePwd.
        assertEquals(PasswordEncoder.encode("123456"), form(posted, "rePwd"));
        assertEquals(screen.getString(R.string.pwd_update_success), toast());
        assertTrue(screen.isFinishing());
    }

    // F7 checks: with a pay password set the old one is required; mismatch; too short.
    @Test
    public void payPasswordChecks() throws Exception {
        // A non-empty pay_password in the reply makes the screen require the old password.
        server.answer("user/user/getUserInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"username\":\"u1001\",\"pay_password\":\"x\"}}");
        ResetPayPwdActivity screen = open(ResetPayPwdActivity.class, intent("com.quanovio.app.my.reset_paw.ResetPayPwdActivity"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.old_pay_pwd_layout).getVisibility());
        fill(screen, "", "123456", "123456");
        screen.findViewById(R.id.set).performClick();
        settle();
        assertEquals(screen.getString(R.string.pwd_login_update_suggest), toast());
        fill(screen, "654321", "123456", "123457");
        screen.findViewById(R.id.set).performClick();
        settle();
        assertEquals(screen.getString(R.string.pwd_login_diff_suggest), toast());
        fill(screen, "654321", "12345", "12345");
        screen.findViewById(R.id.set).performClick();
        settle();
        assertEquals(screen.getString(R.string.pwd_login_at_suggest), toast());
        settle();
        assertNull(server.last("user/password/editPwd"));
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    // F12: a code to the old phone is checked, then the new phone with its code is bound.
    @Test
    public void mobileIsRebound() throws Exception {
        BindMobile screen = open(BindMobile.class, new Intent(RuntimeEnvironment.getApplication(), BindMobile.class));
        // On the first step only the code for the current phone is asked for; the new-phone field
        // stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.phone).getVisibility());
        screen.findViewById(R.id.get_code).performClick();
        settle();
        assertNotNull(server.last("user/verify/GetMobileVerify"));
        assertEquals(screen.getString(R.string.login_send_code_succeed), toast());
        type(screen, R.id.code, "1234");
        screen.findViewById(R.id.bind_next).performClick();
        settle();
        String checked = server.posted("user/verify/CheckSmsVerifyValid");
        // The check uses the logged-in account's phone number, not any number typed on the screen.
        assertEquals("13800000000", form(checked, "mobile"));
        assertEquals("1234", form(checked, "verify"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.phone).getVisibility());
        type(screen, R.id.phone, "13900000000");
        type(screen, R.id.code, "5678");
        screen.findViewById(R.id.bind_btn).performClick();
        settle();
        String bound = server.posted("user/login/MobileBind");
        assertEquals("13900000000", form(bound, "mobile"));
        assertEquals("5678", form(bound, "verify"));
        // The code checked in the first step is sent again as the token for the binding.
        assertEquals("1234", form(bound, "token"));
        assertEquals(screen.getString(R.string.bind_mobile_success), toast());
        assertTrue(screen.isFinishing());
    }

    // F12 checks: the new phone is empty, unchanged or malformed; the code is empty or short.
    @Test
    public void mobileChecks() throws Exception {
        BindMobile screen = open(BindMobile.class, new Intent(RuntimeEnvironment.getApplication(), BindMobile.class));
        // Gets past the first step, so that every tap below hits the second step's checks.
        type(screen, R.id.code, "1234");
        screen.findViewById(R.id.bind_next).performClick();
        settle();
        screen.findViewById(R.id.bind_btn).performClick();
        // Toasts are read with no settle after each tap, since these checks run on the tap itself;
        // the order is empty phone, the unchanged old number, a seven-digit number, an empty code,
        // then a two-digit code.
        assertEquals(screen.getString(R.string.phone_bind_code_err), toast());
        type(screen, R.id.phone, "13800000000");
        screen.findViewById(R.id.bind_btn).performClick();
        assertEquals(screen.getString(R.string.phone_bind_new), toast());
        type(screen, R.id.phone, "1390000");
        screen.findViewById(R.id.bind_btn).performClick();
        assertEquals(screen.getString(R.string.phone_pattern_err), toast());
        type(screen, R.id.phone, "13900000000");
        screen.findViewById(R.id.bind_btn).performClick();
        assertEquals(screen.getString(R.string.code_bind_code_err), toast());
        type(screen, R.id.code, "12");
        screen.findViewById(R.id.bind_btn).performClick();
        assertEquals(screen.getString(R.string.code_bind_code_patt_err), toast());
        // Settles once before checking that none of the refused taps sent a binding request.
        settle();
        assertNull(server.last("user/login/MobileBind"));
    }
}
