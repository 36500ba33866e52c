/*
 * Drives the real-name verification screen under Robolectric against a local StubServer. Each test
 * gets a fresh server, whose URL is written into the shared preferences as "host" before the HTTP
 * config is refreshed, so every request lands there. open() routes to the screen by class name and
 * settles the looper so the first GetApproveInfo call has answered. tap() and pickPhoto() then act
 * on bound views and the photo chooser. Assertions read the form posted to the server or the
 * latest toast, so setUp must run before any activity is built.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.quanovio.app.my.authentication.AuthenticationMVVM;
import com.quanovio.app.ui.view.StepProgressView;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ApiConfig;
import stub.StubServer;

/** F14: real-name verification, opened as the task button, the Me tab and the wallets open it. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Resets the static prefs field before getPrefs() is called below, so no preferences
        // instance held from an earlier test carries over.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // The request library's own ApiConfig is refreshed only after the host is committed, so it
        // reads this test's server address.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Camera and storage are granted up front so the photo chooser is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Each test starts its own server, so it is shut down after every test.
        server.shutdown();
    }

    /** A tap on a bound view (the debouncer's re-enable runs on an earlier test's looper). */
    static void tap(View view) throws Exception {
        // The static flag is shared by every bound listener; forcing it to true before each click
        // means the click is never dropped as a repeat, whatever an earlier click left it as.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        // settle() lets the click's network call and the UI updates it causes finish before the
        // caller asserts.
        settle();
    }

    AuthenticationMVVM open() throws InterruptedException {
        // The intent is built by ActivityRouter from the class name rather than by a direct
        // Intent, so the routing for this name is exercised too.
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.my.authentication.AuthenticationMVVM");
        AuthenticationMVVM auth = Robolectric.buildActivity(AuthenticationMVVM.class, intent).setup().get();
        settle();
        return auth;
    }

    /** Taps a photo, chooses the album in the popup and picks a picture file. */
    static void pickPhoto(AuthenticationMVVM auth, View photo) throws Exception {
        tap(photo);
        // The latest popup is the chooser opened by the tap; its btn2 starts the picker for a
        // result.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn2).performClick();
        Intent picker = shadowOf(auth).getNextStartedActivityForResult().intent;
        // System.nanoTime() in the name keeps the two picks in one test from writing the same
        // file.
        File file = new File(auth.getCacheDir(), "card" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40x30 JPEG is written so the screen receives an image it can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered for the same picker intent with RESULT_OK and the file's Uri as
        // data, the shape a gallery pick returns.
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    // F14: a new user fills name and ID number, picks both photos and submits; both photos go up
    // and the form reaches the server.
    @Test
    public void verificationIsSubmittedWithBothPhotos() throws Exception {
        AuthenticationMVVM auth = open();
        // Opening the screen asks the server for the current approval state before anything is
        // typed.
        assertNotNull(server.last("user/approve/GetApproveInfo"));
        // With the default state reply the step view starts at 1.
        assertEquals(1, ((StepProgressView) auth.findViewById(R.id.stepProgressView)).getStep());
        auth.name.setText("张三");
        auth.cardno.setText("11010519491231002X");
        pickPhoto(auth, auth.zimg);
        pickPhoto(auth, auth.bimg);
        tap(auth.approve);
        // The photos come back as one img_card value joined by commas, so two uploads give two
        // parts.
        String posted = server.posted("user/user/UserApprove");
        assertEquals("张三", form(posted, "truename"));
        assertEquals("11010519491231002X", form(posted, "card_no"));
        assertEquals(2, form(posted, "img_card").split(",").length);
    }

    // F14 checks: photos missing, then a wrong check digit, are refused before anything is sent.
    @Test
    public void missingPhotoAndWrongIdAreRefused() throws Exception {
        AuthenticationMVVM auth = open();
        // The checks run in a fixed order: empty fields first, then missing photos, then the ID
        // format, each stopping the submit.
        tap(auth.approve);
        assertEquals("请填写姓名和身份证号码", ShadowToast.getTextOfLatestToast());
        auth.name.setText("张三");
        // This number differs from the valid one in the first test only in its last character, so
        // only the check digit is wrong.
        auth.cardno.setText("110105194912310021");
        pickPhoto(auth, auth.zimg);
        tap(auth.approve);
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(auth, auth.bimg);
        tap(auth.approve);
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached UserApprove.
        assertNull(server.last("user/user/UserApprove"));
    }

    // F14 states: under review locks the form; refused opens it again with the reviewer's comment.
    @Test
    public void reviewStateLocksOrReopensTheForm() throws Exception {
        // A data status of "0" with a truename gives the locked form: submit hidden, name disabled
        // and filled from the answer.
        server.answer("user/approve/GetApproveInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"status\":\"0\",\"truename\":\"张三\"}}");
        AuthenticationMVVM auth = open();
        assertEquals(View.GONE, auth.approve.getVisibility());
        assertFalse(auth.name.isEnabled());
        assertEquals("张三", auth.name.getText().toString());

        server.answer("user/approve/GetApproveInfo", "{\"status\":1,\"info\":\"ok\",\"data\":{\"status\":\"2\",\"comment\":\"照片模糊\"}}");
        // Opening again after answer() replaced the reply shows the screen reads the state on each
        // open; status "2" with a comment gives step 4, a visible submit and the comment text.
        auth = open();
        assertEquals(View.VISIBLE, auth.approve.getVisibility());
        assertEquals(4, ((StepProgressView) auth.findViewById(R.id.stepProgressView)).getStep());
        assertNotNull(text(auth.getWindow().getDecorView(), "审核意见：照片模糊"));
    }
}
