/*
 * Covers a social login coming back into the app and being bound to an account. One test feeds a
 * WeChat auth response straight into the entry activity. The others start from the login screen,
 * or open a bind fragment with a prepared social Account, and fill its fields. They then follow
 * the requests the stub server records, such as the pre-check, the bind and the login, until
 * AppContext holds an account and assertLeadsToMain checks where the screen sends the user.
 */
package com.quanovio.app.lg4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.bind.NewBindFragment;
import com.quanovio.app.lg4e.ui.fragment.bind.item.BindExsitAccountFragment;
import com.quanovio.app.lg4e.ui.fragment.bind.item.NewAccountFragment;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalralia.app.R;
import com.zalralia.app.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.model.notice.StatusCode;
import app.core.AppContext;
import app.login.callback.StringLoginCallback;
import app.login.presenter.LoginFragmentCallback;

/** Area B: back from WeChat (B15) and binding a social login to an account (B12, B13, B14). */
@RunWith(RobolectricTestRunner.class)
public class BindTest extends AccountTestBase {

    /**
     * The errCode is the only part that varies. The state and code are fixed, so the test can
     * match the code that reaches the callback.
     */
    static SendAuth.Resp authResp(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = "com.quanovio";
        resp.code = "wx-code-1";
        return resp;
    }

    // B15: the WeChat entry hands the login code to the waiting callback once, then closes.
    @Test
    public void weChatEntryPassesTheLoginCodeOnAndCloses() {
        // Each callback call is recorded as a tagged string, so the count and kind of calls can be
        // compared as one list string.
        List<String> got = new ArrayList<>();
        WXEntryActivity.setCallback(new StringLoginCallback() {
            public void onSuccess(String code) { got.add("code:" + code); }
            public void onError(String error) { got.add("error:" + error); }
            public void onCancel() { got.add("cancel"); }
        });
        // onResp is called directly on the built activity, so no SDK round trip is involved.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(authResp(BaseResp.ErrCode.ERR_OK));
        // A single entry shows that the code was delivered once and that no error or cancel
        // followed it.
        assertEquals("[code:wx-code-1]", got.toString());
        assertTrue(entry.isFinishing());
        // The static callback is cleared after use, so a later response cannot reach this callback
        // again.
        assertNull(WXEntryActivity.callback);
    }

    // B12 (from B3): an unbound WeChat login opens the bind screen; the phone has an account, so
    // an SMS code binds it and the account is saved.
    @Test
    public void unboundWeChatLoginBindsToTheExistingPhoneAccount() throws Exception {
        ContentActivity login = open(LoginFragment.getIntent(RuntimeEnvironment.getApplication()));
        LoginFragment loginFragment = shown(login);
        // The presenter's callback is called with a code, as the entry activity would call it,
        // which starts GetBindOrSocialInfo.
        new LoginFragmentCallback(loginFragment).onSuccess("wx-code-1");
        awaitRequest("user/login/GetBindOrSocialInfo");
        assertEquals("wx-code-1", form(server.posted("user/login/GetBindOrSocialInfo"), "code"));
        // Peek, not get, so the started intent stays for next.
        await(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        ContentActivity bindScreen = next(login, NewBindFragment.class);
        NewBindFragment bind = shown(bindScreen);
        // The openid comes from the server's GetBindOrSocialInfo answer, not from the code passed
        // in.
        assertEquals("wx-open-1", bind.account.openid);

        bind.mRegisterPhone.setText("13800000000");
        bind.mRegisterAgree.setChecked(true);
        // The button is forced on, so the test does not depend on how the screen enables it from
        // the phone and agreement inputs.
        bind.mRegisterNext.setEnabled(true);
        bind.mRegisterNext.performClick();
        awaitRequest("user/login/BindUserBySocialPreCheck");
        assertEquals("weixin", form(server.posted("user/login/BindUserBySocialPreCheck"), "type"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        // Confirming the pre-check dialog is what moves the screen to its SMS step, which the
        // visibility of mSmsLayout shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(View.VISIBLE, bind.mSmsLayout.getVisibility());

        bind.mRegisterCode.setText("2468");
        bind.mRegisterNext.performClick();
        awaitRequest("user/login/BindUserBySocialDoBind");
        String posted = server.posted("user/login/BindUserBySocialDoBind");
        assertEquals("2468", form(posted, "verify"));
        // user_bind in bind_status marks a bind to the phone's existing account.
        assertEquals("user_bind", form(posted, "bind_status"));
        // The account is set only after the bind answer has been handled, hence the wait before
        // reading its token.
        await(() -> AppContext.getInstance().account != null);
        assertEquals("token-bind-0001", AppContext.getInstance().getAccount().accessToken);
        assertLeadsToMain(bindScreen);
    }

    /**
     * Builds a QQ social account that getPContentActivity hands to the bind fragments, just as the
     * login flow would.
     */
    static Account social() {
        Account account = new Account();
        account.type = "qq";
        account.openid = "qq-open-1";
        account.nickName = "Qi";
        account.ico = "";
        return account;
    }

    // B13: bind to an existing phone + password, then log in.
    @Test
    public void bindToAnExistingAccountThenLogsIn() throws Exception {
        ContentActivity activity = open(ActivityRouter.getPContentActivity(RuntimeEnvironment.getApplication(),
                BindExsitAccountFragment.class.getName(), social()));
        BindExsitAccountFragment bind = shown(activity);
        // The first click, with no phone entered, stops at the phone format check; the second
        // click, with a phone entered, stops at the empty password, and neither sends a request.
        bind.mBindNext.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.user_patter_error), ShadowToast.getTextOfLatestToast());
        bind.mBindPhone.setText("13800000000");
        bind.mBindNext.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.user_pwd_error), ShadowToast.getTextOfLatestToast());
        bind.mInputPwd.setText("secret1");
        bind.mBindNext.performClick();
        awaitRequest("user/login/BindUserBySocial");
        String posted = server.posted("user/login/BindUserBySocial");
        // BindUserBySocial serves both flows, and iscreate set to 0 here, against 1 in the
        // new-account test, tells the server to use an existing account.
        assertEquals("0", form(posted, "iscreate"));
        assertEquals("qq-open-1", form(posted, "openid"));
        await(() -> AppContext.getInstance().account != null);
        // After the bind, the app logs in through Login with the phone as the name.
        assertEquals("13800000000", form(server.posted("user/login/Login"), "name"));
        // As in the password login test, a StatusCode event with code 1 is expected on the bus.
        assertTrue(events.stream().anyMatch(e -> e instanceof StatusCode && ((StatusCode) e).code == 1));
        assertLeadsToMain(activity);
    }

    // B14: a new account for the social login: phone, code and two matching passwords.
    @Test
    public void newAccountForTheSocialLoginThenLogsIn() throws Exception {
        ContentActivity activity = open(ActivityRouter.getPContentActivity(RuntimeEnvironment.getApplication(),
                NewAccountFragment.class.getName(), social()));
        NewAccountFragment create = shown(activity);
        create.mBindPhone.setText("13800000000");
        create.mVerCode.setText("1357");
        create.mInputPwd.setText("secret1");
        // The second password differs, so the first click stops at pwd_patter_error and sends
        // nothing.
        create.mInputPwd2.setText("secret2");
        create.mBindNext.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.pwd_patter_error), ShadowToast.getTextOfLatestToast());
        create.mInputPwd2.setText("secret1");
        // The optional invite code goes out as the intro field.
        create.mBindReP.setText("INV001");
        create.mBindNext.performClick();
        awaitRequest("user/login/BindUserBySocial");
        String posted = server.posted("user/login/BindUserBySocial");
        assertEquals("1", form(posted, "iscreate"));
        assertEquals("1357", form(posted, "verify"));
        assertEquals("INV001", form(posted, "intro"));
        await(() -> AppContext.getInstance().account != null);
        assertLeadsToMain(activity);
    }
}
