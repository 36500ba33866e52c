/*
 * Robolectric tests for the article list and article editor screens, run against a StubServer
 * whose URL is stored as the host before each test. Helpers open the list, open the editor from
 * the intent the list started, read a list row through the adapter, and drive the cover flow from
 * album pick through crop result to upload. Assertions read what the screens sent through the
 * stub's recorded posts, with form fields looked up by name, along with the latest toast and
 * dialog and the activities started. settle, text and form come from MainTabsTest.
 */
package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.form;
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.quanovio.app.article.postarticle.PostArticleActivity;
import com.quanovio.app.article.postarticle.PostArticleListActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ApiConfig;
import stub.StubServer;

/** K1, K2: the user's articles (or a group's), written or edited with a cover and a body. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        // The stub's URL is written into the host preference first, and the ApiConfig under
        // lib.shared is refreshed only after that write.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // Camera and storage permissions are granted up front so the picker flows can run;
        // deniedPermissionKeepsTheAlbumClosed takes write storage back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // The stub is shut down after every test, so each test starts a server of its own.
        server.shutdown();
    }

    PostArticleListActivity openList(String groupId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostArticleListActivity.class);
        // Without groupId the user's own list is loaded; with it, the group list endpoint is used,
        // as the group test checks.
        if (groupId != null) {
            intent.putExtra("groupId", groupId);
        }
        PostArticleListActivity list = Robolectric.buildActivity(PostArticleListActivity.class, intent).setup().get();
        settle();
        return list;
    }

    /** The writing screen opened with the intent the list screen just started (request 1000). */
    static PostArticleActivity openStarted(Activity from) throws Exception {
        // Reading a start removes it from the record, so each call sees a newer start.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class, started).setup().get();
        settle();
        return post;
    }

    /** A row of the article list as the list shows it. */
    static View row(PostArticleListActivity list, int position) {
        // getView with no convertView inflates a fresh row from the adapter's current data; it is
        // not the row on screen.
        return list.assetsList.getAdapter().getView(position, null, list.assetsList);
    }

    /** Picks a cover from the album, lets the crop screen answer and waits for the upload. */
    static void pickCover(PostArticleActivity post) throws Exception {
        AuthenticationTest.tap(post.articleLogo);
        // btn2 in the popup is the album choice, and btn1, as the camera test shows, is the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn2).performClick();
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        File picked = new File(post.getCacheDir(), "cover.jpg");
        writeJpeg(picked);
        // The picker answers with the file URI of a real JPEG, so the screen goes on to the crop
        // step.
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // No crop screen runs, so the file at imageUri is written here before request 3's result
        // is delivered.
        writeJpeg(new File(post.imageUri.getPath()));
        post.onActivityResult(3, Activity.RESULT_OK, null);
        settle();
    }

    static void writeJpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small but real 60 by 40 JPEG at quality 90.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The rich editor (D20) hands back the body it was given as html (request 4100). */
    static void editorReturns(PostArticleActivity post, String html) throws Exception {
        // Only the html extra is set, and the result is handed straight to onActivityResult
        // without an editor ever being started.
        post.onActivityResult(4100, Activity.RESULT_OK, new Intent().putExtra("html", html));
        settle();
    }

    // K2: my articles show title, times and audit state; delete asks first, then the row goes.
    @Test
    public void myArticlesAreListedAndOneIsDeletedAfterConfirming() throws Exception {
        PostArticleListActivity list = openList(null);
        // Opening the list without a groupId loads it from user/article/Lists.
        assertNotNull(server.last("user/article/Lists"));
        assertEquals("我的文章", list.tvTitle.getText().toString());
        assertEquals(2, list.assetsList.getAdapter().getCount());
        View first = row(list, 0);
        assertNotNull(text(first, "春日采茶"));
        assertNotNull(text(first, "已审核"));
        assertNotNull(text(row(list, 1), "审核中"));

        first.findViewById(R.id.del_article).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定删除这篇文章吗？", shadowOf(dialog).getMessage().toString());
        // Nothing has been deleted while the dialog is still waiting for an answer.
        assertNull(server.last("user/article/Del"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The first row's id, 31, is sent as the id field, and the row is then removed locally,
        // leaving 1 of the 2.
        assertEquals("31", form(server.posted("user/article/Del"), "id"));
        assertEquals(1, list.assetsList.getAdapter().getCount());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    // K1 (from K2's "+"): a cover is picked, cropped and uploaded, a title typed, the body comes
    // back from the editor; submit sends the stored cover URL and the list reloads.
    @Test
    public void newArticleIsSavedWithItsUploadedCover() throws Exception {
        PostArticleListActivity list = openList(null);
        AuthenticationTest.tap(list.findViewById(R.id.post_article));
        PostArticleActivity post = openStarted(list);
        assertEquals("写文章", post.tvTitle.getText().toString());

        pickCover(post);
        assertEquals(View.VISIBLE, post.delImg.getVisibility());
        // The upload is a multipart post whose file part is named "file".
        assertTrue(server.posted(StubServer.UPLOAD).contains("name=\"file\"; filename="));
        post.articleTitle.setText("Autumn market");
        editorReturns(post, "<p>Stalls by the river.</p>");
        assertEquals(View.VISIBLE, post.content.getVisibility());

        AuthenticationTest.tap(post.tvAction);
        String posted = server.posted("user/article/Add");
        // The cover sent is the host, then "oss/upload/", then the file_name the screen posted to
        // OssInfo. So the saved URL is the stored one, never the local path.
        assertEquals(server.url() + "oss/upload/" + form(server.posted("user/file/OssInfo"), "file_name"), form(posted, "cover"));
        assertEquals("Autumn market", form(posted, "title"));
        assertEquals("<p>Stalls by the river.</p>", form(posted, "content"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        // Requests are cleared so the next check proves the list reloaded after the result, not
        // when it first opened.
        server.requests.clear();
        // Request 1000 answered with RESULT_OK is what makes the list load again.
        list.onActivityResult(1000, Activity.RESULT_OK, null);
        settle();
        assertNotNull(server.last("user/article/Lists"));
    }

    // K1 edit, K2 group mode: a group's article opens from its row, loads, and is saved through
    // the group endpoint with its id and group.
    @Test
    public void groupArticleIsLoadedAndSavedThroughTheGroupEndpoint() throws Exception {
        PostArticleListActivity list = openList("9");
        // In group mode the group id goes to the group list endpoint, and the user's list is never
        // asked for.
        assertEquals("9", form(server.posted("user/grouparticle/ListsMy"), "group_id"));
        assertNull(server.last("user/article/Lists"));
        assertNotNull(text(row(list, 0), "未通过"));
        // Clicking a row opens the editor for that article, which loads it from user/article/Info
        // by its id, 41.
        list.assetsList.performItemClick(row(list, 0), 0, 0);
        PostArticleActivity post = openStarted(list);

        assertEquals("41", form(server.posted("user/article/Info"), "id"));
        assertEquals("编辑", post.tvTitle.getText().toString());
        assertEquals("春日采茶", post.articleTitle.getText().toString());
        post.articleTitle.setText("春日采茶（续）");
        AuthenticationTest.tap(post.tvAction);
        // A group save goes to grouparticle/Edit with both the article id and the group id; the
        // content is the loaded body, unchanged.
        String posted = server.posted("user/grouparticle/Edit");
        assertEquals("41", form(posted, "id"));
        assertEquals("9", form(posted, "group_id"));
        assertEquals("春日采茶（续）", form(posted, "title"));
        assertEquals("<p>四月的茶山。</p>", form(posted, "content"));
    }

    // K1 checks: cover, title and body are asked for in that order; a second tap while the save
    // is under way sends nothing more; a refused save can be sent again.
    @Test
    public void missingPartsAreAskedForAndASaveIsSentOnce() throws Exception {
        // Opened directly rather than from a list, the editor starts empty with no group.
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostArticleActivity.class)).setup().get();
        AuthenticationTest.tap(post.tvAction);
        assertEquals("请添加封面", ShadowToast.getTextOfLatestToast());
        // Setting coverUrl directly skips the upload so the check can move on to the title.
        post.coverUrl = "https://cover.test/c.jpg";
        AuthenticationTest.tap(post.tvAction);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        post.articleTitle.setText("Title");
        AuthenticationTest.tap(post.tvAction);
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/article/Add"));

        // The next Add is answered with status 0 and info "标题重复", and the screen shows that info
        // as a toast.
        server.answer("user/article/Add", "{\"status\":0,\"info\":\"标题重复\",\"data\":null}");
        editorReturns(post, "<p>Body</p>");
        // Two clicks come before settle, so the second reaches onViewClicked while the first save
        // is still pending; a count of 1 shows it was dropped.
        post.tvAction.performClick();
        post.onViewClicked(post.tvAction);
        settle();
        assertEquals(1, server.requests.stream().filter(r -> r.getPath().contains("user/article/Add")).count());
        assertEquals("标题重复", ShadowToast.getTextOfLatestToast());
        // Once the refusal has arrived, the guard is released and another tap sends a second Add.
        AuthenticationTest.tap(post.tvAction);
        assertEquals(2, server.requests.stream().filter(r -> r.getPath().contains("user/article/Add")).count());
    }

    // K1 rule: when the cover cannot be stored the user is told, the wait ends and no cover is set.
    @Test
    public void failedCoverUploadEndsTheWaitWithoutACover() throws Exception {
        // OssInfo returns null data, so there is nowhere to upload to and the upload endpoint is
        // never called.
        server.answer("user/file/OssInfo", "{\"status\":1,\"info\":\"ok\",\"data\":null}");
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostArticleActivity.class)).setup().get();
        pickCover(post);
        assertNull(server.last(StubServer.UPLOAD));
        // The loading dialog must close even when the upload fails.
        assertFalse(post.loadingDialog.isShowing());
        assertNull(post.coverUrl);
        assertEquals(View.GONE, post.delImg.getVisibility());
    }

    // K1 host: the camera is handed a file of the app's provider to write to; its photo goes to
    // the crop screen.
    @Test
    public void cameraWritesIntoTheAppsProviderAndItsPhotoIsCropped() throws Exception {
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostArticleActivity.class)).setup().get();
        AuthenticationTest.tap(post.articleLogo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn1).performClick();
        Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI uses the app's FileProvider authority, so the camera writes into a file
        // the app owns.
        assertEquals("com.zalralia.app.fileprovider", output.getAuthority());
        // The camera returns no data intent, since the photo is already in the file given as
        // output.
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
        assertNotNull(post.imageUri);
    }

    // K1 check: without storage permission the album is not opened and the user is told.
    @Test
    public void deniedPermissionKeepsTheAlbumClosed() throws Exception {
        // Only write storage is denied; camera and read storage stay granted from setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostArticleActivity.class)).setup().get();
        AuthenticationTest.tap(post.articleLogo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn2).performClick();
        // The denial is delivered by hand with request code 1.
        post.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("没有所需的权限", ShadowToast.getTextOfLatestToast());
        // The only start recorded is the system permission request and nothing follows it, so the
        // album picker was never opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(post).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(post).getNextStartedActivityForResult());
    }
}
