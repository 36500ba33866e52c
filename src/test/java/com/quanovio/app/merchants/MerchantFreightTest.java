/*
 * Robolectric tests for freight templates. They cover listing, editing, deleting and adding
 * templates from the merchant tile, building rows in the editor (pricing type, prices, regions
 * picked in Region), the row checks, and the courier list. The list's rows are built with
 * adapter.getView. The editor's rows are read as laid-out children, so lay() must run before each
 * lookup. The tests check what is posted, through form() on the request's path and field, along
 * with the screens' results and finishing state.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;
import com.quanovio.app.merchants.ui.LogisticsCompany;
import com.quanovio.app.merchants.ui.Region.Region;
import com.quanovio.app.merchants.ui.addlogisticscost.AddLogisticsCost;
import com.quanovio.app.merchants.ui.logisticscost.LogisticsCost;
import com.quanovio.app.ui.view.NoScrollGridView;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** I16-I19: freight templates, the template editor, its regions and the courier list. */
@RunWith(RobolectricTestRunner.class)
public class MerchantFreightTest extends MerchantTestBase {

    /**
     * One template, id 7: a national "all" row of type 0 priced 10 first and 5 after, and a saved
     * Zhejiang area row (id 72, type 2) priced 0. It serves as the list item, the info reply and
     * the edit bean.
     */
    static final String TEMPLATE = "{\"id\":\"7\",\"freight_name\":\"江浙包邮\",\"freight_type\":\"1\",\"freight_type_hint\":\"按件数\",\"ext_list\":["
            + "{\"id\":\"71\",\"area\":\"all\",\"area_name\":\"全国\",\"type\":\"0\",\"first\":\"1\",\"first_price\":\"10\",\"last\":\"1\",\"last_price\":\"5\"},"
            + "{\"id\":\"72\",\"area\":\"330000\",\"area_name\":\"浙江省\",\"type\":\"2\",\"first\":\"1\",\"first_price\":\"0\",\"last\":\"1\",\"last_price\":\"0\"}]}";

    /**
     * ListView creates its children only during layout, so getChildAt returns rows only after this
     * measure and layout pass. The pass uses a 1080 px exact width and up to 4000 px of height.
     */
    static void lay(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 4000);
    }

    /** The price fields of the editor's row at index, as laid out. */
    static EditText[] prices(AddLogisticsCost editor, int index) {
        // Layout runs again on every call, since a row added after the last pass has no child yet.
        lay(editor);
        // The child index equals the row position only while the list is unscrolled, which holds
        // in these tests.
        View row = editor.listView.getChildAt(index);
        // The fields come back in the order that type() fills them. Field 1 (shouzhong) is posted
        // as first_price and field 3 (cizhong) as last_price: "2","8","1","4" gives first 2,
        // first_price 8, last_price 4.
        return new EditText[]{row.findViewById(R.id.firstEditText), row.findViewById(R.id.shouzhongEditText),
                row.findViewById(R.id.lastEditText), row.findViewById(R.id.cizhongEditText)};
    }

    /**
     * Fields beyond the given values keep their text, and more than four values would overrun the
     * array.
     */
    static void type(EditText[] fields, String... values) {
        for (int i = 0; i < values.length; i++) {
            fields[i].setText(values[i]);
        }
    }

    /**
     * One region group, "hz", holds one province, 420000, which holds two cities: 420100 and
     * 420500.
     */
    static final String REGIONS = "[{\"name\":\"华中\",\"code\":\"hz\",\"child\":[{\"name\":\"湖北省\",\"code\":\"420000\",\"child\":["
            + "{\"name\":\"武汉市\",\"code\":\"420100\"},{\"name\":\"宜昌市\",\"code\":\"420500\"}]}]}]";

    /**
     * The list reply holding TEMPLATE is queued before tile 2 is followed, so the first load
     * already has one row.
     */
    LogisticsCost templates() throws Exception {
        server.answer("supply/freight/FreightList", ok("{\"total\":1,\"data\":[" + TEMPLATE + "]}"));
        Intent intent = tile(2);
        assertEquals(LogisticsCost.class.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    // I16: the freight tile lists the templates; managing shows each row's edit, which opens the
    // editor on the template's details; a long press deletes; add opens an empty editor; a saved
    // editor reloads the list.
    @Test
    public void templatesAreListedEditedDeletedAndAdded() throws Exception {
        LogisticsCost list = templates();
        // The first load asks for page "1".
        assertEquals("1", form("supply/freight/FreightList", "page"));
        // A fresh row for position 0.
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("江浙包邮", shown(row.findViewById(R.id.title)));
        // Outside manage mode, the edit control is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.edit).getVisibility());

        // guanli switches on manage mode, and the row is rebuilt to pick up the change.
        list.findViewById(R.id.guanli).performClick();
        row = list.adapter.getView(0, null, list.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.edit).getVisibility());
        // The info reply is queued before the click, because the editor's intent carries the
        // template returned by FreightInfo.
        server.answer("supply/freight/FreightInfo", ok(TEMPLATE));
        row.findViewById(R.id.edit).performClick();
        settle();
        assertEquals("7", form("supply/freight/FreightInfo", "id"));
        Intent edit = next(list);
        assertEquals(AddLogisticsCost.class.getName(), edit.getComponent().getClassName());
        // The extra is the template bean, here named "江浙包邮".
        assertEquals("江浙包邮", ((LogisticsCostListBean) edit.getSerializableExtra("freightId")).getFreight_name());
        list.findViewById(R.id.ok).performClick();

        list.findViewById(R.id.add).performClick();
        Intent add = next(list);
        assertEquals(AddLogisticsCost.class.getName(), add.getComponent().getClassName());
        // Without a "freightId" extra, the editor starts a new template.
        assertNull(add.getSerializableExtra("freightId"));
        // Requests are cleared, so the page check below proves a new FreightList request made
        // after the result.
        server.requests.clear();
        // RESULT_OK from the editor should reload from page 1.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        settle();
        assertEquals("1", form("supply/freight/FreightList", "page"));

        // A long press on the row deletes it with no dialog step, sends id 7 and empties the
        // adapter.
        list.adapter.getView(0, null, list.listView).performLongClick();
        settle();
        assertEquals("7", form("supply/freight/FreightDelete", "id"));
        assertEquals(0, list.adapter.getCount());
    }

    // I17, I18: a new template takes the pricing type, the default prices, an area row whose
    // regions are ticked in the region picker, and a name; it is saved.
    @Test
    public void aNewTemplateIsSavedWithAnAreaRow() throws Exception {
        // The region tree is queued before anything opens, so whichever screen asks for it gets
        // REGIONS.
        server.answer("supply/freight/FreightRegion", ok(REGIONS));
        AddLogisticsCost editor = open(AddLogisticsCost.class, new Intent(RuntimeEnvironment.getApplication(), AddLogisticsCost.class));
        // A new template starts priced by count.
        assertEquals("按件数", shown(editor.freightTypeView));
        editor.freightTypeView.performClick();
        // Item 1 of the type dialog switches to weight pricing. This changes the row labels to
        // "首重(kg)" and later posts freight_type "2".
        editor.freightDialog.listView.performItemClick(null, 1, 1);
        assertEquals("按重量", shown(editor.freightTypeView));
        View first = editor.listView.getAdapter().getView(0, null, editor.listView);
        assertEquals("首重(kg)", shown(first.findViewById(R.id.checkTextView)));

        // Row 0 must be complete before a row can be added; anIncompleteRowIsRefused covers the
        // refusal.
        type(prices(editor, 0), "1", "12", "1", "6");
        editor.findViewById(R.id.addLinearLayout).performClick();
        assertEquals(2, editor.costItems.size());
        // Layout again so the new row 1 has a child view.
        lay(editor);
        // The row's region text starts Region for a result.
        editor.listView.getChildAt(1).findViewById(R.id.diquTextView).performClick();
        Intent pick = next(editor);
        assertEquals(Region.class.getName(), pick.getComponent().getClassName());

        Region region = follow(pick);
        GridView areas = region.gridView;
        // The only group in REGIONS shows at grid position 1, not 0.
        assertEquals("华中", shown(areas.getAdapter().getView(1, null, areas).findViewById(R.id.daquTextView)));
        // Choosing the group fills childListView with its province.
        areas.performItemClick(null, 1, 1);
        View group = region.childListView.getAdapter().getView(0, null, region.childListView);
        NoScrollGridView cities = group.findViewById(R.id.yun_city);
        // City 0 is "武汉市", code 420100.
        cities.performItemClick(null, 0, 0);
        // Saving must finish Region, and its result intent is then passed back to the editor.
        region.findViewById(R.id.preservationButton).performClick();
        assertTrue(region.isFinishing());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(region).getResultIntent());
        lay(editor);
        // Row 1 now shows the chosen city's name.
        assertEquals("武汉市", shown(editor.listView.getChildAt(1).findViewById(R.id.diquTextView)));

        type(prices(editor, 1), "2", "8", "1", "4");
        // Save asks for a name in a dialog before anything is sent.
        editor.findViewById(R.id.preservationButton).performClick();
        android.app.Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.input_text)).setText("华中运费");
        named.findViewById(R.id.yes).performClick();
        settle();
        assertEquals("华中运费", form("supply/freight/FreightInsert", "freight_name"));
        // Weight pricing posts "2", where TEMPLATE's count pricing is "1".
        assertEquals("2", form("supply/freight/FreightInsert", "freight_type"));
        JsonArray rows = JsonParser.parseString(form("supply/freight/FreightInsert", "freight_ext")).getAsJsonArray();
        // Row 1 carries the region code and the prices typed into it.
        JsonObject area = rows.get(1).getAsJsonObject();
        assertEquals("420100", area.get("area").getAsString());
        assertEquals("2", area.get("first").getAsString());
        assertEquals("8", area.get("first_price").getAsString());
        assertEquals("4", area.get("last_price").getAsString());
        // Row 0 keeps the 12 typed into its shouzhong field.
        assertEquals("12", rows.get(0).getAsJsonObject().get("first_price").getAsString());
        assertTrue(editor.isFinishing());
        // RESULT_OK is what makes the template list reload (see the first test).
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    // I17: an edited template keeps its name and rows; a saved area row is deleted on the server
    // after a confirm; the update carries the template's id.
    @Test
    public void anEditedTemplateIsUpdated() throws Exception {
        // The bean comes straight from TEMPLATE, so the editor opens on its two rows.
        LogisticsCostListBean bean = new com.google.gson.Gson().fromJson(TEMPLATE, LogisticsCostListBean.class);
        AddLogisticsCost editor = open(AddLogisticsCost.class,
                new Intent(RuntimeEnvironment.getApplication(), AddLogisticsCost.class).putExtra("freightId", bean));
        assertEquals("按件数", shown(editor.freightTypeView));
        EditText[] area = prices(editor, 1);
        // The saved area row's zero prices show in the shouzhong and cizhong fields.
        assertEquals("0", area[1].getText().toString());
        assertEquals("0", area[3].getText().toString());

        // Deleting a saved row needs the dialog's yes. It then sends FreightExtDelete with the
        // row's own id, 72, and drops the row locally.
        editor.listView.getChildAt(1).findViewById(R.id.deleteTextView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        assertEquals("72", form("supply/freight/FreightExtDelete", "freightExtId"));
        assertEquals(1, editor.costItems.size());

        editor.findViewById(R.id.preservationButton).performClick();
        android.app.Dialog named = ShadowDialog.getLatestDialog();
        // The name dialog starts with the template's current name.
        assertEquals("江浙包邮", ((EditText) named.findViewById(R.id.input_text)).getText().toString());
        named.findViewById(R.id.yes).performClick();
        settle();
        // An edited template posts FreightUpdate with its id rather than an insert.
        assertEquals("7", form("supply/freight/FreightUpdate", "id"));
        assertEquals("江浙包邮", form("supply/freight/FreightUpdate", "freight_name"));
        assertTrue(editor.isFinishing());
    }

    // I17 check: a row with a price missing, or an area row with no area, is refused, both when
    // adding a row and when saving; nothing is sent.
    @Test
    public void anIncompleteRowIsRefused() throws Exception {
        AddLogisticsCost editor = open(AddLogisticsCost.class, new Intent(RuntimeEnvironment.getApplication(), AddLogisticsCost.class));
        // Leaving the first field empty makes the row incomplete.
        type(prices(editor, 0), "", "10", "1", "5");
        editor.findViewById(R.id.addLinearLayout).performClick();
        settle();
        // Adding is refused with toast app_string_250, and no row is added.
        assertEquals(editor.getString(R.string.app_string_250), ShadowToast.getTextOfLatestToast());
        assertEquals(1, editor.costItems.size());

        // Once row 0 is complete, the add succeeds and row 1 appears.
        type(prices(editor, 0), "1", "10", "1", "5");
        editor.findViewById(R.id.addLinearLayout).performClick();
        // The toast record is reset, so the next check can only see a toast raised by save.
        ShadowToast.reset();
        // Row 1 has all its prices but no area, which save must refuse with the same toast.
        type(prices(editor, 1), "1", "10", "1", "5");
        editor.findViewById(R.id.preservationButton).performClick();
        settle();
        assertEquals(editor.getString(R.string.app_string_250), ShadowToast.getTextOfLatestToast());
        // No insert was recorded, so the refused save sent nothing.
        assertNull(server.last("supply/freight/FreightInsert"));
    }

    // I19: a row's courier entry opens the courier list.
    @Test
    public void aRowOpensTheCourierList() throws Exception {
        AddLogisticsCost editor = open(AddLogisticsCost.class, new Intent(RuntimeEnvironment.getApplication(), AddLogisticsCost.class));
        lay(editor);
        // The courier entry of row 0 starts LogisticsCompany.
        editor.listView.getChildAt(0).findViewById(R.id.wuliuTextView).performClick();
        Intent intent = next(editor);
        assertEquals(LogisticsCompany.class.getName(), intent.getComponent().getClassName());
        LogisticsCompany couriers = follow(intent);
        assertEquals(editor.getString(R.string.merchant_logistics_company_title), shown(couriers.findViewById(R.id.title_bar_title)));
        // Eight couriers are listed, with no reply queued for them in this test.
        assertEquals(8, couriers.listView.getAdapter().getCount());
        couriers.findViewById(R.id.title_bar_back).performClick();
        // The back control closes the courier list.
        assertTrue(couriers.isFinishing());
    }
}
