/*
 * Exercises the account-security screens under Robolectric against a StubServer: the security
 * menu, the password menus and legacy change forms, setting and checking security questions,
 * linked accounts and email binding. setUp resets every singleton that caches Retrofit services
 * before logging in, so all requests go to this test's server. Each test opens a screen with
 * open(), taps through it, and checks the posted form fields, started activities and toasts.
 * confirmLatestDialog presses the confirming choice on whichever dialog was shown last, handling
 * both AlertDialog and the app's own dialog layout.
 */
package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.started;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.quanovio.app.my.BindAccount;
import com.quanovio.app.my.BindEmail;
import com.quanovio.app.my.ForgetPassword;
import com.quanovio.app.my.LoginPassword;
import com.quanovio.app.my.ModifyPassword;
import com.quanovio.app.my.PaymentPassword;
import com.quanovio.app.my.Security;
import com.quanovio.app.my.settingsecurity.CheckPhoneActivity;
import com.quanovio.app.my.settingsecurity.CheckSecurityActivity;
import com.quanovio.app.my.settingsecurity.SettingSecurityActivity;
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

/** Area F (security): the security menu, password forms, security questions and linked accounts. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /**
     * A new server per test; canned answers can be replaced with answer() before the screen that
     * asks for them is opened.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Cleared so the prefs are built again and the host written below is the one used.
        ApiConfig.prefs = null;
        // Starts logged out, so logIn below is the only source of the account.
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // Rebuilds the shared HTTP config from the new host before any service object is created
        // from it.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // these keep the Retrofit services of the server they were first made with
        app.api2.WalletApi.instance = null;
        app.api2.ApiFacade.instance = null;
        // The instance field is not reachable directly, so reflection reads it and setAccessible
        // is needed before it can be set to null.
        java.lang.reflect.Field repo = app.login.LoginDataRepository.class.getDeclaredField("instance");
        repo.setAccessible(true);
        repo.set(null, null);
        // Rebuilt from the refreshed Retrofit so ApiFactory's service targets this test's server.
        net.ellazo.ApiFactory.getInstance().api = lib.shared.base.core.http.request.config.ApiConfig.getInstance()
                .getRetrofit().create(net.ellazo.ApiService.class);
        // Must come after the resets above, so the login request and the stored account come from
        // this server.
        logIn();
        AppContext.getInstance().getAccount().innerAccount = "1001";
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the account here keeps the next test from starting logged in.
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // settle runs the requests made during onCreate and applies their answers, so callers see
        // a filled screen.
        settle();
        return activity;
    }

    <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        // The default intent names only the screen and carries no extras.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static View screen(Activity activity) {
        // The decor view is the window's root, so text() searches the title bar as well as the
        // content.
        return activity.getWindow().getDecorView();
    }

    static void confirmLatestDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app's own dialogs are not AlertDialogs; for those the confirming view is expected to
        // have the id yes.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.yes).performClick();
        }
        // Lets the request or navigation started by the confirm finish before the caller asserts.
        settle();
    }

    // F4: the security menu's rows open cards, linked accounts, passwords, verification, and the
    // question set-up (phone check first while no questions are set, else the question check).
    @Test
    public void securityMenuOpensEachSetting() throws Exception {
        Security security = open(Security.class);
        assertNotNull(text(screen(security), "账号安全"));
        tap(security.findViewById(R.id.bangdingyinhangka));
        // started() returns the class name of the next started activity, so screens are compared
        // by name.
        assertEquals("com.quanovio.app.my.BindBank", started(security));
        tap(security.findViewById(R.id.bangdingzhanghao));
        assertEquals(BindAccount.class.getName(), started(security));
        tap(security.findViewById(R.id.xiugaimima));
        assertEquals(ModifyPassword.class.getName(), started(security));
        tap(security.findViewById(R.id.authent));
        assertEquals("com.quanovio.app.my.authentication.AuthenticationMVVM", started(security));
        tap(security.findViewById(R.id.security));
        assertEquals(CheckPhoneActivity.class.getName(), started(security));
        // Setting the flag after the screen is open and tapping the same row again shows the
        // choice is made at tap time: the phone check without questions, the question check with
        // them.
        AppContext.getInstance().getAccount().setIs_set_question(1);
        tap(security.findViewById(R.id.security));
        assertEquals(CheckSecurityActivity.class.getName(), started(security));
        tap(security.findViewById(R.id.google_verify));
        // The verification row is expected to start nothing.
        assertNull(started(security));
    }

    // F5: the password menu opens the login-password or the pay-password screen.
    @Test
    public void passwordMenuOpensLoginOrPayPassword() throws Exception {
        ModifyPassword menu = open(ModifyPassword.class);
        tap(menu.findViewById(R.id.denglumimaxiugai));
        assertEquals("com.quanovio.app.my.reset_paw.ResetLoginPwdMvvm", started(menu));
        tap(menu.findViewById(R.id.zhifumimaxiugai));
        assertEquals("com.quanovio.app.my.reset_paw.ResetPayPwdActivity", started(menu));
    }

    // F8: the legacy login-password form sends the encoded passwords with type pwd, takes the
    // returned guid as the new token and closes.
    @Test
    public void legacyLoginPasswordIsChanged() throws Exception {
        LoginPassword screen = open(LoginPassword.class);
        // The number shown is the mobile of the account logIn stored.
        assertEquals("您的账号：13800000000", ((android.widget.TextView) screen.findViewById(R.id.login_number)).getText().toString().trim());
        ((EditText) screen.findViewById(R.id.oldPwd)).setText("old123");
        ((EditText) screen.findViewById(R.id.newPwd)).setText("new123");
        ((EditText) screen.findViewById(R.id.reNewPwd)).setText("new123");
        screen.findViewById(R.id.update).performClick();
        settle();
        String posted = server.posted("user/password/editPwd");
        assertEquals("pwd", form(posted, "type"));
        // The legacy form encodes both passwords with PasswordEncoder.encode before posting.
        assertEquals(PasswordEncoder.encode("old123"), form(posted, "oldPwd"));
        assertEquals(PasswordEncoder.encode("new123"), form(posted, "newPwd"));
        // The token expected is the one the server's editPwd answer carries, so the screen must
        // replace the login token with what came back.
        assertEquals("token-after-password-change", AppContext.getInstance().getAccount().getAccessToken());
        assertTrue(screen.isFinishing());
    }

    // F8: the legacy pay-password form sends type pay; the server's refusal is shown and the form stays.
    @Test
    public void legacyPayPasswordShowsTheServersAnswer() throws Exception {
        // Status 0 is a refusal; its info text is what the screen must show.
        server.answer("user/password/editPwd", "{\"status\":0,\"info\":\"原密码错误\",\"data\":null}");
        PaymentPassword screen = open(PaymentPassword.class);
        ((EditText) screen.findViewById(R.id.oldPwd)).setText("old123");
        ((EditText) screen.findViewById(R.id.newPwd)).setText("pay123");
        ((EditText) screen.findViewById(R.id.reNewPwd)).setText("pay123");
        screen.findViewById(R.id.set).performClick();
        settle();
        assertEquals("pay", form(server.posted("user/password/editPwd"), "type"));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The form stays open after a refusal so the user can try again.
        assertTrue(!screen.isFinishing());
    }

    // F8 checks: empty, mismatched and short passwords are refused before anything is sent;
    // "forgot" without an account name asks to bind a mobile first.
    @Test
    public void legacyPasswordChecks() throws Exception {
        LoginPassword screen = open(LoginPassword.class);
        EditText old = screen.findViewById(R.id.oldPwd);
        EditText fresh = screen.findViewById(R.id.newPwd);
        EditText again = screen.findViewById(R.id.reNewPwd);
        // With all fields empty, the first rule toasts pwd_login_update_suggest and nothing is
        // sent.
        screen.findViewById(R.id.update).performClick();
        assertEquals(screen.getString(R.string.pwd_login_update_suggest), ShadowToast.getTextOfLatestToast());
        old.setText("old123");
        fresh.setText("new123");
        again.setText("new124");
        screen.findViewById(R.id.update).performClick();
        assertEquals(screen.getString(R.string.pwd_login_diff_suggest), ShadowToast.getTextOfLatestToast());
        // The new value differs from the repeat only by spaces around it, yet the expected toast
        // is pwd_login_at_suggest rather than the mismatch message, so this entry must pass the
        // match rule and be stopped by the later one.
        fresh.setText(" abc12 ");
        again.setText("abc12");
        screen.findViewById(R.id.update).performClick();
        assertEquals(screen.getString(R.string.pwd_login_at_suggest), ShadowToast.getTextOfLatestToast());
        // settle first, so a request queued by any of the refused clicks would have reached the
        // server before the null check.
        settle();
        assertNull(server.last("user/password/editPwd"));

        // With an empty account name, the forgotten-password link asks to bind a mobile;
        // confirming its dialog starts BindMobile.
        AppContext.getInstance().getAccount().account = "";
        screen.findViewById(R.id.wangjimima).performClick();
        confirmLatestDialog();
        assertEquals("com.quanovio.app.my.BindMobile", started(screen));
    }

    // F9: the forgotten-password placeholder shows its title and the back button closes it.
    @Test
    public void forgetPasswordPlaceholderCloses() throws Exception {
        ForgetPassword screen = open(ForgetPassword.class);
        assertNotNull(text(screen(screen), "忘记密码"));
        ((com.quanovio.app.ui.view.TitleBarView) screen.findViewById(R.id.title_bar)).leftButton.performClick();
        assertTrue(screen.isFinishing());
    }

    // F10: the phone check (masked number, login password, SMS code) leads to the question form;
    // three chosen questions and answers are saved with the code the check returned.
    @Test
    public void securityQuestionsAreSet() throws Exception {
        CheckPhoneActivity check = open(CheckPhoneActivity.class);
        // The number is shown masked: the first three and last four digits of 13800000000 are
        // kept, the middle four become stars.
        assertNotNull(text(screen(check), "138****0000"));
        check.loginPwd.setText("login123");
        // The code button has to be enabled once the login password is filled in.
        assertTrue(check.mRegister4code.isEnabled());
        tap(check.mRegister4code);
        // The SMS code request goes through a confirm dialog before GetMobileVerify is sent.
        confirmLatestDialog();
        assertNotNull(server.last("user/verify/GetMobileVerify"));
        check.mRegisterCode.setText("5678");
        tap(check.registerNext);
        String posted = server.posted("user/password/CheckSet");
        // This check encrypts the password with PasswordEncoder.encrypt, not the encode used by
        // the legacy forms.
        assertEquals(PasswordEncoder.encrypt("login123"), form(posted, "password"));
        assertEquals("5678", form(posted, "verify"));
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(SettingSecurityActivity.class.getName(), next.getComponent().getClassName());

        // The intent is used as started, so any extras the check put on it reach the settings
        // screen.
        SettingSecurityActivity settings = open(SettingSecurityActivity.class, next);
        View[] choose = {settings.findViewById(R.id.choose_ask), settings.findViewById(R.id.choose_ask2), settings.findViewById(R.id.choose_ask3)};
        EditText[] answers = {settings.daan1, settings.daan2, settings.daan3};
        // Each choose row opens questionDialog; picking item i for row i gives three different
        // questions, and each gets its own answer.
        for (int i = 0; i < 3; i++) {
            tap(choose[i]);
            ListView list = settings.questionDialog.listView;
            list.performItemClick(null, i, i);
            answers[i].setText("答案" + i);
        }
        // The second row shows the question picked at list position 1.
        assertEquals("你第一所学校叫什么？", settings.ask2.getText().toString());
        tap(settings.findViewById(R.id.register_next));
        posted = server.posted("user/password/SetPwdQuestion");
        // The code posted with the questions must match the code value this assertion expects from
        // the earlier check step.
        assertEquals("question-set-code", form(posted, "code"));
        assertEquals("u1001", form(posted, "username"));
        assertTrue(form(posted, "question").contains("你最喜欢的颜色？"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A successful save sets the account's is_set_question to 1, which decides the menu's
        // branch in the menu test.
        assertEquals(1, AppContext.getInstance().getAccount().getIs_set_question());
    }

    // F10: with questions set, the question check shows the account's three questions; next goes
    // to the phone check.
    @Test
    public void questionCheckShowsTheQuestions() throws Exception {
        CheckSecurityActivity check = open(CheckSecurityActivity.class);
        // Opening the check asks for the account's questions at once, before any tap.
        assertEquals("u1001", form(server.posted("user/password/GetPwdQuestion"), "account"));
        assertEquals("你最喜欢的颜色？", check.mibao3.getText().toString());
        tap(check.findViewById(R.id.register_next));
        assertEquals(CheckPhoneActivity.class.getName(), started(check));
    }

    // F10 checks: a missing answer or a repeated question is refused before anything is sent.
    @Test
    public void repeatedOrMissingQuestionsAreRefused() throws Exception {
        SettingSecurityActivity settings = open(SettingSecurityActivity.class);
        // A question chosen without its answer is refused by the first rule.
        settings.ask1.setText("问题A");
        tap(settings.findViewById(R.id.register_next));
        assertEquals("请输入问题一的答案", ShadowToast.getTextOfLatestToast());
        settings.daan1.setText("a");
        // Question two repeats question one while every answer is filled, so only the repeat rule
        // can stop this submit.
        settings.ask2.setText("问题A");
        settings.daan2.setText("b");
        settings.ask3.setText("问题C");
        settings.daan3.setText("c");
        tap(settings.findViewById(R.id.register_next));
        assertEquals("问题1与问题2重复", ShadowToast.getTextOfLatestToast());
        // Neither refusal may post the questions.
        assertNull(server.last("user/password/SetPwdQuestion"));
    }

    // F11: linked accounts list the bindings; a bound QQ is unbound after the confirm, an unbound
    // email opens the email screen, the bound mobile opens the mobile screen.
    @Test
    public void linkedAccountsBindAndUnbind() throws Exception {
        BindAccount screen = open(BindAccount.class);
        View list = screen.mList;
        // The list's rows come from the GetSocialBindList answer: a bound mobile, a bound social
        // account and at least one unbound entry.
        assertNotNull(text(list, "13800000000"));
        assertNotNull(text(list, "QQ用户"));
        assertNotNull(text(list, "未绑定"));
        // Row 3 is the bound social account; its button unbinds, but only after the confirm
        // dialog, and posts type qq.
        tap(screen.mList.getChildAt(3).findViewById(R.id.bind));
        confirmLatestDialog();
        assertEquals("qq", form(server.posted("user/login/UnbindUser"), "type"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Row 1 is the unbound email; its button opens BindEmail rather than posting anything.
        tap(screen.mList.getChildAt(1).findViewById(R.id.bind));
        assertEquals(BindEmail.class.getName(), started(screen));
        // Row 0 is the bound mobile; its button opens the mobile binding screen.
        tap(screen.mList.getChildAt(0).findViewById(R.id.bind));
        assertEquals("com.quanovio.app.my.BindMobile", started(screen));
    }

    // F11 error paths: without the WeChat app a bind sends nothing; a refused list shows the server's info.
    @Test
    public void linkedAccountErrors() throws Exception {
        BindAccount screen = open(BindAccount.class);
        // Row 2's bind needs an app that is not installed under Robolectric, so only the
        // un_install_wx toast appears.
        tap(screen.mList.getChildAt(2).findViewById(R.id.bind));
        assertEquals(screen.getString(R.string.un_install_wx), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/login/BindUserBySocial"));
        // The refusal is set before a second screen is opened, so that screen's list request gets
        // status 0 and shows its info.
        server.answer("user/login/GetSocialBindList", "{\"status\":0,\"info\":\"请先登录\",\"data\":null}");
        open(BindAccount.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    // F13: with no email bound, the account's phone is verified by SMS first, then the new email
    // gets a code and is bound.
    @Test
    public void emailIsBoundAfterPhoneCheck() throws Exception {
        BindEmail screen = open(BindEmail.class);
        // Without a bound email the screen starts in its phone-check stage.
        assertNotNull(text(screen(screen), "手机验证"));
        tap(screen.mGetCode);
        assertNotNull(server.last("user/verify/GetMobileVerify"));
        screen.mCode.setText("1234");
        tap(screen.mBindNext);
        // The phone check sends the account's own mobile together with the typed code.
        assertEquals("13800000000", form(server.posted("user/verify/CheckSmsVerifyValid"), "mobile"));
        // The same screen switches to its bind-email stage once the check passes.
        assertNotNull(text(screen(screen), "绑定邮箱"));
        // mPhone is reused as the email field in the second stage.
        screen.mPhone.setText("me@example.org");
        tap(screen.mGetCode);
        // Sending the email code needs the info dialog's OK first; settle then lets the request go
        // out.
        ShadowDialog.getLatestDialog().findViewById(R.id.info_ok).performClick();
        settle();
        assertEquals("me@example.org", form(server.posted("user/verify/GetEmailVerify"), "account"));
        screen.mCode.setText("4321");
        tap(screen.mBindBtn);
        String posted = server.posted("user/login/EmailBind");
        assertEquals("me@example.org", form(posted, "email"));
        assertEquals("4321", form(posted, "verify"));
        // A successful bind closes the screen.
        assertTrue(screen.isFinishing());
    }

    // F13 checks: a code shorter than 4 is refused before the check is sent.
    @Test
    public void shortCodeIsRefused() throws Exception {
        BindEmail screen = open(BindEmail.class);
        // Two characters are below the four the code needs, so the check is refused on the screen.
        screen.mCode.setText("12");
        tap(screen.mBindNext);
        assertEquals(screen.getString(R.string.code_bind_code_patt_err), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/verify/CheckSmsVerifyValid"));
    }
}
