/*
 * Checks which sections of three account forms are visible, depending on what the server answers.
 * The forms are the verify dialog after a password login, the register form shaped by
 * GetRegisterInfo, and the social bind screen before and after its pre-check. Each test primes or
 * relies on the stub server's answers and drives the screens with real clicks. It then polls with
 * await until the request or dialog has appeared, and only then asserts visibility. Posted fields
 * are read back from the server with form.
 */
package com.quanovio.app.lg4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.lg4e.ui.fragment.bind.NewBindFragment;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.lg4e.ui.fragment.register.RegisterFragment;
import com.zalralia.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Area B forms whose sections the screens show and hide: verify dialog, register, social bind. */
@RunWith(RobolectricTestRunner.class)
public class AccountLayoutsTest extends AccountTestBase {

    /**
     * LoginFragment's own intent is used, so ContentActivity hosts the login screen the same way
     * the app opens it.
     */
    static ContentActivity openLogin() {
        return open(LoginFragment.getIntent(RuntimeEnvironment.getApplication()));
    }

    // B1: the server asks for an SMS code only; the verify dialog shows the code row and hides the
    // pay-password and email rows.
    @Test
    public void smsOnlyCheckShowsJustTheCodeRow() throws Exception {
        // A status of 0 with checkSms set to 1 makes the login answer a demand for an SMS code
        // instead of an account.
        server.answer("user/login/Login", "{\"status\":0,\"info\":\"verify\",\"data\":{\"checkSms\":1,\"mobile\":\"13800000000\"}}");
        ContentActivity activity = openLogin();
        LoginFragment login = shown(activity);
        login.mWeichatLoginName.setText("demo");
        login.mWeichatLoginPwd.setText("secret1");
        login.mWeichatLogin.performClick();
        // Polls until the latest dialog holds positive_btn, so the row lookups below run against
        // the verify dialog's layout and not against an earlier or half-built one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShown is false when the view or any ancestor is not visible, so a row hidden through
        // its container also reads as hidden.
        assertTrue(dialog.findViewById(R.id.code).isShown());
        assertTrue(dialog.findViewById(R.id.get_code).isShown());
        assertFalse(dialog.findViewById(R.id.payPwd).isShown());
        assertFalse(dialog.findViewById(R.id.email).isShown());
        assertFalse(dialog.findViewById(R.id.email_code).isShown());
    }

    // B7: a register form the server shapes without invite code and mobile shows neither row, and
    // registers without them.
    @Test
    public void registerHidesTheRowsTheServerLeavesOut() throws Exception {
        // showIntro and showMobile set to false should remove the invite and mobile/code rows,
        // while mustNickName set to true makes the name required, which is why it is filled below.
        server.answer("user/register/GetRegisterInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"showIntro\": false,"
                + " \"showNickName\": true, \"mustNickName\": true, \"showMobile\": false, \"showPayPwd\": false, \"introducer\": []}}");
        ContentActivity login = openLogin();
        login.findViewById(R.id.goto_regist).performClick();
        // next checks that the started intent names RegisterFragment and opens it, and shown
        // returns the fragment inside it.
        RegisterFragment register = shown(next(login, RegisterFragment.class));
        awaitRequest("user/register/GetRegisterInfo");
        // Waiting for registerInfo, not just for the request, keeps the visibility checks from
        // running before the answer has reshaped the form.
        await(() -> register.registerInfo != null);
        assertTrue(register.mRegisterName.isShown());
        assertFalse(register.mRegisterInviteCode.isShown());
        assertFalse(register.mRegisterInviteCode2.isShown());
        assertFalse(register.mRegisterCode.isShown());
        assertFalse(register.mRegister4code.isShown());

        register.mRegisterName.setText("新朋友");
        register.mResetPwd.setText("secret1");
        register.mResetPwd2.setText("secret1");
        register.mRegisterAgree.setChecked(true);
        // With the mobile row hidden, no verify_sms field is expected in the post, and form
        // returns null for a key that is absent.
        register.mRegisterNext.performClick();
        awaitRequest("user/register/Register");
        String posted = server.posted("user/register/Register");
        assertEquals("新朋友", form(posted, "nickname"));
        assertNull(form(posted, "verify_sms"));
    }

    // B4 + B12: a QQ profile saying "男" comes to the bind screen as gender 0; step 0 asks for the
    // phone only, the code row comes once the bind check has answered, and the bind sends the code
    // and the gender.
    @Test
    public void qqLoginBindsWithTheProfileGenderAndAsksTheCodeAfterTheCheck() throws Exception {
        ContentActivity activity = openLogin();
        LoginFragment login = shown(activity);
        login.mQqLoginOauth.performClick();
        // Running the looper lets the click create oauthHelper and its callback, which the next
        // line calls directly with a profile, as the SDK would on success.
        idle(10);
        login.oauthHelper.callback.onSuccess(new JSONObject(
                "{\"openid\":\"qq-open-2\",\"nickname\":\"小青\",\"gender\":\"男\",\"figureurl_qq_2\":\"\"}"));
        awaitRequest("user/login/GetBindOrSocialInfo");
        assertEquals("qq", form(server.posted("user/login/GetBindOrSocialInfo"), "type"));
        // The intent is only peeked here, so it stays in place for next to take and open.
        await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        NewBindFragment bind = shown(next(activity, NewBindFragment.class));

        assertTrue(bind.mRegisterPhone.isShown());
        assertFalse(bind.mRegister4code.isShown());
        assertFalse(bind.mRegisterCode.isShown());
        bind.mRegisterPhone.setText("13800000000");
        bind.mRegisterAgree.setChecked(true);
        // The button is forced on, so this step does not depend on how the screen enables it from
        // the input.
        bind.mRegisterNext.setEnabled(true);
        bind.mRegisterNext.performClick();
        awaitRequest("user/login/BindUserBySocialPreCheck");
        assertEquals("qq", form(server.posted("user/login/BindUserBySocialPreCheck"), "type"));
        // The pre-check answer opens a confirmation dialog, and the code row is expected to appear
        // only after its yes button is clicked.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(bind.mRegister4code.isShown());

        bind.mRegister4code.setEnabled(true);
        // The get-code click opens an AlertDialog, and its positive button must be pressed before
        // GetMobileVerify is sent.
        bind.mRegister4code.performClick();
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRequest("user/verify/GetMobileVerify");
        assertEquals("13800000000", form(server.posted("user/verify/GetMobileVerify"), "account"));

        bind.mRegisterCode.setText("2468");
        bind.mRegisterNext.performClick();
        awaitRequest("user/login/BindUserBySocialDoBind");
        String posted = server.posted("user/login/BindUserBySocialDoBind");
        assertEquals("2468", form(posted, "verify"));
        // The gender sent here comes from the QQ profile fed in above, carried through to the bind
        // screen.
        assertEquals("0", form(posted, "sex"));
        assertEquals("qq-open-2", form(posted, "openid"));
    }
}
