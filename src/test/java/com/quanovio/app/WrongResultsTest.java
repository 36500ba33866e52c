/*
 * Robolectric tests that drive single screens against a local StubServer and check what they show,
 * which activity they start and which requests they send. setUp clears the DaoManager and
 * LoginDataRepository singletons, reuses the LayoutFixesTest fixture and its server, and then
 * points the stored config and the API factory at that server, so every screen's requests land
 * there. Tests open activities through LayoutFixesTest.open, and most sign in first with
 * MainTabsTest.logIn. Results are read from the server's last request for a path, the latest toast
 * or dialog, or the next started activity.
 */
package com.quanovio.app;

import static com.quanovio.app.JoinsTest.ok;
import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.root;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.started;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.lg4e.ui.fragment.login.LoginFragment;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.merchants.ui.DeliverGoods;
import com.quanovio.app.merchants.ui.Region.Region;
import com.quanovio.app.merchants.ui.addlogisticscost.AddLogisticsCost;
import com.quanovio.app.my.About;
import com.quanovio.app.my.MyPattern;
import com.quanovio.app.my.PersonalData;
import com.quanovio.app.my.Photo;
import com.quanovio.app.my.WithdrawalsList;
import com.quanovio.app.my.personal_info.PersonalInfoActivity;
import com.quanovio.app.my.wallet.NewWalletActivity;
import com.quanovio.app.my.wallet.walletdetail.WalletDetailActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import app.client.core.base.model.db.DaoManager;
import app.core.AppContext;
import app.login.LoginDataRepository;
import app.util.ApiConfig;
import stub.StubServer;

/** Wrong results from code, texts and stand-in data the project wrote. */
@RunWith(RobolectricTestRunner.class)
public class WrongResultsTest {

    /**
     * The fixture is kept for its setUp, tearDown and server, so this class borrows its server
     * rather than starting its own.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    /**
     * Null until setUp has run base.setUp; it is copied from the fixture afterwards, so it is the
     * same server the fixture stops in tearDown.
     */
    StubServer server;
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Both singletons are cleared before base.setUp so each test builds them again, and a
        // login or database from an earlier test does not carry over.
        DaoManager.instance = null;
        // The repository's instance field is reached by reflection, and set(null, null) clears it
        // as a static field.
        java.lang.reflect.Field repo = LoginDataRepository.class.getDeclaredField("instance");
        repo.setAccessible(true);
        repo.set(null, null);
        base.setUp();
        server = base.server;
        // The path is relative to the working directory, so the test must run from the project
        // root; a missing file makes readAllBytes throw and setUp fail.
        String config = new String(Files.readAllBytes(Paths.get("stubs/server-data/static/common/config.json")), "UTF-8");
        // commit() writes synchronously, so the host and config are stored before any screen reads
        // the preferences.
        ApiConfig.getPrefs().edit().putString("config_host", server.url()).putString("xsy_config", config).commit();
        // this keeps the services of the server it was first made with
        net.ellazo.ApiFactory.getInstance().api = lib.shared.base.core.http.request.config.ApiConfig.getInstance()
                .getRetrofit().create(net.ellazo.ApiService.class);
    }

    @After
    public void tearDown() throws Exception {
        // Teardown goes through the shared fixture, which owns the server this class borrowed.
        base.tearDown();
    }

    /** The label beside a value in its row. */
    static String label(TextView value) {
        // Relies on the row layout: the value's parent must be a ViewGroup whose first child is
        // the TextView label, otherwise the casts throw ClassCastException.
        return ((TextView) ((android.view.ViewGroup) value.getParent()).getChildAt(0)).getText().toString();
    }

    // J7: a guest opening the offline cart is sent to the login screen and the cart closes
    // without building its rows. The wallet detail (an MVVM screen) opened without a wallet
    // closes without asking for a history.
    @Test
    public void screensThatCloseThemselvesGoNoFurther() throws Exception {
        Intent cart = ActivityRouter.getStrContentActivity(ctx, OfflineJobsTest.CART, "21");
        ContentActivity activity = open(ContentActivity.class, cart);
        assertTrue(activity.isFinishing());
        // The login screen is identified by the fragment class name in the started intent's CLASS
        // extra, not by the activity component.
        assertEquals("com.quanovio.app.lg4e.ui.fragment.login.LoginFragment",
                shadowOf(activity).getNextStartedActivity().getStringExtra("CLASS"));

        // Signing in first means the wallet screen's closing can only come from the missing wallet
        // extra, not from the user being a guest.
        MainTabsTest.logIn();
        WalletDetailActivity detail = open(WalletDetailActivity.class, new Intent(ctx, WalletDetailActivity.class));
        assertTrue(detail.isFinishing());
        // A null last request means no wallet history request was sent at all while the screen
        // opened and closed.
        assertNull(server.last("user/money/Lists"));
    }

    // K13: the photo viewer stays on the picture the user tapped; no page turn takes it away.
    @Test
    public void photoViewerStaysOnTheTappedPicture() throws Exception {
        // Three pictures with position 1 select the middle one, so a turn in either direction
        // would change the current item.
        Intent intent = new Intent(ctx, Photo.class)
                .putExtra("images", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"))).putExtra("position", 1);
        Photo photo = open(Photo.class, intent);
        // Twelve seconds of main-looper time run any delayed or repeating page turns that are
        // posted, so a stable item 1 shows none of them moved the pager.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        assertEquals(1, ((ViewPager) photo.bannerView.getChildAt(0)).getCurrentItem());
    }

    // G1: with three wallets beside the headline one, each slot shows its name and amount.
    @Test
    public void walletSlotsShowTheirAmounts() throws Exception {
        MainTabsTest.logIn();
        // The first wallet is the headline one; the remaining three fill the slots in order: cash
        // 3.75 in the first, points 7 in the second, the fourth wallet's 40.10 in the third.
        server.answer("user/money/Wallet", ok("{\"wallets\":[{\"field\":\"money\",\"name\":\"余额\",\"balance\":\"12.50\"},"
                + "{\"field\":\"cash\",\"name\":\"现金\",\"balance\":\"3.75\"},{\"field\":\"points\",\"name\":\"积分\",\"balance\":\"7\"},"
                + "{\"field\":\"usdt\",\"name\":\"USDT\",\"balance\":\"40.10\",\"type\":1}]}"));
        NewWalletActivity wallet = open(NewWalletActivity.class, new Intent(ctx, NewWalletActivity.class));
        View first = wallet.findViewById(R.id.wallet_num_4_wallet_lin);
        assertTrue(first.isShown());
        assertNotNull(text(first, "现金"));
        // The amount is matched in two parts, "3" and ".75", because the slot shows whole and
        // fractional parts as separate texts.
        assertNotNull(text(first, "3"));
        assertNotNull(text(first, ".75"));
        View second = wallet.findViewById(R.id.wallet_num_4_wallet_lin2);
        assertNotNull(text(second, "7"));
        assertNotNull(text(wallet.findViewById(R.id.wallet_num_4_wallet_lin3), ".10"));
    }

    // F17: About shows the installed version, and the check finds the server's version is no
    // newer: it says so and offers no update.
    @Test
    public void aboutShowsTheVersionAndItIsTheNewest() throws Exception {
        About about = open(About.class, new Intent(ctx, About.class));
        TextView version = about.findViewById(R.id.app_ver);
        assertTrue(version.isShown());
        // The check shows only after the version text is confirmed shown, so a hidden but filled
        // field also fails.
        assertEquals("1.0.0", version.getText().toString());
        touch(about.findViewById(R.id.ll_check_ver));
        assertNotNull(server.last("basic/version/GetVersion"));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // No dialog at all confirms the newest-version path skips the update prompt, not just that
        // the toast appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // I16, I18: the editor's default freight row and a row given the whole country are labelled
    // 全国.
    @Test
    public void wholeCountryFreightRowsSayWholeCountry() throws Exception {
        MainTabsTest.logIn();
        AddLogisticsCost editor = open(AddLogisticsCost.class, new Intent(ctx, AddLogisticsCost.class));
        // Child 0 is the default row that the editor already holds when it opens.
        View first = editor.listView.getChildAt(0);
        assertNotNull(text(first, "全国"));
        // Every price field of the default row is set to 1 before a second row is added; the later
        // steps read the row at index 1.
        for (int price : new int[]{R.id.firstEditText, R.id.shouzhongEditText, R.id.lastEditText, R.id.cizhongEditText}) {
            ((EditText) first.findViewById(price)).setText("1");
        }
        editor.findViewById(R.id.addLinearLayout).performClick();
        ListView rows = editor.listView;
        // getView(1, null, rows) has the adapter build a fresh row view, so the click works
        // whether or not the list has laid out the new row yet.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.diquTextView).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        Region region = open(Region.class, pick);
        touch(region.findViewById(R.id.preservationButton));
        // The region picker returns "all" as the name for the whole country; the editor must turn
        // that into the label checked below.
        assertEquals("all", shadowOf(region).getResultIntent().getStringExtra("name"));
        // The result is handed back by hand, because each activity here is built on its own and
        // Robolectric does not pass results between them.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(region).getResultIntent());
        settle();
        // The row is built again from the adapter after the result, so the text comes from the
        // updated row data and not from the stale view.
        assertEquals("全国", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.diquTextView)).getText().toString());
    }

    // I15: the shipping form labels the order's pay time as the pay time.
    @Test
    public void shippingFormLabelsThePayTime() throws Exception {
        MainTabsTest.logIn();
        DeliverGoods deliver = open(DeliverGoods.class, new Intent(ctx, DeliverGoods.class).putExtra("id", "88"));
        // The expected text goes through the same formatTime call as the screen, so the check does
        // not depend on the time zone or the date format.
        assertEquals(app.util.DensityUtil.formatTime("1765670500"), deliver.payTimeView.getText().toString());
        assertEquals("付款时间", label(deliver.payTimeView));
    }

    // F16: the Me menu names the display-mode entry for what it opens.
    @Test
    public void meMenuNamesTheDisplayMode() throws Exception {
        MainTabsTest.logIn();
        MainActivity main = open(MainActivity.class, ActivityRouter.getMainActivityIntent(ctx));
        // Tab index 3 is the page that holds the me_menu_grid used below.
        MainTabsTest.selectTab(main, 3);
        TextView entry = text(MainTabsTest.page(main, 3).findViewById(R.id.me_menu_grid), "显示模式");
        ((View) entry.getParent()).performClick();
        assertEquals(MyPattern.class.getName(), started(main));
    }

    // G9: cancelling a pending withdrawal says it was cancelled.
    @Test
    public void cancelledWithdrawalSaysCancelled() throws Exception {
        MainTabsTest.logIn();
        WithdrawalsList screen = open(WithdrawalsList.class, new Intent(ctx, WithdrawalsList.class).putExtra("wallet_type", "money"));
        // The list comes from the first fragment's view, so that fragment must already be created
        // and laid out when the screen opens.
        ListView list = screen.fragments.get(0).getView().findViewById(R.id.list_view);
        list.getAdapter().getView(0, null, list).findViewById(R.id.cancelBtn).performClick();
        // The cancel button only opens a confirming dialog; the request is sent after its yes
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        assertNotNull(server.last("user/takecash/Cancel"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    // D9: a product with no reviews says it has none; one with reviews offers them all.
    @Test
    public void productReviewsButtonSaysWhatItHolds() throws Exception {
        CommodityDetails page = open(CommodityDetails.class, new Intent(ctx, CommodityDetails.class).putExtra("productId", "101"));
        assertEquals("暂无评价", page.detailsFragment.pingjia.getText().toString());
        // The same screen class is opened again for a second product id, and page is reassigned,
        // so the next check reads the second screen's button.
        page = open(CommodityDetails.class, new Intent(ctx, CommodityDetails.class).putExtra("productId", "102"));
        assertEquals("查看全部评价", page.detailsFragment.pingjia.getText().toString());
    }

    // F2: a user signed in with the stand-in's login answer sees their profile in the legacy
    // editor (gender, birthday, region, address) and in the personal info screen.
    @Test
    public void signedInUserSeesTheirProfile() throws Exception {
        // Signing in through the login form, not logIn, makes the profile come from the server's
        // login answer.
        ContentActivity login = open(ContentActivity.class, LoginFragment.getIntent(ctx));
        ((EditText) login.findViewById(R.id.weichat_login_name)).setText("demo");
        ((EditText) login.findViewById(R.id.weichat_login_pwd)).setText("secret1");
        login.findViewById(R.id.weichat_login).performClick();
        // Runs settle up to five times and stops once an account is set; if none is ever set, the
        // failure shows up in the profile checks below.
        for (int i = 0; i < 5 && AppContext.getInstance().account == null; i++) {
            settle();
        }

        PersonalData data = open(PersonalData.class, new Intent(ctx, PersonalData.class));
        // Gender is read as the checked radio button, so the man button must be the one selected.
        assertEquals(R.id.man_rb, data.genderGroup.getCheckedRadioButtonId());
        assertEquals("1995-06-18", data.birthdayText.getText().toString());
        assertEquals("湖北省-武汉市-洪山区-珞南街道", data.selectAddressText.getText().toString());
        assertEquals("珞喻路100号", data.addressDetailText.getText().toString());

        // The screen is opened through ActivityRouter.getIntent by its class name, the same way
        // the app routes to it.
        PersonalInfoActivity info = open(PersonalInfoActivity.class,
                ActivityRouter.getIntent(ctx, "com.quanovio.app.my.personal_info.PersonalInfoActivity"));
        // root gives the whole view tree, so each value is found wherever it sits in the screen.
        View screen = root(info);
        assertNotNull(text(screen, "1995-06-18"));
        assertNotNull(text(screen, "湖北省-武汉市-洪山区-珞南街道"));
        assertNotNull(text(screen, "珞喻路100号"));
    }
}
