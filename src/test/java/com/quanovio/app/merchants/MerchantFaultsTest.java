/*
 * Robolectric tests that drive five merchant screens the way a user would and check what each
 * screen shows or sends afterwards: a reloaded off-shelf list, the cover photo after a preview
 * delete, the spec library after an add, prices typed into a scrolled freight row, and recycled
 * refund-history rows. Every screen comes from open(), and child screens are usually opened with
 * the intent the parent started. A child's result code and intent are passed back through
 * shadowOf(...).receiveResult, which stands in for the system's return path. Native graphics mode
 * makes bitmaps hold real pixels, so the cover check can read a colour.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;
import com.quanovio.app.merchants.ui.AddCommoditySpecification;
import com.quanovio.app.merchants.ui.CommodityManagementActivity;
import com.quanovio.app.merchants.ui.CommoditySpecification;
import com.quanovio.app.merchants.ui.RetreatHistory;
import com.quanovio.app.merchants.ui.addlogisticscost.AddLogisticsCost;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.quanovio.app.my.GalleryActivity;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Faults the merchant screens' own comments told of (I5, I7, I11, I17, I29). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantFaultsTest extends MerchantTestBase {

    // I5: a product edited from the off-shelf tab and saved shows its new name in that list.
    @Test
    public void offShelfListReloadsAfterASavedEdit() throws Exception {
        // The off-shelf edit test needs the management screen's second tab.
        CommodityManagementActivity screen = open(CommodityManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityManagementActivity.class));
        // The second tab label switches to the off-shelf list, and page(screen, 2) is the list the
        // test checks.
        screen.tabTextTwo.performClick();
        settle();
        ListView list = MerchantProductsTest.page(screen, 2);
        // Clicking the first row's edit area must start Releases for a result, which the shadow
        // records so it can be answered by hand.
        row(list, 0).findViewById(R.id.bianjiLinearLayout).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Releases.class.getName(), edit.intent.getComponent().getClassName());
        // The renamed product is queued as the list reply before the result arrives. The assertion
        // can pass only if a request made after RESULT_OK gets this reply.
        server.answer("supply/product/Lists", ok("{\"total\":\"1\",\"data\":[{\"product_id\":\"101\",\"product_name\":\"明前龙井 500g\","
                + "\"sell_price\":\"59.90\",\"stock_num\":\"120\",\"sell_num\":\"0\",\"image\":\"\",\"is_show\":\"0\",\"status\":\"1\"}]}"));
        // the form's save hands back RESULT_OK (MerchantReleasesTest.productIsEditedAndSaved)
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, null);
        // Any reload the result starts must finish before the first row is read.
        settle();
        // The first row must now show the name from the queued reply, not the one shown before the
        // edit.
        assertNotNull(text(row(list, 0), "明前龙井 500g"));
    }

    // I7: with two photos, deleting the first in the preview makes the second the cover.
    @Test
    public void coverFollowsTheFirstPhotoLeftAfterAPreviewDelete() throws Exception {
        // The form opens empty, with no photos and no cover.
        Releases form = open(Releases.class, new Intent(RuntimeEnvironment.getApplication(), Releases.class));
        // pickPhoto supplies the first photo through the image area.
        pickPhoto(form, form.findViewById(R.id.imgRelativeLayout));
        // A second click on the image area opens the popup, and its btn1 entry starts an activity
        // for a result.
        form.findViewById(R.id.imgRelativeLayout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn1).performClick();
        // A 40 by 30 bitmap filled red makes the second photo easy to tell apart from the first by
        // colour.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The red bitmap comes back in the "data" extra, the key used for camera thumbnails.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", red));
        settle();
        // Two images: the picked one at index 0 and the red one at index 1.
        assertEquals(2, form.images.size());

        // Tapping grid position 0 opens the preview on the first photo.
        form.imageGrid.performItemClick(row(form.imageGrid, 0), 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(form).getNextStartedActivityForResult();
        // the preview gets its own copy of the list, as the system hands an intent on
        android.os.Parcel sent = android.os.Parcel.obtain();
        // Writing the intent to a parcel and reading it back gives the gallery its own list. A
        // delete there cannot change form.images directly and can only arrive through the result.
        preview.intent.writeToParcel(sent, 0);
        // Reading must start at position 0. Left at the end of the written data, createFromParcel
        // would read past it.
        sent.setDataPosition(0);
        GalleryActivity gallery = open(GalleryActivity.class, Intent.CREATOR.createFromParcel(sent));
        // rightText removes the photo on show, the first one.
        gallery.titleBar.rightText.performClick();
        // leftButton closes the gallery, which sets the result that carries the shortened list.
        gallery.titleBar.leftButton.performClick();
        // The gallery's own result code and intent are relayed, whatever they are.
        shadowOf(form).receiveResult(preview.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        settle();
        // Only the red photo should remain.
        assertEquals(1, form.images.size());
        // The cast holds only if the cover is drawn as a BitmapDrawable.
        Bitmap cover = ((BitmapDrawable) form.topImage.getDrawable()).getBitmap();
        // The centre pixel's red channel must be within 40 of 255. A red cover shows that the
        // photo left first became the cover.
        assertEquals(255, Color.red(cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2)), 40);
    }

    // I11: an empty spec library shows its empty view; once a spec is added the list shows.
    @Test
    public void specLibraryShowsTheListOnceASpecIsAdded() throws Exception {
        // An empty array as the list reply leaves the library with no specs.
        server.answer("supply/spec/Lists", ok("[]"));
        CommoditySpecification library = open(CommoditySpecification.class,
                new Intent(RuntimeEnvironment.getApplication(), CommoditySpecification.class));
        // With nothing to list, the empty view is shown.
        assertEquals(View.VISIBLE, library.noDataView.getVisibility());
        // rightText starts the add screen for a result.
        library.titleBar.rightText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(library).getNextStartedActivityForResult();
        // The add screen gets the exact intent the library started, as the system would pass it.
        AddCommoditySpecification add = open(AddCommoditySpecification.class, started.intent);
        // Field 0 gets the spec's name and field 1 its value.
        MerchantSpecsTest.type(add, 0, "产地");
        MerchantSpecsTest.type(add, 1, "杭州");
        // rightText saves, which should set the add screen's result.
        add.titleBar.rightText.performClick();
        settle();
        // The empty-list reply is dropped so the reload after the result is not answered with "[]"
        // again.
        server.answers.remove("supply/spec/Lists");
        // The add screen's result is relayed unchanged to the library.
        shadowOf(library).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        // After the reload, the list is shown and the empty view is hidden.
        assertEquals(View.VISIBLE, library.listView.getVisibility());
        assertEquals(View.GONE, library.noDataView.getVisibility());
    }

    // I17: in a template with more area rows than fit, prices typed in a lower row after scrolling
    // are saved on that row's region.
    @Test
    public void pricesTypedInAScrolledRowAreSavedOnItsRegion() throws Exception {
        // Row 0 is the national "all" row, priced 10 first and 5 after.
        StringBuilder rows = new StringBuilder("{\"id\":\"70\",\"area\":\"all\",\"area_name\":\"全国\",\"type\":\"0\",\"first\":\"1\",\"first_price\":\"10\",\"last\":\"1\",\"last_price\":\"5\"}");
        // Eleven more area rows, i = 1 to 11, give twelve rows. Row i has id "7"+i (i = 10 gives
        // "710") and area_name "地区"+i, with zero prices.
        for (int i = 1; i < 12; i++) {
            rows.append(",{\"id\":\"7").append(i).append("\",\"area\":\"").append(i).append("\",\"area_name\":\"地区").append(i)
                    .append("\",\"type\":\"2\",\"first\":\"1\",\"first_price\":\"0\",\"last\":\"1\",\"last_price\":\"0\"}");
        }
        // Gson builds the bean the editor normally receives, so no info request is needed.
        LogisticsCostListBean bean = new com.google.gson.Gson().fromJson("{\"id\":\"7\",\"freight_name\":\"多地区\",\"freight_type\":\"1\","
                + "\"freight_type_hint\":\"按件数\",\"ext_list\":[" + rows + "]}", LogisticsCostListBean.class);
        // The bean travels as the serializable "freightId" extra, which puts the editor in edit
        // mode.
        AddLogisticsCost editor = open(AddLogisticsCost.class,
                new Intent(RuntimeEnvironment.getApplication(), AddLogisticsCost.class).putExtra("freightId", bean));
        // Row 0 is fetched before scrolling, so the list has children to scroll.
        row(editor.listView, 0);
        // Scrolling 2000 px brings the lower rows on screen, reusing the views of rows that
        // scrolled off.
        editor.listView.scrollListBy(2000);
        // Position 10 is read after the scroll, so its view may be a reused one.
        View lower = row(editor.listView, 10);
        // The row must show "地区10", proving that the view is bound to position 10.
        assertEquals("地区10", shown(lower.findViewById(R.id.diquTextView)));
        ((EditText) lower.findViewById(R.id.shouzhongEditText)).setText("88");
        // Save opens the name dialog, and yes confirms it.
        editor.findViewById(R.id.preservationButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        // freight_ext is a JSON array holding one object per row, in list order.
        JsonArray saved = JsonParser.parseString(form("supply/freight/FreightUpdate", "freight_ext")).getAsJsonArray();
        // The "88" typed into the shouzhong field must land in row 10's first_price.
        assertEquals("88", saved.get(10).getAsJsonObject().get("first_price").getAsString());
        // Row 0 keeps its 10, so the typing did not reach the row whose view was reused.
        assertEquals("10", saved.get(0).getAsJsonObject().get("first_price").getAsString());
    }

    // I29: a step's photos take room in its row before they arrive; a step without photos, shown in
    // a row that showed a step with photos, shows none.
    @Test
    public void historyStepWithoutPhotosShowsNone() throws Exception {
        // The first step has one picture and the second has no "pics" key at all, so the second
        // must clear what the first set.
        server.answer("supply/refund/History", ok("[{\"pics\":[\"{{server}}img/p1.jpg\"],\"avatar\":\"\",\"name\":\"小红\","
                + "\"format_time\":\"12-14 10:00\",\"log_str\":\"申请退款\"},"
                + "{\"avatar\":\"\",\"name\":\"商家\",\"format_time\":\"12-14 11:00\",\"log_str\":\"同意退款\"}]"));
        // "RF77" is the refund whose history is asked for.
        RetreatHistory history = open(RetreatHistory.class,
                new Intent(RuntimeEnvironment.getApplication(), RetreatHistory.class).putExtra("id", "RF77"));
        // Photo 0 of the first shown row must be visible with a nonzero size as soon as the screen
        // opens, before any image has loaded.
        View photo = ((GridView) history.listView.getChildAt(0).findViewById(R.id.gridview)).getChildAt(0);
        assertTrue(photo.isShown() && photo.getWidth() > 0 && photo.getHeight() > 0);
        // With a null convertView, getView builds a fresh row for step 0, whose grid holds its one
        // photo.
        View step = history.adapter.getView(0, null, history.listView);
        assertEquals(1, ((GridView) step.findViewById(R.id.gridview)).getAdapter().getCount());
        // Passing that row back as convertView for step 1 repeats what the list does when it
        // reuses a row.
        step = history.adapter.getView(1, step, history.listView);
        assertEquals("同意退款", shown(step.findViewById(R.id.descTextView)));
        GridView photos = step.findViewById(R.id.gridview);
        // A null adapter counts as zero photos, so either clearing the adapter or an empty one
        // passes.
        assertEquals(0, photos.getAdapter() == null ? 0 : photos.getAdapter().getCount());
    }
}
