/*
 * Checks two checkout paths under Robolectric, reusing LayoutFixesTest for server setup and its
 * open, touch and type helpers. The first is the invoice choice on the order confirmation screen
 * when the invoice form is opened a second time and left. The second is the cashier's handling of
 * a zero payable and of a single submit. Results of started screens are passed back by hand with
 * receiveResult, and each check reads the order or quick-order request the server recorded.
 */
package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.LayoutFixesTest.type;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.quanovio.app.invoice.EnterInvoiceActivity;
import com.quanovio.app.mall.CashierActivity;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Area E: faults that the checkout code's own comments told of (invoice choice, cashier). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFaultsTest {

    /**
     * A LayoutFixesTest instance is held so its setUp and tearDown, and the server they create,
     * serve this class too.
     */
    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        base.setUp();
        server = base.server;
        // Resetting the static lastClickTime keeps the time of an earlier test's click from
        // bearing on the first touch here.
        app.util.ClickGuard.lastClickTime = 0;
        // Every test here runs signed in.
        logIn();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    /** Taps the invoice row at the list's end, picks "开发票" and opens the invoice form it starts. */
    static EnterInvoiceActivity invoiceForm(ConfirmOrderNewActivity confirm) throws Exception {
        // the list scrolled to its end, where the invoice row is
        confirm.listView.setSelection(confirm.listView.getCount() - 1);
        // Touching the invoice row opens a dialog, and the choice whose text is the string kfp is
        // touched in it.
        touch(confirm.invoiceLayout);
        touch(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm.getString(R.string.kfp)));
        // peek leaves the started intent queued, so the caller can still take it with
        // getNextStartedActivityForResult when delivering the result.
        return open(EnterInvoiceActivity.class, shadowOf(confirm).peekNextStartedActivityForResult().intent);
    }

    // E2: an invoice chosen and filled, then the invoice form opened again and left: the row reads
    // "不开发票" and the order goes out without an invoice.
    @Test
    public void invoiceLeftOnTheSecondTimeIsNotSent() throws Exception {
        ConfirmOrderNewActivity confirm = open(ConfirmOrderNewActivity.class, ShopJobsTest.settleIntent());
        EnterInvoiceActivity invoice = invoiceForm(confirm);
        invoice.radio_gr.performClick();
        invoice.edit_tt.setText("Wang Li");
        invoice.enter.performClick();
        // Result code 4 with the form's result intent is handed back to the confirm screen by
        // hand; the row then reads the string kfp.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, 4, shadowOf(invoice).getResultIntent());
        assertEquals(confirm.getString(R.string.kfp), confirm.invoiceTypeText.getText().toString());

        invoice = invoiceForm(confirm);
        touch(invoice.title_bar.leftButton);
        // The form is left through the title bar's left button, and whatever code and intent it
        // set are passed back unchanged.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertEquals(confirm.getString(R.string.bcbkfp), confirm.invoiceTypeText.getText().toString());

        touch(confirm.findViewById(R.id.go));
        String posted = server.posted("buyer/order/Create");
        // is_invoice 0 and no header field show the first invoice's title did not reach the order.
        assertEquals("0", form(posted, "is_invoice"));
        assertNull(form(posted, "header"));
    }

    // E7: a payable of 0.00 leaves submit without effect; the two amounts typed key by key and one
    // tap on submit open the payment screen once.
    @Test
    public void cashierIgnoresAZeroPayableAndOpensPaymentOnce() throws Exception {
        CashierActivity cashier = open(CashierActivity.class, PayJobsTest.cashierIntent("", ""));
        // "0.00" is typed into the join amount only, so the payable is zero and submit must send
        // no CreateQuickOrder.
        type(cashier.joinMoneyInput, "0.00");
        touch(cashier.submitButton);
        assertNull(server.last("buyer/quickorder/CreateQuickOrder"));

        // A new cashier is opened for the second case so nothing typed in the zero attempt carries
        // over.
        cashier = open(CashierActivity.class, PayJobsTest.cashierIntent("", ""));
        type(cashier.joinMoneyInput, "100");
        type(cashier.notJoinMoneyInput, "20");
        touch(cashier.submitButton);
        assertEquals(PaymentOptions.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        // A null from a second getNextStartedActivity shows the single tap started PaymentOptions
        // only once.
        assertNull(shadowOf(cashier).getNextStartedActivity());
    }
}
