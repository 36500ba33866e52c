/*
 * Robolectric tests for the merchant home. The home is reached either through the Me tab's
 * merchant menu or opened directly. The tests check what each entry state shows, where each tile
 * leads, and the entry-fee payment path. enterInfo builds the EnterInfo reply whose approve_supply
 * value picks the state: "1" approved, "-2" not applied, "2" rejected, "0" under review. The
 * payment test continues into PaymentOptions with the intent the home started, and checks the pay
 * rule and pay requests it posts.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.activity.MainActivity;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.merchants.ui.ApplicationStoreActivity;
import com.quanovio.app.merchants.ui.home.BusinessActivity;
import com.zalralia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** I1, I2: the merchant home reached from the Me tab, its entry states, and the entry fee. */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest extends MerchantTestBase {

    /**
     * Every state is given a fee due of "100.00" and a rejection comment, so only approve_supply
     * differs between tests.
     */
    static String enterInfo(String state) {
        return ok("{\"is_enter_pay\":\"true\",\"enter_pay_number\":\"100.00\",\"approve_supply\":\"" + state
                + "\",\"disabled\":\"0\",\"comment\":\"资料不全\",\"nickname\":\"小明的店\",\"logo\":\"\",\"industry\":[],\"img_card\":[]}");
    }

    /** The merchant home as the Me tab's merchant entry starts it. */
    BusinessActivity openFromMeTab() throws Exception {
        // MainActivity is opened with the intent that ActivityRouter builds.
        MainActivity main = open(MainActivity.class, ActivityRouter.getMainActivityIntent(RuntimeEnvironment.getApplication()));
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(3).select();
        // The Me tab's fragment must have a view before its grid is searched.
        settle();
        // Tab 3's fragment holds the menu grid that contains the merchants entry.
        View grid = main.tabs.get(3).getFragment().getView().findViewById(R.id.me_menu_grid);
        ((View) text(grid, main.getString(R.string.me_menu_merchants)).getParent()).performClick();
        // Clicking the entry's parent must start BusinessActivity, which is then opened with that
        // intent.
        Intent intent = next(main);
        assertEquals(BusinessActivity.class.getName(), intent.getComponent().getClassName());
        return open(BusinessActivity.class, intent);
    }

    // I1: an approved store sees today's figures, its name and the ten tiles.
    @Test
    public void approvedStoreShowsTodaysFiguresAndTiles() throws Exception {
        server.answer("user/register/EnterInfo", enterInfo("1"));
        BusinessActivity home = openFromMeTab();
        // An approved store shows the yes panel and hides the no panel.
        assertEquals(View.VISIBLE, home.findViewById(R.id.yes).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.no).getVisibility());
        assertEquals("小明的店", shown(home.findViewById(R.id.nameTextView)));
        // The figures 3, 18 and 128.00 and uid 1001 are not queued in this test, so they come from
        // the server's other answers.
        assertEquals("3", shown(home.findViewById(R.id.dingdanTextView)));
        assertEquals("18", shown(home.findViewById(R.id.fangkeTextView)));
        assertEquals("128.00", shown(home.findViewById(R.id.chengjiaoeTextView)));
        assertEquals("1001", form("supply/supply/GetSupplyInfo", "uid"));
        GridView tiles = home.findViewById(R.id.content_view);
        // Ten tiles, the first titled app_string_291.
        assertEquals(10, tiles.getAdapter().getCount());
        assertEquals(home.getString(R.string.app_string_291),
                shown(tiles.getAdapter().getView(0, null, tiles).findViewById(R.id.title)));
    }

    // I1: each tile of the approved home opens its screen, and the screen starts.
    @Test
    @SuppressWarnings("unchecked")
    public void eachTileOpensItsScreen() throws Exception {
        server.answer("user/register/EnterInfo", enterInfo("1"));
        // The user info reply is queued for the screens that the loop below opens.
        server.answer("user/user/GetUserInfo", ok("{\"username\":\"u1001\",\"approve_user\":1}"));
        BusinessActivity home = open(BusinessActivity.class, new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class));
        GridView tiles = home.findViewById(R.id.content_view);
        // The expected screen class for each tile, in grid order, one per tile.
        String[] screens = {"com.quanovio.app.merchants.ui.CommodityManagementActivity", "com.quanovio.app.merchants.ui.MerchantOrder",
                "com.quanovio.app.merchants.ui.logisticscost.LogisticsCost", "com.quanovio.app.merchants.ui.StoreSettings",
                "com.quanovio.app.merchants.ui.OperationReport", "com.quanovio.app.merchants.ui.CommoditySpecification",
                "com.quanovio.app.merchants.ui.LoanWallet", "com.quanovio.app.my.Withdrawals",
                "com.quanovio.app.merchants.ui.Retreat", "com.quanovio.app.mall.StoreDetails"};
        for (int i = 0; i < screens.length; i++) {
            // Each tile is clicked with a fresh view, and next(home) is expected to return the
            // intent it started.
            tiles.performItemClick(tiles.getAdapter().getView(i, null, tiles), i, i);
            Intent intent = next(home);
            assertEquals(screens[i], intent.getComponent().getClassName());
            // Each screen is opened by reflection with the tile's intent. Not finishing means it
            // did not close itself while starting.
            android.app.Activity screen = open((Class<android.app.Activity>) Class.forName(screens[i]), intent);
            assertFalse(screens[i], screen.isFinishing());
        }
    }

    // I1 states: not applied offers to apply (with the fee), rejected shows the reason and re-apply.
    @Test
    public void entryStatesOfferToApply() throws Exception {
        server.answer("user/register/EnterInfo", enterInfo("-2"));
        BusinessActivity home = openFromMeTab();
        // Not applied shows the noopenbuss tip and hides the approved panel.
        assertEquals(home.getString(R.string.noopenbuss), shown(home.findViewById(R.id.tips)));
        assertEquals(View.GONE, home.findViewById(R.id.yes).getVisibility());
        home.findViewById(R.id.approve).performClick();
        Intent apply = next(home);
        assertEquals(ApplicationStoreActivity.class.getName(), apply.getComponent().getClassName());
        // The apply screen gets the fee flag and the amount from EnterInfo.
        assertTrue(apply.getBooleanExtra("is_enter_pay", false));
        assertEquals("100.00", apply.getStringExtra("enter_pay_number"));

        server.answer("user/register/EnterInfo", enterInfo("2"));
        // A second home is opened after the "2" reply replaces the earlier one.
        home = open(BusinessActivity.class, new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class));
        // A rejected store shows the reason label followed by the comment "资料不全".
        assertEquals(home.getString(R.string.reason) + "：资料不全", shown(home.findViewById(R.id.state)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.approve_again).getVisibility());
        // Rejection offers approve_again in place of approve.
        assertEquals(View.GONE, home.findViewById(R.id.approve).getVisibility());
    }

    // I2: under review with a fee due, "去缴费" creates the entry order and opens the payment
    // options on it; paying with Alipay reaches the server and the stand-in answers unpaid.
    @Test
    public void entryFeeIsPaidThroughThePaymentOptions() throws Exception {
        server.answer("user/register/EnterInfo", enterInfo("0"));
        BusinessActivity home = openFromMeTab();
        TextView pay = home.findViewById(R.id.approve);
        // Under review with a fee due, approve is labelled "去缴费".
        assertEquals("去缴费", shown(pay));
        pay.performClick();
        settle();
        // The click must post CreateEnterOrder before the payment screen starts.
        assertNotNull(server.last("user/register/CreateEnterOrder"));
        Intent payment = next(home);
        assertEquals(PaymentOptions.class.getName(), payment.getComponent().getClassName());
        // The intent carries the created order "E2001" and the type "enter_order".
        assertEquals("E2001", payment.getStringExtra("id"));
        assertEquals("enter_order", payment.getStringExtra("orderType"));

        // The pay rule offers one method, key "ZhiFuBaoApp", for order "E2001".
        server.answer("user/pay/GetPayRule", ok("{\"ids\":\"E2001\",\"number_all\":\"100.00\",\"online_only\":0,\"conf_all\":[],"
                + "\"pay_method\":[{\"key\":\"ZhiFuBaoApp\",\"name\":\"支付宝\",\"memo\":\"\",\"logo\":\"\"}]}"));
        // Pay answers with a trade number.
        server.answer("user/pay/Pay", ok("{\"out_trade_no\":\"T9001\"}"));
        PaymentOptions options = open(PaymentOptions.class, payment);
        // Opening the options asks for the rule of the order in the intent.
        assertEquals("E2001", form("user/pay/GetPayRule", "ids"));
        // Ticking the first entry of the "thirdPayRule" group chooses that method.
        options.walletsByRule.get("thirdPayRule").get(0).checkBox.performClick();
        settle();
        options.findViewById(R.id.pay).performClick();
        settle();
        // The pay request names the order type and the chosen key.
        assertEquals("enter_order", form("user/pay/Pay", "payname"));
        assertEquals("ZhiFuBaoApp", form("user/pay/Pay", "pay_check"));
        // Paying ends with the recharge_fail toast, the options screen still open and no new
        // screen started.
        assertEquals(options.getString(R.string.recharge_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(options.isFinishing());
        assertNull(next(options));
    }
}
