/*
 * Drives the merchant's order screens under Robolectric against an HTTP stub server and a local
 * chat server. Each test queues a server answer before it opens a screen, because the screens
 * request their data as they open, and then reads back what the app sent with form. orders() is
 * the shared entry point: it answers the order list and opens it from the merchant home, and row
 * builds the first row of a page so that clicks can be made on it. The detail and shipping tests
 * both reuse ORDER, whose receiver user id and courier list feed the chat and shipping steps.
 */
package com.quanovio.app.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.im.ui.fragment.conversion.ConversionFragment;
import com.quanovio.app.merchants.ui.DeliverGoods;
import com.quanovio.app.merchants.ui.MerchantOrder;
import com.quanovio.app.merchants.ui.MerchantOrderDetail;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.merchant.commodity.MerchantOrdersFragment;
import app.util.ApiConfig;
import stub.ChatServer;

/** I13-I15: the store's orders by status, an order's detail with the buyer's chat, shipping an order. */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrdersTest extends MerchantTestBase {

    /**
     * Started fresh for every test so that the order detail can open a conversation with the
     * buyer.
     */
    ChatServer chat;

    @Before
    public void startChat() throws Exception {
        // JUnit runs the base class's @Before methods before this one, and the IM host and port
        // are set here before any test opens a chat.
        chat = new ChatServer().start();
        ApiConfig.setImIp("127.0.0.1");
        ApiConfig.setImportValue(String.valueOf(chat.port()));
    }

    @After
    public void stopChat() throws Exception {
        // Stops the chat server that this test started, so no socket outlives the test.
        chat.shutdown();
    }

    /**
     * One answer serves both the detail (supply/order/Info) and the shipping form
     * (supply/order/DeliverInfo). logistics.user_id is the chat id the detail test expects. The
     * second courier, at index 1, has id "2", which the shipping test expects as company_id.
     */
    static final String ORDER = "{\"order\":{\"order_no\":\"SO88\",\"username\":\"buyer22\",\"w_time\":\"1765670400\",\"pay_time\":\"1765670500\","
            + "\"number_total\":\"3\",\"sell_price_total\":90.0,\"yunfei\":12.0,\"desc\":\"周末送\",\"logistics_type\":1},"
            + "\"logistics\":{\"rec_name\":\"小红\",\"rec_tel\":\"13900000000\",\"rec_addr\":\"武汉市长江路1号\",\"user_id\":\"2002\"},"
            + "\"order_list\":[{\"image\":\"\",\"product_name\":\"红枣\",\"spec_name\":\"1kg\",\"sell_price\":\"30\",\"number\":\"3\"}],"
            + "\"log_companies\":[{\"id\":\"1\",\"com_name\":\"顺丰速运\"},{\"id\":\"2\",\"com_name\":\"中通快递\"}]}";

    /**
     * Queues one order with status "1" and id "88" before the screen opens, since the list is
     * requested on open. That id is what the later detail and shipping requests carry.
     */
    MerchantOrder orders() throws Exception {
        server.answer("supply/order/Lists", ok("{\"list\":{\"total\":1,\"data\":[{\"id\":\"88\",\"order_no\":\"SO88\",\"status\":\"1\","
                + "\"status_cn\":\"待发货\",\"number_total\":\"3\",\"sell_price_total\":\"90.00\","
                + "\"product_list\":[{\"image\":\"\",\"product_name\":\"红枣\"}]}]}}"));
        Intent intent = tile(1);
        // Checks that tile 1 really routes to the order list before following it.
        assertEquals(MerchantOrder.class.getName(), intent.getComponent().getClassName());
        return follow(intent);
    }

    /**
     * Builds row 0 directly from the page's adapter with no recycled view. This works without a
     * layout pass, but the page must hold at least one order.
     */
    static View row(MerchantOrder orders, int page) {
        MerchantOrdersFragment fragment = (MerchantOrdersFragment) orders.fragments.get(page);
        ListView list = fragment.listView;
        return list.getAdapter().getView(0, null, list);
    }

    // I13: the orders tile lists the store's orders of every status; a status tab asks for its own.
    @Test
    public void ordersAreListedByStatus() throws Exception {
        MerchantOrder orders = orders();
        View row = row(orders, 0);
        assertEquals("SO88", shown(row.findViewById(R.id.order_no)));
        assertEquals("待发货", shown(row.findViewById(R.id.state)));
        assertEquals("红枣", shown(row.findViewById(R.id.title)));
        // An order with status "1" offers shipping (fahuo) and hides the logistics button (wuliu).
        assertEquals(View.VISIBLE, row.findViewById(R.id.fahuo).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.wuliu).getVisibility());

        // Cleared so that form reads only the request made by the tab's page.
        server.requests.clear();
        orders.guidTab3.performClick();
        settle();
        assertEquals(2, orders.viewPager.getCurrentItem());
        ((MerchantOrdersFragment) orders.fragments.get(2)).reload();
        settle();
        assertEquals("1", form("supply/order/Lists", "_search_aal_status"));
    }

    // I13: a load-more the server refuses is asked again for the same page, not the next one.
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        MerchantOrdersFragment fragment = (MerchantOrdersFragment) orders().fragments.get(0);
        // A status of 0 with a message is a refusal, so this load-more fails.
        server.answer("supply/order/Lists", "{\"status\":0,\"info\":\"系统繁忙\"}");
        fragment.refreshLayout.listener.onLoadMore(fragment.refreshLayout);
        settle();
        // Page 1 came with the screen, so the first load-more asks for page 2.
        assertEquals("2", form("supply/order/Lists", "page"));
        server.answer("supply/order/Lists", ok("{\"list\":{\"total\":1,\"data\":[]}}"));
        fragment.refreshLayout.listener.onLoadMore(fragment.refreshLayout);
        settle();
        // Still 2: the failed load-more did not advance the page counter, so the retry asks for
        // page 2 again rather than page 3.
        assertEquals("2", form("supply/order/Lists", "page"));
    }

    // I14: a row opens the order's detail; "contact the buyer" offers the chat, which opens on the
    // buyer, and the call, which dials the receiver.
    @Test
    public void detailShowsTheOrderAndContactsTheBuyer() throws Exception {
        MerchantOrder orders = orders();
        row(orders, 0).performClick();
        Intent intent = next(orders);
        assertEquals(MerchantOrderDetail.class.getName(), intent.getComponent().getClassName());
        // Queued before follow because the detail asks for supply/order/Info as it opens, sending
        // the list row's id "88".
        server.answer("supply/order/Info", ok(ORDER));
        MerchantOrderDetail detail = follow(intent);
        assertEquals("88", form("supply/order/Info", "id"));
        assertEquals("SO88", shown(detail.orderNoText));
        assertEquals("小红", shown(detail.recipientText));
        // The amount shown is the 90.0 goods total plus the 12.0 freight from ORDER, which gives
        // ¥102.0.
        assertEquals("¥102.0", shown(detail.moneyText));
        assertEquals("周末送", shown(detail.remarkText));

        detail.findViewById(R.id.contact_seller).performClick();
        // The contact button opens a popup window rather than a dialog, so its list is found
        // through the application shadow.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        assertEquals(detail.getString(R.string.app_string_311), choices.getAdapter().getItem(0));
        // The first choice opens a ContentActivity that hosts the conversation, titled with the
        // receiver's name and addressed to logistics.user_id "2002".
        choices.performItemClick(null, 0, 0);
        ContentActivity page = follow(next(detail));
        // settle lets the conversation fragment finish attaching before its title bar is read.
        settle();
        ConversionFragment conversation = (ConversionFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("小红", conversation.titleBar.titleText.getText().toString());
        assertEquals("2002", conversation.chat.id);

        detail.findViewById(R.id.contact_seller).performClick();
        // Looked up again because the second click shows a new popup. Choice 1 then starts a dial
        // intent on rec_tel.
        choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        choices.performItemClick(null, 1, 1);
        Intent dial = next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getData().toString());
    }

    // I15: "ship" opens the shipping form; a courier is picked, the number typed, and the order is
    // shipped; the list reloads.
    @Test
    public void anOrderIsShipped() throws Exception {
        MerchantOrder orders = orders();
        // The ship button on the row opens the shipping form, not the row itself.
        row(orders, 0).findViewById(R.id.fahuo).performClick();
        Intent intent = next(orders);
        assertEquals(DeliverGoods.class.getName(), intent.getComponent().getClassName());
        server.answer("supply/order/DeliverInfo", ok(ORDER));
        DeliverGoods deliver = follow(intent);
        assertEquals("SO88", shown(deliver.orderNoView));

        deliver.findViewById(R.id.yunfei).performClick();
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Item 1 picks the second courier, and its id "2" is then sent as company_id.
        companies.performItemClick(companies.getAdapter().getView(1, null, companies), 1, 1);
        assertEquals("中通快递", shown(deliver.yunfeiView));
        deliver.expressNoEdit.setText("ZT123456");
        deliver.findViewById(R.id.approve).performClick();
        settle();
        assertEquals("2", form("supply/order/Deliver", "company_id"));
        assertEquals("88", form("supply/order/Deliver", "order_id"));
        assertEquals("ZT123456", form("supply/order/Deliver", "com_no"));
        assertEquals("发货成功！", ShadowToast.getTextOfLatestToast());
        // A successful shipment finishes the form with RESULT_OK, and the order list reloads on
        // that result.
        assertTrue(deliver.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(deliver).getResultCode());

        server.requests.clear();
        // Hands that result back to the order list through the same intent. The list then moves to
        // page index 3 and reloads from page 1.
        shadowOf(orders).receiveResult(intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(3, orders.viewPager.getCurrentItem());
        assertEquals("1", form("supply/order/Lists", "page"));
    }

    // I15 checks: no courier, then no tracking number, are refused before anything is sent.
    @Test
    public void shippingNeedsACourierAndANumber() throws Exception {
        server.answer("supply/order/DeliverInfo", ok(ORDER));
        // Opened directly with only the id extra, since these checks never need the list.
        DeliverGoods deliver = open(DeliverGoods.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliverGoods.class).putExtra("id", "88"));
        deliver.findViewById(R.id.approve).performClick();
        assertEquals(deliver.getString(R.string.place_choose_kuaidi), ShadowToast.getTextOfLatestToast());
        deliver.findViewById(R.id.yunfei).performClick();
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Once a courier is picked, the next refusal comes from the empty tracking number.
        companies.performItemClick(null, 0, 0);
        deliver.findViewById(R.id.approve).performClick();
        assertEquals(deliver.getString(R.string.place_enter_kuaidihao), ShadowToast.getTextOfLatestToast());
        settle();
        // Neither refusal reached the server.
        assertNull(server.last("supply/order/Deliver"));
    }
}
