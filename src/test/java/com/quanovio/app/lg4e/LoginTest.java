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
        assertTrue(activity.findViewById(R.id.weichat_login).isEnabled());
        activity.findViewById(R.id.weichat_login).performClick();
        await(() -> AppContext.getInstance().account != null);

        assertEquals("demo", form(server.posted("user/login/Login"), "name"));
        Account account = AppContext.getInstance().getAccount();
        assertEquals("token-login-0001", account.accessToken);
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
        assertEquals(null, server.last("user/login/Login"));
    }
}
