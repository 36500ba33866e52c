/*
 * Follows the password recovery flows: the login password by SMS through the retrieve and reset
 * screens, the reset screen's own checks, its email path, and the pay password screen for a
 * logged-in account. The retrieve screen hands the phone, code and mode on to the reset screen.
 * Tests also open the reset screen directly, with a comma-joined string through getStrIntent, to
 * check how each part shapes the FindPwd post.
 */
package com.quanovio.app.lg4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.lg4e.ui.fragment.resetpwd.RestPwdFragment;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;

/** Area B: retrieve the login password (B10) and the pay password (B11). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountTestBase {

    /**
     * Idles first so the get-code AlertDialog is showing, then presses its positive button,
     * without which GetMobileVerify is not sent.
     */
    static void confirmInfoDialog() {
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // B10: from the login screen, verify the phone by SMS, set a new password, log in again.
    @Test
    public void loginPasswordIsResetBySmsAndTheUserLoggedIn() throws Exception {
        ContentActivity login = open(LoginFragment.getIntent(RuntimeEnvironment.getApplication()));
        login.findViewById(R.id.weichat_login_find_pwd).performClick();
        ContentActivity retrieveScreen = next(login, RetrievePwdFragment.class);
        RetrievePwdFragment retrieve = shown(retrieveScreen);
        retrieve.mRetrievePhone.setText("13800000000");
        // Typing the phone triggers CheckMobileExist, and the code button is awaited because it
        // only becomes enabled after that answer.
        awaitRequest("user/user/CheckMobileExist");
        await(retrieve.mRetrieve4code::isEnabled);
        retrieve.mRetrieve4code.performClick();
        confirmInfoDialog();
        awaitRequest("user/verify/GetMobileVerify");
        assertEquals("13800000000", form(server.posted("user/verify/GetMobileVerify"), "account"));

        retrieve.mRetrieveCode.setText("135790");
        retrieve.mRetrieveNext.performClick();
        awaitRequest("user/verify/CheckSmsVerifyValid");
        assertEquals("135790", form(server.posted("user/verify/CheckSmsVerifyValid"), "verify"));
        // A valid code makes the retrieve screen start the reset screen and close, so next reads
        // the intent after the finish.
        await(retrieveScreen::isFinishing);

        ContentActivity resetScreen = next(retrieveScreen, RestPwdFragment.class);
        RestPwdFragment reset = shown(resetScreen);
        reset.mResetPwd.setText("newpass1");
        reset.mResetPwd2.setText("newpass1");
        reset.mResetPwdOk.performClick();
        awaitRequest("user/password/FindPwd");
        String posted = server.posted("user/password/FindPwd");
        // The SMS path posts mode 1 together with the phone and code carried over from the
        // retrieve screen.
        assertEquals("1", form(posted, "mode"));
        assertEquals("13800000000", form(posted, "mobile"));
        assertEquals("135790", form(posted, "verify"));
        await(() -> AppContext.getInstance().account != null);
        assertEquals("token-login-0001", AppContext.getInstance().getAccount().accessToken);
        assertLeadsToMain(resetScreen);
    }

    // B10 rules: a short or mismatched new password shows the screen's message and sends nothing.
    @Test
    public void shortOrMismatchedNewPasswordIsRefused() {
        // The three comma-joined parts play the role of the retrieve screen's phone, code and
        // mode.
        ContentActivity resetScreen = open(RetrievePwdFragment.getStrIntent(RuntimeEnvironment.getApplication(),
                "13800000000,135790,1", RestPwdFragment.class.getName()));
        RestPwdFragment reset = shown(resetScreen);
        // A short pair and then a mismatched pair both give reset_pwd_err2_new, and neither sends
        // FindPwd.
        reset.mResetPwd.setText("abc");
        reset.mResetPwd2.setText("abc");
        reset.mResetPwdOk.performClick();
        idle(10);
        assertEquals(resetScreen.getString(R.string.reset_pwd_err2_new), ShadowToast.getTextOfLatestToast());
        reset.mResetPwd.setText("newpass1");
        reset.mResetPwd2.setText("newpass2");
        reset.mResetPwdOk.performClick();
        idle(10);
        assertEquals(resetScreen.getString(R.string.reset_pwd_err2_new), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/password/FindPwd"));
    }

    // B10: the email path resets by account (FindPwd mode 2), also for the pay password.
    @Test
    public void emailResetOfThePayPasswordUsesTheAccountPath() throws Exception {
        ContentActivity resetScreen = open(RetrievePwdFragment.getStrIntent(RuntimeEnvironment.getApplication(),
                "me@example.org,112233,2,5", RestPwdFragment.class.getName()));
        RestPwdFragment reset = shown(resetScreen);
        reset.mResetPwd.setText("newpass1");
        reset.mResetPwd2.setText("newpass1");
        reset.mResetPwdOk.performClick();
        awaitRequest("user/password/FindPwd");
        String posted = server.posted("user/password/FindPwd");
        assertEquals("2", form(posted, "mode"));
        assertEquals("me@example.org", form(posted, "account"));
        assertEquals("2", form(posted, "type"));
    }

    // B11: the bound phone gets a code, the new pay password is sent, a toast shows, the screen closes.
    @Test
    public void payPasswordIsResetWithACodeToTheBoundPhone() throws Exception {
        Account account = new Account();
        account.account = "13800000000";
        account.innerAccount = "u1001";
        // A logged-in account is set directly, since this screen works with the current account
        // instead of asking for one.
        AppContext.getInstance().setAccount(account);
        ContentActivity activity = open(RetrievePayPwdFragment.getIntent(RuntimeEnvironment.getApplication()));
        RetrievePayPwdFragment pay = shown(activity);
        pay.mRetrieve4code.performClick();
        confirmInfoDialog();
        awaitRequest("user/verify/GetMobileVerify");
        // The code request's account field is not filled from the logged-in account on this
        // screen.
        assertEquals("", form(server.posted("user/verify/GetMobileVerify"), "account"));

        // The checks run in order, code first and then the new password, and each missing field
        // shows its own toast without a request.
        pay.mRetrieveNext.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.register_code), ShadowToast.getTextOfLatestToast());
        pay.mRetrieveCode.setText("864200");
        pay.mRetrieveNext.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.pwd_login_new_hint), ShadowToast.getTextOfLatestToast());
        pay.newPwd.setText("654321");
        pay.mRetrieveNext.performClick();
        awaitRequest("user/password/FindPwd");
        String posted = server.posted("user/password/FindPwd");
        assertEquals("1", form(posted, "mode"));
        // Mode 1 is the code path, and type 2 marks the pay password.
        assertEquals("2", form(posted, "type"));
        assertEquals("864200", form(posted, "verify"));
        // The screen closes after success, and its success toast stays the latest one.
        await(activity::isFinishing);
        assertEquals(activity.getString(R.string.find_pay_pwd_success), ShadowToast.getTextOfLatestToast());
    }
}
