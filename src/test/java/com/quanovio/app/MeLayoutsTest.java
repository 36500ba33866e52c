/*
 * Checks that me-area and login-area screens are laid out as expected. Titles must be drawn with a
 * size, labels must sit on the same row as their values, and buttons must carry their words. Eye
 * icons must unmask passwords and back arrows must leave the screen. Screens are opened through
 * LayoutFixesTest.open, fragments hosted by ContentActivity are reached through StartTest.shown,
 * and taps go through touch. title and labelled check measured positions and widths, so they only
 * hold after layout has run. The shared LayoutFixesTest instance supplies setup, teardown and the
 * stub server whose posted forms some tests read.
 */
package com.quanovio.app;

import static com.quanovio.app.StartTest.shown;
import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.im.pojo.RegisterRequest;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.bind.NewBindFragment;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.lg4e.ui.fragment.register.RegisterFragment;
import com.quanovio.app.lg4e.ui.fragment.register.setpwd.SetPwdFragment;
import com.quanovio.app.lg4e.ui.fragment.resetpwd.RestPwdFragment;
import com.quanovio.app.my.GalleryActivity;
import com.quanovio.app.my.MyQR;
import com.quanovio.app.my.PersonalData;
import com.quanovio.app.my.authentication.AuthenticationMVVM;
import com.quanovio.app.my.checkquanma.QuanMaInfoActivity;
import com.quanovio.app.my.reset_paw.ResetLoginPwdMvvm;
import com.quanovio.app.my.localalbum.bean.LocalFile;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import app.util.ApiConfig;

/** The me-area screens show their titles, labels and the words of their buttons. */
@RunWith(RobolectricTestRunner.class)
public class MeLayoutsTest {

    LayoutFixesTest base = new LayoutFixesTest();
    /**
     * The application context, used to build the intents.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        base.setUp();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    /** The title bar's title as drawn: shown with a size. */
    static String title(TitleBarView bar) {
        // isShown alone passes for a view of zero width, so the width check makes sure the title
        // was actually given room.
        assertTrue(bar.titleText.isShown() && bar.titleText.getWidth() > 0);
        return bar.titleText.getText().toString();
    }

    /** The label drawn on the same row as the value. */
    static void labelled(View screen, String label, TextView value) {
        TextView shown = text(screen, label);
        assertNotNull(label, shown);
        int[] at = new int[2];
        int[] valueAt = new int[2];
        // Window coordinates: index 1 is the top edge, so equal values put the label and the value
        // on one row; a zero width on either would mean it is not drawn.
        shown.getLocationInWindow(at);
        value.getLocationInWindow(valueAt);
        assertEquals(label, at[1], valueAt[1]);
        assertTrue(label, shown.getWidth() > 0 && value.getWidth() > 0);
    }

    // F26 and the confirm dialogs: the coupon screen has its title, each value its label, and both
    // buttons their words; "use" asks in the app's own words (also on a phone set to a language
    // the app does not speak, where the system's would differ), and 确定 redeems the code.
    @Test
    @Config(qualifiers = "ja")
    public void couponInfoShowsLabelsAndRedeemsOnConfirm() throws Exception {
        QuanMaInfoActivity info = open(QuanMaInfoActivity.class,
                new Intent(ctx, QuanMaInfoActivity.class).putExtra("ticket_no", "T2026001"));
        View screen = info.getWindow().getDecorView();
        assertEquals("券码信息", title(info.mTitleBar));
        labelled(screen, "订单编号", info.mOrderNo);
        labelled(screen, "券码状态", info.mOrderStatus);
        labelled(screen, "订单金额", info.mOrderMoney);
        assertEquals("取消", info.mCancelBtn.getText().toString());

        touch(info.mConfirmBtn);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The prompt is looked up through the app's resources, and the button words are matched
        // literally, so the system's Japanese words would fail here.
        assertNotNull(text(dialog, info.getString(R.string.quma_check_alert)));
        assertNotNull(text(dialog, "取消"));
        // Touching this button sends the use; the posted UseTicket form shows that the code went
        // out.
        touch(text(dialog, "确定"));
        assertEquals("T2026001", form(base.server.posted("supply/order/UseTicket"), "ticket_no"));
        assertEquals(info.getString(R.string.quanm_operate_success), ShadowToast.getTextOfLatestToast());
    }

    // F15: the QR card has its title, a code large enough to scan and worded buttons; "more"
    // opens the panel whose save stores the picture.
    @Test
    public void qrCardShowsALargeCodeAndItsPanelSaves() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyQR qr = open(MyQR.class, new Intent(ctx, MyQR.class));
        assertEquals("我的二维码名片", title(qr.titleBar));
        // 200dp in pixels through the screen density; for example, at density 2.0 the code must be
        // at least 400 px on each side.
        float density = qr.getResources().getDisplayMetrics().density;
        assertTrue(qr.qrImage.getWidth() >= 200 * density && qr.qrImage.getHeight() >= 200 * density);
        assertEquals("保存图片", qr.saveBtn.getText().toString());
        assertEquals("分享给好友", qr.shareBtn.getText().toString());

        // The title bar's right text opens the share popup that is checked below.
        touch(qr.titleBar.rightText);
        assertTrue(qr.sharePopup.isShowing());
        assertNotNull(text(qr.popupView, "分享给好友"));
        assertNotNull(text(qr.popupView, "取消"));
        touch(text(qr.popupView, "保存图片"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(qr.getString(R.string.person_qr_save_success)));
    }

    // B11: the pay-password retrieval screen names itself.
    @Test
    public void payPasswordRetrievalHasItsTitle() throws Exception {
        logIn();
        FragmentActivity screen = open(ContentActivity.class, RetrievePayPwdFragment.getIntent(ctx));
        RetrievePayPwdFragment pay = (RetrievePayPwdFragment) shown(screen);
        assertEquals("找回支付密码", title(pay.titleBarView));
    }
    // B10: the forgotten-password screen shows one way at a time: the phone way first, the email
    // way with its own fields once its tab is tapped; the reset screen has its back arrow and
    // each password's eye, which shows what was typed.
    @Test
    public void passwordRetrievalShowsOneWayAtATime() throws Exception {
        // The login screen reads the remote config, so it is set from the config file under
        // stubs/server-data before the screen opens.
        ApiConfig.setXsyConfig(new String(Files.readAllBytes(Paths.get("stubs/server-data/static/common/config.json")), "UTF-8"));
        ContentActivity login = open(ContentActivity.class, LoginFragment.getIntent(ctx));
        // The find-password link starts a new ContentActivity, whose intent is opened next to
        // reach the retrieval fragment.
        touch(((LoginFragment) shown(login)).mWeichatLoginFindPwd);
        ContentActivity screen = open(ContentActivity.class, shadowOf(login).getNextStartedActivity());
        RetrievePwdFragment retrieve = (RetrievePwdFragment) shown(screen);
        assertTrue(retrieve.mRetrievePhone.isShown());
        assertFalse(retrieve.retrieveEmail.isShown());
        touch(retrieve.emailFind);
        assertTrue(retrieve.retrieveEmail.isShown() && retrieve.retrieveEmailCode.isShown());
        assertFalse(retrieve.mRetrievePhone.isShown());

        // The reset screen is opened directly with getStrIntent and a comma-joined argument
        // string, not through the retrieval flow.
        ContentActivity reset = open(ContentActivity.class, RetrievePwdFragment.getStrIntent(ctx,
                "13800000000,135790,1", RestPwdFragment.class.getName()));
        RestPwdFragment pwd = (RestPwdFragment) shown(reset);
        assertNotNull(pwd.btnLeft.getDrawable());
        assertNotNull(pwd.resetPwdEye.getDrawable());
        // After the touch, the field's transformation is no longer a PasswordTransformationMethod,
        // so the typed text shows.
        touch(pwd.resetPwdEye);
        assertFalse(pwd.mResetPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    // B7: the register form has its back arrow and each password's eye, which shows what was typed.
    @Test
    public void registerPasswordsHaveTheirEyes() throws Exception {
        ApiConfig.setXsyConfig(new String(Files.readAllBytes(Paths.get("stubs/server-data/static/common/config.json")), "UTF-8"));
        ContentActivity login = open(ContentActivity.class, LoginFragment.getIntent(ctx));
        touch(login.findViewById(R.id.goto_regist));
        ContentActivity screen = open(ContentActivity.class, shadowOf(login).getNextStartedActivity());
        RegisterFragment register = (RegisterFragment) shown(screen);
        assertNotNull(register.back.getDrawable());
        assertNotNull(register.resetPwd2Eye.getDrawable());
        touch(register.resetPwd2Eye);
        assertFalse(register.mResetPwd2.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    // B12: the social-bind screen has its back arrow, which leaves it.
    @Test
    public void socialBindHasItsBackArrow() throws Exception {
        // A social Account with a nickname, an openid and a type is handed to the bind screen
        // through getPContentActivity.
        Account social = new Account();
        social.nickName = "微信用户";
        social.openid = "openid-1";
        social.type = "wx";
        ContentActivity screen = open(ContentActivity.class, ActivityRouter.getPContentActivity(ctx,
                NewBindFragment.class.getName(), social));
        NewBindFragment bind = (NewBindFragment) shown(screen);
        assertNotNull(bind.back.getDrawable());
        touch(bind.back);
        assertTrue(screen.isFinishing());
    }

    // B8: a registration that asks for no pay password shows no pay-password fields.
    @Test
    public void setPasswordHidesThePayPasswordWhenNotAsked() throws Exception {
        RegisterRequest request = new RegisterRequest();
        // 0 asks for no pay password, so both pay fields must be hidden while the login password
        // field stays shown.
        request.setShowPayPwd(0);
        ContentActivity screen = open(ContentActivity.class, ActivityRouter.getPContentActivity(ctx,
                SetPwdFragment.class.getName(), request));
        SetPwdFragment set = (SetPwdFragment) shown(screen);
        assertTrue(set.mResetPwd.isShown());
        assertFalse(set.mPayPwd.isShown());
        assertFalse(set.mRepayPwd.isShown());
    }

    // F6: the change-password screen names itself and the account, and confirm (a button with
    // its word) checks the old password first.
    @Test
    public void loginPasswordChangeNamesItselfAndChecks() throws Exception {
        logIn();
        ResetLoginPwdMvvm change = open(ResetLoginPwdMvvm.class, new Intent(ctx, ResetLoginPwdMvvm.class));
        View screen = change.getWindow().getDecorView();
        assertNotNull(text(screen, "修改登录密码"));
        labelled(screen, "您的账号", change.userName);
        assertEquals("确认修改", change.update.getText().toString());
        // Confirming with every field empty toasts the old-password hint, so the old password is
        // checked before anything else.
        touch(change.update);
        assertEquals(change.getString(R.string.pwd_login_old_hint), ShadowToast.getTextOfLatestToast());
    }

    // F2: an empty birthday says it is not set, and tapping it asks for the birthday.
    @Test
    public void profileBirthdayShowsWhereToTap() throws Exception {
        // The gender is set before the screen opens, as MeFaultsTest also does.
        ProfileTest.account().setGender("0");
        PersonalData data = open(PersonalData.class, new Intent(ctx, PersonalData.class));
        // An unset birthday appears as the hint, not as text.
        assertEquals("未设置", data.birthdayText.getHint().toString());
        touch(data.birthdayText);
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), data.getString(R.string.shengri)));
    }

    // F14: the real-name form names each ID photo under it, and a tap on the front photo offers
    // where to take it from.
    @Test
    public void realNamePhotosAreNamed() throws Exception {
        logIn();
        AuthenticationMVVM auth = open(AuthenticationMVVM.class,
                ActivityRouter.getIntent(ctx, "com.quanovio.app.my.authentication.AuthenticationMVVM"));
        View screen = auth.getWindow().getDecorView();
        // Each ID side's label must be found and must have a measured size.
        for (String side : new String[]{"身份证正面", "身份证反面"}) {
            TextView label = text(screen, side);
            assertNotNull(side, label);
            assertTrue(side, label.getWidth() > 0 && label.getHeight() > 0);
        }
        assertEquals("所在地区", auth.area.getHint().toString());
        // Granted before the tap, so the tap meets no permission prompt and the source popup can
        // show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        touch(auth.zimg);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // K12: the picture viewer has its title and a delete button; deleting leaves one picture.
    @Test
    public void galleryDeletesTheShownPicture() throws Exception {
        ArrayList<LocalFile> pictures = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            LocalFile picture = new LocalFile();
            picture.setOriginalUri(path);
            pictures.add(picture);
        }
        // position is passed as a String; "1" points at the second of the two pictures.
        Intent intent = new Intent(ctx, GalleryActivity.class).putExtra("position", "1");
        intent.putParcelableArrayListExtra("list", pictures);
        GalleryActivity gallery = open(GalleryActivity.class, intent);
        assertEquals("预览", title(gallery.titleBar));
        touch(gallery.titleBar.rightText);
        // One of the two files remains, and the pager's adapter has shrunk with it.
        assertEquals(1, gallery.files.size());
        assertEquals(1, gallery.viewPager.getAdapter().getCount());
    }
}
