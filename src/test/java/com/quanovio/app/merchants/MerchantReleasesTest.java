/*
 * Walks the product form through every screen it opens, under Robolectric, and checks what the
 * form sends to the mock web server. addProduct opens the form the way the products screen's add
 * button does. follow and back work as a pair: follow peeks at the intent the form started for a
 * result and opens that screen; back takes that same intent and replays the finished screen's
 * result code and data into the form. Each test then reads the fields of the request recorded for
 * an endpoint, or the text and toasts the screens show.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.even.mricheditor.RichEditorCallback;
import com.quanovio.app.mall.RichEditorActivity;
import com.quanovio.app.merchants.ui.Classification;
import com.quanovio.app.merchants.ui.CommodityManagementActivity;
import com.quanovio.app.merchants.ui.ProductCategory;
import com.quanovio.app.merchants.ui.ProductWeb;
import com.quanovio.app.merchants.ui.Specifications;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.zalralia.app.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** I7 to I12: the product form and the screens it opens (category search, specs, spec library, text). */
@RunWith(RobolectricTestRunner.class)
public class MerchantReleasesTest extends MerchantTestBase {

    /** The product form as the products screen's "add" opens it. */
    Releases addProduct() throws Exception {
        CommodityManagementActivity products = open(CommodityManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityManagementActivity.class));
        // The add click first shows a confirmation. Only after yes() has the products screen
        // started the form, so next(products) must come after it.
        products.findViewById(R.id.add).performClick();
        yes();
        return open(Releases.class, next(products));
    }

    /** Runs the screen the form opened for a result, and hands the result back. */
    static <T extends Activity> T follow(Activity form, Class<T> type) throws Exception {
        // Peeking leaves the intent queued, so back can take the same one later. The assertion
        // makes a test fail at once if the form launched some other screen, instead of opening the
        // wrong class.
        ShadowActivity.IntentForResult started = shadowOf(form).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return open(type, started.intent);
    }

    /**
     * Hands a child screen's result to the form the way the platform does on return. It takes the
     * next intent the form started for a result, so it must pair with the follow that opened this
     * screen. The child must already have finished itself, or the assertion fails. settle lets
     * whatever the form starts on receiving the result run before the caller asserts.
     */
    static void back(Activity form, Activity screen) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertTrue(screen.isFinishing());
        // receiveResult is given the intent the form started, not a new one, so the result is
        // delivered for that launch.
        shadowOf(form).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** The platform category chosen through the category search. */
    static void pickCategory(Releases form) throws Exception {
        form.findViewById(R.id.leimu).performClick();
        ProductCategory search = follow(form, ProductCategory.class);
        search.searchEdit.setText("茶");
        search.findViewById(R.id.searchButton).performClick();
        // Waits for the search answer; without it row 0 would be read from a list that is still
        // empty.
        settle();
        // In newProductIsPublished this first row leads to categoryId "12".
        search.listView.performItemClick(row(search.listView, 0), 0, 0);
        back(form, search);
    }

    /** The sales region chosen in the region list. */
    static void pickRegion(Releases form) throws Exception {
        form.regionView.performClick();
        // The region list is a dialog inside the form, not an activity, so no result has to be
        // passed back.
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        regions.performItemClick(row(regions, 0), 0, 0);
    }

    /** What the editor page does when asked for its document: hands it to the bridge. */
    static void pageAnswers(RichEditorActivity editor, String html) throws Exception {
        ((RichEditorCallback) shadowOf(editor.webView).getJavascriptInterface("MRichEditor")).returnHtml(html);
        // The bridge call is what the page does in reply. settle lets the editor act on the
        // returned HTML before the caller asserts: finish with a result, or start the preview.
        settle();
    }

    // I7: a new product from the products screen: photos from the album and the camera, its name,
    // the platform category found by search, a shop category, the region, one price for all
    // (specs), the text written in the editor, a freight template and a video; publish uploads
    // the photos and the video and adds the product.
    @Test
    public void newProductIsPublished() throws Exception {
        Releases form = addProduct();
        // An empty id in the config request means the form opened to add a product, not to edit
        // one.
        assertEquals("", form("supply/product/Config", "id"));
        pickPhoto(form, form.findViewById(R.id.imgRelativeLayout));
        // The second photo comes from the camera: the click shows a popup, btn1 starts the
        // capture, and the next line replays a 40 by 30 bitmap in the "data" extra.
        form.findViewById(R.id.imgRelativeLayout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn1).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(2, form.images.size());
        // The camera bitmap is written to a real file before it is added to the images.
        assertTrue(new java.io.File(form.images.get(1).getOriginalUri()).isFile());
        form.nameEdit.setText("明前龙井 250g");
        pickCategory(form);
        assertEquals("12", form.categoryId);
        form.findViewById(R.id.dianneifenlei).performClick();
        Classification shopCategories = follow(form, Classification.class);
        // A shop category is chosen by tapping the title text of row 0, not the whole row. Its id
        // later goes out as category_supply_id "31".
        row(shopCategories.listView, 0).findViewById(R.id.titleTextView).performClick();
        back(form, shopCategories);
        assertEquals("茶叶", shown(form.categorySupplyView));
        pickRegion(form);
        assertEquals("全国", shown(form.regionView));

        form.findViewById(R.id.guige).performClick();
        Specifications specs = follow(form, Specifications.class);
        assertEquals("12", form("supply/spec/CategorySpec", "category_id"));
        // The switch turns the screen to one price for all. Positions 1 and 2 of the batch grid
        // take price and stock, and the price comes back later as sell_price "29.90".
        specs.formatSwitch.performClick();
        android.widget.GridView batch = specs.batchGridView;
        ((android.widget.EditText) row(batch, 1).findViewById(R.id.editEditText)).setText("29.90");
        ((android.widget.EditText) row(batch, 2).findViewById(R.id.editEditText)).setText("120");
        specs.findViewById(R.id.okButton).performClick();
        back(form, specs);

        form.findViewById(R.id.shangpinmiaoshu).performClick();
        RichEditorActivity editor = follow(form, RichEditorActivity.class);
        // Reports that the page has fully loaded before the editor's title-bar action is used.
        shadowOf(editor.webView).getWebChromeClient().onProgressChanged(editor.webView, 100);
        // The right title text asks the page for its HTML. pageAnswers plays the page's reply,
        // which the editor returns to the form as desc.
        editor.titleBar.rightText.performClick();
        pageAnswers(editor, "<p>明前采摘，一芽一叶。</p>");
        back(form, editor);
        assertEquals("<p>明前采摘，一芽一叶。</p>", form.desc);

        form.findViewById(R.id.yunfei).performClick();
        settle();
        Dialog freight = ShadowDialog.getLatestDialog();
        // The freight row is clicked directly rather than through an item click. It gives "默认运费"
        // and later freight_id "7".
        row(freight.findViewById(R.id.listview), 0).performClick();
        assertEquals("默认运费", shown(form.logisticsView));

        // Both storage areas are given 50000 free blocks out of 100000, so the recorder's space
        // check passes. productFormAsksForEachItem shows it refusing at 10 of 100.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        form.videoView.performClick();
        java.io.File video = new java.io.File(form.getCacheDir(), "tea.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("path", video.getPath()));
        assertEquals("已添加视频", shown(form.videoView));

        form.findViewById(R.id.okButton).performClick();
        // Publishing uploads the two images and the video first, then sends the insert. settle
        // waits for the whole chain.
        settle();
        assertEquals("明前龙井 250g", form("supply/product/Insert", "product_name"));
        assertEquals("12", form("supply/product/Insert", "category_id"));
        assertEquals("31", form("supply/product/Insert", "category_supply_id"));
        // sell_type "1" comes from picking "全国" in the region list.
        assertEquals("1", form("supply/product/Insert", "sell_type"));
        assertEquals("7", form("supply/product/Insert", "freight_id"));
        assertEquals("<p>明前采摘，一芽一叶。</p>", form("supply/product/Insert", "desc"));
        // Two images: one from the album and one from the camera.
        assertEquals(2, new JSONArray(form("supply/product/Insert", "image")).length());
        assertEquals("29.90", new JSONArray(form("supply/product/Insert", "spec_price")).getJSONObject(0).getString("sell_price"));
        // The video field holds an http address, not the local path, so the upload answer replaced
        // the path before the insert.
        assertTrue(form("supply/product/Insert", "video").startsWith("http"));
        assertTrue(server.posted("oss").contains("filename=\"tea.mp4\""));
        assertTrue(form.isFinishing());
    }

    // I7 edit: a product's edit button opens the form with its photo, name, saved text, region
    // and prices; a new name is saved to that product and the list it came from reloads.
    @Test
    public void productIsEditedAndSaved() throws Exception {
        // The edit config nests a JSON object inside a string, hence the double escaping. Its key
        // "1:11" becomes the spec_group sent on update, and sell_type id "1" maps to "全国" on the
        // region row.
        server.answer("supply/product/Config", ok("{\"product\":{\"desc\":\"<p>旧描述</p>\",\"sell_type\":\"1\",\"category_supply_id\":\"31\","
                + "\"video\":\"\",\"logistics_type\":\"1\"},\"sell_type\":[{\"id\":\"1\",\"name\":\"全国\"},{\"id\":\"2\",\"name\":\"同城\"}],"
                + "\"edit_spec_price\":\"{\\\"1:11\\\":{\\\"spec_value\\\":\\\"1:11\\\",\\\"sell_price\\\":\\\"29.90\\\",\\\"stock\\\":\\\"120\\\"}}\","
                + "\"logistics_type\":[{\"id\":\"1\",\"name\":\"快递\"}]}"));
        server.answer("basic/product/Desc", ok("\"<p>旧描述</p>\""));
        CommodityManagementActivity products = open(CommodityManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityManagementActivity.class));
        // Tapping the edit area of row 0 in the first fragment's list opens the form for product
        // 101. That id is sent with both the config and the description requests.
        row((ListView) products.fragments.get(0).getView().findViewById(R.id.list_view), 0).findViewById(R.id.bianjiLinearLayout).performClick();
        // The intent is kept so the form's result can later be replayed into the products screen.
        ShadowActivity.IntentForResult edit = shadowOf(products).getNextStartedActivityForResult();
        Releases form = open(Releases.class, edit.intent);
        assertEquals("编辑商品", shown(form.titleBar.titleText));
        assertEquals("101", form("supply/product/Config", "id"));
        assertEquals("101", form("basic/product/Desc", "product_id"));
        assertEquals(1, form.images.size());
        assertEquals("明前龙井 250g", form.nameEdit.getText().toString());
        assertEquals("全国", shown(form.regionView));
        assertEquals("已设置", shown(form.specView));

        // Only the name changes; the description and spec prices loaded from the server are sent
        // back unchanged.
        form.nameEdit.setText("明前龙井 500g");
        form.findViewById(R.id.okButton).performClick();
        settle();
        assertEquals("101", form("supply/product/Update", "id"));
        assertEquals("明前龙井 500g", form("supply/product/Update", "product_name"));
        assertEquals("<p>旧描述</p>", form("supply/product/Update", "desc"));
        assertEquals("1:11", new JSONArray(form("supply/product/Update", "spec_price")).getJSONObject(0).getString("spec_group"));
        assertEquals(server.url() + "static/product/101.png", new JSONArray(form("supply/product/Update", "image")).getString(0));
        assertNull(server.last("oss"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // Clearing the recorded requests first means any list request found below was caused by
        // the returned result.
        server.requests.clear();
        shadowOf(products).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        settle();
        boolean reloaded = false;
        for (okhttp3.mockwebserver.RecordedRequest request : server.requests) {
            // The body is cloned before reading so the recorded buffer is not used up. status=1
            // picks out the reload of this list.
            reloaded |= request.getPath().endsWith("supply/product/Lists") && request.getBody().clone().readUtf8().contains("status=1");
        }
        assertTrue(reloaded);
    }

    // I7 checks: publish asks for each required item in turn and sends nothing; specs wait for the
    // category; the video recorder opens only with enough free storage.
    @Test
    public void productFormAsksForEachItem() throws Exception {
        // Each submit call clicks and returns the message the click produced. The checks come in a
        // fixed order: image, name, category, region, specs, description. Each one is reached only
        // once the earlier items are supplied.
        Releases form = open(Releases.class, new Intent(RuntimeEnvironment.getApplication(), Releases.class));
        View publish = form.findViewById(R.id.okButton);
        assertEquals("请添加商品图片", MerchantApplyTest.submit(publish));
        pickPhoto(form, form.findViewById(R.id.imgRelativeLayout));
        assertEquals("请输入商品名称", MerchantApplyTest.submit(publish));
        form.nameEdit.setText("明前龙井 250g");
        assertEquals("请选择商品类目", MerchantApplyTest.submit(publish));
        assertEquals("请先选择商品类目", MerchantApplyTest.submit(form.findViewById(R.id.guige)));
        pickCategory(form);
        assertEquals("请选择销售区域", MerchantApplyTest.submit(publish));
        assertEquals("请选择销售区域", MerchantApplyTest.submit(form.findViewById(R.id.guige)));
        pickRegion(form);
        assertEquals("请设置规格价格", MerchantApplyTest.submit(publish));
        form.findViewById(R.id.guige).performClick();
        // The spec screen's result is replayed without opening it. A price array and an empty
        // value list are enough to mark specs as filled.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("spec_price", "[{\"sell_price\":\"29.90\"}]").putParcelableArrayListExtra("spec_price_value", new java.util.ArrayList<>()));
        assertEquals("已填写", shown(form.specView));
        assertEquals("请填写商品描述", MerchantApplyTest.submit(publish));
        // None of the refused publishes uploaded or inserted anything.
        assertNull(server.last("oss"));
        assertNull(server.last("supply/product/Insert"));

        // With 10 of 100 blocks free, the video row refuses before starting the recorder.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 10, 10);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);
        assertEquals("手机存储空间不足", MerchantApplyTest.submit(form.videoView));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        form.videoView.performClick();
        assertEquals("com.quanovio.app.my.recording.RecordVideo", shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // I8: the form's category row opens the category search; a typed name lists the platform
    // categories, the one tapped goes back to the form, and the search is offered next time.
    @Test
    public void platformCategoryIsFoundAndReturned() throws Exception {
        Releases form = open(Releases.class, new Intent(RuntimeEnvironment.getApplication(), Releases.class));
        form.findViewById(R.id.leimu).performClick();
        ProductCategory search = follow(form, ProductCategory.class);
        search.searchEdit.setText("茶");
        search.findViewById(R.id.searchButton).performClick();
        settle();
        assertEquals("茶", form("basic/category/Search", "cname"));
        assertEquals(2, search.listView.getAdapter().getCount());
        assertNotNull(text(row(search.listView, 1), "茶具"));
        // Tapping row 1 instead of row 0 gives id "13", so the category id follows the tapped row.
        search.listView.performItemClick(row(search.listView, 1), 1, 1);
        back(form, search);
        assertEquals("13", form.categoryId);
        assertEquals("已选择类目", shown(form.categoryView));

        form.findViewById(R.id.leimu).performClick();
        ProductCategory again = follow(form, ProductCategory.class);
        // The earlier search term is kept, so a second visit shows the history panel.
        assertEquals(View.VISIBLE, again.historyLayout.getVisibility());
        View history = row(again.historyGrid, 0);
        assertNotNull(text(history, "茶"));
        // Tapping a history entry runs the search again and gives the same two results.
        again.historyGrid.performItemClick(history, 0, 0);
        settle();
        assertEquals(2, again.listView.getAdapter().getCount());
    }

    // I8 checks: an empty search asks for a name and sends nothing; a name no category has is
    // told so.
    @Test
    public void categorySearchNeedsANameAndSaysWhenNothingIsFound() throws Exception {
        ProductCategory search = open(ProductCategory.class, new Intent(RuntimeEnvironment.getApplication(), ProductCategory.class));
        assertEquals("请输入类目信息！", MerchantApplyTest.submit(search.findViewById(R.id.searchButton)));
        assertNull(server.last("basic/category/Search"));
        // An empty array from the server gives the "暂无此类目！" message and an empty list.
        server.answer("basic/category/Search", ok("[]"));
        search.searchEdit.setText("火箭");
        assertEquals("暂无此类目！", MerchantApplyTest.submit(search.findViewById(R.id.searchButton)));
        assertEquals(0, search.listView.getAdapter().getCount());
    }

    // I12: in the product text editor, preview shows the text as the product page will; the
    // editor stays open for more editing.
    @Test
    public void productTextIsPreviewed() throws Exception {
        Releases form = open(Releases.class, new Intent(RuntimeEnvironment.getApplication(), Releases.class));
        form.findViewById(R.id.shangpinmiaoshu).performClick();
        RichEditorActivity editor = follow(form, RichEditorActivity.class);
        shadowOf(editor.webView).getWebChromeClient().onProgressChanged(editor.webView, 100);
        // The preview button also asks the page for its HTML. Once answered, the editor starts
        // ProductWeb with it instead of finishing.
        editor.findViewById(R.id.iv_action_yulan).performClick();
        pageAnswers(editor, "<p>明前采摘，一芽一叶。</p>");
        Intent preview = next(editor);
        assertEquals(ProductWeb.class.getName(), preview.getComponent().getClassName());
        ProductWeb page = open(ProductWeb.class, preview);
        // The preview loads the HTML as data with a base URL.
        assertEquals("<p>明前采摘，一芽一叶。</p>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        assertEquals("商品详情预览", shown(page.findViewById(R.id.title_bar_title)));
        page.findViewById(R.id.title_bar_back).performClick();
        assertTrue(page.isFinishing());
        // Going back closes only the preview; the editor stays open for more editing.
        assertTrue(!editor.isFinishing());
    }
}
