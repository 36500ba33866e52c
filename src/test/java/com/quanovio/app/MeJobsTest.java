/*
 * Drives the me-area screens under Robolectric against a fresh StubServer per test, and asserts
 * both what the screens show and the forms they post. setUp points the app's host preference at
 * the server, refreshes the HTTP config and clears cached singletons, so every request in a test
 * reaches this server; tearDown clears the account and stops the server. Activities are started
 * through start, which sets them up fully and settles pending work. Taps then drive them, and the
 * requests are read back with server.posted or server.last. Screens that return results are
 * chained by hand: the next started intent is fed to start, and a picker's result is handed over
 * with receiveResult.
 */
package com.quanovio.app;

import static com.quanovio.app.AuthenticationTest.tap;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.mall.db.City;
import com.quanovio.app.mall.db.CityImpl;
import com.quanovio.app.my.Address;
import com.quanovio.app.my.AreaSelectActivity;
import com.quanovio.app.my.MyPattern;
import com.quanovio.app.my.MyQR;
import com.quanovio.app.my.NewAddress;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.my.checkquanma.CheckQuanMaActivity;
import com.quanovio.app.my.checkquanma.QuanMaInfoActivity;
import com.quanovio.app.my.noticeweb.NoticeDetailWeb;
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

import java.util.Arrays;

import app.core.AppContext;
import app.util.ApiConfig;
import app.util.SharedPrefs;
import stub.StubServer;

/** Area F (me): QR card, display mode, agreement and notice pages, addresses, area picker, language, coupon check. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Dropped before getPrefs is called below, so the preferences the host is written to are
        // not held over from an earlier test.
        ApiConfig.prefs = null;
        // Every test starts logged out; the tests that need an account call logIn themselves.
        AppContext.getInstance().clearAccount();
        server = new StubServer().start();
        // commit writes synchronously, so the host is stored before the refresh on the next line
        // runs.
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // Fully qualified because the imported ApiConfig is a different class; this is the HTTP
        // layer's config, refreshed after the host changes.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // these keep the Retrofit services (or the database) they were first made with
        app.api2.WalletApi.instance = null;
        app.api2.ApiFacade.instance = null;
        app.api2.PayApi.instance = null;
        app.client.core.base.model.db.DaoManager.instance = null;
        // Zeroing the last click time lets the first tap of each test pass the click guard;
        // newAddressRefusesBadInput resets it again between two quick taps.
        app.util.ClickGuard.lastClickTime = 0;
        // Granted up front because the QR save writes a picture to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        AppContext.getInstance().clearAccount();
        server.shutdown();
    }

    /**
     * setup takes the activity through create, start, resume and visible; settle then lets the
     * server calls made while starting answer before the caller asserts.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Taps the row that shows this text: its nearest clickable parent, or its item in a list. */
    static void tapRow(View root, String label) throws Exception {
        View row = text(root, label);
        // Climbs until a view has its own click listener or sits directly in a ListView, so the
        // label must lie under one of these.
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        if (row.hasOnClickListeners()) {
            tap(row);
        } else {
            ListView list = (ListView) row.getParent();
            // A list item has no click listener of its own, so it is clicked through the ListView
            // with its position and id, which is what the list's item click listener receives.
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            // Lets the list's reaction, such as loading the next level of the picker, finish
            // before the caller goes on.
            settle();
        }
    }

    static void confirm(boolean yes) throws Exception {
        // Reads the most recently shown dialog, so it must be called right after the tap that
        // opens it; the dialog layout must have views with the yes and no ids.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog.findViewById(yes ? R.id.yes : R.id.no));
    }

    // F15: the profile's QR row shows the account's own code and name; save stores it, share opens the forward screen.
    @Test
    public void myQrShowsTheOwnCodeAndShares() throws Exception {
        logIn();
        // Set after logIn so the QR screen built next reads these values from the logged-in
        // account.
        AppContext.getInstance().getAccount().innerAccount = "1001";
        AppContext.getInstance().getAccount().setNickName("Lily");
        MyQR qr = start(MyQR.class, intent(MyQR.class));
        assertNotNull(qr.qrBitmap);
        assertEquals("Lily", qr.nameText.getText().toString());
        assertEquals(qr.getString(R.string.person_qr_suggest), qr.suggestText.getText().toString());

        tap(qr.saveBtn);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(qr.getString(R.string.person_qr_save_success)));

        // The DCIM folder is created before sharing; the share path depends on it existing in the
        // test's storage.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        tap(qr.shareBtn);
        Intent forward = shadowOf(qr).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), forward.getComponent().getClassName());
        // ContentActivity hosts the fragment named by its CLASS extra, so the forward screen is
        // identified by that string and not by the component.
        assertEquals("com.quanovio.app.im.ui.fragment.conversion.forward.ForwardFragment", forward.getStringExtra("CLASS"));
    }

    // F16: the display mode screen starts on grid; choosing list stores it and returns OK.
    @Test
    public void patternChoiceIsStored() throws Exception {
        MyPattern pattern = start(MyPattern.class, intent(MyPattern.class));
        // The grid starts selected: its label carries the invitate_ok colour.
        assertEquals(pattern.getResources().getColor(R.color.invitate_ok), pattern.gridText.getCurrentTextColor());
        tap(pattern.listImage);
        // A true value under the pattern key records the list choice.
        assertTrue(SharedPrefs.getInstance(pattern).getBoolean("pattern"));
        assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
        assertTrue(pattern.isFinishing());
    }

    // F19: About's privacy entry asks for the "private" text and shows it in the page.
    @Test
    public void agreementPageShowsTheServerText() throws Exception {
        AgreementWeb web = start(AgreementWeb.class, intent(AgreementWeb.class).putExtra("type", "private").putExtra("title", "Privacy"));
        assertEquals("private", form(server.posted("user/user/GetAgreement"), "type"));
        // The HTML from the GetAgreement answer is loaded with loadDataWithBaseURL, which the
        // WebView shadow records for this check.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("<p>用户服务协议</p>"));
    }

    // F20: a notice from the notice list is fetched by its id and its HTML shown.
    @Test
    public void noticeDetailShowsTheNotice() throws Exception {
        NoticeDetailWeb web = start(NoticeDetailWeb.class, intent(NoticeDetailWeb.class).putExtra("title", "营业时间").putExtra("id", "3"));
        assertEquals("3", form(server.posted("basic/notice/Info"), "id"));
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("<p>每天 9:00-18:00 营业</p>"));
    }

    // F19, F20 checks: without the agreement type or the notice id the page says so and closes, asking nothing.
    @Test
    public void pagesWithoutTheirKeyClose() throws Exception {
        AgreementWeb web = start(AgreementWeb.class, intent(AgreementWeb.class));
        // Each screen toasts and finishes while starting; the null checks at the end show that
        // neither endpoint was called.
        assertEquals(web.getString(R.string.app_string_385), ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        NoticeDetailWeb notice = start(NoticeDetailWeb.class, intent(NoticeDetailWeb.class));
        assertEquals(notice.getString(R.string.mall_408), ShadowToast.getTextOfLatestToast());
        assertTrue(notice.isFinishing());
        assertNull(server.last("user/user/GetAgreement"));
        assertNull(server.last("basic/notice/Info"));
    }

    // F22: the address list shows the stand-in's addresses; one is made default, one deleted after confirming, edit opens the form.
    @Test
    public void addressListSetsDefaultAndDeletes() throws Exception {
        logIn();
        Address list = start(Address.class, intent(Address.class));
        View root = list.getWindow().getDecorView();
        assertNotNull(text(root, "李雷"));
        assertNotNull(text(root, "韩梅梅"));
        // Child 1 is the second address row; the posted id 8 ties it to the second address the
        // server returned, while child 0 later edits id 7.
        tap(list.listView.getChildAt(1).findViewById(R.id.default_adrr));
        assertEquals("8", form(server.posted("user/address/SetDefault"), "id"));

        tap(list.listView.getChildAt(1).findViewById(R.id.delete));
        // Cancelling must send nothing, so delete is tapped again and confirmed the second time.
        confirm(false);
        assertNull(server.last("user/address/Delete"));
        tap(list.listView.getChildAt(1).findViewById(R.id.delete));
        confirm(true);
        assertEquals("8", form(server.posted("user/address/Delete"), "id"));
        assertEquals(list.getString(R.string.addr_del_success), ShadowToast.getTextOfLatestToast());
        // text returns null once the deleted row has left the list.
        assertNull(text(root, "韩梅梅"));

        tap(list.listView.getChildAt(0).findViewById(R.id.edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit intent carries the stored address, so the form opens with its area already
        // filled.
        NewAddress form = start(NewAddress.class, edit);
        assertEquals("北京-北京市-东城区-东华门街道", form.areaText.getText().toString());
        form.detailEdit.setText("No. 3 Road");
        tap(form.findViewById(R.id.xinzeng));
        String posted = server.posted("user/address/Update");
        assertEquals("7", form(posted, "id"));
        assertEquals("No. 3 Road", form(posted, "address"));
    }

    /** Fills the local city table the main screen keeps (three levels). */
    static void cities() {
        // Codes chain through pcode: district 110101 points to city 110100, which points to
        // province 110000. The picker reads these three levels from this table and the street
        // level from the server.
        City province = new City();
        province.setCode(110000);
        province.setName("北京");
        City city = new City();
        city.setCode(110100);
        city.setName("北京市");
        city.setPcode(110000);
        City district = new City();
        district.setCode(110101);
        district.setName("东城区");
        district.setPcode(110100);
        new CityImpl().insertCityList(Arrays.asList(province, city, district));
    }

    // F23, F24: a new address from the list: the area is picked level by level (the street from the server), then saved.
    @Test
    public void newAddressWithPickedAreaIsSaved() throws Exception {
        logIn();
        cities();
        Address list = start(Address.class, intent(Address.class));
        tap(list.findViewById(R.id.xinzeng));
        NewAddress form = start(NewAddress.class, shadowOf(list).getNextStartedActivity());
        // The mobile field is prefilled with the logged-in account's number.
        assertEquals("13800000000", form.mobileEdit.getText().toString());
        form.nameEdit.setText("Li Lei");
        form.detailEdit.setText("No. 1 Road");

        tap(form.areaText);
        // The picker is started for a result; its request is kept so that the result can be handed
        // back to the form below.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        AreaSelectActivity area = start(AreaSelectActivity.class, pick.intent);
        tapRow(area.getWindow().getDecorView(), "北京");
        settle();
        tapRow(area.getWindow().getDecorView(), "北京市");
        settle();
        tapRow(area.getWindow().getDecorView(), "东城区");
        settle();
        // Only the district tap asks the server for child areas, sending the district's code.
        assertEquals("110101", form(server.posted("basic/area/GetChildArea"), "code"));
        tapRow(area.getWindow().getDecorView(), "东华门街道");
        assertTrue(area.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        // Results are not passed between the two activities on their own here, so the picker's
        // result intent is delivered to the form by hand.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("北京-北京市-东城区-东华门街道", form.areaText.getText().toString());

        tap(form.findViewById(R.id.xinzeng));
        String posted = server.posted("user/address/Insert");
        assertEquals("Li Lei", form(posted, "contact"));
        assertEquals("13800000000", form(posted, "tel"));
        // The picked street's code is what is posted as town_code.
        assertEquals("110101001", form(posted, "town_code"));
        assertEquals(form.getString(R.string.addr_add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    // F23 checks: over-long detail, no area and a bad mobile are refused before anything is sent.
    @Test
    public void newAddressRefusesBadInput() throws Exception {
        NewAddress form = start(NewAddress.class, intent(NewAddress.class));
        form.nameEdit.setText("Li Lei");
        form.mobileEdit.setText("12345");
        // 101 characters, long enough that checkInput refuses the detail.
        char[] longText = new char[101];
        Arrays.fill(longText, 'a');
        form.detailEdit.setText(new String(longText));
        assertTrue(!form.checkInput());
        form.detailEdit.setText("No. 1 Road");
        tap(form.findViewById(R.id.xinzeng));
        // With the detail shortened, the missing area is the first thing save complains about.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        AreaSelectActivity.SelectedArea area = new AreaSelectActivity.SelectedArea();
        area.province = new City("110000", "北京");
        area.city = new City("110100", "北京市");
        area.district = new City("110101", "东城区");
        area.street = new City("110101001", "东华门街道");
        // Delivers a picked area directly under the addressInfo extra instead of opening the
        // picker.
        form.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("addressInfo", area));
        // Reset so the click guard does not swallow the second save tap as coming too soon after
        // the first.
        app.util.ClickGuard.lastClickTime = 0;
        tap(form.findViewById(R.id.xinzeng));
        // With the area now present, the mobile 12345 is refused; the Insert check shows that none
        // of the attempts reached the server.
        assertEquals(form.getString(R.string.phone_pattern_err), ShadowToast.getTextOfLatestToast());
        assertNull(server.last("user/address/Insert"));
    }

    // F25: on the login screen the language row offers four languages; English is kept and the main screen restarts.
    @Test
    public void languageChoiceRestartsTheApp() throws Exception {
        // the start (A3) has kept the remote config before the login screen opens
        ApiConfig.setXsyConfig(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server-data/static/common/config.json")), "UTF-8"));
        ContentActivity content = start(ContentActivity.class, LoginFragment.getIntent(RuntimeEnvironment.getApplication()));
        // StartTest.shown returns the fragment that the ContentActivity hosts.
        LoginFragment login = (LoginFragment) StartTest.shown(content);
        login.changeLang.performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView rows = dialog.findViewById(R.id.listview);
        // The dialog's list has exactly four language rows.
        assertEquals(4, rows.getAdapter().getCount());
        // The rows are ListView items, so tapRow takes its list branch.
        tapRow(dialog, content.getString(R.string.language_english));
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(content).getString("app_language", null));
        Intent main = shadowOf(content).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(content.isFinishing());
    }

    // F26: a typed coupon code opens its details from the server; confirming uses it and closes.
    @Test
    public void couponCodeIsCheckedAndUsed() throws Exception {
        CheckQuanMaActivity check = start(CheckQuanMaActivity.class, intent(CheckQuanMaActivity.class));
        // The surrounding spaces are trimmed before the code is passed on as ticket_no.
        check.mInputEdit.setText(" T2026001 ");
        tap(check.mCheckBtn);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals("T2026001", next.getStringExtra("ticket_no"));
        // The info screen fetches the ticket itself, from the ticket_no extra, while it starts.
        QuanMaInfoActivity info = start(QuanMaInfoActivity.class, next);
        assertEquals("T2026001", form(server.posted("supply/order/GetTicketInfo"), "ticket_no"));
        assertEquals("红枣礼盒", info.mProductName.getText().toString());
        assertEquals("￥59.00", info.mProductPrice.getText().toString());
        assertEquals("待使用", info.mOrderStatus.getText().toString());
        tap(info.mConfirmBtn);
        // The use is only sent once the confirm dialog's yes is tapped.
        confirm(true);
        assertEquals("T2026001", form(server.posted("supply/order/UseTicket"), "ticket_no"));
        assertEquals(info.getString(R.string.quanm_operate_success), ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }

    // F26 check: an empty code only asks for one.
    @Test
    public void emptyCouponCodeIsRefused() throws Exception {
        CheckQuanMaActivity check = start(CheckQuanMaActivity.class, intent(CheckQuanMaActivity.class));
        tap(check.mCheckBtn);
        assertEquals(check.getString(R.string.quanma_input_hint), ShadowToast.getTextOfLatestToast());
        // A null next intent shows that no info screen was opened.
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
