/*
 * Shows one page of the user's orders for a single status, with pull-to-refresh paging, per-row
 * actions and a bar for paying several checked orders together. onCreateView reads the status and
 * type arguments and maps the numeric status to the string that OrderRepository.listOrders filters
 * by. It then wires the list, adapter, footer and listeners, and loads at once for status -1 or
 * when lazyLoad was already requested. Row buttons call onClick with the row position in the view
 * tag. Screens opened for a result report back through onActivityResult, which reloads the list
 * and asks the host Orders activity to switch tabs.
 */
package app.order.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.invoice.EnterInvoiceActivity;
import com.quanovio.app.invoice.InvoiceDetilActivity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.my.Evaluate;
import com.quanovio.app.my.Logistics;
import com.quanovio.app.my.OrderDetailActivity;
import com.quanovio.app.my.OrderRejectActivity;
import com.quanovio.app.my.Orders;
import com.quanovio.app.my.reevaluate.ReEvaluationActivity;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.ui.view.PullToRefreshLayout;

import app.core.RxEventBus;
import app.api2.OrderRepository;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleRes;
import app.common.ui.IntBox;
import app.ui.adapter.OrderListAdapter;
import app.common.ui.dialog.AlertDialog2;
import app.util.ContactUtils;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.LogUtil;
import app.ui.dialog.ActivityHelper;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends Fragment implements View.OnClickListener {

    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private TextView titleView;
    private View dataView;
    private View noDataView;
    private LoadingDialog loadingDialog;
    private OrderListAdapter adapter;

    private LinearLayout allPayLayout;

    private CheckBox checkAllBox;
    private Button allPayButton;


    /**
     * The adapter is built on this same list, so rows change by mutating it in place and then
     * calling notifyDataSetChanged; fetchOrders clears it on refresh and appends to it on
     * load-more.
     */
    private List<Order.OrderInfo> orders = new ArrayList<>();
    /**
     * -1 selects the unfiltered tab; this value also picks the tab that goToTab switches to after
     * an action succeeds, and it is passed to the adapter.
     */
    private int orderStatus;
    /**
     * Stays null for any status the switch in onCreateView does not list, for example 5.
     */
    private String orderStatusName;
    private OrderRepository orderService = OrderRepository.getInstance();
    private String orderType;
    /**
     * 1-based page. onLoadMore increments it before fetching, onRefresh resets it to 1, and each
     * successful response overwrites it with the server's current page.
     */
    private int page = 1;

    /**
     * One-shot flag. The checkpay branch of onClick sets it just before it changes checkAllBox in
     * code, so the select-all listener skips that one callback instead of overwriting every row's
     * isChecked; the listener clears it on that call.
     */
    private boolean ignoreCheckChange = false;//是否忽略checked的change事件

    /**
     * Factory that stores status and type in the arguments, which onCreateView reads back.
     */
    public static OrderListFragment newInstance(int status, String orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", status);
        args.putString("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set when lazyLoad starts the first load; nothing here sets it back to false, so later
     * lazyLoad calls return early and further loads come from refresh, load-more or the action
     * handlers.
     */
    private boolean hasLoadedData = false;

    /**
     * Non-null once onCreateView has inflated the layout; lazyLoad treats null as "view not ready
     * yet".
     */
    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            orderStatus = getArguments().getInt("orderStatus");
            orderType = getArguments().getString("orderType");
            // Only -1, 1, 2, 3, 4 and 6 are mapped; -1 maps to an empty filter.
            switch (orderStatus) {
                case -1:
                    orderStatusName = "";
                    break;
                case 1:
                    orderStatusName = "waitPay";
                    break;
                case 2:
                    orderStatusName = "waitSend";
                    break;
                case 3:
                    orderStatusName = "waitConfirm";
                    break;
                case 4:
                    orderStatusName = "waitRate";
                    break;
                case 6:
                    orderStatusName = "success";
                    break;
            }
        }

        // initViews must run before setupListeners, because setupListeners reads the view fields
        // it assigns.
        View view = inflater.inflate(LayoutRes.ordersallfragment, container, false);
        rootView = view;
        this.initViews(view);
        setupListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * Wires paging callbacks, the adapter, a footer spacer, the select-all box and the pay-all
     * button, then starts the first load when it is due.
     */
    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Passing the layout as the third argument marks this as load-more, so fetchOrders
                // appends rows, finishes the load-more indicator and never shows the empty view.
                page++;
                fetchOrders(false, null, pullToRefreshLayout);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Passing the layout as the second argument makes fetchOrders clear the list
                // before adding page 1.
                page = 1;
                fetchOrders(false, pullToRefreshLayout, null);
            }
        });
        // The fragment itself is the click listener for row buttons; onClick expects each clicked
        // view's tag to hold the row position as an Integer.
        adapter = new OrderListAdapter(getActivity(), orders, orderStatus, this);
        listView.setAdapter(adapter);
        adapter.setReEvaluateListener(adapterCallback);
        //列表底部留出空白
        LinearLayout layout = new LinearLayout(getContext());
        // A blank 51dp footer so the last row is not covered at the bottom of the list.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 51));
        layout.setLayoutParams(layoutParams);
        layout.requestLayout();
        listView.addFooterView(layout);
        // Copies the select-all state onto every order and redraws; skipped once when the change
        // came from onClick rather than the user.
        checkAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreCheckChange) {
                ignoreCheckChange = false;
                return;
            }
            if (isChecked) {

                //选择了全选
                for (int i = 0; i < orders.size(); i++) {
                    orders.get(i).isChecked = true;
                }
                adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < orders.size(); i++) {
                    orders.get(i).isChecked = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Joins the ids of checked orders with commas and opens one payment for them. Example:
        // checked ids 12 and 40 give "12,40," which is trimmed to "12,40".
        allPayButton.setOnClickListener(view -> {
            String orderIds = "";
            List<String> ordersNoSendPros = new ArrayList<>();
            // These two lists are declared outside the order loop, so they collect products from
            // every checked order visited so far.
            List<String> ordersSendPros = new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                Order.OrderInfo orderInfo = orders.get(i);
                if (orderInfo.isChecked) {
                    orderIds = orderIds + orderInfo.id + ",";
                    if (orderInfo.ext != null && orderInfo.ext.size() > 0) {
                        for (int j = 0; j < orderInfo.ext.size(); j++) {
                            Order.OrderProduct product = orderInfo.ext.get(j);
                            if (product != null && "4".equals(product.logisticsType)) {
                                ordersNoSendPros.add(product.logisticsType);
                            } else {
                                ordersSendPros.add(product.logisticsType);
                            }
                        }
                    }
                    // Because the lists accumulate, the value after the last checked order is true
                    // only when at least one product was seen and every product of all checked
                    // orders has logisticsType "4".
                    if (ordersNoSendPros.size() > 0 && ordersSendPros.size() == 0) {
                        //所有商品无需发货
                        noSendProduct = true;
                    } else {
                        //有需要发货的商品
                        noSendProduct = false;
                    }
                }
            }
            // With no checked orders nothing opens and noSendProduct keeps its earlier value.
            if (!TextUtils.isEmpty(orderIds)) {
                if (orderIds.endsWith(",")) {
                    //去掉“,”
                    orderIds = orderIds.substring(0, orderIds.length() - 1);
                }
                // An empty amount is passed for the combined payment, unlike the single-order pay
                // button, which passes sellPriceTotal.
                openPayment(orderIds, "");
            }
        });
        // Tabs other than -1 wait for onSelected unless a lazyLoad call arrived before the view
        // existed.
        if (orderStatus == -1) {
            //所有的不需要用户点击，直接请求接口
            lazyLoad();
        } else {
            if (pendingLoad) {
                lazyLoad();
            }
        }
    }

    /**
     * Records a lazyLoad request made while the view was missing or a load was running;
     * setupListeners replays it once the view is ready.
     */
    private boolean pendingLoad = false;
    /**
     * True from the start of fetchOrders until its callback runs; lazyLoad will not start a load
     * while it is set.
     */
    private boolean isLoading = false;

    /**
     * Starts the first load at most once. pendingLoad is set first and cleared only when the load
     * really starts, so an early call is remembered rather than lost.
     */
    public void lazyLoad() {
        pendingLoad = true;
        LogUtil.logInfo("log", "mHasLoadData=" + hasLoadedData + ",mIsLoading=" + isLoading + "" +
                ",rootView=" + rootView);
        if (rootView == null || hasLoadedData || isLoading) {
            //view 有可能为null
            return;
        }
        pendingLoad = false;
        if (refreshLayout != null) {

            // Marked loaded before asking refreshLayout to start refreshing, so a second call
            // arriving meanwhile returns early.
            hasLoadedData = true;
            refreshLayout.startRefresh();
        }
    }

    /**
     * Skips empty text and a detached fragment, since repository callbacks may arrive after
     * getContext() has become null.
     */
    private void showResult(String info) {
        if (!TextUtils.isEmpty(info) && getContext() != null) {
            Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A full reload that clears the list first; it uses the current value of page rather than
     * resetting it.
     */
    public void refreshData() {
        fetchOrders(true, null, null);
    }

    /** The host's call when this tab becomes the shown one. */
    public void onSelected() {
        lazyLoad();
    }

    //提醒卖家发货
    private void remindSeller(String orderId, final int position) {
        // On success the order is flagged is_remind = 1 locally, which makes the notice_send_btn
        // branch of onClick ignore further taps on that row.
        loadingDialog.show();
        orderService.remindSeller(orderId, (result) -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(StringRes.mall_402));
                orders.get(position).is_remind = 1;
                adapter.notifyDataSetChanged();
            } else {
                handleResult(result);
            }
        });
    }

    //申请退款
    private void requestRefund(String orderId) {
        loadingDialog.show();
        // On success the change is announced on RxEventBus, the list is reloaded, and the host is
        // told to show tab 2 from the -1 tab or tab -1 from any other tab.
        orderService.requestRefund(orderId, (result) -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(StringRes.order_refund_success));
                RxEventBus.getInstance().post(new IntBox(9));
                fetchOrders(true, null, null);
                if (orderStatus == -1) {

                    goToTab(2, false);
                } else {

                    goToTab(-1, false);
                }
            } else {
                handleResult(result);
            }
        });
    }

    /**
     * A null result shows nothing; otherwise the server's info text is shown as a toast.
     */
    private void handleResult(Result result) {
        if (result != null) {
            showResult(result.getInfo());
        }
    }

    private void openReject(String id) {
        Intent intent = new Intent(getContext(), OrderRejectActivity.class);
        intent.putExtra(OrderRejectActivity.ORDER_ID_EXTRA, id);
        // The request code routes the reply to the RESULT_REJECT_OK branch of onActivityResult.
        startActivityForResult(intent, RESULT_REJECT_OK);
    }

    /**
     * Looks up the views that setupListeners and fetchOrders use and sets the empty-state title
     * text.
     */
    private void initViews(View view) {
        refreshLayout = (PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
        listView = (ListView) view.findViewById(IdRes.list_view);
        noDataView = view.findViewById(IdRes.nodata);
        titleView = (TextView) view.findViewById(IdRes.title);
        dataView = view.findViewById(IdRes.data);

        // One loading dialog shared by every repository action; each action shows it before the
        // call and dismisses it first thing in the callback.
        loadingDialog = new LoadingDialog(getContext(), getResources().getString(StringRes.hold_on));
        String orderString = getString(StringRes.no_order_this_type);
        titleView.setText(orderString);
        allPayLayout = (LinearLayout) view.findViewById(IdRes.allPayLayout);
        TextView view2 = (TextView) view.findViewById(IdRes.check_all_txt);
        checkAllBox = (CheckBox) view.findViewById(IdRes.check_all);
        allPayButton = (Button) view.findViewById(IdRes.allpayBtn);
    }

    private void openLogistics(String orderId, String proNum, String proImg) {
        Intent intent = new Intent(getContext(), Logistics.class);
        intent.putExtra(Logistics.EXTRA_ORDER_ID, orderId);
        intent.putExtra(Logistics.EXTRA_PRODUCT_NUM, proNum);
        // The image path is expanded to a full URL before it is handed to the next screen.
        intent.putExtra(Logistics.EXTRA_PRODUCT_IMG, ImageLoader.toFullUrl(proImg));
        startActivityForResult(intent, RESULT_LOGISTICS_OK);
    }

    /**
     * Request codes for startActivityForResult; each one selects a branch in onActivityResult.
     */
    private static final int RESULT_REJECT_OK = 100;//申请退货
    private static final int RESULT_EVALUATE_OK = 200;//评价
    private static final int RESULT_LOGISTICS_OK = 300;// 物流
    private static final int RESULT_PAYMENT_OK = 400;//支付方式页面
    private static final int RESULT_REEVALUATE_OK = 500;//追加评价
    private static final int RESULT_INVOICE_INFO_OK = 600;//发票

    /**
     * Casts the host activity to Orders, so this fragment must be hosted by Orders; both arguments
     * are passed through unchanged to selectOrderType.
     */
    public void goToTab(final int orderStatus, boolean status) {
        ((Orders) getActivity()).selectOrderType(orderStatus, status);
    }

    /**
     * Registers the listener with ActivityHelper; the string it later receives is what
     * confirmReceipt sends as payPw.
     */
    private void addCallback(String orderId, ActivityHelper.PasswordListener listener) {
        ActivityHelper.getInstance(getActivity()).addPasswordListener(listener);
    }

    /**
     * Runs the listener only when the user answers yes; both answers dismiss the dialog.
     */
    private void showConfirmDialog(String content, ConfirmListener listener) {
        AlertDialog2 dialog = new AlertDialog2(getContext(), content);
        dialog.setListener(new AlertDialog2.AlertListener() {

            @Override
            public void onYes() {
                listener.onConfirm();
                dialog.dismiss();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    private interface ConfirmListener {

        void onConfirm();
    }

    /**
     * On success it reloads, switches to tab 3 from the -1 tab or to tab -1 from any other tab,
     * then makes a second goToTab call for tab 4 with true.
     */
    private void confirmReceipt(final int position, final String id, String payPw) {
        loadingDialog.show();
        orderService.confirmReceipt(id, payPw, (result) -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(StringRes.order_receipt_success));
                RxEventBus.getInstance().post(new IntBox(9));
                fetchOrders(true, null, null);
                if (orderStatus == -1) {

                    goToTab(3, false);
                } else {

                    goToTab(-1, false);
                }
                goToTab(4, true);
            } else {
                handleResult(result);
            }
        });
    }

    /**
     * Written by the pay button or the pay-all button just before openPayment, and read both by
     * openPayment and by the RESULT_PAYMENT_OK branch, so it must keep its value until the payment
     * screen returns.
     */
    private boolean noSendProduct = false;//所选订单中的商品都无需发货

    private void openReEvaluate(ArrayList<Order.OrderProduct> ext) {
        Intent intent = new Intent(getActivity(), ReEvaluationActivity.class);
        intent.putParcelableArrayListExtra(ReEvaluationActivity.orderProductsKey, ext);
        startActivityForResult(intent, RESULT_REEVALUATE_OK);// 追加评价
    }

    /**
     * The noSendProduct extra is added only when true, so the payment screen receives no such
     * extra for orders that need shipping.
     */
    private void openPayment(String id, String sellTotal) {
        Intent intent = new Intent(getContext(), PaymentOptions.class);
        intent.putExtra(PaymentOptions.EXTRA_ID, id);
        intent.putExtra(PaymentOptions.EXTRA_MONEY, sellTotal);
        intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_ORDERS);
        if (noSendProduct) {
            //所选订单中的商品都无需发货
            intent.putExtra("noSendProduct", noSendProduct);
        }
        startActivityForResult(intent, RESULT_PAYMENT_OK);
    }

    /**
     * An empty or null product id list shows a message instead of opening the evaluation screen.
     */
    private void openEvaluate(String orderId, ArrayList<String> ids) {
        if (ids == null || ids.size() == 0) {
            showResult(getString(StringRes.mall_403));
        } else {
            Intent intent = new Intent(getContext(), Evaluate.class);
            intent.putExtra(Evaluate.ORDER_ID_KEY, orderId);
            intent.putStringArrayListExtra(Evaluate.PRODUCT_IDS_KEY, ids);
            startActivityForResult(intent, RESULT_EVALUATE_OK);// 评价
        }
    }

    private void openDetail(String id) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.EXTRA_ORDER_ID, id);
        startActivity(intent);
    }

    //联系卖家
    private void showContactSeller(final String name, final String imId, final String qq) {
        showContactDialog(new ContactSellerListener() {

            @Override
            public void onChat() {
                if (TextUtils.isEmpty(imId)) {
                    showResult(getString(StringRes.seller_name_null));
                    return;
                }
                ContactUtils.openConversation(getActivity(), new Chat(0, imId, name, true));
            }

            @Override
            public void onQq() {
                ContactUtils.openQqChat(getActivity(), qq);
            }

            @Override
            public void onPhone() {
                if (TextUtils.isEmpty(qq)) {
                    showResult(getString(StringRes.seller_phone_null));
                    return;
                }
                ContactUtils.dialPhone(getActivity(), qq);
            }
        });

    }

    /**
     * On success it reloads and switches to tab 1 from the -1 tab or to tab -1 from any other tab.
     */
    private void cancelOrder(String id, final int position) {
        loadingDialog.show();
        orderService.cancelOrder(id, (result) -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showResult(getString(StringRes.order_cancel_success));
                RxEventBus.getInstance().post(new IntBox(9));
                fetchOrders(true, null, null);
                if (orderStatus == -1) {

                    goToTab(1, false);
                } else {

                    goToTab(-1, false);
                }
            } else {
                handleResult(result);
            }
        });
    }

    /**
     * isRefresh or a non-null pullToRefreshLayout means replace the list; a non-null pullTo means
     * load-more. The page sent is the current page field.
     */
    private void fetchOrders(boolean isRefresh, PullToRefreshLayout pullToRefreshLayout,
                             PullToRefreshLayout pullTo) {
        isLoading = true;
        orderService.listOrders(String.valueOf(page), String.valueOf(orderStatusName), orderType, (result) -> {
            // Cleared before the null check, so a null result still allows the next lazyLoad.
            isLoading = false;
            if (result != null) {
                List<Order.OrderInfo> orderList = null;

                if (result.isSuccess()) {
                    if (pullToRefreshLayout != null || isRefresh) {
                        orders.clear();
                    }
                    Order order = result.getData();
                    if (order != null && order.list != null) {
                        orderList = order.list.getData();
                        // The server's current page replaces the local counter, keeping the next
                        // load-more aligned with the server.
                        page = order.list.getCurrent_page();
                        if (orderList != null) {
                            orders.addAll(orderList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the existing rows stay; only the message is shown, and both
                    // indicators are still finished below.
                    showResult(result.getInfo());
                }
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.finishRefresh(0);
                }
                // Load-more never switches to the empty view. Example: the second page comes back
                // empty while page 1 holds 10 rows, so the rows stay visible and only the toast is
                // shown.
                boolean showNoData = pullTo == null;
                if (pullTo != null) {
                    if (orderList == null || orderList.size() == 0) {
                        showResult(getString(StringRes.wallet_change_result));
                    }
                    pullTo.finishLoadMore(0);
                }
                if (showNoData && orders.size() == 0) {
                    dataView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    dataView.setVisibility(View.VISIBLE);
                }
            }

        });
    }


    private interface ContactSellerListener {

        void onQq();

        void onPhone();

        void onChat();
    }

    /**
     * Builds a full-width dialog with no title and a transparent background that slides up from
     * the bottom. btn1 maps to onChat, btn2 to onPhone and btn3 to onQq; each runs its action and
     * then dismisses the dialog.
     */
    private void showContactDialog(ContactSellerListener listener) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutRes.pop_contact_seller, null);
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = StyleRes.dialogAnim; // 添加动画
        window.setAttributes(lp);
        dialog.show();
        view.findViewById(IdRes.btn3).setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onQq();
            }
            dialog.dismiss();
        });
        view.findViewById(IdRes.btn1).setOnClickListener(view12 -> {
            if (listener != null) {
                listener.onChat();
            }
            dialog.dismiss();
        });

        view.findViewById(IdRes.btn2).setOnClickListener(view13 -> {
            if (listener != null) {
                listener.onPhone();
            }
            dialog.dismiss();
        });
        view.findViewById(IdRes.btn_cancel).setOnClickListener(view14 -> dialog.dismiss());
    }

    /**
     * The adapter's re-evaluate hook; it ignores a null or empty product list.
     */
    private OrderListAdapter.ReEvaluateListener adapterCallback = new OrderListAdapter.ReEvaluateListener() {
        @Override
        public void onReEvaluate(ArrayList<Order.OrderProduct> order) {
            if (order != null && order.size() > 0) {
                openReEvaluate(order);
            }
        }
    };

    /**
     * Only RESULT_OK replies are handled; a cancelled screen changes nothing. Each branch reloads
     * the list and picks the tab to move to from orderStatus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_REJECT_OK:
                    RxEventBus.getInstance().post(new IntBox(9));
                    fetchOrders(true, null, null);
                    if (orderStatus == -1) {

                        goToTab(3, false);
                    } else {

                        goToTab(-1, false);
                    }
                    break;

                case RESULT_EVALUATE_OK: {
                    RxEventBus.getInstance().post(new IntBox(9));
                    fetchOrders(true, null, null);
                    if (orderStatus == -1) {

                        goToTab(4, false);
                    } else {

                        goToTab(-1, false);
                    }
                    goToTab(6, true);
                }
                break;
                case RESULT_PAYMENT_OK: {
                    RxEventBus.getInstance().post(new IntBox(9));
                    fetchOrders(true, null, null);
                    if (orderStatus == -1) {

                        goToTab(1, false);
                    } else {

                        goToTab(-1, false);
                    }
                    // Uses the noSendProduct value stored when the payment was opened: tab 4 when
                    // every selected product has logisticsType "4", tab 2 otherwise.
                    if (noSendProduct) {
                        //所选订单中的商品都无需发货
                        goToTab(4, true);
                    } else {
                        goToTab(2, true);
                    }
                }
                break;
                // This branch and the invoice branch reload without posting the IntBox event.
                case RESULT_REEVALUATE_OK: {
                    fetchOrders(true, null, null);
                    if (orderStatus == -1) {

                        goToTab(6, false);
                    } else {

                        goToTab(-1, false);
                    }
                }
                break;

                case RESULT_INVOICE_INFO_OK:
                    fetchOrders(true, null, null);
                    if (orderStatus == -1) {

                        goToTab(6, false);
                    } else {

                        goToTab(-1, false);
                    }
            }

        }
    }

    @Override
    public void onClick(View view) {
        // The tag is unboxed directly, so a click from a view without an Integer tag fails here.
        int position = (int) view.getTag();
        // Guards against a position left over from before a reload that shortened the list.
        if (position >= orders.size()) {
            return;
        }
        Order.OrderInfo order = orders.get(position);
        String orderId = order.id;
        switch (view.getId()) {
            case IdRes.contact_seller_btn: {
                showContactSeller(order.supplyName, order.supplyId, order.supplyTel);// 联系卖家
            }
            break;

            case IdRes.pay_btn: {

                List<String> ordersNoSendPros = new ArrayList<>();
                List<String> ordersSendPros = new ArrayList<>();
                // Same rule as the pay-all button, applied to one order: true only when the order
                // has products and all of them have logisticsType "4".
                if (order.ext != null && order.ext.size() > 0) {
                    for (int i = 0; i < order.ext.size(); i++) {
                        Order.OrderProduct product = order.ext.get(i);
                        if (product != null && "4".equals(product.logisticsType)) {
                            ordersNoSendPros.add(product.logisticsType);
                        } else {
                            ordersSendPros.add(product.logisticsType);
                        }
                    }
                }
                if (ordersNoSendPros.size() > 0 && ordersSendPros.size() == 0) {
                    //所有商品无需发货
                    noSendProduct = true;
                } else {
                    //有需要发货的商品
                    noSendProduct = false;
                }
                openPayment(orderId, order.sellPriceTotal);// 付款
            }
            break;

            case IdRes.refund_btn: {
                showConfirmDialog(getString(StringRes.order_refund_msg), (() -> {
                    requestRefund(orderId);
                }));
            }
            break;

            case IdRes.get_confirm_btn: {
                // Receipt confirmation waits for ActivityHelper to deliver a string, which is
                // passed to confirmReceipt as payPw.
                addCallback(orderId, (s -> confirmReceipt(position, orderId, s)));// 收货

            }
            break;

            case IdRes.rate_btn: {
                ArrayList<String> ids = new ArrayList<>();
                // Collects the id of every product in the order for the evaluation screen.
                for (Order.OrderProduct product : order.ext) {
                    ids.add(product.id);
                }
                openEvaluate(orderId, ids);// 评价
            }
            break;

            case IdRes.cancel_order_btn: {
                showConfirmDialog(getString(StringRes.order_cancel_msg), (() -> {
                    cancelOrder(orderId, position);
                }));// 申请取消
            }
            break;

            case IdRes.look_email_btn: {
                // The logistics screen gets the order's first product image.
                openLogistics(orderId, order.numberTotal, order.ext.get(0).image);
            }
            break;

            case IdRes.return_goods_btn: {

                openReject(orderId);// 申请退货
            }
            break;

            case IdRes.ll_product_list: {
                openDetail(orderId);
            }
            break;

            case IdRes.notice_send_btn: {
                // An order already reminded, either from the server or by remindSeller, takes no
                // action.
                if (order.is_remind == 1) {
                    return;
                } else {
                    remindSeller(orderId, position);// 提醒发货
                }
            }
            break;

            // Copies the row checkbox state onto the order, hides the pay-all bar when nothing is
            // checked, and syncs the select-all box. Example: with 3 orders all checked and one
            // then unchecked, allChecked becomes false.
            case IdRes.checkpay: {
                if (allPayLayout.getVisibility() != View.VISIBLE) {

                    allPayLayout.setVisibility(View.VISIBLE);
                }
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    order.isChecked = true;
                } else {
                    order.isChecked = false;
                }
                List<Boolean> allCheckState = new ArrayList();
                boolean hasCheckedOrder = false;
                for (Order.OrderInfo orderInfo : orders) {
                    if (orderInfo.isChecked) {
                        hasCheckedOrder = orderInfo.isChecked;
                        break;// 有选中项
                    }
                }
                if (!hasCheckedOrder) {//如果没有选中项，取消全选
                    checkAllBox.setChecked(false);
                }

                allPayLayout.setVisibility(hasCheckedOrder ? View.VISIBLE : View.GONE);
                for (Order.OrderInfo orderInfo : orders) {
                    allCheckState.add(orderInfo.isChecked);
                }
                boolean allChecked = !allCheckState.contains(false);
                //避免进入选中事件，状态不变时不会回调
                ignoreCheckChange = checkAllBox.isChecked() != allChecked;
                checkAllBox.setChecked(allChecked);
            }
            break;
            case IdRes.re_evluate_btn: {
                if (order.getCanReEvulateProduct() != null && order.getCanReEvulateProduct().size() > 0) {
                    openReEvaluate(order.getCanReEvulateProduct());// 追加评价
                }
            }
            break;
            // An empty product id shows an error message instead of opening the product screen.
            case IdRes.diff_price_btn: {
                String producId = order.fill_price_difference_product_id;
                if (TextUtils.isEmpty(producId)) {
                    showResult(getString(StringRes.producterror));
                } else {
                    Intent intent = new Intent(getActivity(), CommodityDetails.class);
                    intent.putExtra("productId", producId);
                    intent.putExtra("diffPriceOrderId", orderId);
                    getActivity().startActivity(intent);
                }
            }
            break;
            case IdRes.invoice_btn:
                //申请发票
                int isInvoice = order.is_open_invoice;
                // -1 shows a message, 0 opens invoice entry, and 1 and 2 open invoice details; any
                // other value does nothing.
                switch (isInvoice) {
                    case -1:
                        showResult(getString(StringRes.ddycgqtwqq));
                        break;
                    case 0:
                        Intent intent = new Intent(getContext(), EnterInvoiceActivity.class);
                        intent.putExtra("orderno", order.orderNo);
                        startActivityForResult(intent, RESULT_INVOICE_INFO_OK);
                        break;
                    case 1:
                        Intent intentp = new Intent(getContext(), InvoiceDetilActivity.class);
                        intentp.putExtra("orderno", order.orderNo);
                        startActivityForResult(intentp, RESULT_INVOICE_INFO_OK);
                        break;
                    case 2:
                        Intent intentor = new Intent(getContext(), InvoiceDetilActivity.class);
                        intentor.putExtra("orderno", order.orderNo);
                        startActivityForResult(intentor, RESULT_INVOICE_INFO_OK);
                        break;
                }
                break;
        }

    }


}
