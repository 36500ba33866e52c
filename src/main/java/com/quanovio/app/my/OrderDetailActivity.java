/*
 * Shows one order's details, fetched by the id passed in EXTRA_ORDER_ID. onCreate reads the id,
 * sets the layout and binds the annotated views through ButterKnife, and initView looks up the
 * title bar and wires the contact-seller button. Each onResume calls loadOrderDetail, whose
 * callback hands the data to bindOrderDetail. bindOrderDetail fills the receiver, shop, product
 * rows, totals, timestamps and remark, and records the seller id and phone that onClick uses to
 * dial. onDestroy releases the bindings.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.mall.CommodityDetails;
import com.quanovio.app.mall.StoreDetails;
import com.quanovio.app.pojo.Order;
import com.quanovio.app.ui.view.TitleBarView;

import app.core.AppContext;
import com.zalralia.app.R;
import app.api2.OrderRepository;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.ui.dialog.LoadingDialog;
import app.util.ContactUtils;
import app.util.DensityUtil;
import app.util.ImageLoader;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(3775)
    public TextView mRecName;
    @BindView(3774)
    public TextView mRecMobile;
    @BindView(3773)
    public TextView mRecAddr;
    @BindView(3018)
    public LinearLayout mContactSeller;
    @BindView(3906)
    public TextView mShopname;
    @BindView(3609)
    public TextView mOrderStatus;
    @BindView(3440)
    public LinearLayout mLlProductList;
    @BindView(3716)
    public TextView mProductNumInfo;
    @BindView(3719)
    public TextView mProductPriceInfo;
    @BindView(3697)
    public TextView mProductEmailInfo;
    @BindView(3607)
    public TextView mOrderNo;
    @BindView(3610)
    public TextView mOrderTime;
    @BindView(3608)
    public TextView mOrderRemark;
    @BindView(3639)
    public LinearLayout mPayTimeLayout;
    @BindView(4089)
    public TextView mTransTime;
    @BindView(4090)
    public LinearLayout mTransTimeLayout;
    @BindView(3798)
    public TextView mReturnTime;
    @BindView(3799)
    public LinearLayout mReturnTimeLayout;
    @BindView(3638)
    public TextView mPayTime;
    @BindView(2785)
    public TextView mAppTime;
    @BindView(2786)
    public LinearLayout mAppTimeLayout;
    @BindView(4247)
    public TextView mWalletInfo;
    @BindView(2783)
    public LinearLayout app_shouhuo_layout;
    @BindView(2784)
    public TextView app_shouhuotime;
    public TitleBarView titleBar;
    /**
     * Created in initView and shared by every timestamp row that bindOrderDetail formats itself.
     */
    public SimpleDateFormat dateFormat;

    public OrderRepository orderRequest;
    public LoadingDialog loadingDialog;

    public static String EXTRA_ORDER_ID = "orderId";

    /**
     * Required: an empty value closes the screen in onCreate.
     */
    public String orderId;
    /**
     * sellerId and sellerTel are set only by bindOrderDetail, so both stay null until an order has
     * loaded. onClick checks sellerId but dials sellerTel.
     */
    public String sellerId;
    public String sellerTel;

    public Unbinder unbinder;

    public OrderDetailActivity() {
        AppContext.getInstance().getAccount();
        orderRequest = OrderRepository.getInstance();
    }

    /**
     * create and display views..
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Without an id the activity finishes before the dialog, layout and bindings exist, which
        // is why onDestroy checks unbinder for null.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));

        setView(R.layout.activity_order_detail);
        // ButterKnife.bind looks the views up in the activity's content, so it has to come after
        // setView has set the layout.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        getIntent();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);

        findViewById(R.id.contact_seller).setOnClickListener(this);
        findViewById(R.id.contact_seller).setVisibility(View.VISIBLE);


        // One pattern serves the order, pay, transit, app and return times once they are turned
        // from seconds into milliseconds.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Runs on every onResume, so the order is fetched again each time the screen comes back to the
     * front.
     */
    public final void loadOrderDetail() {
        loadingDialog.show();
        orderRequest.getOrderDetail(orderId, "0", result -> {
            // An answer that comes after the screen is gone finds its views unbound.
            if (isDestroyed()) return;
            loadingDialog.dismiss();

            // A successful result with null data leaves the views unchanged; a null or failed
            // result goes to handleError, which is not defined in this class.
            if (result != null && result.isSuccess()) {
                Order.OrderDetail orderDetail = result.getData();

                if (orderDetail != null) {
                    bindOrderDetail(orderDetail);
                }
            } else {
                handleError(result);
            }
        });
    }

    public final void bindOrderDetail(final Order.OrderDetail orderDetail) {
        if (orderDetail == null) return;

        if (orderDetail.logistics != null) {
            mRecName.setText(orderDetail.logistics.rec_name);
            mRecMobile.setText(orderDetail.logistics.rec_tel);
            mRecAddr.setText(orderDetail.logistics.rec_addr);
        }

        // Tapping the shop name opens StoreDetails for the order's supplyId.
        mShopname.setText(orderDetail.supply.name);
        mShopname.setOnClickListener(v -> {
            Intent intent = new Intent(OrderDetailActivity.this,
                    StoreDetails.class);
            intent.putExtra("shopId", orderDetail.order.supplyId);
            startActivity(intent);

        });

        mOrderStatus.setText(orderDetail.orderStatus);

        // bindOrderDetail can run once per resume, so the old rows are cleared before one row per
        // entry in order_list is inflated again.
        mLlProductList.removeAllViews();
        for (final Order.OrderProduct product : orderDetail.order_list) {
            View view = LayoutInflater.from(this).inflate(R.layout.order_product_item,
                    mLlProductList, false);

            TextView nameView = (TextView) view.findViewById(R.id.product_name);
            TextView attrView = (TextView) view.findViewById(R.id.product_attri);
            TextView priceView = (TextView) view.findViewById(R.id.product_price);
            TextView countView = (TextView) view.findViewById(R.id.product_num);
            final TextView deleteBtn = (TextView) view.findViewById(R.id.evluate_btn);

            ImageView productIconView = (ImageView) view.findViewById(R.id.product_img);

            nameView.setText(product.productName);
            attrView.setText(product.specName);
            countView.setText(String.format(getString(R.string.order_product_num_info),
                    product.productNum));

            view.setBackgroundColor(getResources().getColor(R.color.default_top_background_color));

            // A points item shows the mall_sorce string plus score, but if it also has a cash
            // total that text is replaced by "¥ " plus sellPrice. For example, scoreTotal "10"
            // with sellPriceTotal "5" shows only the cash price. A pure cash item uses the
            // order_product_price format.
            if (Double.parseDouble(product.scoreTotal) > 0) {
                priceView.setText(getString(R.string.mall_sorce) + product.score);
                if (Double.parseDouble(product.sellPriceTotal) > 0) {
                    priceView.setText("¥ " + product.sellPrice);
                }
            } else {
                priceView.setText(String.format(getString(R.string.order_product_price), product.sellPrice));
            }

            ImageLoader.loadImage(this, product.image, productIconView);
            view.setOnClickListener(v -> {
                // Items whose active is empty or "second" open the native CommodityDetails screen.
                // Any other value opens the product's web page at BASE_URL +
                // "/wap/#/product/detail/" + productId.
                if (TextUtils.isEmpty(product.active) || "second".equals(product.active)) {
                    Intent intent = new Intent(OrderDetailActivity.this, CommodityDetails.class);
                    intent.putExtra("productId", product.productId);
                    startActivity(intent);
                } else {
                    String mh5_url = "wap/#/product/detail/" + product.productId;
                    String url = ApiConfig.BASE_URL + "/" + mh5_url;
                    Web.openUrl(OrderDetailActivity.this, url, product.productName, null);
                }
            });

            //售后
            deleteBtn.setVisibility(View.GONE);
            // The button starts hidden. can_refund 1 opens the refund form keyed by orderId and
            // productExtId, can_refund 0 opens the existing refund's detail page keyed by
            // refund_id, and any other value keeps it hidden. Both visible cases are labelled with
            // refund_status_cn.
            int can_refund = product.can_refund;
            if (can_refund == 1) {//可以售后
                deleteBtn.setVisibility(View.VISIBLE);
                deleteBtn.setText(product.refund_status_cn);
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mh5_url = "/wap/#/order/refund?oid=" + product.orderId + "&sid=" + product.productExtId;
                        String url = ApiConfig.BASE_URL + mh5_url;
                        Web.openUrl(OrderDetailActivity.this, url, OrderDetailActivity.this.getString(R.string.order_refund_shouhoutuikuan), null);
                    }
                });
            } else if (can_refund == 0) {//已申请售后
                deleteBtn.setVisibility(View.VISIBLE);
                deleteBtn.setText(product.refund_status_cn);
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String mh5_url = "/wap/#/order/refund/detail?id=" + product.refund_id;
                        String url = ApiConfig.BASE_URL + mh5_url;
                        Web.openUrl(OrderDetailActivity.this, url, OrderDetailActivity.this.getString(R.string.order_refund_shouhoutuikuan), null);
                    }
                });
            } else {
                deleteBtn.setVisibility(View.GONE);
            }

            mLlProductList.addView(view);
        }
        // The order total follows the same points-or-cash rule as each product row, and only a
        // cash order adds shipping.
        mProductNumInfo.setText(String.format(getString(R.string.order_product_num), orderDetail.order.numberTotal));

        if (Double.parseDouble(orderDetail.order.scoreTotal) > 0) {
            mProductPriceInfo.setText(getString(R.string.mall_410) + orderDetail.order.scoreTotal);
            if (Double.parseDouble(orderDetail.order.sellPriceTotal) > 0) {
                mProductPriceInfo.setText(getString(R.string.mall_410) + "¥ " + orderDetail.order.sellPriceTotal);
            }
        } else {
            String totalPayPrice = orderDetail.order.sellPriceTotal;
            if (!TextUtils.isEmpty(orderDetail.order.yunfei)) {
                // BigDecimal keeps the string amounts exact: "12.50" plus "8" gives "20.50". When
                // yunfei is empty the total is sellPriceTotal alone.
                final BigDecimal payPriceDecimal = new BigDecimal(orderDetail.order.sellPriceTotal);
                final BigDecimal payFeeDecimal = new BigDecimal(orderDetail.order.yunfei);
                totalPayPrice = payPriceDecimal.add(payFeeDecimal).toString();
            }
            mProductPriceInfo.setText(String.format(getString(R.string.order_pay_total), totalPayPrice));
        }
        mProductEmailInfo.setText(String.format(getString(R.string.order_email_pay), orderDetail.order.yunfei));

        mOrderNo.setText(orderDetail.order.orderNo);

        // The time fields are in seconds. Multiplying by 1000L gives the milliseconds Date expects
        // and keeps the product in long arithmetic.
        final Date date = new Date(orderDetail.order.wTime * 1000L);
        final String timeStr = dateFormat.format(date);
        mOrderTime.setText(timeStr);

        // Each optional time row is shown only when its value is positive. This method makes these
        // rows visible but never hides them again.
        if (orderDetail.order.payTime > 0) {
            final Date date2 = new Date(orderDetail.order.payTime * 1000L);
            final String timeStr2 = dateFormat.format(date2);
            mPayTimeLayout.setVisibility(View.VISIBLE);
            mPayTime.setText(timeStr2);
        }

        if (orderDetail.order.transTime > 0) {
            final Date date3 = new Date(orderDetail.order.transTime * 1000L);
            final String timeStr3 = dateFormat.format(date3);
            mTransTimeLayout.setVisibility(View.VISIBLE);
            mTransTime.setText(timeStr3);
        }

        if (orderDetail.order.appTime > 0) {
            final Date date4 = new Date(orderDetail.order.appTime * 1000L);
            final String timeStr4 = dateFormat.format(date4);
            mAppTimeLayout.setVisibility(View.VISIBLE);
            mAppTime.setText(timeStr4);
        }

        if (orderDetail.order.returnTime > 0) {
            final Date date5 = new Date(orderDetail.order.returnTime * 1000L);
            final String timeStr5 = dateFormat.format(date5);
            mReturnTimeLayout.setVisibility(View.VISIBLE);
            mReturnTime.setText(timeStr5);
        }

        if (!TextUtils.isEmpty(orderDetail.order.desc)) {
            mOrderRemark.setText(orderDetail.order.desc);
        } else {
            mOrderRemark.setText(getString(R.string.order_remark_null));
        }

        String userToId = orderDetail.order.supplyUsername;
        sellerId = orderDetail.order.supplyId;
        sellerTel = orderDetail.supply.tel;
        String title = orderDetail.supply.name;

        // The confirm time goes through DensityUtil.formatTime as a string instead of dateFormat,
        // and unlike the rows above, its row is hidden when the value is not positive.
        if (orderDetail.order.confirm_time > 0) {
            app_shouhuo_layout.setVisibility(View.VISIBLE);
            app_shouhuotime.setText(DensityUtil.formatTime("" + orderDetail.order.confirm_time));
        } else {
            app_shouhuo_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here also refreshes the order after returning from a refund or product page
        // opened from this screen.
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate finished early without binding; otherwise the bound view fields
        // are set back to null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.contact_seller) {
            // Until an order has loaded, sellerId is empty and a toast is shown instead of
            // dialling.
            if (TextUtils.isEmpty(sellerId)) {
                showToast(getString(R.string.seller_name_null));
                return;
            }
            ContactUtils.callPhone(this, sellerTel, null);
        }
    }
}
