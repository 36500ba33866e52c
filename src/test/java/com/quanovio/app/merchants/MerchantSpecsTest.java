/*
 * Tests the spec prices screen, the add-spec screen and the shop's spec library under Robolectric.
 * specs() builds the intent the product form sends: category 12, sold nationwide, not editing, no
 * existing prices. Each call therefore opens a fresh screen whose load requests go to the mock
 * server. field and values reach into grids nested in list rows. Results are checked through the
 * result intent, or by replaying it into the parent. The check tests assert both the message shown
 * and that no request was sent.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.merchants.ui.AddCommoditySpecification;
import com.quanovio.app.merchants.ui.CommoditySpecification;
import com.quanovio.app.merchants.ui.Specifications;
import com.quanovio.app.merchants.ui.home.BusinessActivity;
import com.zalralia.app.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** I9, I10, I11: spec prices of a product, adding a spec, the spec library. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSpecsTest extends MerchantTestBase {

    /** The spec prices screen as the product form opens it for category 12, sold nationwide. */
    static Specifications specs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Specifications.class)
                .putExtra("id", "12").putExtra("sell_type", "1").putExtra("isEdit", false)
                .putParcelableArrayListExtra("edit_spec_price", new ArrayList<>());
        return open(Specifications.class, intent);
    }

    /** The field of a field grid, at index. */
    static EditText field(GridView grid, int index) {
        // In the tests here, positions 1 and 2 of a field grid hold price and stock.
        return row(grid, index).findViewById(R.id.editEditText);
    }

    /** The value grid of the spec group at index. */
    static GridView values(Specifications specs, int index) {
        // Each spec group row holds its own grid of values; row 0 is the weight spec.
        return row(specs.specListView, index).findViewById(R.id.content_view);
    }

    // I9: both weights of the category's spec are ticked; the batch price and stock are copied to
    // both, the second gets its own price and a scanned product number; OK hands the form one
    // price per weight.
    @Test
    public void pricesAreSetPerSpecValue() throws Exception {
        Specifications specs = specs();
        assertEquals("add", form("supply/spec/Attributes", "operate_type"));
        assertEquals("1", form("supply/spec/Attributes", "sell_type"));
        assertEquals("12", form("supply/spec/CategorySpec", "category_id"));
        assertEquals("重量", shown(row(specs.specListView, 0).findViewById(R.id.titleTextView)));
        GridView weights = values(specs, 0);
        weights.performItemClick(row(weights, 0), 0, 0);
        // The grid is read again after the first tap, so the second tap lands on the grid the list
        // now shows rather than a view it may have replaced.
        weights = values(specs, 0);
        weights.performItemClick(row(weights, 1), 1, 1);
        // Each ticked value gets one row to edit, so two ticks give two rows.
        assertEquals(2, specs.editList.size());

        field(specs.batchGridView, 1).setText("29.90");
        field(specs.batchGridView, 2).setText("120");
        specs.findViewById(R.id.piliangButton).performClick();
        View second = row(specs.editListView, 1);
        assertEquals("250g", shown(second.findViewById(R.id.titleTextView)));
        assertEquals("29.90", field((GridView) second.findViewById(R.id.gridview), 1).getText().toString());
        field((GridView) second.findViewById(R.id.gridview), 1).setText("49.90");
        // The scan link starts ContentActivity for a result. Its "content" extra fills that row's
        // product number.
        second.findViewById(R.id.saomaTextView).performClick();
        Intent scan = shadowOf(specs).getNextStartedActivityForResult().intent;
        assertEquals(ContentActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(specs).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("content", "6901234567892"));

        // OK builds one price entry per ticked value, in tick order. The first keeps the batch
        // values; the second has its own price and the scanned number. The value list handed back
        // has the same two entries.
        specs.findViewById(R.id.okButton).performClick();
        assertTrue(specs.isFinishing());
        Intent result = shadowOf(specs).getResultIntent();
        JSONArray prices = new JSONArray(result.getStringExtra("spec_price"));
        assertEquals(2, prices.length());
        assertEquals("1:11", prices.getJSONObject(0).getString("spec_group"));
        assertEquals("29.90", prices.getJSONObject(0).getString("sell_price"));
        assertEquals("120", prices.getJSONObject(0).getString("stock"));
        assertEquals("1:12", prices.getJSONObject(1).getString("spec_group"));
        assertEquals("49.90", prices.getJSONObject(1).getString("sell_price"));
        assertEquals("6901234567892", prices.getJSONObject(1).getString("product_no"));
        assertEquals(2, result.getParcelableArrayListExtra("spec_price_value").size());
    }

    // I9 checks: with no weight ticked batch fill asks for a spec and OK says there is nothing;
    // an empty required field of a row, or of the single price, is named; a category with no
    // specs shows the no-data view.
    @Test
    public void specPricesNameTheFieldNotFilled() throws Exception {
        Specifications specs = specs();
        // With nothing ticked, batch fill asks for a spec and OK reports no information.
        assertEquals("请选择规格！", MerchantApplyTest.submit(specs.findViewById(R.id.piliangButton)));
        assertEquals("信息不能为空！", MerchantApplyTest.submit(specs.findViewById(R.id.okButton)));
        GridView weights = values(specs, 0);
        weights.performItemClick(row(weights, 0), 0, 0);
        // Reading row 0 makes the list build its view before OK checks the row. The first empty
        // required field is named: the price.
        row(specs.editListView, 0);
        assertEquals("售价未填写！", MerchantApplyTest.submit(specs.findViewById(R.id.okButton)));

        // One price for all hides the per-row list. The batch fields are checked instead, and with
        // only the price filled, stock is named.
        specs.formatSwitch.performClick();
        assertEquals(View.GONE, specs.editListView.getVisibility());
        field(specs.batchGridView, 1).setText("29.90");
        assertEquals("库存未填写！", MerchantApplyTest.submit(specs.findViewById(R.id.okButton)));
        assertTrue(!specs.isFinishing());

        // The new answer applies only to later loads, so a fresh screen is opened. A null spec
        // list shows the no-data view and hides the scroll view.
        server.answer("supply/spec/CategorySpec", ok("null"));
        specs = specs();
        assertEquals(View.VISIBLE, specs.noDataView.getVisibility());
        assertEquals(View.GONE, specs.dataScrollView.getVisibility());
    }

    /** Types into the rows of the add-spec screen. */
    static void type(AddCommoditySpecification add, int row, String text) {
        ((EditText) row(add.listView, row).findViewById(R.id.valueEditText)).setText(text);
    }

    // I10: the spec prices screen's "add spec" opens the add-spec screen for its category; a name
    // and two values are saved and the spec prices screen asks for its fields again.
    @Test
    public void specIsAddedForTheCategory() throws Exception {
        Specifications specs = specs();
        assertEquals("添加规格", shown(specs.titleBar.rightText));
        specs.titleBar.rightText.performClick();
        // The started intent is kept; it carries the category id on to the add screen, which sends
        // it as cid "12".
        ShadowActivity.IntentForResult started = shadowOf(specs).getNextStartedActivityForResult();
        AddCommoditySpecification add = open(AddCommoditySpecification.class, started.intent);
        // Row 0 is the spec name; the rows after it are values.
        assertEquals("*规格名：", shown(row(add.listView, 0).findViewById(R.id.nameTextView)));
        type(add, 0, "产地");
        type(add, 1, "杭州");
        add.findViewById(R.id.zengjiaButton).performClick();
        type(add, 2, "绍兴");
        add.titleBar.rightText.performClick();
        settle();
        assertEquals("产地", form("supply/spec/Insert", "spec_name"));
        // The values are sent as one string joined by a comma and a space.
        assertEquals("杭州, 绍兴", form("supply/spec/Insert", "spec_value_data"));
        assertEquals("12", form("supply/spec/Insert", "cid"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        server.requests.clear();
        // Replaying the add screen's result makes the spec screen request its attributes and
        // category specs again.
        shadowOf(specs).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        assertNotNull(server.last("supply/spec/Attributes"));
        assertNotNull(server.last("supply/spec/CategorySpec"));
    }

    // I10 checks: an empty row stops the save; a removed row no longer counts; no more than ten
    // values are taken.
    @Test
    public void addSpecRefusesEmptyRowsAndMoreThanTenValues() throws Exception {
        AddCommoditySpecification add = open(AddCommoditySpecification.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCommoditySpecification.class).putExtra("id", "12"));
        type(add, 0, "产地");
        // A name with no filled value row is refused.
        assertEquals("不能为空！", MerchantApplyTest.submit(add.titleBar.rightText));
        type(add, 1, "杭州");
        add.findViewById(R.id.zengjiaButton).performClick();
        assertEquals("不能为空！", MerchantApplyTest.submit(add.titleBar.rightText));
        // Removing the empty third row leaves two: the name row and one value.
        row(add.listView, 2).findViewById(R.id.deleteImageView).performClick();
        assertEquals(2, add.specValues.size());
        for (int i = 0; i < 9; i++) {
            add.findViewById(R.id.zengjiaButton).performClick();
        }
        // Nine more clicks give 11 rows, the name plus ten values. A twelfth row is refused and
        // the count stays at 11.
        assertEquals(11, add.specValues.size());
        assertEquals("最多增加10个规格值", MerchantApplyTest.submit(add.findViewById(R.id.zengjiaButton)));
        assertEquals(11, add.specValues.size());
        assertNull(server.last("supply/spec/Insert"));
    }

    /** The spec library as the merchant home's spec tile opens it. */
    CommoditySpecification library() throws Exception {
        // The merchant info answer is set before home opens, so the home screen shows the spec
        // tile at position 5.
        server.answer("user/register/EnterInfo", MerchantHomeTest.enterInfo("1"));
        BusinessActivity home = home();
        GridView tiles = home.findViewById(R.id.content_view);
        // getView builds the tile's view so the item click has a view to pass.
        tiles.performItemClick(tiles.getAdapter().getView(5, null, tiles), 5, 5);
        return open(CommoditySpecification.class, next(home));
    }

    /** Types into the input dialog shown last and confirms it. */
    static void enter(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.msg)).setText(text);
        // settle waits for the request the confirm sends.
        dialog.findViewById(R.id.yes).performClick();
        settle();
    }

    // I11: the spec library lists the shop's specs with their values; a spec is renamed, a value
    // added, a ticked value deleted, and the spec deleted after the confirmation; "add" opens the
    // add-spec screen.
    @Test
    public void specLibraryEditsSpecsAndValues() throws Exception {
        CommoditySpecification library = library();
        View spec = row(library.listView, 0);
        assertEquals("重量", shown(spec.findViewById(R.id.nameTextView)));
        GridView values = spec.findViewById(R.id.gridview);
        assertNotNull(text(row(values, 1), "250g"));

        spec.findViewById(R.id.bianjiButton).performClick();
        enter("净含量");
        assertEquals("净含量", form("supply/spec/Update", "spec_name"));
        // Renaming sends the spec's id "1" and updates the row without reopening the screen.
        assertEquals("1", form("supply/spec/Update", "spec_id"));
        assertEquals("净含量", shown(row(library.listView, 0).findViewById(R.id.nameTextView)));

        server.requests.clear();
        row(library.listView, 0).findViewById(R.id.addguigezhiButton).performClick();
        assertEquals("请输入规格值", shown(ShadowDialog.getLatestDialog().findViewById(R.id.nameTextView)));
        enter("500g");
        assertEquals("500g", form("supply/spec/ValueInsert", "spec_value_name"));
        assertNotNull(server.last("supply/spec/Lists"));

        values = row(library.listView, 0).findViewById(R.id.gridview);
        // Ticking value row 1 ("250g") lets the delete-values button act; after the confirmation
        // it sends value id "12".
        row(values, 1).findViewById(R.id.body_lin).performClick();
        row(library.listView, 0).findViewById(R.id.zhishanchuButton).performClick();
        yes();
        assertEquals("12", form("supply/spec/ValueDelete", "spec_value_id"));

        row(library.listView, 0).findViewById(R.id.shanchuButton).performClick();
        // Deleting a spec asks first. Only after yes() is spec_id sent, and the list becomes
        // empty.
        assertEquals("确定删除该规格？", shown(ShadowDialog.getLatestDialog().findViewById(R.id.descTextView)));
        yes();
        assertEquals("1", form("supply/spec/Delete", "spec_id"));
        assertEquals(0, library.listView.getAdapter().getCount());

        library.titleBar.rightText.performClick();
        assertEquals(AddCommoditySpecification.class.getName(), shadowOf(library).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // I11 checks: a name or value must be 1 to 25 characters (the dialog stays open); deleting
    // values with none ticked asks for one; nothing is sent.
    @Test
    public void specLibraryRefusesBadNamesAndUntickedValues() throws Exception {
        CommoditySpecification library = open(CommoditySpecification.class,
                new Intent(RuntimeEnvironment.getApplication(), CommoditySpecification.class));
        row(library.listView, 0).findViewById(R.id.bianjiButton).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        // An empty name is refused, and the rename dialog stays open for another try.
        enter("");
        assertEquals("请输入1到25个字", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        // The toast is reset so the next check cannot pass on the earlier message.
        ShadowToast.reset();
        // Twenty-six characters, one over the 25 limit, give the same message.
        enter("一二三四五六七八九十一二三四五六七八九十一二三四五六");
        assertEquals("请输入1到25个字", ShadowToast.getTextOfLatestToast());
        rename.dismiss();
        row(library.listView, 0).findViewById(R.id.addguigezhiButton).performClick();
        ShadowToast.reset();
        enter("");
        assertEquals("请输入1到25个字", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // Deleting values with none ticked asks for one, so none of the three endpoints is called.
        assertEquals("请先选择规格", MerchantApplyTest.submit(row(library.listView, 0).findViewById(R.id.zhishanchuButton)));
        assertNull(server.last("supply/spec/Update"));
        assertNull(server.last("supply/spec/ValueInsert"));
        assertNull(server.last("supply/spec/ValueDelete"));
    }
}
