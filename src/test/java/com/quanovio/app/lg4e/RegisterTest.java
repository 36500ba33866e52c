/*
 * Covers the entry screen, the registration form and the password step of a pending registration,
 * all against the stub server. openRegister opens the form from the login screen and waits for the
 * registration info, since the form is built from it. fill then sets every field to a value the
 * form accepts. The invalid-form test refills that valid form before breaking one field, so each
 * toast belongs to that field alone. Both successful paths end with a Register request followed by
 * a login that sends the mobile as the name.
 */
package com.quanovio.app.lg4e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.im.pojo.RegisterRequest;
import com.quanovio.app.lg4e.ui.fragment.enter.EnterFragment;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.lg4e.ui.fragment.register.RegisterFragment;
import com.quanovio.app.lg4e.ui.fragment.register.setpwd.SetPwdFragment;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppContext;

/** Area B: choose login or register (B9), register (B7), set the passwords of a registration (B8). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    // B9
    @Test
    public void enterScreenOpensLoginOrRegister() throws Exception {
        // Both buttons are tapped on the same entry activity; next checks each started screen in
        // turn.
        ContentActivity enter = open(screen(EnterFragment.class.getName()));
        enter.findViewById(R.id.enter_login).performClick();
        next(enter, LoginFragment.class);
        enter.findViewById(R.id.enter_register).performClick();
        next(enter, RegisterFragment.class);
    }

    RegisterFragment openRegister() throws Exception {
        ContentActivity login = open(LoginFragment.getIntent(RuntimeEnvironment.getApplication()));
        login.findViewById(R.id.goto_regist).performClick();
        RegisterFragment register = shown(next(login, RegisterFragment.class));
        // The form depends on the server's registration info, so fields are touched only after
        // that request is answered and registerInfo is set.
        awaitRequest("user/register/GetRegisterInfo");
        await(() -> register.registerInfo != null);
        return register;
    }

    /**
     * Valid values: an eleven-digit phone, a four-character code, matching login passwords of at
     * least six characters, and matching pay passwords that differ from the login one. The
     * agreement is checked and the invite code is left out.
     */
    void fill(RegisterFragment register) {
        register.mRegisterName.setText("Newbie");
        register.mRegisterPhone.setText("13800000000");
        register.mRegisterCode.setText("5678");
        register.mResetPwd.setText("secret1");
        register.mResetPwd2.setText("secret1");
        register.mPayPwd.setText("paypass");
        register.mRepayPwd.setText("paypass");
        register.mRegisterAgree.setChecked(true);
    }

    // B7: the form the server shapes, a code to the phone, then register and log in.
    @Test
    public void registerSendsTheFormAndLogsIn() throws Exception {
        RegisterFragment register = openRegister();
        register.mRegisterPhone.setText("13800000000");
        // Enabling the button by hand lets the tap reach its handler whatever state the button
        // starts in.
        register.mRegister4code.setEnabled(true);
        register.mRegister4code.performClick();
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRequest("user/verify/GetMobileVerify");
        // Registration sends is_new as "1", where the SMS login sends "0".
        assertEquals("1", form(server.posted("user/verify/GetMobileVerify"), "is_new"));

        fill(register);
        // The invite code goes out as the intro field and the checked agreement as "1".
        register.mRegisterInviteCode.setText("INV001");
        register.mRegisterNext.performClick();
        awaitRequest("user/register/Register");
        String posted = server.posted("user/register/Register");
        assertEquals("13800000000", form(posted, "mobile"));
        assertEquals("5678", form(posted, "verify_sms"));
        assertEquals("Newbie", form(posted, "nickname"));
        assertEquals("INV001", form(posted, "intro"));
        assertEquals("1", form(posted, "agreement"));
        await(() -> AppContext.getInstance().account != null);
        // After Register succeeds the screen logs in through user/login/Login, sending the mobile
        // as the name.
        assertEquals("13800000000", form(server.posted("user/login/Login"), "name"));
        assertLeadsToMain(register.getActivity());
    }

    // B7 rules: the screen's own messages for a malformed phone, a short code, short or equal
    // passwords and an unchecked agreement; nothing is sent.
    @Test
    public void invalidFormShowsItsMessages() throws Exception {
        RegisterFragment register = openRegister();
        fill(register);
        // Seven digits fail the phone pattern check.
        register.mRegisterPhone.setText("1380000");
        register.mRegisterNext.performClick();
        idle(10);
        assertEquals(register.getString(R.string.phone_pattern_err), ShadowToast.getTextOfLatestToast());
        fill(register);
        // A two-character code is refused; four characters, as in fill, pass.
        register.mRegisterCode.setText("12");
        register.mRegisterNext.performClick();
        idle(10);
        assertEquals(register.getString(R.string.verify_code_err), ShadowToast.getTextOfLatestToast());
        fill(register);
        // Three characters fall under the six-character minimum the message states; "secret1" has
        // seven.
        register.mResetPwd.setText("abc");
        register.mRegisterNext.performClick();
        idle(10);
        assertEquals("密码长度至少6位", ShadowToast.getTextOfLatestToast());
        fill(register);
        // Pay passwords equal to the login password are refused with app_string_56.
        register.mPayPwd.setText("secret1");
        register.mRepayPwd.setText("secret1");
        register.mRegisterNext.performClick();
        idle(10);
        assertEquals(register.getString(R.string.app_string_56), ShadowToast.getTextOfLatestToast());
        fill(register);
        register.mRegisterAgree.setChecked(false);
        register.mRegisterNext.performClick();
        idle(10);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("请阅读并同意"));
        // Every case failed locally, so no Register request was ever posted.
        assertNull(server.last("user/register/Register"));
    }

    // B8: a pending registration gets its login and pay passwords, then registers and logs in.
    @Test
    public void setPasswordsRegistersThePendingForm() throws Exception {
        // A pending registration with mobile, code and showPayPwd set to 1; the test then fills
        // the pay-password fields as well.
        RegisterRequest request = new RegisterRequest();
        request.setMobile("13800000000");
        request.setVerify("5678");
        request.setShowPayPwd(1);
        ContentActivity activity = open(ActivityRouter.getPContentActivity(RuntimeEnvironment.getApplication(),
                SetPwdFragment.class.getName(), request));
        SetPwdFragment setPwd = shown(activity);
        setPwd.mResetPwd.setText("secret1");
        // The two login passwords differ, so the screen shows its mismatch message.
        setPwd.mResetPwd2.setText("secret2");
        setPwd.mResetPwdOk.performClick();
        idle(10);
        assertEquals("登录密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        setPwd.mResetPwd2.setText("secret1");
        setPwd.mPayPwd.setText("paypass");
        setPwd.mRepayPwd.setText("paypass");
        setPwd.mResetPwdOk.performClick();
        awaitRequest("user/register/Register");
        String posted = server.posted("user/register/Register");
        assertEquals("13800000000", form(posted, "mobile"));
        // Agreement goes out as "1" although this test never checks an agreement box.
        assertEquals("1", form(posted, "agreement"));
        await(() -> AppContext.getInstance().account != null);
        assertEquals("13800000000", form(server.posted("user/login/Login"), "name"));
        assertLeadsToMain(activity);
    }
}
