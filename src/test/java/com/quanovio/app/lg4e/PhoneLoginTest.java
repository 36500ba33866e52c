/*
 * Drives the SMS-code login screen under Robolectric against the stub server held by the inherited
 * base. The test opens the screen from the login screen and types into its fields directly. Typing
 * a phone number alone sends the mobile check, and a registered number enables the code button.
 * That button asks for confirmation in a dialog before the code request goes out, and the login
 * request follows. The second test feeds bad input in turn, reads each message from the latest
 * toast and checks that refused numbers never reach the server.
 */
package com.quanovio.app.lg4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.lg4e.ui.fragment.phone4login.PhoneFragment;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.model.notice.StatusCode;
import app.core.AppContext;

/** Area B: log in with an SMS code (B6). */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AccountTestBase {

    /**
     * Set by openFromLogin so later steps can read strings from the SMS screen and check where it
     * leads.
     */
    ContentActivity activity;

    PhoneFragment openFromLogin(ContentActivity login) {
        login.findViewById(R.id.weichat_login_phone).performClick();
        activity = next(login, PhoneFragment.class);
        return shown(activity);
    }

    // B6
    @Test
    public void smsCodeLoginSavesTheAccountAndLeadsToMain() throws Exception {
        ContentActivity login = open(LoginFragment.getIntent(RuntimeEnvironment.getApplication()));
        PhoneFragment phone = openFromLogin(login);
        phone.mVerPhone.setText("13800000000");
        // No tap is needed: setting the text sends the existence check, and the code button is
        // enabled only once the answer says the number is registered.
        awaitRequest("user/user/CheckMobileExist");
        await(phone.mVer4code::isEnabled);
        assertEquals("13800000000", form(server.posted("user/user/CheckMobileExist"), "mobile"));

        phone.mVer4code.performClick();
        // The code button first opens a confirmation dialog; only its positive button sends the
        // code request.
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRequest("user/verify/GetMobileVerify");
        // The login screen sends is_new as "0", where the register screen in RegisterTest sends
        // "1".
        assertEquals("0", form(server.posted("user/verify/GetMobileVerify"), "is_new"));
        assertFalse(phone.mVer4code.isEnabled());

        phone.mVerCode.setText("246810");
        phone.mVerLogin.performClick();
        await(() -> AppContext.getInstance().account != null);
        assertEquals("246810", form(server.posted("user/login/LoginBySms"), "verify"));
        assertEquals("token-sms-0001", AppContext.getInstance().getAccount().accessToken);
        assertTrue(events.stream().anyMatch(e -> e instanceof StatusCode && ((StatusCode) e).code == 3));
        assertLeadsToMain(activity);
        // The login screen under it closes on the StatusCode(3) the SMS screen posts.
        await(login::isFinishing);
        assertTrue(login.isFinishing());
    }

    // B6 rules: empty fields, a malformed phone and an unregistered phone show the screen's messages.
    @Test
    public void emptyMalformedOrUnregisteredPhoneShowsItsMessage() throws Exception {
        PhoneFragment phone = openFromLogin(open(LoginFragment.getIntent(RuntimeEnvironment.getApplication())));
        // With both fields empty, the login tap shows login_phone_err before any request.
        phone.mVerLogin.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.login_phone_err), ShadowToast.getTextOfLatestToast());
        // The code button stays disabled until a phone passes the existence check, so it is
        // enabled by hand to reach the click handler's own checks; with no phone it shows
        // login_by_code_err.
        phone.mVer4code.setEnabled(true);
        phone.mVer4code.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.login_by_code_err), ShadowToast.getTextOfLatestToast());
        // Ten digits, where the valid numbers here have eleven, fail the pattern locally, so no
        // existence check is sent.
        phone.mVerPhone.setText("2380000000");
        phone.mVer4code.setEnabled(true);
        phone.mVer4code.performClick();
        idle(10);
        assertEquals(activity.getString(R.string.phone_pattern_err), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/user/CheckMobileExist"));

        // With data false the number counts as unregistered: mobile_not_reg shows, the code button
        // stays disabled and no code request follows.
        server.answer("user/user/CheckMobileExist", "{\"status\":1,\"info\":\"ok\",\"data\":false}");
        phone.mVerPhone.setText("13900000000");
        await(() -> activity.getString(R.string.mobile_not_reg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.mobile_not_reg), ShadowToast.getTextOfLatestToast());
        assertFalse(phone.mVer4code.isEnabled());
        assertNull(server.last("user/verify/GetMobileVerify"));
    }
}
