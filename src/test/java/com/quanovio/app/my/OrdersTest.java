/*
 * Exercises the buyer's order list and the screens its row buttons open: payment, cancel, refund,
 * receipt, reminder, rating, follow-up review, detail, tracking, refund request and invoice.
 * openOrders builds Orders through ActivityRouter, takes the first OrderListFragment that has a
 * view and waits for more than five rows. row(i) then inflates row i past any headers. Tests click
 * a button, confirm the dialog, wait with await until StubServer has recorded the path, and read
 * the form body through sent(). No answers are set here, so ids 501 to 504, shops and statuses
 * come from StubServer's own responses.
 */
package com.quanovio.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.reevaluate.ReEvaluationActivity;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.order.ui.OrderListFragment;
import app.util.ApiConfig;
import okhttp3.mockwebserver.RecordedRequest;
import stub.StubServer;

/** Area H: the order list and its row actions, evaluation and follow-up review (helper rest). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Fresh per test; last(path) gives a RecordedRequest or null, used both to wait on a request
     * and to read it.
     */
    StubServer server;
    /**
     * Set only by openOrders; tests that open a screen directly leave it null.
     */
    Orders orders;
    /**
     * The "all" tab's ListView, also set by openOrders.
     */
    ListView list;

    @Before
    public void setUp() throws Exception {
        // Clearing the static prefs makes getPrefs obtain them anew before the host is written to
        // them.
        ApiConfig.prefs = null;
        server = new StubServer().start();
        ApiConfig.getPrefs().edit().putString("host", server.url()).commit();
        // Reloads the shared HTTP config so it reads the host just stored.
        lib.shared.base.core.http.request.config.ApiConfig.refreshConfig();
        // The order services are singletons built on the host of their first use.
        app.api2.OrderRepository.instance = null;
        app.api2.OrderApiDelegate.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times. Each pass sleeps 50 ms so the network thread can answer, then
        // runs 10 ms of main-looper tasks so posted UI callbacks run, about five seconds in all.
        // It returns silently on timeout, leaving the following assertion to report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    String sent(String path) {
        // Only the request that last(path) returns is read; with none, an empty string comes back,
        // so contains() checks fail as assertions rather than with a NullPointerException.
        RecordedRequest request = server.last(path);
        // The body buffer is cloned because readUtf8 consumes what it reads; reading the clone
        // keeps the recorded body readable for a later call on the same path.
        return request == null ? "" : request.getBody().clone().readUtf8();
    }

    /** Opens the orders screen as the Me tab does, and waits for the "all" tab's rows. */
    void openOrders() throws Exception {
        Intent intent = ActivityRouter.getIntent(RuntimeEnvironment.getApplication(), "com.quanovio.app.my.Orders");
        orders = Robolectric.buildActivity(Orders.class, intent).setup().get();
        OrderListFragment all = null;
        // The first OrderListFragment that already has a view is taken as the "all" tab; the all
        // == null guard keeps that first match when later tabs also qualify. If none qualifies,
        // all stays null and the next line throws.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getView() != null && all == null) all = (OrderListFragment) f;
        }
        list = all.getView().findViewById(R.id.list_view);
        // More than five rows are awaited because the tests reach rows 0 to 4.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 5);
    }

    View row(int i) {
        // Adapter positions include header views, so i is shifted by the header count; a null
        // convertView makes the adapter inflate a fresh row with the listeners it binds.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    void confirmAlert() {
        // Clicks R.id.yes on the most recent dialog; this throws if no dialog was shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    // H1: the orders list shows each order with its shop and status; paying opens the payment screen.
    @Test
    public void ordersListShowsOrdersAndPays() throws Exception {
        openOrders();
        // The list's first request must ask for page 1.
        assertTrue(sent("buyer/order/Lists").contains("page=1"));
        View first = row(0);
        assertEquals("绿源小店", ((TextView) first.findViewById(R.id.shopname)).getText().toString());
        assertEquals("待付款", ((TextView) first.findViewById(R.id.status)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.pay_btn).getVisibility());
        first.findViewById(R.id.pay_btn).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), pay.getComponent().getClassName());
        // Row 0 is order 501, so the payment screen receives "501" as its id.
        assertEquals("501", pay.getStringExtra(PaymentOptions.EXTRA_ID));
    }

    // H2: cancelling an unpaid order asks first, then tells the server.
    @Test
    public void cancelUnpaidOrder() throws Exception {
        openOrders();
        // The cancel click only opens a confirmation for order 501; nothing is sent until
        // confirmAlert clicks yes.
        row(0).findViewById(R.id.cancel_order_btn).performClick();
        confirmAlert();
        await(() -> server.last("buyer/order/Cancel") != null);
        assertTrue(sent("buyer/order/Cancel").contains("id=501"));
        // The success toast comes after the response is handled, so it is awaited separately from
        // the request.
        await(() -> orders.getString(R.string.order_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
    }

    // H3: asking a refund for a paid order asks first, then tells the server.
    @Test
    public void refundPaidOrder() throws Exception {
        openOrders();
        // Row 1 is the paid order 502.
        row(1).findViewById(R.id.refund_btn).performClick();
        confirmAlert();
        await(() -> server.last("buyer/order/Refund") != null);
        assertTrue(sent("buyer/order/Refund").contains("id=502"));
    }

    // H4: confirming receipt takes the pay password and sends it with the order.
    @Test
    public void confirmReceiptWithPassword() throws Exception {
        openOrders();
        // Row 2 is the shipped order 503, whose confirmation asks for the pay password.
        row(2).findViewById(R.id.get_confirm_btn).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The password field is not looked up by id, so findEdit searches the dialog's whole
        // window.
        EditText password = findEdit(dialog.getWindow().getDecorView());
        password.setText("123456");
        dialog.findViewById(R.id.yes).performClick();
        await(() -> server.last("buyer/order/ConfirmReceipt") != null);
        String body = sent("buyer/order/ConfirmReceipt");
        // Only the presence of a pay_pwd field is checked, not the form its value takes.
        assertTrue(body, body.contains("id=503") && body.contains("pay_pwd="));
    }

    // H5: reminding the seller is sent once and the button then says it was done.
    @Test
    public void remindSellerOnce() throws Exception {
        openOrders();
        Button remind = row(1).findViewById(R.id.notice_send_btn);
        // Before the click the button reads mall_985; after the response it must read mall_tixing.
        assertEquals(orders.getString(R.string.mall_985), remind.getText().toString());
        remind.performClick();
        await(() -> server.last("buyer/order/Remind") != null);
        assertTrue(sent("buyer/order/Remind").contains("id=502"));
        // row(1) is inflated again to read the label, so the new text must come from the data the
        // adapter binds, not only from the clicked view.
        await(() -> orders.getString(R.string.mall_tixing).equals(((TextView) row(1).findViewById(R.id.notice_send_btn)).getText().toString()));
        assertEquals(orders.getString(R.string.mall_tixing), ((TextView) row(1).findViewById(R.id.notice_send_btn)).getText().toString());
    }

    // H10: rating a received order scores and comments each product and sends them together.
    @Test
    public void rateReceivedOrder() throws Exception {
        openOrders();
        // Row 3 is the received order 504.
        row(3).findViewById(R.id.rate_btn).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(Evaluate.class.getName(), intent.getComponent().getClassName());
        Evaluate evaluate = Robolectric.buildActivity(Evaluate.class, intent).setup().get();
        // One rating row per product; this order has two.
        assertEquals(2, evaluate.rows.size());

        evaluate.findViewById(R.id.submit).performClick();
        // Submitting with no scores is refused with evaluate_score_missing.
        assertEquals(evaluate.getString(R.string.evaluate_score_missing), ShadowToast.getTextOfLatestToast());

        for (View r : evaluate.rows) {
            ((RatingBar) r.findViewById(R.id.rating)).setRating(5);
            ((EditText) r.findViewById(R.id.content)).setText("Fine");
        }
        evaluate.findViewById(R.id.submit).performClick();
        await(evaluate::isFinishing);
        // The body is URL-decoded because the products travel as a JSON string inside a form
        // field; 9004 is one product's id in it and each score must be 5.
        String body = java.net.URLDecoder.decode(sent("buyer/evaluate/Add"), "UTF-8");
        assertTrue(body, body.contains("id=504") && body.contains("\"id\":\"9004\"") && body.contains("\"score\":5"));
        assertTrue(evaluate.isFinishing());
    }

    // H11: a reviewed product gets a follow-up review; only filled rows are sent.
    @Test
    public void followUpReview() throws Exception {
        openOrders();
        // Row 4 holds a product already reviewed.
        row(4).findViewById(R.id.re_evluate_btn).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReEvaluationActivity.class.getName(), intent.getComponent().getClassName());
        ReEvaluationActivity review = Robolectric.buildActivity(ReEvaluationActivity.class, intent).setup().get();
        assertEquals(1, review.products.size());

        review.findViewById(R.id.submit).performClick();
        // Submitting with no text is refused with re_evaluate_empty.
        assertEquals(review.getString(R.string.re_evaluate_empty), ShadowToast.getTextOfLatestToast());

        ListView rows = review.findViewById(R.id.list_view);
        // Text typed into this freshly inflated row reaches the request, which the final assertion
        // relies on.
        View item = rows.getAdapter().getView(0, null, rows);
        ((EditText) item.findViewById(R.id.content)).setText("Still good after a month");
        review.findViewById(R.id.submit).performClick();
        await(review::isFinishing);
        String body = java.net.URLDecoder.decode(sent("buyer/evaluate/Append"), "UTF-8");
        // The follow-up must reference eval_id 9006 and carry the typed text.
        assertTrue(body, body.contains("\"eval_id\":\"9006\"") && body.contains("Still good after a month"));
    }

    // H7: tapping an order's products opens its detail: receiver, seller, products and number.
    @Test
    public void orderDetailFromTheList() throws Exception {
        openOrders();
        // Tapping the product strip of row 2 opens the detail of order 503.
        row(2).findViewById(R.id.ll_product_list).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView receiver = detail.findViewById(R.id.rec_name);
        // The receiver name is bound once the Info response arrives, so it is what the test waits
        // on.
        await(() -> "李安".equals(receiver.getText().toString()));
        assertTrue(sent("buyer/order/Info").contains("id=503"));
        assertEquals("NO503", ((TextView) detail.findViewById(R.id.order_no)).getText().toString());
        assertEquals("绿源小店", ((TextView) detail.findViewById(R.id.shopname)).getText().toString());
        // Exactly one product view is added to the detail's product list.
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.ll_product_list)).getChildCount());
    }

    // H8: tracking shows the carrier, number and the timeline of the shipment.
    @Test
    public void trackingShowsTimeline() throws Exception {
        openOrders();
        row(2).findViewById(R.id.look_email_btn).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(Logistics.class.getName(), intent.getComponent().getClassName());
        Logistics logistics = Robolectric.buildActivity(Logistics.class, intent).setup().get();
        ListView steps = logistics.findViewById(R.id.listview);
        // Waiting ends only when the adapter holds exactly two timeline entries.
        await(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2);
        assertTrue(sent("buyer/order/Logistics").contains("id=503"));
        assertEquals("QP123456", ((TextView) logistics.findViewById(R.id.no)).getText().toString());
        assertEquals("快捷速递", ((TextView) logistics.findViewById(R.id.company)).getText().toString());
    }

    // H9: a refund request needs a reason and an amount, then reaches the server.
    @Test
    public void refundRequestNeedsReasonAndAmount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRejectActivity.class);
        // Opened directly with ORDER_ID_EXTRA rather than from a row, so openOrders is not needed.
        intent.putExtra(OrderRejectActivity.ORDER_ID_EXTRA, "502");
        OrderRejectActivity reject = Robolectric.buildActivity(OrderRejectActivity.class, intent).setup().get();
        android.widget.Spinner reasons = reject.findViewById(R.id.reason);
        // The reasons come from the server, so the spinner is awaited until both are present.
        await(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2);
        reject.findViewById(R.id.go).performClick();
        // Clicking go before a reason and an amount gives reject_info_null.
        assertEquals(reject.getString(R.string.reject_info_null), ShadowToast.getTextOfLatestToast());

        reasons.setSelection(1);
        // Spinner selection is reported through the main looper, so idling lets the listener
        // record reason 1 before the amount is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) reject.findViewById(R.id.money)).setText("20.00");
        reject.findViewById(R.id.go).performClick();
        await(reject::isFinishing);
        String body = sent("buyer/refund/Apply");
        // The amount is sent as typed, "20.00".
        assertTrue(body, body.contains("id=502") && body.contains("money=20.00"));
        assertTrue(reject.isFinishing());
    }

    // K17: the invoice detail of an order shows a company invoice's header and bank details.
    @Test
    public void invoiceDetailShowsCompanyInvoice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.quanovio.app.invoice.InvoiceDetilActivity.class);
        // The invoice is looked up by order number, sent as order_no, not by id.
        intent.putExtra("orderno", "NO504");
        android.app.Activity invoice = Robolectric.buildActivity(com.quanovio.app.invoice.InvoiceDetilActivity.class, intent).setup().get();
        TextView header = invoice.findViewById(R.id.text_tt);
        // Waiting on the header means the InvoiceApplyView response has been bound.
        await(() -> "绿源贸易有限公司".equals(header.getText().toString()));
        assertTrue(sent("user/invoice/InvoiceApplyView").contains("order_no=NO504"));
        assertEquals("TX-998877", ((TextView) invoice.findViewById(R.id.text_sh)).getText().toString());
        // A company invoice shows the dw string as its type.
        assertEquals(invoice.getString(R.string.dw), ((TextView) invoice.findViewById(R.id.text_type)).getText().toString());
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
