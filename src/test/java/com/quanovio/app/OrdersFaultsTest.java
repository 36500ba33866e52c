package com.quanovio.app;

import static com.quanovio.app.LayoutFixesTest.open;
import static com.quanovio.app.LayoutFixesTest.touch;
import static com.quanovio.app.LayoutFixesTest.type;
import static com.quanovio.app.MainTabsTest.form;
import static com.quanovio.app.MainTabsTest.logIn;
import static com.quanovio.app.MainTabsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quanovio.app.invoice.EnterInvoiceActivity;
import com.quanovio.app.my.Collection;
import com.quanovio.app.my.OrderDetailActivity;
import com.quanovio.app.my.Orders;
import com.quanovio.app.my.reevaluate.ReEvaluationActivity;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.zalralia.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import stub.StubServer;

/** Area H: faults that the order code's own comments and texts told of (invoice word, follow-up review, favourites). */
@RunWith(RobolectricTestRunner.class)
public class OrdersFaultsTest {

    LayoutFixesTest base = new LayoutFixesTest();
    StubServer server;
    Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        base.setUp();
        server = base.server;
        // these keep the services of the server they were first made with
        app.api2.OrderRepository.instance = null;
        app.api2.OrderApiDelegate.instance = null;
        logIn();
    }

    @After
    public void tearDown() throws Exception {
        base.tearDown();
    }

    /** A finger drawn down (dy > 0) or up (dy < 0) across the view. */
    static void drag(View view, float dy) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    // H1, K16: a received order with no invoice yet offers to apply for one, and the tap opens the
    // application for that order.
    @Test
    public void orderWithoutInvoiceOffersToApplyForOne() throws Exception {
        server.answer("buyer/order/Lists", "{\"status\":1,\"info\":\"ok\",\"data\":{\"list\":{\"current_page\":1,\"data\":["
                + "{\"id\":\"504\",\"order_no\":\"NO504\",\"status\":3,\"statusname\":\"已收货\",\"supply_id\":\"7\",\"supply_name\":\"绿源小店\","
                + "\"sell_price_total\":\"6.00\",\"score_total\":\"0\",\"number_total\":\"1\",\"yunfei\":\"0.00\",\"is_open_invoice\":0,"
                + "\"ext\":[{\"id\":\"9004\",\"order_id\":\"504\",\"product_name\":\"茶杯\",\"product_num\":\"1\",\"sell_price\":\"6.00\",\"sell_price_total\":\"6.00\",\"score\":\"0\",\"score_total\":\"0\"}]}]}}}");
        Orders orders = open(Orders.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.my.Orders"));
        touch(OrderLayoutsTest.visible(OrderLayoutsTest.arrived(orders, "申请开票")));
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(EnterInvoiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NO504", next.getStringExtra("orderno"));
    }

    // H11: a follow-up review typed for the first product keeps its text when the list is scrolled
    // and another product's review is typed in a reused row, which shows that product's own draft.
    @Test
    public void followUpReviewsStayWithTheirProducts() throws Exception {
        ArrayList<Order.OrderProduct> products = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Order.OrderProduct product = new Order.OrderProduct();
            product.id = "910" + i;
            product.productName = "商品" + i;
            products.add(product);
        }
        // as the order list opens it for an order's reviewed products
        ReEvaluationActivity review = open(ReEvaluationActivity.class, new Intent(ctx, ReEvaluationActivity.class)
                .putParcelableArrayListExtra(ReEvaluationActivity.orderProductsKey, products));
        ListView list = review.findViewById(R.id.list_view);
        type((EditText) list.getChildAt(0).findViewById(R.id.content), "good");
        // two flicks up: the rows scrolled off are reused for the products below
        drag(list, -0.8f * list.getHeight());
        drag(list, -0.8f * list.getHeight());
        assertTrue(list.getFirstVisiblePosition() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText content = list.getChildAt(i).findViewById(R.id.content);
            assertEquals("", content.getText().toString());
            type(content, "late");
        }
        touch(review.findViewById(R.id.submit));
        String sent = Uri.decode(server.posted("buyer/evaluate/Append"));
        assertTrue(sent, sent.contains("{\"eval_id\":\"9100\",\"zhui_content\":\"good\""));
        assertTrue(sent, sent.contains("{\"eval_id\":\"9105\",\"zhui_content\":\"late\""));
    }

    // H12, H13: in favourite goods and in the favourite-shops entry, a pull down reloads page 1
    // and a pull up asks for page 2; each hint goes away once its page has come.
    @Test
    public void favouritesPullDownReloadsAndPullUpLoadsTheNextPage() throws Exception {
        for (int type = 0; type < 2; type++) {
            Collection screen = open(Collection.class, ActivityRouter.getIntent(ctx, "com.quanovio.app.my.Collection").putExtra("type", type));
            PullToRefreshLayout refresh = (PullToRefreshLayout) MoneyJobsTest.favourites(screen).getParent();
            drag(refresh, 2.5f * refresh.threshold);
            assertEquals("1", form(server.posted("user/favorite/GetFavoriteList"), "page"));
            assertFalse(refresh.headView.isShown());
            drag(refresh, -2.5f * refresh.threshold);
            assertEquals("2", form(server.posted("user/favorite/GetFavoriteList"), "page"));
            assertFalse(refresh.footView.isShown());
        }
    }

    // H7: an order detail left before its answer comes stays quiet when the answer lands.
    @Test
    public void orderDetailLeftBeforeItsAnswerIsQuiet() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        List<String> asked = new CopyOnWriteArrayList<>();
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                asked.add(request.getPath() + "?" + request.getBody().readUtf8());
                left.await(5, TimeUnit.SECONDS);
                return new MockResponse().setBody("{\"status\":1,\"info\":\"ok\",\"data\":{\"supply\":{\"name\":\"绿源小店\"},\"order_list\":[]}}");
            }
        });
        Robolectric.buildActivity(OrderDetailActivity.class, new Intent(ctx, OrderDetailActivity.class)
                .putExtra(OrderDetailActivity.EXTRA_ORDER_ID, "503")).setup().pause().stop().destroy();
        left.countDown();
        settle();
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.contains("buyer/order/Info?") && a.contains("id=503")));
        assertNull(ShadowToast.getLatestToast());
    }
}
