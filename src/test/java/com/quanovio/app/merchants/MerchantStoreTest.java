/*
 * Drives the merchant store screens end to end under Robolectric. Each test opens the merchant
 * home against the local HTTP server, taps a home tile, follows the started intent into the
 * screen, and checks both what the screen shows and the form fields it posts. The helpers chain
 * together: settings() seeds the location and the store answer before opening the settings screen,
 * then pickLogo, addBanner and markOnMap fill the form by answering the activities it starts for
 * results. GeoCoder.answer is static state shared by markOnMap and the map screen, so it is
 * cleared after every test. Server answers must be registered before the screen that requests them
 * is opened.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quanovio.app.mall.MapActivity;
import com.quanovio.app.merchants.ui.LoanWallet;
import com.quanovio.app.merchants.ui.OperationReport;
import com.quanovio.app.merchants.ui.StoreSettings;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.merchant.commodity.LoanWalletFragment;
import stub.StubServer;

/** I20-I22: store settings, the operation report and the merchant wallet. */
@RunWith(RobolectricTestRunner.class)
public class MerchantStoreTest extends MerchantTestBase {

    /**
     * Store record the settings screen loads. tel, desc, logo and the coordinates are empty, so
     * each test must supply them. storeSettingsNeedEachField also blanks the name and mobile by
     * string replacement on this text.
     */
    static final String STORE = "{\"name\":\"小明茶庄\",\"tel\":\"\",\"mobile\":\"13800000000\",\"desc\":\"\",\"iname\":\"茶叶\","
            + "\"province\":\"湖北省\",\"city\":\"武汉市\",\"county\":\"江岸区\",\"town\":\"\",\"logo\":\"\",\"backgroud\":\"\","
            + "\"banner_wap\":\"\",\"latitude\":\"\",\"longitude\":\"\"}";

    /**
     * The store answer is registered before follow() opens the screen, because the screen fetches
     * the store while opening; an answer set later would miss that request.
     */
    StoreSettings settings(String store) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Camera, storage, phone and location permissions are granted so the screen's permission
        // checks pass for the photo pickers and the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Seeds the saved device location (30.5, 114.25) that the map opens on. commit() writes it
        // synchronously, so it is present before the screen reads it.
        app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("lat", "30.5").putString("lng", "114.25").putString("city", "武汉市").commit();
        // Tile 3 must lead to the settings screen; the assertion fails early if it starts anything
        // else.
        Intent intent = tile(3);
        assertEquals(StoreSettings.class.getName(), intent.getComponent().getClassName());
        server.answer("supply/supply/GetSupplyInfo", ok(store));
        return follow(intent);
    }

    /**
     * Writes a real 80x40 JPEG into the screen's cache folder. The nanoTime suffix gives each call
     * its own file, so two calls in one helper never overwrite each other.
     */
    static File jpeg(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Takes a logo from the album; the crop screen answers with its crop where it was asked to. */
    static void pickLogo(StoreSettings settings) throws Exception {
        // Settling after the tap lets the photo popup show before its album button is looked up.
        settings.headImage.performClick();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn2).performClick();
        Intent album = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Answers the album request with a file Uri to a fresh JPEG.
        shadowOf(settings).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(settings))));
        // The crop step reads its output from settings.cropUri, so a second JPEG is moved there
        // before the crop result is delivered.
        jpeg(settings).renameTo(new File(settings.cropUri.getPath()));
        // The crop result goes straight to onActivityResult with request code 5 and no data; the
        // output is the file already placed at cropUri.
        settings.onActivityResult(5, Activity.RESULT_OK, null);
    }

    /** Adds a banner from the album: the grid's add cell, the popup's album, a picked photo. */
    static void addBanner(StoreSettings settings) throws Exception {
        GridView grid = settings.gridView;
        // The add cell sits after the existing images, so its position equals the image count: 0
        // on a fresh store, 1 after one banner.
        int add = settings.imageList.size();
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        settle();
        // btn2 of the screen's popupWindow is the album choice, as in pickLogo.
        settings.popupWindow.getContentView().findViewById(R.id.btn2).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The picked photo arrives as a plain file Uri; storeSettingsAreSaved then checks that the
        // image list grew to one entry.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg(settings))));
    }

    @After
    public void forgetPlaces() {
        // GeoCoder.answer is static, so a place set by one test would otherwise answer the map in
        // the next.
        GeoCoder.answer = null;
    }

    /** The map's reverse geocode finds one place, 长江路8号 in 武汉市. */
    public static void answerPlaceNearby() {
        // A NO_ERROR result with one place at 30.58, 114.3. storeSettingsAreSaved expects exactly
        // these as the posted latitude and longitude.
        ReverseGeoCodeResult places = new ReverseGeoCodeResult();
        places.error = SearchResult.ERRORNO.NO_ERROR;
        PoiInfo place = new PoiInfo();
        place.name = "长江路8号";
        place.city = "武汉市";
        place.location = new LatLng(30.58, 114.3);
        places.poiList.add(place);
        GeoCoder.answer = places;
    }

    /** Marks the store on the map: the map opens where the device is and the place listed there is taken. */
    static void markOnMap(StoreSettings settings) throws Exception {
        // The answer must be in place before the map screen is opened and geocodes.
        answerPlaceNearby();
        settings.mapText.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        MapActivity map = follow(intent);
        // Tapping list position 2 takes the listed place. The map must finish, and its result
        // intent is then handed back to the settings screen as the result of the map request.
        map.poiListView.performItemClick(null, 2, 2);
        assertTrue(map.isFinishing());
        shadowOf(settings).receiveResult(intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    // I20: the settings tile shows the store; a logo and a banner are taken from the album, the
    // introduction typed and the store marked on the map; save uploads both and saves the store.
    @Test
    public void storeSettingsAreSaved() throws Exception {
        StoreSettings settings = settings(STORE);
        // Opening the screen posted the signed-in inner account, 1001 from the base set-up, as
        // uid.
        assertEquals("1001", form("supply/supply/GetSupplyInfo", "uid"));
        assertEquals("小明茶庄", settings.nameEdit.getText().toString());
        assertEquals("13800000000", settings.phoneEdit.getText().toString());
        // The loaded store fills the form: name, the mobile in the phone field, and iname in the
        // industry text.
        assertEquals("茶叶", shown(settings.industryText));

        pickLogo(settings);
        addBanner(settings);
        assertEquals(1, settings.imageList.size());
        settings.descEdit.setText("明前新茶，产地直发");
        markOnMap(settings);
        assertEquals("长江路8号", shown(settings.mapText));

        // Save runs the uploads and then SetSupplyInfo; settle gives those background requests
        // time to come back.
        settings.findViewById(R.id.title_bar_right_text).performClick();
        settle();
        // The upload is a multipart body with a file part, which form() cannot split into pairs,
        // so the raw posted text is searched instead.
        assertTrue(server.posted(StubServer.UPLOAD).contains("name=\"file\"; filename="));
        assertEquals("小明茶庄", form("supply/supply/SetSupplyInfo", "shop_name"));
        // The logo and banner fields carry the URLs the upload answered, under the server's oss/
        // path.
        assertTrue(form("supply/supply/SetSupplyInfo", "logo_img").startsWith(server.url() + "oss/"));
        assertEquals("明前新茶，产地直发", form("supply/supply/SetSupplyInfo", "desc"));
        // tel comes from the phone field, which showed the store's mobile.
        assertEquals("13800000000", form("supply/supply/SetSupplyInfo", "tel"));
        assertTrue(form("supply/supply/SetSupplyInfo", "mobileshophome_images").startsWith(server.url() + "oss/"));
        // These are the picked place's 30.58 and 114.3, not the device's 30.5 and 114.25 seeded in
        // settings().
        assertEquals("30.58", form("supply/supply/SetSupplyInfo", "latitude"));
        assertEquals("114.3", form("supply/supply/SetSupplyInfo", "longitude"));
        // Success is reported with the reset_pwd_success string, and the screen then finishes.
        assertEquals(settings.getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    // I20 checks: name, introduction, banner, phone and map spot are each asked for in turn; nothing
    // is saved before all are given.
    @Test
    public void storeSettingsNeedEachField() throws Exception {
        // Blanking the name and mobile leaves every checked field empty, so each tap of save stops
        // at the next missing one.
        StoreSettings settings = settings(STORE.replace("小明茶庄", "").replace("13800000000", ""));
        View save = settings.findViewById(R.id.title_bar_right_text);
        save.performClick();
        // Each refused save shows one toast. The test fills only the field that toast names, which
        // pins the order of checks: name, introduction, banner, phone, then map spot.
        assertEquals(settings.getString(R.string.storesettings_dianpufeikong), ShadowToast.getTextOfLatestToast());
        settings.nameEdit.setText("小明茶庄");
        save.performClick();
        assertEquals(settings.getString(R.string.storesettings_dianpujieshaofeikong), ShadowToast.getTextOfLatestToast());
        settings.descEdit.setText("明前新茶");
        save.performClick();
        assertEquals(settings.getString(R.string.storesettings_dianpuhuandengpian), ShadowToast.getTextOfLatestToast());
        addBanner(settings);
        save.performClick();
        assertEquals(settings.getString(R.string.storesettings_dianhuano), ShadowToast.getTextOfLatestToast());
        // This number passes the phone check; the store is never marked on the map, so the last
        // check still refuses.
        settings.phoneEdit.setText("027-88886666");
        save.performClick();
        assertEquals(settings.getString(R.string.storesettings_jieshaono), ShadowToast.getTextOfLatestToast());
        // Settling first lets any posted request reach the server before asserting that
        // SetSupplyInfo never came.
        settle();
        assertNull(server.last("supply/supply/SetSupplyInfo"));
    }

    // I21: the report tile shows today's income and orders, the week's chart and the day's tiles.
    @Test
    public void operationReportShowsTodayAndTheWeek() throws Exception {
        // Tile 4 must open the operation report.
        Intent intent = tile(4);
        assertEquals(OperationReport.class.getName(), intent.getComponent().getClassName());
        OperationReport report = follow(intent);
        // No answer is registered in this test, so these values are what the server returns for
        // the report requests.
        assertEquals("小明的店", shown(report.nameText));
        assertEquals("128.00", shown(report.amountText));
        assertEquals("3", shown(report.orderCountText));
        // Seven chart points and seven tiles; the first tile's title is the app_string_314
        // resource.
        assertEquals(7, report.chartData.size());
        assertEquals(7, report.gridView.getAdapter().getCount());
        View first = report.gridView.getAdapter().getView(0, null, report.gridView);
        assertEquals(report.getString(R.string.app_string_314), shown(first.findViewById(R.id.title)));
    }

    // I22: the wallet tile shows the total and all records; the income tab asks for income only.
    @Test
    public void walletShowsTheTotalAndRecordsByKind() throws Exception {
        // Tile 6 must open the wallet.
        Intent intent = tile(6);
        assertEquals(LoanWallet.class.getName(), intent.getComponent().getClassName());
        LoanWallet wallet = follow(intent);
        assertEquals("s_money", form("user/money/Lists", "wallet_type"));
        assertEquals("400.00", shown(wallet.totalMoneyView));
        // fragments.get(0) is the all-records tab; its first row shows the first record's title.
        ListView all = ((LoanWalletFragment) wallet.fragments.get(0)).listView;
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("签到奖励", shown(row.findViewById(R.id.title)));

        // Clearing the recorded requests makes form() see only what the tab tap sends. Otherwise,
        // if the tab sent nothing, the earlier Lists request would still answer the checks.
        server.requests.clear();
        wallet.tabTwo.performClick();
        settle();
        assertEquals(1, wallet.pager.getCurrentItem());
        // The income tab asks with numtype ru and starts again at page 1.
        assertEquals("ru", form("user/money/Lists", "numtype"));
        assertEquals("1", form("user/money/Lists", "page"));
    }
}
