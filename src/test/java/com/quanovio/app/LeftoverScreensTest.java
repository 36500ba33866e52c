/*
 * Covers the screens added last, each run against a fresh StubServer whose address setUp writes
 * into the app's prefs. Most tests build an activity, settle, read what the app posted to the
 * server and then drive taps. Robolectric only records started activities, so tests build the next
 * screen themselves from the recorded intent and hand back results with receiveResult. The file
 * picker tests install FilePickerTest's media provider and share the static FileDao.checked
 * selection, which tearDown empties.
 */
package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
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
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanovio.app.article.BaseWebViewNoTitleActivity;
import com.quanovio.app.article.postarticle.PostArticleActivity;
import com.quanovio.app.base.share.bean.ShareData;
import com.quanovio.app.mall.RichEditorActivity;
import com.quanovio.app.mall.richtext.widget.ColorPaletteView;
import com.quanovio.app.my.LookExpressActivity;
import com.quanovio.app.my.Web;
import com.quanovio.app.qq_file.activity.ImagePreviewActivity;
import com.quanovio.app.qq_file.activity.MainFragmentActivity;
import com.quanovio.app.qq_file.activity.SDCardActivity;
import com.quanovio.app.qq_file.bean.FileDao;
import com.quanovio.app.qq_file.bean.FileInfo;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.common.link.QrCodeHandler;
import app.common.ui.dialog.ShareHelper;
import app.util.ApiConfig;
import stub.StubServer;

/**
 * The screens brought in last: the express placeholder (H17), the QR save from a web page, the
 * article detail (K3), the rich-text editor's colour and font panels (D20), the share sheet's QR
 * card (K22) and the file picker (K15).
 */
@RunWith(RobolectricTestRunner.class)
public class LeftoverScreensTest {

    StubServer server;
    /**
     * The Robolectric application, used as the context of the intents built here.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted up front so no screen stops for a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // FileDao.checked is static and holds the picked files; emptying it keeps one test's picks
        // from showing as chosen in the next.
        FileDao.checked.clear();
        server.shutdown();
    }

    // H17: opened for an order, the express screen shows its title and back closes it; without an
    // order it says so and closes.
    @Test
    public void expressScreenShowsForAnOrderAndClosesWithoutOne() throws Exception {
        // EXTRA_ORDER_ID carries the order number; with one present, the screen stays open.
        LookExpressActivity express = Robolectric.buildActivity(LookExpressActivity.class,
                new Intent(app, LookExpressActivity.class).putExtra(LookExpressActivity.EXTRA_ORDER_ID, "SN1001")).setup().get();
        settle();
        assertNotNull(text(express.getWindow().getDecorView(), "查看物流"));
        assertFalse(express.isFinishing());
        express.titleBar.leftButton.performClick();
        assertTrue(express.isFinishing());

        LookExpressActivity none = Robolectric.buildActivity(LookExpressActivity.class,
                new Intent(app, LookExpressActivity.class)).setup().get();
        // Without the extra, the screen finishes during setup and shows order_info_null as a
        // toast.
        assertTrue(none.isFinishing());
        assertEquals(app.getString(R.string.order_info_null), ShadowToast.getTextOfLatestToast());
    }

    // QR save: a long press on the page's QR picture offers to save it; saving puts it in the
    // album and says where.
    @Test
    public void longPressOnThePagesQrCodeSavesIt() throws Exception {
        // The DCIM folder is created first so the save does not fail on a missing album directory.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        Web web = Robolectric.buildActivity(Web.class,
                Web.createIntent(app, server.url() + "wap/invite", "邀请好友", null)).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real QR bitmap is encoded as PNG and passed as a data URL, so the handler gets a
        // decodable QR image to recognise and save.
        QrCodeHandler.createQrCode(server.url() + "wap/invite?code=88").compress(Bitmap.CompressFormat.PNG, 100, png);
        String source = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // The hit-test result tells the long-press handler that an image with this source was
        // pressed.
        shadowOf(web.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, source));

        // the page's own long press (the WebView's provider is not there to dispatch it on the host)
        assertTrue(shadowOf(web.webView).getOnLongClickListener().onLongClick(web.webView));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The first menu item is the save option.
        assertEquals("保存二维码图片", menu.getListView().getAdapter().getItem(0));
        shadowOf(menu).clickOnItem(0);
        settle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到："));
        // The toast ends with the saved path. The file's length must equal the PNG's byte count,
        // which shows the bytes were written unchanged.
        File saved = new File(toast.substring("已保存到：".length()));
        assertEquals(png.size(), saved.length());
    }

    BaseWebViewNoTitleActivity openArticle() throws Exception {
        // Article id 42 is what the screen sends in its info, like and comment requests.
        BaseWebViewNoTitleActivity article = Robolectric.buildActivity(BaseWebViewNoTitleActivity.class,
                new Intent(app, BaseWebViewNoTitleActivity.class).putExtra("article_id", "42")).setup().get();
        settle();
        return article;
    }

    // K3: the article opens with its author, body, likes and comments; a tap on like likes it,
    // and a written comment is sent and counted.
    @Test
    public void articleShowsCommentsTakesALikeAndAComment() throws Exception {
        BaseWebViewNoTitleActivity article = openArticle();
        View screen = article.getWindow().getDecorView();
        assertEquals("42", form(server.posted("basic/article/Info"), "id"));
        assertNotNull(text(screen, "小林"));
        // The body goes into the WebView as data rather than a URL, so the shadow's last
        // loadDataWithBaseURL holds it.
        assertEquals("<p>夜市沿河摆了两里长。</p>", shadowOf(article.webView).getLastLoadDataWithBaseURL().data);
        // The info answer gives 3 likes; one like raises the count to 4.
        assertEquals("3", article.zanNum.getText().toString());
        assertEquals("42", form(server.posted("basic/article/ArticleRemarkLists"), "article_id"));
        // The heading counts the comment list: 2 here, 3 after a comment is sent, 1 after a
        // delete.
        assertNotNull(text(screen, "全部评论（2）"));
        assertNotNull(text(article.findCommandList, "灯笼很好看"));

        tap(article.dianzanLin);
        assertEquals("42", form(server.posted("basic/article/ArticleLike"), "article_id"));
        assertEquals("4", article.zanNum.getText().toString());

        tap(article.sendCommand);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.msg)).setText("人真多");
        tap(input.findViewById(R.id.yes));
        assertEquals("人真多", form(server.posted("basic/article/ArticleRemark"), "content"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(text(screen, "全部评论（3）"));
    }

    // K3 rules: only the user's own comment can be deleted, after a confirmation; an empty
    // comment is not sent.
    @Test
    public void onlyOwnCommentIsDeletedAndAnEmptyOneIsNotSent() throws Exception {
        BaseWebViewNoTitleActivity article = openArticle();
        ListView list = article.findCommandList;
        // The delete control is gone on another user's comment and shown on the user's own.
        assertEquals(View.GONE, row(list, "灯笼很好看").findViewById(R.id.command_delete).getVisibility());
        tap(row(list, "下周还去").findViewById(R.id.command_delete));
        // The delete goes out only through the confirmation's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The own comment, id 8, is sent for deletion; its row leaves the list and the heading
        // drops from 2 to 1.
        assertEquals("8", form(server.posted("basic/article/ArticleRemarkDelete"), "id"));
        assertNull(text(list, "下周还去"));
        assertNotNull(text(article.getWindow().getDecorView(), "全部评论（1）"));

        tap(article.sendCommand);
        // Confirming with nothing typed in the comment dialog shows a toast and sends nothing.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // A null from last means no comment request reached the server at all.
        assertNull(server.last("basic/article/ArticleRemark"));
    }

    // K3 share: a share button asks for the article's share data and shares its link (no WeChat
    // key set: through the system share sheet).
    @Test
    public void shareButtonSharesTheArticlesLink() throws Exception {
        // An empty sharewx key sends the share through the system chooser.
        ApiConfig.getPrefs().edit().putString("sharewx", "").commit();
        server.answer("user/share/GetShareData", "{\"status\":1,\"info\":\"ok\",\"data\":{\"title\":\"古镇夜市\","
                + "\"content\":\"夜市沿河摆了两里长。\",\"url\":\"{{server}}wap/article/42\"}}");
        BaseWebViewNoTitleActivity article = openArticle();
        tap(article.findViewById(R.id.bigfind_share_wx));
        String posted = server.posted("user/share/GetShareData");
        assertEquals("article", form(posted, "type"));
        assertEquals("42", form(posted, "id"));
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text carries the title and
        // ends with the link.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("古镇夜市") && shared.endsWith(server.url() + "wap/article/42"));
    }

    /** The list row that shows this text. */
    static View row(ListView list, String text) {
        View view = text(list, text);
        // Walks up from the matched text to the list's direct child, the row view. The text must
        // be present: a null match fails at the first getParent.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    // D20: the editor's text and background colour open the palette, whose colour goes to the
    // page; the line height opens the font panel, whose row sets it and closes the panel.
    @Test
    public void editorColourAndFontPanelsSetTheStyle() throws Exception {
        PostArticleActivity post = Robolectric.buildActivity(PostArticleActivity.class,
                new Intent(app, PostArticleActivity.class)).setup().get();
        // Tapping the content field starts the editor for a result; the recorded intent builds the
        // editor here.
        tap(post.findViewById(R.id.article_content));
        RichEditorActivity editor = Robolectric.buildActivity(RichEditorActivity.class,
                shadowOf(post).getNextStartedActivityForResult().intent).setup().get();
        settle();
        ShadowWebView page = shadowOf(editor.webView);
        ColorPaletteView palette = editor.findViewById(R.id.color_palette);
        // The palette stays hidden until a colour button is pressed.
        assertEquals(View.GONE, palette.getVisibility());

        tap(editor.findViewById(R.id.iv_action_txt_color));
        assertEquals(View.VISIBLE, palette.getVisibility());
        // Palette child 2 is sent to the page through RE.style as the text colour, and the palette
        // hides again after the pick.
        tap(palette.llColorContainer.getChildAt(2));
        assertEquals("RE.style(\"color\",\"#E53935\")", page.getLastEvaluatedJavascript());
        assertEquals(View.GONE, palette.getVisibility());
        tap(editor.findViewById(R.id.iv_action_txt_bg_color));
        // The same palette under the background button sends child 6 as background-color.
        tap(palette.llColorContainer.getChildAt(6));
        assertEquals("RE.style(\"background-color\",\"#1E88E5\")", page.getLastEvaluatedJavascript());

        tap(editor.findViewById(R.id.iv_action_line_height));
        RecyclerView heights = editor.findViewById(R.id.rv_container);
        // The 24-pixel row sets line-height as 24.0px, the value written as a float.
        tap(text(heights, "行高 24 像素"));
        assertEquals("RE.style(\"line-height\",\"24.0px\")", page.getLastEvaluatedJavascript());
        // The font panel's list leaves the view tree once a row is picked, so it is no longer
        // found.
        assertNull(editor.findViewById(R.id.rv_container));
    }

    // K22: the share sheet's QR option shows the link as a QR code; its close button closes it.
    @Test
    public void shareSheetQrOptionShowsTheLinkAsACode() throws Exception {
        // A bare Activity hosts the sheet, so ShareHelper needs nothing but a context and the
        // data.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareData data = new ShareData();
        data.title = "古镇夜市";
        data.url = server.url() + "wap/article/42";
        new ShareHelper(host, data).showShareDialog();
        // The sheet's qrcode option opens a second dialog, which becomes the latest.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.qrcode));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // The card's image must hold a generated bitmap of the link.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((ImageView) card.findViewById(R.id.qrcode)).getDrawable()).getBitmap());
        card.findViewById(R.id.dialog_close).performClick();
        assertFalse(card.isShowing());
    }

    @SuppressWarnings("unchecked")
    static List<FileInfo> chosen(Intent result) {
        // The picker passes its selection as a serializable list under the FileInfo key; the cast
        // is unchecked because extras do not keep the element type.
        return (List<FileInfo>) result.getSerializableExtra("FileInfo");
    }

    // K15: the picker opens on the local pictures; a ticked picture shows the chosen size, can be
    // previewed, and send hands it back.
    @Test
    public void pickerTicksAPicturePreviewsAndSendsIt() throws Exception {
        // FilePickerTest.Media answers the media store queries, so the picker lists pictures
        // without a device.
        Robolectric.setupContentProvider(FilePickerTest.Media.class, MediaStore.AUTHORITY);
        MainFragmentActivity picker = Robolectric.buildActivity(MainFragmentActivity.class,
                new Intent(app, MainFragmentActivity.class)).setup().get();
        settle();
        View screen = picker.getWindow().getDecorView();
        RecyclerView folders = picker.findViewById(R.id.rlv_photo);
        // The Camera folder opens first, then b.jpg is ticked; that one file gives the 4.00KB
        // total.
        FilePickerTest.row(folders, text(folders, "Camera")).performClick();
        settle();
        FilePickerTest.row(folders, text(folders, "b.jpg")).performClick();
        settle();
        assertNotNull(text(screen, "已选 4.00KB"));

        tap(picker.findViewById(R.id.tv_preview));
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Preview receives the ticked file with its full path.
        assertEquals("/sdcard/DCIM/Camera/b.jpg", chosen(preview).get(0).getFilePath());

        tap(picker.findViewById(R.id.tv_send));
        assertTrue(picker.isFinishing());
        // Send finishes with RESULT_OK and exactly the one ticked file.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<FileInfo> sent = chosen(shadowOf(picker).getResultIntent());
        assertEquals(1, sent.size());
        assertEquals("b.jpg", sent.get(0).getFileName());
    }

    // K15 phone storage: its tab opens the storage browser; a folder opens and back goes up
    // again; a ticked file is sent and the picker hands it back.
    @Test
    public void phoneStorageTabBrowsesFoldersAndSendsAFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File download = new File(root, "Download");
        download.mkdirs();
        // A 2048-byte file in Download, shown as 2.00KB once ticked (2048 / 1024).
        try (FileOutputStream out = new FileOutputStream(new File(download, "menu.pdf"))) {
            out.write(new byte[2048]);
        }
        Robolectric.setupContentProvider(FilePickerTest.Media.class, MediaStore.AUTHORITY);
        MainFragmentActivity picker = Robolectric.buildActivity(MainFragmentActivity.class,
                new Intent(app, MainFragmentActivity.class)).setup().get();
        settle();
        // The phone storage tab starts the browser for a result, and the picker switches its
        // checked tab back to the first one.
        picker.top_rg_b.performClick();
        Intent browse = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(SDCardActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(picker.top_rg_a.isChecked());

        SDCardActivity storage = Robolectric.buildActivity(SDCardActivity.class, browse).setup().get();
        settle();
        assertEquals("手机存储", storage.tv_title_middle.getText().toString());
        FilePickerTest.row(storage.rlv_sd_card, text(storage.rlv_sd_card, "Download")).performClick();
        settle();
        // Opening a folder shows its absolute path.
        assertEquals(download.getAbsolutePath(), storage.tv_path.getText().toString());
        FilePickerTest.row(storage.rlv_sd_card, text(storage.rlv_sd_card, "menu.pdf")).performClick();
        settle();
        assertEquals("已选 2.00KB", storage.tv_all_size.getText().toString());
        // Back inside a subfolder goes up one level to the storage root instead of closing the
        // screen.
        tap(storage.findViewById(R.id.iv_title_back));
        assertEquals(root.getAbsolutePath(), storage.tv_path.getText().toString());
        assertFalse(storage.isFinishing());

        tap(storage.tv_send);
        assertTrue(storage.isFinishing());
        // The browser's result is passed to the picker by hand; the picker then finishes and
        // returns the same file.
        shadowOf(picker).receiveResult(browse, Activity.RESULT_OK, shadowOf(storage).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals("menu.pdf", chosen(shadowOf(picker).getResultIntent()).get(0).getFileName());
    }
}
