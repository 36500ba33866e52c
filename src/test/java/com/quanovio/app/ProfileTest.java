/*
 * Exercises About, the update prompt, feedback, the legacy profile and the local album against a
 * StubServer. setUp resets shared singletons, starts a new server, stores its address as the host,
 * refreshes the HTTP config and loads the kept remote config from the stub data file, so screens
 * see the same state as after app start. open and about build a screen and settle; picture writes
 * a real JPEG into the cache; device and onDevice fill the shared LocalAlbumLoader directly
 * instead of querying the device. A test that needs another server answer sets it with
 * server.answer before opening the screen.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.my.About;
import com.quanovio.app.my.PersonalData;
import com.quanovio.app.my.bugsubmit.BugSubmitActivity;
import com.quanovio.app.my.localalbum.LocalAlbum;
import com.quanovio.app.my.localalbum.LocalAlbumDetail;
import com.quanovio.app.my.localalbum.bean.LocalFile;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.album.data.LocalAlbumLoader;
import app.core.AppContext;
import app.util.ApiConfig;
import stub.StubServer;

/** F17 About, F18 update prompt, F21 feedback, F2 legacy personal data, K14 local album. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * A new server per test, so last and posted only see this test's requests.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        AppContext.getInstance().clearAccount();
        // Nulling the loader drops pictures and selections another test put in it.
        LocalAlbumLoader.instance = null;
        // services built on an earlier test's server address
        app.api2.WalletApi.instance = null;
        // These API objects keep the server address they were built with, so they are rebuilt for
        // this test's server.
        app.api2.ApiFacade.instance = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // the start (A3) has kept the remote config before any screen opens
        ApiConfig.setXsyConfig(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server-data/static/common/config.json")), "UTF-8"));
        // Camera and storage access are granted so the album, camera and download paths run
        // without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup runs the activity through its lifecycle to resumed; settle then lets its first
        // requests finish before the caller asserts.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    About about() throws InterruptedException {
        return open(About.class, new Intent(RuntimeEnvironment.getApplication(), About.class));
    }

    /**
     * Sending is the title bar's right-hand text; settle lets any request it starts finish.
     */
    static void send(BugSubmitActivity bug) throws InterruptedException {
        bug.mTitleBar.rightText.performClick();
        settle();
    }

    /** Logged in with an account that is also kept in the database. */
    static Account account() {
        // The returned object is the account AppContext hands out, so changes the caller makes to
        // it show on screens that read the current account.
        logIn();
        Account account = AppContext.getInstance().getAccount();
        account.innerAccount = "u1001";
        return account;
    }

    /**
     * Writes a 40 by 30 JPEG at quality 90; mkdirs is needed because name may hold a folder, as
     * onDevice passes one, and try-with-resources closes the stream even if compress fails.
     */
    static File picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // F17: About shows the copyright from the kept config; "check for updates" asks the server and
    // says the installed version is the newest.
    @Test
    public void aboutShowsCopyrightAndChecksForUpdates() throws Exception {
        About about = about();
        assertEquals("版权所有 © Zalralia", ((TextView) about.findViewById(R.id.tv_copyright)).getText().toString());
        about.findViewById(R.id.ll_check_ver).performClick();
        settle();
        assertNotNull(server.last("basic/version/GetVersion"));
        // The default version answer is not newer than the installed one, so only a toast is
        // shown.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    // F18: a newer version on the server opens the update prompt with its change list; "update now"
    // downloads the file and hands it to the installer.
    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // client_tips "#Faster start#New look" becomes two change rows, with "New look" at index
        // 1; the download address points back at the server's config file, so the download is
        // small and known to exist.
        server.answer("basic/version/GetVersion", "{\"status\":1,\"info\":\"ok\",\"data\":{\"client_version\":100,"
                + "\"client_url\":\"{{server}}static/common/config.json\",\"client_force_update\":0,\"client_tips\":\"#Faster start#New look\"}}");
        About about = about();
        about.findViewById(R.id.ll_check_ver).performClick();
        settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ListView changes = prompt.findViewById(R.id.change_list);
        assertEquals(2, changes.getAdapter().getCount());
        assertEquals("New look", changes.getAdapter().getItem(1));
        // client_force_update 0 keeps the close button visible.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.close_dialog).getVisibility());

        prompt.findViewById(R.id.start_upload).performClick();
        Intent install = null;
        // The download finishes after some waiting, so this settles up to ten times and stops as
        // soon as a started activity appears.
        for (int i = 0; i < 10 && install == null; i++) {
            settle();
            install = shadowOf(about).getNextStartedActivity();
        }
        assertNotNull(server.last("static/common/config.json"));
        // The status line reads 100% once the whole file has arrived.
        assertEquals("正在下载：100%", ((TextView) prompt.findViewById(R.id.dialog_status_edittext)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Viewing the file with the Android package MIME type hands it to the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // F18 rule: a forced update has no close button; a failed download offers to try again.
    @Test
    public void forcedUpdateCannotBeClosedAndFailedDownloadCanBeRetried() throws Exception {
        // The download address names a file the server does not have, and client_force_update 1
        // marks the update as forced.
        server.answer("basic/version/GetVersion", "{\"status\":1,\"info\":\"ok\",\"data\":{\"client_version\":100,"
                + "\"client_url\":\"{{server}}static/missing.apk\",\"client_force_update\":1,\"client_tips\":\"\"}}");
        About about = about();
        about.findViewById(R.id.ll_check_ver).performClick();
        settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // A forced update hides the close button, so the prompt can't be dismissed.
        assertEquals(View.GONE, prompt.findViewById(R.id.close_dialog).getVisibility());
        prompt.findViewById(R.id.start_upload).performClick();
        settle();
        // The failed download shows a toast and turns the start button into a retry button.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals("重试", ((TextView) prompt.findViewById(R.id.start_upload)).getText().toString());
    }

    // F21: from About, the user writes a note, adds a picture from the album and sends; the picture
    // is uploaded first and the note goes to the server with its stored address.
    @Test
    public void feedbackIsSentWithTheUploadedPicture() throws Exception {
        logIn();
        About about = about();
        about.findViewById(R.id.bug_submit).performClick();
        BugSubmitActivity bug = open(BugSubmitActivity.class, shadowOf(about).getNextStartedActivity());
        bug.mNoteEv.setText("The cart stays empty after paying");
        // The counter shows pictures chosen against the cap of one.
        assertEquals("0/1", bug.mImgNumTv.getText().toString());

        // The first grid cell is the add tile; its click opens a popup whose album choice starts a
        // picker for a result.
        bug.mImgGv.getChildAt(0).findViewById(R.id.image_iv).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        text(popup, "从相册选择").performClick();
        Intent picker = shadowOf(bug).getNextStartedActivityForResult().intent;
        File file = picture(bug, "bug.jpg");
        // The picker result is the file URI of a picture written by the test.
        shadowOf(bug).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("1/1", bug.mImgNumTv.getText().toString());

        bug.mTitleBar.rightText.performClick();
        settle();
        // The upload comes first, and the feedback's file field ends with "upload/" plus the file
        // name the app sent in its OssInfo request, tying the note to that upload.
        assertNotNull(server.last(StubServer.UPLOAD));
        String posted = server.posted("user/feedback/Add");
        assertEquals("The cart stays empty after paying", form(posted, "content"));
        // The contact field is the logged-in account's phone number.
        assertEquals("13800000000", form(posted, "contact"));
        assertTrue(form(posted, "file").endsWith("upload/" + form(server.posted("user/file/OssInfo"), "file_name")));
        assertEquals("感谢您的反馈，已提交", ShadowToast.getTextOfLatestToast());
        // After a successful send the screen closes.
        assertTrue(bug.isFinishing());
    }

    // F21 checks: an empty note, a note under 10 characters and a missing picture are refused
    // before anything is sent.
    @Test
    public void feedbackChecksNoteAndPicture() throws Exception {
        logIn();
        BugSubmitActivity bug = open(BugSubmitActivity.class, new Intent(RuntimeEnvironment.getApplication(), BugSubmitActivity.class));
        // The checks run in order: empty note first, then length, then picture.
        send(bug);
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        // "Too short" has nine characters, one below the least of ten, so the length check refuses
        // it.
        bug.mNoteEv.setText("Too short");
        send(bug);
        assertEquals("请至少输入10个字", ShadowToast.getTextOfLatestToast());
        bug.mNoteEv.setText("The cart stays empty after paying");
        send(bug);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        // No refused attempt reached the server.
        assertNull(server.last("user/feedback/Add"));
    }

    // F2: the legacy profile shows the kept account; choosing another gender sends it at once.
    @Test
    public void personalDataShowsAccountAndSendsGender() throws Exception {
        Account account = account();
        account.setNickName("Lily");
        // Gender "0" shows as the man button checked, the assertion below confirms.
        account.setGender("0");
        PersonalData data = open(PersonalData.class, new Intent(RuntimeEnvironment.getApplication(), PersonalData.class));
        assertNotNull(text(data.getWindow().getDecorView(), "Lily"));
        assertNotNull(text(data.getWindow().getDecorView(), "13800000000"));
        assertTrue(((RadioButton) data.findViewById(R.id.man_rb)).isChecked());

        data.findViewById(R.id.woman_rb).performClick();
        settle();
        // Choosing the woman button sends sex "1" at once, without a save step.
        assertEquals("1", form(server.posted("user/user/SetUserInfo"), "sex"));
        assertEquals("资料已保存", ShadowToast.getTextOfLatestToast());
        // The kept account takes the new gender after the server accepts it.
        assertEquals("1", AppContext.getInstance().getAccount().getGender());
    }

    // F2 check: a nickname with an emoji is refused and not sent.
    @Test
    public void nicknameWithEmojiIsRefused() throws Exception {
        account().setGender("0");
        PersonalData data = open(PersonalData.class, new Intent(RuntimeEnvironment.getApplication(), PersonalData.class));
        data.findViewById(R.id.nicheng).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.msg)).setText("Lily\uD83D\uDE00");
        dialog.findViewById(R.id.yes).performClick();
        settle();
        assertEquals(data.getString(R.string.nicename_emoji), ShadowToast.getTextOfLatestToast());
        // A refused name never reaches the server.
        assertNull(server.last("user/user/SetUserInfo"));
    }

    /**
     * The album's loader, with pictures put on the device by the test: its own MediaStore query
     * names hidden columns, which the stand-in media provider refuses.
     */
    static Activity device() {
        // A plain activity serves as the context for a new shared loader, replacing any earlier
        // one.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LocalAlbumLoader.instance = new LocalAlbumLoader(app);
        return app;
    }

    /** A picture on the device, as the loader lists it, in folder. */
    static LocalFile onDevice(Activity activity, String folder, String name) throws Exception {
        LocalFile file = new LocalFile();
        // The picture lands in a folder under the cache directory, and the thumbnail reuses the
        // same path.
        file.setOriginalUri(picture(activity, folder + "/" + name).getPath());
        file.setThumbnailUri(file.getOriginalUri());
        LocalAlbumLoader loader = LocalAlbumLoader.getSharedInstance();
        loader.allImages.add(file);
        // The folder's list is made on its first picture, so later pictures of the same folder
        // join it.
        if (!loader.folderMap.containsKey(folder)) {
            loader.folderMap.put(folder, new ArrayList<>());
        }
        loader.folderMap.get(folder).add(file);
        return file;
    }

    // K14: folders are listed largest first; in a folder the user ticks pictures up to the cap
    // and Done keeps them in the shared selection.
    @Test
    public void picturesArePickedByFolderUpToTheCap() throws Exception {
        Activity app = device();
        onDevice(app, "Screenshots", "s1.jpg");
        onDevice(app, "Camera", "c1.jpg");
        onDevice(app, "Camera", "c2.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalAlbum.class).putExtra("num", 1);
        LocalAlbum album = open(LocalAlbum.class, intent);
        ListView folders = album.findViewById(R.id.local_album_list);
        // Camera holds two pictures and Screenshots one, so Camera is listed first, labelled with
        // its count.
        assertEquals("Camera", album.folderNames.get(0));
        assertNotNull(text(folders, "Camera(2)"));

        // Clicking the first row opens that folder's detail screen, named in the intent's extra.
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals("Camera", next.getStringExtra("local_folder_name"));
        LocalAlbumDetail detail = open(LocalAlbumDetail.class, next);
        GridView grid = detail.findViewById(R.id.gridview);
        // The grid shows only the two Camera pictures.
        assertEquals(2, grid.getAdapter().getCount());
        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        // With a cap of one from the "num" extra, one tick shows the counter as 1/1.
        assertEquals("完成(1/1)", detail.titleBar.rightText.getText().toString());
        CheckBox second = grid.getChildAt(1).findViewById(R.id.checkbox);
        second.performClick();
        settle();
        // A second tick past the cap is refused with a toast and the box stays unchecked.
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isChecked());
        detail.titleBar.rightText.performClick();
        assertTrue(detail.isFinishing());
        // Done keeps the one ticked picture in the loader's shared selection.
        assertEquals(1, LocalAlbumLoader.getSharedInstance().getImages().size());
    }

    // K14 rule: a photo taken from the album's camera tile joins the shared selection and the
    // screen closes.
    @Test
    public void photoTakenInTheAlbumJoinsTheSelection() throws Exception {
        onDevice(device(), "Camera", "c1.jpg");
        // A cap of three leaves room for the new photo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalAlbum.class).putExtra("num", 3);
        LocalAlbum album = open(LocalAlbum.class, intent);
        assertNotNull(text(album.getWindow().getDecorView(), "拍照"));
        // The camera tile starts the camera for a result, with the file to write in EXTRA_OUTPUT.
        album.findViewById(R.id.itemLinearLayout).performClick();
        Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(output.getPath());
        // The test writes the photo the camera would have written, using the folder and file name
        // the intent asked for, under the album's cache directory.
        picture(album, photo.getParentFile().getName() + "/" + photo.getName());
        // The result has no data because the photo is found at the output address given earlier.
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo joins the selection at once; settle then lets the screen finish.
        assertEquals(1, LocalAlbumLoader.getSharedInstance().getImages().size());
        settle();
        assertTrue(album.isFinishing());
    }
}
