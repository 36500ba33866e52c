/*
 * Exercises the login screen: password login with its empty-field checks and SMS second factor,
 * the saved-account list, and the three social entry points. Tests type into the screen's views
 * and click. They then wait for a server request, a toast, or AppContext.account to be set.
 * Finally they check the posted form, the account table through DaoManager, and the bus events.
 * Server answers are the stub server's defaults unless a test replaces one with server.answer or
 * removes it from answers.
 */
package com.quanovio.app.lg4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.client.core.base.model.db.DaoManager;
import app.common.model.notice.StatusCode;
import app.core.AppContext;

/** Area B: log in with a password (B1). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    static ContentActivity openLogin() {
        return open(LoginFragment.getIntent(RuntimeEnvironment.getApplication()));
    }

    // B1
    @Test
    public void passwordLoginSavesTheAccountAndLeadsToMain() throws Exception {
        ContentActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.weichat_login_name)).setText("demo");
        ((EditText) activity.findViewById(R.id.weichat_login_pwd)).setText("secret1");
        // The login button is expected to be enabled once both fields hold text.
        assertTrue(activity.findViewById(R.id.weichat_login).isEnabled());
        activity.findViewById(R.id.weichat_login).performClick();
        // The account is set only after the Login answer has been handled off the main thread, so
        // the test waits for it.
        await(() -> AppContext.getInstance().account != null);

        assertEquals("demo", form(server.posted("user/login/Login"), "name"));
        Account account = AppContext.getInstance().getAccount();
        assertEquals("token-login-0001", account.accessToken);
        // The login also stores the account row, whose innerAccount comes from the server's
        // answer.
        List<Account> saved = DaoManager.getInstance().getAccountDao().loadAll();
        assertEquals("u1001", saved.get(0).innerAccount);
        assertTrue(events.stream().anyMatch(e -> e instanceof StatusCode && ((StatusCode) e).code == 1));
        assertLeadsToMain(activity);
    }

    // B1 rules: an empty name or password shows the screen's own message and sends nothing.
    @Test
    public void emptyNameOrPasswordShowsItsMessage() {
        ContentActivity activity = openLogin();
        LoginFragment login = shown(activity);
        // A name of only spaces is refused like an empty one, so the input is trimmed before the
        // check.
        login.mWeichatLoginName.setText("   ");
        login.mWeichatLoginPwd.setText("secret1");
        login.mWeichatLogin.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.register_user_name), ShadowToast.getTextOfLatestToast());
        login.mWeichatLoginName.setText("demo");
        login.mWeichatLoginPwd.setText("  ");
        login.mWeichatLogin.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.retrieve_pwd), ShadowToast.getTextOfLatestToast());
        // last returning null shows that neither click reached the server.
        assertEquals(null, server.last("user/login/Login"));
    }

    // B1: the server asks for an SMS code; the dialog takes it and the login is sent again with it.
    @Test
    public void secondFactorDemandOpensTheCodeDialogAndRetries() throws Exception {
        server.answer("user/login/Login", "{\"status\":0,\"info\":\"verify\",\"data\":{\"checkSms\":1,\"mobile\":\"13800000000\"}}");
        ContentActivity activity = openLogin();
        LoginFragment login = shown(activity);
        login.mWeichatLoginName.setText("demo");
        login.mWeichatLoginPwd.setText("secret1");
        login.mWeichatLogin.performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn) != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking with no code shows data_check_error and leaves the dialog open for the retry
        // below.
        dialog.findViewById(R.id.positive_btn).performClick();
        idle(10);
        assertEquals(activity.getString(R.string.data_check_error), ShadowToast.getTextOfLatestToast());

        // With the canned demand removed, the retried Login gets the server's default answer,
        // which carries a token.
        server.answers.remove("user/login/Login");
        ((EditText) dialog.findViewById(R.id.code)).setText("123456");
        dialog.findViewById(R.id.positive_btn).performClick();
        await(() -> AppContext.getInstance().account != null);
        // The retried Login carries the typed code in its mobile field.
        assertEquals("123456", form(server.posted("user/login/Login"), "mobile"));
        assertEquals("token-login-0001", AppContext.getInstance().getAccount().accessToken);
    }

    /**
     * Inserts a row straight into the account table before the screen opens, so the list loads it;
     * innerAccount is "u-" plus the login user, for example "u-demo".
     */
    static Account saved(String loginUser, String token, long createTime, int current) {
        Account account = new Account();
        account.innerAccount = "u-" + loginUser;
        account.account = loginUser;
        account.loginUser = loginUser;
        account.accessToken = token;
        account.createTime = createTime;
        account.current = current;
        DaoManager.getInstance().getAccountDao().insert(account);
        return account;
    }

    // B2: saved accounts are listed; one with a token logs in by refreshing it; delete removes one.
    @Test
    public void savedAccountWithTokenRefreshesItAndDeleteRemovesOne() throws Exception {
        // demo has a token, is marked current and has the later createTime; other has no token.
        saved("demo", "token-saved-0001", 2L, 1);
        saved("other", "", 1L, 0);
        ContentActivity activity = openLogin();
        LoginFragment login = shown(activity);
        // The list fills asynchronously, so the test waits until both rows are in the adapter.
        await(() -> login.accountAdapter.getCount() == 2);
        assertEquals(android.view.View.VISIBLE, login.mWeichatLoginNameMore.getVisibility());
        login.mWeichatLoginNameMore.performClick();
        android.widget.ListView list = login.mWeichatListAccount;
        // The list order is not assumed: demo's index is looked up, and 1 - demo is then the other
        // row.
        int demo = "demo".equals(login.accountList.get(0).loginUser) ? 0 : 1;
        // The item click uses a freshly made row view and is expected to copy demo into the name
        // field and enable login.
        list.performItemClick(list.getAdapter().getView(demo, null, list), demo, demo);
        assertEquals("demo", login.mWeichatLoginName.getText().toString());
        assertTrue(login.mWeichatLogin.isEnabled());

        // The delete button on the other row removes it from the adapter and from the table,
        // leaving a single row.
        list.getAdapter().getView(1 - demo, null, list).findViewById(R.id.wx_account_list_item_account_del).performClick();
        await(() -> login.accountAdapter.getCount() == 1);
        assertEquals(1, DaoManager.getInstance().getAccountDao().loadAll().size());

        // Logging in with demo's saved token should refresh it instead of posting Login, which the
        // final assertion checks.
        login.mWeichatLogin.performClick();
        // The test waits for any StatusCode first, then requires one whose code is 1.
        await(() -> events.stream().anyMatch(e -> e instanceof StatusCode));
        assertTrue(events.stream().anyMatch(e -> e instanceof StatusCode && ((StatusCode) e).code == 1));
        assertEquals(null, server.last("user/login/Login"));
    }

    // B3: WeChat login runs the real SDK, which reports that WeChat is not installed.
    @Test
    public void weChatLoginReportsWeChatNotInstalled() {
        ContentActivity activity = openLogin();
        // Under Robolectric, the WeChat SDK finds no WeChat app installed, so the screen shows
        // un_install_wx.
        activity.findViewById(R.id.weichat_login_oauth).performClick();
        idle(10);
        assertEquals(activity.getString(R.string.un_install_wx), ShadowToast.getTextOfLatestToast());
    }

    // B4: QQ login starts the QQ sign-in, which the stand-in answers "cancelled": nothing is sent.
    @Test
    public void qqLoginIsCancelledWithoutAnyRequest() {
        ContentActivity activity = openLogin();
        LoginFragment login = shown(activity);
        assertEquals(android.view.View.VISIBLE, login.mQqLoginOauth.getVisibility());
        login.mQqLoginOauth.performClick();
        // After the click, the helper and its callback exist but no profile has arrived, so no
        // GetBindOrSocialInfo request is sent and the screen stays open.
        idle(10);
        assertNotNull(login.oauthHelper);
        assertNotNull(login.oauthHelper.callback);
        assertEquals(null, server.last("user/login/GetBindOrSocialInfo"));
        assertTrue(!activity.isFinishing());
    }

    // B5: one-tap login fetches the SDK secret, then the carrier SDK answers "not available".
    @Test
    public void oneTapLoginAsksForTheSecretAndShowsTheSdkAnswer() throws Exception {
        // Adding phone_number set to 1 into the saved config turns on the one-tap button. The
        // replace only takes effect if the config holds that exact app_login_qq text, and it is
        // committed before the screen opens so the screen reads it.
        app.util.ApiConfig.getPrefs().edit().putString("xsy_config",
                app.util.ApiConfig.getXsyConfig().replace("\"app_login_qq\": 1", "\"app_login_qq\": 1, \"phone_number\": 1")).commit();
        ContentActivity activity = openLogin();
        LoginFragment login = shown(activity);
        assertEquals(android.view.View.VISIBLE, login.onephoneLoginOauth.getVisibility());
        login.onephoneLoginOauth.performClick();
        awaitRequest("user/phonenumber/GetAuthInfo");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // appSecret is filled from the GetAuthInfo answer before the carrier SDK is tried, and the
        // SDK's refusal then shows as the latest toast.
        assertEquals("stub-secret", login.appSecret);
        assertEquals("本机不支持一键登录", ShadowToast.getTextOfLatestToast());
    }
}
