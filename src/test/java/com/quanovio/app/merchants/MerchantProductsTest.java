/*
 * Exercises the merchant's products screen and the shop's category screen. products() reaches the
 * products screen the way a merchant does, through the home's first tile, while the other tests
 * open it directly. page returns one tab's list, and row builds a row from it. Batch actions
 * follow one pattern: tick rows, press a button, confirm with yes, then read the request with
 * form. confirmed captures the toast such an attempt leaves, and category edits go through input
 * dialogs filled in by enter.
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
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.merchants.ui.Classification;
import com.quanovio.app.merchants.ui.CommodityManagementActivity;
import com.quanovio.app.merchants.ui.home.BusinessActivity;
import com.quanovio.app.merchants.ui.releases.Releases;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** I5, I6: the merchant's products and the shop's own categories. */
@RunWith(RobolectricTestRunner.class)
public class MerchantProductsTest extends MerchantTestBase {

    /** The products screen as the merchant home's first tile opens it. */
    CommodityManagementActivity products() throws Exception {
        // The home needs an EnterInfo answer before it is built; enterInfo("1") comes from the
        // home test.
        server.answer("user/register/EnterInfo", MerchantHomeTest.enterInfo("1"));
        BusinessActivity home = home();
        GridView tiles = home.findViewById(R.id.content_view);
        // Clicking tile 0 with a view built from the adapter starts the products screen, which is
        // then opened from that intent.
        tiles.performItemClick(tiles.getAdapter().getView(0, null, tiles), 0, 0);
        return open(CommodityManagementActivity.class, next(home));
    }

    /** The list of a products page. */
    static ListView page(CommodityManagementActivity screen, int index) {
        // Goes through the fragment's root view, so the fragment must already be created. Index 0
        // is the on-shelf page.
        return screen.fragments.get(index).getView().findViewById(R.id.list_view);
    }

    // I5: the merchant home's products tile lists the products on shelf; in batch mode all are
    // ticked and deleted, taken off the shelf and given a shop category; edit opens the product
    // form with the product, add opens an empty one.
    @Test
    public void productsAreManagedInBatches() throws Exception {
        CommodityManagementActivity screen = products();
        // The tab title carries the on-shelf count, which matches the two rows checked below.
        assertEquals("出售中(2)", shown(screen.tabTextOne));
        ListView list = page(screen, 0);
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(text(row(list, 0), "明前龙井 250g"));

        row(list, 0).findViewById(R.id.bianjiLinearLayout).performClick();
        // Edit starts the product form for a result and passes the product as the serializable
        // "data" extra.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Releases.class.getName(), edit.getComponent().getClassName());
        assertNotNull(edit.getSerializableExtra("data"));
        row(list, 0).findViewById(R.id.fenxaingLinearLayout).performClick();
        settle();
        // Sharing first asks the server for the share data of product 101, then shows the share
        // dialog.
        assertEquals("101", form("user/share/GetShareData", "id"));
        assertEquals("product", form("user/share/GetShareData", "type"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin));

        // The title bar's right text toggles batch mode, which shows the batch bar and a checkbox
        // on every row.
        screen.titleBar.rightText.performClick();
        assertEquals(View.VISIBLE, screen.batchLayout.getVisibility());
        assertNotNull(row(list, 0).findViewById(R.id.selectCheckBox));
        screen.selectAllBox.performClick();
        screen.findViewById(R.id.deleteButton).performClick();
        yes();
        // Both ticked ids go in one request, comma-joined in list order.
        assertEquals("101,102", form("supply/product/Delete", "id"));
        // Two more clicks on select-all leave both rows ticked again, as the "101,102" sent below
        // shows.
        screen.selectAllBox.performClick();
        screen.selectAllBox.performClick();
        screen.offShelfButton.performClick();
        yes();
        assertEquals("101,102", form("supply/product/SetShow", "id_str"));
        // is_show "0" takes the products off the shelf.
        assertEquals("0", form("supply/product/SetShow", "is_show"));

        screen.selectAllBox.performClick();
        screen.selectAllBox.performClick();
        screen.findViewById(R.id.fenleiButton).performClick();
        // The category button starts the category screen for a result instead of changing anything
        // itself.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Classification categories = open(Classification.class, pick.intent);
        ListView rows = categories.listView;
        // In pick mode, tapping a category's title finishes the screen with that category as its
        // result, which is then fed back by hand.
        row(rows, 1).findViewById(R.id.titleTextView).performClick();
        assertTrue(categories.isFinishing());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        // The confirmation names the picked category before anything is sent.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.descTextView)).getText().toString().contains("干果"));
        yes();
        // Category 32 is sent as scategory_id together with both ticked ids.
        assertEquals("32", form("supply/product/SetCategory", "scategory_id"));
        assertEquals("101,102", form("supply/product/SetCategory", "id_str"));

        // Batch mode is left before adding. Add asks for a confirmation and then starts the
        // product form with no product.
        screen.titleBar.rightText.performClick();
        screen.findViewById(R.id.add).performClick();
        yes();
        assertEquals(Releases.class.getName(), next(screen).getComponent().getClassName());
    }

    /** Taps a batch button, confirms, and gives the message shown. */
    static String confirmed(View button) throws Exception {
        // Reset first so that a toast left by an earlier step cannot satisfy the check. If no new
        // toast appears, the result is null.
        ShadowToast.reset();
        button.performClick();
        yes();
        return ShadowToast.getTextOfLatestToast();
    }

    // I5 checks: on each tab a batch action with nothing ticked asks for a product and sends
    // nothing; one ticked row on the off-shelf tab goes back on the shelf alone.
    @Test
    public void batchActionsAskForATickedProduct() throws Exception {
        CommodityManagementActivity screen = open(CommodityManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityManagementActivity.class));
        screen.titleBar.rightText.performClick();
        assertEquals("请选择要删除的商品", confirmed(screen.findViewById(R.id.deleteButton)));
        assertEquals("请选择要下架的商品", confirmed(screen.offShelfButton));
        screen.findViewById(R.id.fenleiButton).performClick();
        // A category result is fed back while nothing is ticked. The confirmation still appears,
        // and the missing selection is reported only after yes.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("parent_id", "32").putExtra("name", "干果"));
        yes();
        assertEquals("请选择要设置分类的商品", ShadowToast.getTextOfLatestToast());

        // The third tab shows the fragment at index 1, and the second tab shows the one at index
        // 2, so tab order and page order differ.
        screen.tabTextThree.performClick();
        settle();
        // Switching tabs leaves batch mode.
        assertEquals(View.GONE, screen.batchLayout.getVisibility());
        screen.titleBar.rightText.performClick();
        // In batch mode this page has no off-shelf button, only delete.
        assertEquals(View.GONE, screen.offShelfButton.getVisibility());
        assertNotNull(row(page(screen, 1), 0).findViewById(R.id.selectCheckBox));
        assertEquals("请选择要删除的商品", confirmed(screen.findViewById(R.id.deleteButton)));

        screen.tabTextTwo.performClick();
        settle();
        screen.titleBar.rightText.performClick();
        // On the off-shelf page the same button reads "上架" and puts products back on the shelf.
        assertEquals("上架", shown(screen.offShelfButton));
        assertEquals("请选择要上架的商品", confirmed(screen.offShelfButton));
        // None of the refused attempts reached the server.
        assertNull(server.last("supply/product/Delete"));
        assertNull(server.last("supply/product/SetShow"));
        assertNull(server.last("supply/product/SetCategory"));

        ((android.widget.CheckBox) row(page(screen, 2), 0).findViewById(R.id.selectCheckBox)).performClick();
        // A single ticked row on the off-shelf page goes back on the shelf alone: id_str "101"
        // with is_show "1".
        screen.offShelfButton.performClick();
        yes();
        assertEquals("101", form("supply/product/SetShow", "id_str"));
        assertEquals("1", form("supply/product/SetShow", "is_show"));
    }

    /** Types into the input dialog shown last and confirms it. */
    static void enter(String text) throws Exception {
        // Works on the newest dialog, so it must be called right after the click that opened the
        // input.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.input_text)).setText(text);
        // settle lets the request started by the confirm finish before form is read.
        dialog.findViewById(R.id.yes).performClick();
        settle();
    }

    // I6: the products screen's category button opens the shop's categories: one is added, one
    // renamed, a first-level one opens its children, and one is ticked and deleted after the
    // confirmation (a cancel sends nothing).
    @Test
    public void shopCategoriesAreAddedRenamedAndDeleted() throws Exception {
        CommodityManagementActivity screen = open(CommodityManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityManagementActivity.class));
        // The category button opens the category screen. Its list answer is queued before open
        // because the list is requested as the screen opens.
        screen.findViewById(R.id.fenlei).performClick();
        server.answer("supply/category/Lists", ok("{\"data\":[{\"category_id\":\"31\",\"category_name\":\"茶叶\",\"ceng\":1,\"parent_id\":\"0\"},"
                + "{\"category_id\":\"32\",\"category_name\":\"干果\",\"ceng\":1,\"parent_id\":\"0\"}]}"));
        Classification categories = open(Classification.class, next(screen));
        // The first level is requested with parent_id "0".
        assertEquals("0", form("supply/category/Lists", "parent_id"));
        assertEquals("茶叶", shown(row(categories.listView, 0).findViewById(R.id.titleTextView)));

        categories.findViewById(R.id.add).performClick();
        enter("花茶");
        assertEquals("花茶", form("supply/category/Insert", "category_name"));
        // The new category is added at the top level, so parent_id is "0".
        assertEquals("0", form("supply/category/Insert", "parent_id"));
        // Tapping a title opens a rename input for that category, which is sent with its id 31.
        row(categories.listView, 0).findViewById(R.id.titleTextView).performClick();
        enter("绿茶");
        assertEquals("31", form("supply/category/Update", "id"));
        assertEquals("绿茶", form("supply/category/Update", "category_name"));

        // The arrow opens the same screen one level down, with the parent's id in the intent and
        // its name as the title.
        row(categories.listView, 0).findViewById(R.id.goImageView).performClick();
        Intent child = next(categories);
        assertEquals("31", child.getStringExtra("parent_id"));
        Classification level2 = open(Classification.class, child);
        assertEquals("31", form("supply/category/Lists", "parent_id"));
        assertEquals("茶叶", shown(level2.titleBar.titleText));

        // On this screen the category button toggles delete mode, which shows the OK button.
        categories.findViewById(R.id.fenlei).performClick();
        assertEquals(View.VISIBLE, categories.okButton.getVisibility());
        // The delete icon marks row 1, category 32. Nothing is sent until OK is pressed and
        // confirmed.
        row(categories.listView, 1).findViewById(R.id.deleteImageView).performClick();
        categories.okButton.performClick();
        assertEquals("确认删除?", shown(ShadowDialog.getLatestDialog().findViewById(R.id.descTextView)));
        // Cancelling the confirmation sends nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        settle();
        assertNull(server.last("supply/category/Delete"));
        categories.okButton.performClick();
        yes();
        assertEquals("32", form("supply/category/Delete", "id"));
        // A completed deletion leaves delete mode and hides the OK button again.
        assertEquals(View.GONE, categories.okButton.getVisibility());
    }
}
