/*
 * Robolectric tests that open the order, payment, address, cart, favourite, quick-pay and invoice
 * screens against a stub server, then check that key texts and controls are really on screen, sit
 * in the right place and read clearly. They also check that tapping them starts the expected
 * screen, returns a result or posts the expected form. Each test builds its intent, opens the
 * screen through the shared open helper and inspects the view tree via text and root. It then
 * drives it with touch and reads the server's recorded requests. setUp must run the base fixture
 * first, because the server comes from it, and logs in only after the cached singletons are
 * cleared.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.root;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static com.quanovio.app.MainTabsTest.started;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.invoice.EnterInvoiceActivity;
import com.quanovio.app.mall.CashierActivity;
import com.quanovio.app.mall.ChoiceAddress;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.quanovio.app.mall.personalreceipt.PersonalReceiptActivity;
import com.quanovio.app.mall.shoppingcart.ShoppingCartFragment;
import com.quanovio.app.mall.since.Since;
import com.quanovio.app.my.Address;
import com.quanovio.app.my.AreaSelectActivity;
import com.quanovio.app.my.Collection;
import com.quanovio.app.my.NewAddress;
import com.quanovio.app.my.OrderDetailActivity;
import com.quanovio.app.my.Orders;
import com.quanovio.app.my.quickpayrecord.QuikPayRecordActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The order, payment, address, cart, favourite and invoice screens show what the user must see or tap. */
@RunWith(RobolectricTestRunner.class)
public class OrderLayoutsTest {

    /**
     * Shared fixture that owns the stub server; setUp and tearDown delegate to it, so its
     * lifecycle frames every test.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    /**
     * Copied from base after base.setUp; tests read posted forms from it and can override its
     * answers before opening a screen.
     */
    StubServer server;
    /**
     * Application context used only to build the intents each test passes to open.
     */
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Must come first: the next line reads the server this call creates.
        base.setUp();
        server = base.server;
        // these keep the services of the server they were first made with
        app.api2.OrderRepository.instance = null;
        // Cleared together with the repository so both are rebuilt against this test's server.
        app.api2.OrderApiDelegate.instance = null;
        // Cleared so no user info cached by an earlier test carries into this one.
        app.pay.password.PayPasswordChecker.userInfoCache = null;
        // Zeroed so a click time left by an earlier test has no bearing on this test's first
        // touch.
        app.util.ClickGuard.lastClickTime = 0;
        // Runs last, after the caches above are emptied, so the login goes to this test's server.
        logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Releases what base.setUp created, including the stub server.
        base.tearDown();
    }

    /** The view is on screen, once scrolled into sight as a user would: shown, with a size, inside the window. */
    static <V extends View> V visible(V view) {
        assertNotNull(view);
        // With immediate set to true, scrolling parents are asked to bring the whole view into
        // sight. Idling the main looper then lets that scroll and the following layout pass finish
        // before anything is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // All four checks must hold. isShown needs the view and every ancestor visible, a non-zero
        // size rules out a collapsed view, and getGlobalVisibleRect is false when the view is
        // clipped wholly out of the window. The view is returned so calls chain, as in
        // touch(visible(...)).
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** The text, once the screen's answer has arrived. */
    static TextView arrived(Activity screen, String text) throws InterruptedException {
        // Polls at most five settle rounds and stops as soon as the text is found. A final lookup
        // is returned, which is null if the text never arrived, and visible then fails on it.
        for (int i = 0; i < 5 && text(root(screen), text) == null; i++) {
            settle();
        }
        return text(root(screen), text);
    }

    /**
     * Top-left corner of the view in window coordinates: index 0 is x and index 1 is y. Tests
     * compare these to check order on screen.
     */
    static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** The text stands out from the colour drawn behind it (WCAG contrast of at least 4.5). */
    static void readable(TextView text) {
        // Climbs from the text view itself to the nearest view with a plain colour background.
        // Such a view must exist somewhere up the chain.
        View back = text;
        while (!(back.getBackground() instanceof ColorDrawable)) {
            back = (View) back.getParent();
        }
        // Relative luminance runs from 0 for black to 1 for white.
        double fore = Color.luminance(text.getCurrentTextColor());
        double behind = Color.luminance(((ColorDrawable) back.getBackground()).getColor());
        // Ratio of the lighter to the darker luminance, each plus 0.05. Black on white gives (1 +
        // 0.05) / (0 + 0.05) = 21 and passes; white on white gives 1 and fails.
        double contrast = (Math.max(fore, behind) + 0.05) / (Math.min(fore, behind) + 0.05);
        assertTrue("contrast " + contrast, contrast >= 4.5);
    }

    // E5 (I2 and G5 open the same screen): the payment screen names itself, lists each rule's
    // wallets one under another with their tick boxes, and its pay button asks for the password.
    @Test
    public void paymentScreenShowsWalletsToTickAndPay() throws Exception {
        // Opens the payment screen with the intent PayJobsTest.payIntent builds for "701".
        PaymentOptions pay = open(PaymentOptions.class, PayJobsTest.payIntent("701"));
        View screen = root(pay);
        visible(text(screen, "选择支付方式"));
        visible(text(screen, "微信支付"));
        CheckBox balance = PayJobsTest.wallet(pay, "r1");
        // Ticked by a real touch rather than setChecked, so the box's own click handling runs.
        touch(balance);
        assertTrue(balance.isChecked());
        touch(visible(pay.payButton));
        // The pay tap must fetch GetOtherInfo, and the newest dialog must then hold an edit field,
        // found through PayJobsTest.edit.
        assertNotNull(server.last("user/user/GetOtherInfo"));
        assertNotNull(PayJobsTest.edit(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    // E2: on the order confirmation each product's price reads on one line (symbol, yuan,
    // decimals); the address block opens the address choice (E4).
    @Test
    public void confirmOrderPriceReadsOnOneLineAndAddressOpensTheChoice() throws Exception {
        // The extras hold two comma-separated lists of equal length plus a buy type of 2.
        ConfirmOrderNewActivity confirm = open(ConfirmOrderNewActivity.class, new Intent(ctx, ConfirmOrderNewActivity.class)
                .putExtra("nums", "2,1").putExtra("ext_ids", "1101,1102").putExtra("buy_type", 2));
        // The whole-yuan digits are found by their text. The symbol and decimals are siblings in
        // the same parent, looked up by id, and the three texts together must read "¥58.00".
        TextView yuan = visible(text(root(confirm), "58"));
        View price = (View) yuan.getParent();
        TextView symbol = visible(price.findViewById(R.id.biaozhi));
        TextView cents = visible(price.findViewById(R.id.xiaoshu));
        assertEquals("¥58.00", "" + symbol.getText() + yuan.getText() + cents.getText());
        // Left-to-right order: symbol, then yuan, then decimals, compared by x.
        assertTrue(at(symbol)[0] < at(yuan)[0] && at(yuan)[0] < at(cents)[0]);
        // Bottoms must align to within the yuan's height. With yuan at y=100, height 40 (bottom
        // 140) and symbol at y=120, height 20 (bottom 140), the gap is 0 and passes; a symbol
        // wrapped below, with its bottom at 180 or more, fails.
        assertTrue(Math.abs(at(symbol)[1] + symbol.getHeight() - at(yuan)[1] - yuan.getHeight()) < yuan.getHeight());

        touch(confirm.findViewById(R.id.dizhionclick));
        assertEquals(ChoiceAddress.class.getName(), started(confirm));
    }

    // E4: the address choice names itself, marks the default address and offers "manage" (F22);
    // a tapped address goes back to the order.
    @Test
    public void addressChoiceMarksTheDefaultManagesAndPicks() throws Exception {
        // "7" is passed as the selected address id, and a tapped row must hand that id back.
        ChoiceAddress choice = open(ChoiceAddress.class, new Intent(ctx, ChoiceAddress.class).putExtra("selectAddressID", "7"));
        View screen = root(choice);
        visible(text(screen, "选择收货地址"));
        visible(text(screen, "默认地址"));
        touch(visible(text(screen, "管理")));
        assertEquals("com.quanovio.app.my.Address", started(choice));
        touch(text(screen, "李雷"));
        // The choice returns the picked address's id as the result extra "id".
        assertEquals("7", shadowOf(choice).getResultIntent().getStringExtra("id"));
    }

    // E7: the cashier names itself and the shop, asks for the total, shows the subsidy and the
    // amount to pay under their labels; its pay button (with its word) creates the quick order.
    @Test
    public void cashierShowsShopFiguresAndPays() throws Exception {
        // Opens the cashier with the intent PayJobsTest.cashierIntent builds for "100" and "20".
        CashierActivity cashier = open(CashierActivity.class, PayJobsTest.cashierIntent("100", "20"));
        View screen = root(cashier);
        visible(text(screen, "快捷买单"));
        visible(text(screen, "小店"));
        EditText total = visible(cashier.findViewById(R.id.join_money));
        assertEquals(cashier.getString(R.string.ord_cashier_total_hint), total.getHint().toString());
        visible(text(screen, "优惠补贴"));
        visible(text(screen, "实付金额"));
        visible(text(screen, "¥84.0"));
        touch(visible(text(screen, "确认支付")));
        // The posted pay_total is "100", the figure given to the intent, not the 84.0 shown as the
        // amount to pay.
        assertEquals("100", form(server.posted("buyer/quickorder/CreateQuickOrder"), "pay_total"));
    }

    // E8: paying a person names the screen and the payee, asks for the amount and a remark, and
    // its pay button (with its word) creates the quick order.
    @Test
    public void personalPaymentAsksAmountAndPays() throws Exception {
        PersonalReceiptActivity receipt = open(PersonalReceiptActivity.class, PayJobsTest.receiptIntent(""));
        View screen = root(receipt);
        visible(text(screen, "付款"));
        visible(receipt.userName);
        visible(text(screen, "付款金额"));
        assertEquals(receipt.getString(R.string.ord_pay_amount_hint), visible(receipt.payPrice).getHint().toString());
        assertEquals(receipt.getString(R.string.transfer_remark_hint), visible(receipt.remarkEdit).getHint().toString());
        // The amount is set directly rather than typed, and the posted pay_total must echo it.
        receipt.payPrice.setText("30");
        touch(visible(text(screen, "确认支付")));
        assertEquals("30", form(server.posted("buyer/quickorder/CreateQuickOrder"), "pay_total"));
    }

    // E3: the pickup choice names itself and lists the points below its title bar; a tapped point
    // goes back to the order.
    @Test
    public void pickupChoiceListsPointsUnderItsTitle() throws Exception {
        Since since = open(Since.class, new Intent(ctx, Since.class).putExtra("addrid", "7").putExtra("peids", "1101,1102")
                .putExtra("nums", "2,1").putExtra("suid", "5").putExtra("duid", "5"));
        View screen = root(since);
        TextView title = visible(text(screen, "选择自提点"));
        TextView point = visible(text(screen, "光谷自提点"));
        // The point's top must be at or below the title's bottom. For a title at y=0 with height
        // 48, the point needs y ≥ 48.
        assertTrue(at(point)[1] >= at(title)[1] + title.getHeight());
        touch(point);
        // A tapped point goes back to the order as a serializable "data" result extra.
        assertNotNull(shadowOf(since).getResultIntent().getSerializableExtra("data"));
    }

    // F22: the addresses screen names itself; each address offers delete and edit with their
    // words where a finger reaches them, and add opens the form (F23).
    @Test
    public void addressesOfferDeleteEditAndAdd() throws Exception {
        // Opened through ActivityRouter by class-name string, as the app itself routes.
        Address list = open(Address.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.my.Address"));
        View screen = root(list);
        visible(text(screen, "收货地址"));
        // Deletes from the second row (index 1), so the posted id must be that row's, "8". The
        // dialog's yes button confirms, and settle lets the request go out before the check.
        touch(visible(text(list.listView.getChildAt(1), "删除")));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        settle();
        assertEquals("8", form(server.posted("user/address/Delete"), "id"));
        // Edit, on the first row, and add both start the same form screen.
        touch(visible(text(list.listView.getChildAt(0), "编辑")));
        assertEquals(NewAddress.class.getName(), started(list));
        touch(visible(text(screen, "新增地址")));
        assertEquals(NewAddress.class.getName(), started(list));
    }

    // F23: the new-address form names each field and hints what goes in it; the area row opens the
    // area picker, and save (with its word) checks the form.
    @Test
    public void newAddressNamesItsFieldsAndPicksTheArea() throws Exception {
        NewAddress form = open(NewAddress.class, new Intent(ctx, NewAddress.class));
        View screen = root(form);
        // Every label must be visible, not just present in the tree.
        for (String label : new String[]{"收货人", "手机号码", "所在地区", "详细地址"}) {
            visible(text(screen, label));
        }
        assertEquals(form.getString(R.string.ord_receiver_hint), form.nameEdit.getHint().toString());
        assertEquals(form.getString(R.string.bussiness_detailadd), form.detailEdit.getHint().toString());
        assertEquals(form.getString(R.string.bussiness_choosecity), visible(form.areaText).getHint().toString());
        // The area row starts AreaSelectActivity for a result, so the check reads the next
        // activity started for result.
        touch(form.areaText);
        assertEquals(AreaSelectActivity.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Name and detail are filled but the phone and area are not. The toast expected is the
        // area one, which fixes which check the form reports for this input.
        form.nameEdit.setText("李雷");
        form.detailEdit.setText("幸福路1号");
        touch(visible(text(screen, "保存")));
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
    }

    // E1: an empty cart says so and its two buttons take a finger: favourites, then the mall.
    @Test
    public void emptyCartButtonsLeadOn() throws Exception {
        // The empty cart answer must be set before open, because the cart list is requested when
        // the screen loads.
        server.answer("buyer/cart/lists", "{\"status\":1,\"info\":\"\",\"data\":{\"products\":[]}}");
        // The cart is a fragment hosted in ContentActivity through the intent the fragment builds.
        ContentActivity cart = open(ContentActivity.class, ShoppingCartFragment.getIntent(ctx));
        visible(text(root(cart), "购物车是空的"));
        // Button words come from string resources, so the test follows changes to those strings.
        touch(visible(text(root(cart), cart.getString(R.string.mall_392))));
        assertEquals(Collection.class.getName(), started(cart));
        touch(visible(text(root(cart), cart.getString(R.string.history_go_shopping))));
        assertEquals(com.quanovio.app.base.activity.MainActivity.class.getName(), started(cart));
    }

    // E1: each cart good shows its picture, spec, price and quantity; plus (for the second good)
    // sends the new quantity, and the shop's contact entry dials the seller.
    @Test
    public void cartRowsShowEachGoodAndTheirControls() throws Exception {
        ContentActivity cart = open(ContentActivity.class, ShoppingCartFragment.getIntent(ctx));
        // The first child of the fragment's list is a shop group. The second row of that shop's
        // inner item list is the good under test.
        ViewGroup shop = (ViewGroup) ((ShoppingCartFragment) StartTest.shown(cart)).myListView.getChildAt(0);
        View second = ((ViewGroup) shop.findViewById(R.id.itemlistview)).getChildAt(1);
        visible(second.findViewById(R.id.img));
        visible(text(second, "枸杞茶"));
        visible(text(second, "250g"));
        visible(text(second, "¥29.00"));
        // The shown quantity is 1, so one tap on plus must post num "2" for item id "1102".
        assertEquals("1", visible((TextView) second.findViewById(R.id.number)).getText().toString());
        touch(visible(second.findViewById(R.id.jia)));
        String posted = server.posted("buyer/cart/Edit");
        assertEquals("1102", form(posted, "id"));
        assertEquals("2", form(posted, "num"));
        touch(visible(text(shop, "联系卖家")));
        // The contact entry starts a dial intent rather than another screen.
        assertEquals(Intent.ACTION_DIAL, shadowOf(cart).getNextStartedActivity().getAction());
    }

    // E9: the quick-pay records name themselves, the summary gives the total paid, each record
    // shows its shop, amounts and order number under labels, and an unpaid one opens its payment.
    @Test
    public void quickPayRecordsShowTheirFiguresAndPayAnUnpaidOne() throws Exception {
        QuikPayRecordActivity records = open(QuikPayRecordActivity.class, new Intent(ctx, QuikPayRecordActivity.class));
        View screen = root(records);
        visible(text(screen, "快捷支付记录"));
        // Checked with contains, so any text around the total may change freely.
        assertTrue(visible(records.detailText).getText().toString().contains("共向您付款12.50元"));
        visible(text(screen, "消费："));
        visible(text(screen, "15.00"));
        visible(text(screen, "订单号："));
        visible(text(screen, "QP20231114001"));
        // Tapping the shop name of an unpaid record starts the payment screen with that record's
        // id, "87", under EXTRA_ID.
        touch(visible(text(screen, "示例店铺")));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), next.getComponent().getClassName());
        assertEquals("87", next.getStringExtra(PaymentOptions.EXTRA_ID));
    }

    // H1, H7: each product of an order reads on a light band, in the list and in the detail that
    // a tap on the products opens.
    @Test
    public void orderProductsReadOnALightBand() throws Exception {
        Orders orders = open(Orders.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.my.Orders"));
        // Polls up to five settle rounds for the first product row, like arrived but by id, since
        // the list loads after opening.
        for (int i = 0; i < 5 && orders.findViewById(R.id.product_name) == null; i++) {
            settle();
        }
        TextView name = visible(orders.findViewById(R.id.product_name));
        // Contrast is checked in the list row first. A tap on the same name opens the detail,
        // which then waits for its own load through arrived.
        readable(name);
        touch(name);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opens the exact intent the list started, so the detail receives the list's extras.
        OrderDetailActivity detail = open(OrderDetailActivity.class, next);
        readable(visible(arrived(detail, "罐装蜂蜜")));
    }

    // H12, H13: favourite goods and the favourite-shops entry each show the list under their
    // title; a favourite's delete button (with its word) removes it.
    @Test
    public void favouritesShowTheirListAndDelete() throws Exception {
        Collection goods = open(Collection.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.my.Collection"));
        View screen = root(goods);
        visible(text(screen, "我的收藏"));
        visible(text(screen, "红枣礼盒"));
        touch(visible(text(screen, "删除")));
        // The delete tap must post favId "11".
        assertEquals("11", form(server.posted("user/favorite/Delete"), "favId"));

        // The same screen with type 1 shows favourite shops under its own title. The stub answers
        // it with the same goods name.
        Collection shops = open(Collection.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.my.Collection").putExtra("type", 1));
        visible(text(root(shops), "我的关注"));
        visible(text(root(shops), "红枣礼盒"));
    }

    // K16: the invoice request names itself and labels each field beside the last header it fills
    // in; submit sends the application for the order.
    @Test
    public void invoiceRequestLabelsItsFieldsAndApplies() throws Exception {
        // The order number passed in as "orderno" must come back in the posted form as "order_no".
        EnterInvoiceActivity invoice = open(EnterInvoiceActivity.class, new Intent(ctx, EnterInvoiceActivity.class).putExtra("orderno", "NO504"));
        View screen = root(invoice);
        visible(text(screen, "申请发票"));
        for (String label : new String[]{"抬头", "税号", "开户银行", "银行账号", "地址", "电话"}) {
            visible(text(screen, label));
        }
        // The submit control is reached through the activity's enter field and must be visible
        // before the touch.
        touch(visible(invoice.enter));
        assertEquals("NO504", form(server.posted("user/invoice/InvoiceApply"), "order_no"));
    }
}
