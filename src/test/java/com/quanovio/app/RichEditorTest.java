package com.quanovio.app;

import static com.quanovio.app.MainTabsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.even.mricheditor.RichEditorCallback;
import com.quanovio.app.article.postarticle.PostArticleActivity;
import com.quanovio.app.mall.RichEditorActivity;
import com.quanovio.app.merchants.ui.ProductWeb;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import app.util.ApiConfig;
import stub.StubServer;

/** D20: the rich-text editor, opened from an article (K1); its page is played by the test. */
@RunWith(RobolectricTestRunner.class)
public class RichEditorTest {

    StubServer server;
    PostArticleActivity post;
    Intent editorIntent;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The article screen's body is tapped; the editor opens with the intent it started (4100). */
    RichEditorActivity openFromArticle() throws Exception {
        return openFromArticle(new Intent(RuntimeEnvironment.getApplication(), PostArticleActivity.class));
    }

    RichEditorActivity openFromArticle(Intent article) throws Exception {
        post = Robolectric.buildActivity(PostArticleActivity.class, article).setup().get();
        settle();
        AuthenticationTest.tap(post.findViewById(R.id.article_content));
        ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(4100, started.requestCode);
        editorIntent = started.intent;
        RichEditorActivity editor = Robolectric.buildActivity(RichEditorActivity.class, editorIntent).setup().get();
        settle();
        shadowOf(editor.webView).getWebChromeClient().onProgressChanged(editor.webView, 100);
        return editor;
    }

    /** What the editor page does when asked for its document: hands it to the bridge. */
    static void pageAnswers(RichEditorActivity editor, String html) throws Exception {
        ShadowWebView page = shadowOf(editor.webView);
        assertEquals("RE.requestHtml()", page.getLastEvaluatedJavascript());
        ((RichEditorCallback) page.getJavascriptInterface("MRichEditor")).returnHtml(html);
        settle();
    }

    // D20 from K1: the empty body opens as a blank paragraph; a picture is picked from the album
    // and text typed; save uploads the picture and hands K1 the html with the stored URL.
    @Test
    public void savedBodyGoesBackToTheArticleWithItsPictureUploaded() throws Exception {
        RichEditorActivity editor = openFromArticle();
        assertEquals("编辑正文", editor.titleBar.titleText.getText().toString());
        assertEquals("file:///android_asset/richEditor.html", shadowOf(editor.webView).getLastLoadedUrl());
        assertEquals("RE.setHtml(\"<p><br><p></p></p>\")", shadowOf(editor.webView).getLastEvaluatedJavascript());

        AuthenticationTest.tap(editor.findViewById(R.id.iv_action_insert_image));
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File photo = new File(editor.getCacheDir(), "market.jpg");
        ArticlesTest.writeJpeg(photo);
        String local = Uri.fromFile(photo).toString();
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("RE.insertHtml(\"<img src=\\\"" + local + "\\\" style=\\\"max-width:100%\\\">\")",
                shadowOf(editor.webView).getLastEvaluatedJavascript());

        editor.titleBar.rightText.performClick();
        pageAnswers(editor, "<p>Stalls by the river.</p><img src=\"" + local + "\">");
        assertTrue(server.posted(StubServer.UPLOAD).contains("name=\"file\"; filename="));
        String stored = server.url() + "oss/upload/" + MainTabsTest.form(server.posted("user/file/OssInfo"), "file_name");
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("<p>Stalls by the river.</p><img src=\"" + stored + "\">", result.getStringExtra("html"));

        shadowOf(post).receiveResult(editorIntent, Activity.RESULT_OK, result);
        assertEquals("<p>Stalls by the river.</p><img src=\"" + stored + "\">", post.htmlContent);
        assertEquals(View.VISIBLE, post.content.getVisibility());
    }

    // D20 from K1: a saved article's short body opens in the editor as it was, not as a blank page.
    @Test
    public void savedShortBodyOpensAsItWas() throws Exception {
        RichEditorActivity editor = openFromArticle(new Intent(RuntimeEnvironment.getApplication(), PostArticleActivity.class).putExtra("id", "31"));
        assertEquals("RE.setHtml(\"<p><p>四月的茶山。</p></p>\")", shadowOf(editor.webView).getLastEvaluatedJavascript());
    }

    // D20 preview (I12): the page's document opens in the preview screen; the editor stays open
    // and nothing is uploaded when there is no local picture.
    @Test
    public void previewShowsTheDocumentAndKeepsEditing() throws Exception {
        RichEditorActivity editor = openFromArticle();
        AuthenticationTest.tap(editor.findViewById(R.id.iv_action_yulan));
        pageAnswers(editor, "<p>Only words.</p>");
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(ProductWeb.class.getName(), preview.getComponent().getClassName());
        assertFalse(editor.isFinishing());
        assertNull(server.last(StubServer.UPLOAD));

        ProductWeb web = Robolectric.buildActivity(ProductWeb.class, preview).setup().get();
        assertEquals("<p>Only words.</p>", shadowOf(web.webView).getLastLoadDataWithBaseURL().data);
    }

    // D20 rule: a picture that cannot be stored is reported and nothing goes back; back leaves
    // without a result.
    @Test
    public void failedUploadReturnsNothing() throws Exception {
        server.answer("user/file/OssInfo", "{\"status\":1,\"info\":\"ok\",\"data\":null}");
        RichEditorActivity editor = openFromArticle();
        File photo = new File(editor.getCacheDir(), "stall.jpg");
        ArticlesTest.writeJpeg(photo);
        editor.titleBar.rightText.performClick();
        pageAnswers(editor, "<p><img src=\"" + Uri.fromFile(photo) + "\"></p>");
        assertEquals("文件上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        editor.titleBar.leftButton.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    }
}
