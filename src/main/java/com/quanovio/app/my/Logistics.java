/*
 * Shows the tracking details for one order. The order id, product count and product image come
 * from the launching intent, and the screen closes at once if the id is empty. initData binds the
 * adapter to the shared expressInfos list and starts loadLogistics. The request's callback
 * flattens the grouped express map into that same list, then calls refreshViews to fill the header
 * fields, redraw the list and show or hide the empty-state view. initData uses the views found in
 * initViews, so initViews must run first. Tapping the tracking number copies it to the clipboard.
 */
package com.quanovio.app.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.LogisticsBean;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.ui.dialog.LoadingDialog;
import app.util.ImageLoader;
import app.api2.OrderRepository;
import app.ui.adapter.LogisticsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Logistics extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. Callers must put a non-empty order id under EXTRA_ORDER_ID or the screen
     * finishes immediately; the other two extras are optional.
     */
    public static String EXTRA_ORDER_ID = "orderId";
    public static String EXTRA_PRODUCT_NUM = "productNum";
    public static String EXTRA_PRODUCT_IMG = "productImg";

    public TitleBarView titleBar;
    public TextView statusText;
    public TextView companyText;
    public TextView trackingNoText;
    public TextView telText;
    public ImageView productImage;
    public TextView productNumText;
    public ListView expressList;

    public String orderId;
    public String productNum;
    public String productImg;

    public LogisticsBean logistics;//物流信息概况，不含订单的详情
    /**
     * The adapter holds this exact list instance, so it is always cleared and refilled in place
     * and never reassigned; a new list would leave the adapter showing the old one.
     */
    public List<LogisticsBean.Info> expressInfos = new ArrayList<>();//用于界面显示的物流节点数据
    public LogisticsAdapter adapter;
    public View noDataView;

    public OrderRepository logisticsApi = OrderRepository.getInstance();

    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);

        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        productNum = getIntent().getStringExtra(EXTRA_PRODUCT_NUM);
        productImg = getIntent().getStringExtra(EXTRA_PRODUCT_IMG);

        // A null or empty id shows a toast and finishes before setContentLayout runs, so no layout
        // is set for this case.
        if (TextUtils.isEmpty(orderId)) {
            showToast(this.getString(StringRes.order_info_null));
            this.finish();
            return;
        }

        setContentLayout(LayoutRes.activity_logistics);
    }

    @Override
    public void initViews() {
        super.initViews();

        titleBar = findViewById(IdRes.title_bar);
        trackingNoText = findViewById(IdRes.no);
        expressList = findViewById(IdRes.listview);

        statusText = findViewById(IdRes.status);
        companyText = findViewById(IdRes.company);
        trackingNoText = findViewById(IdRes.no);
        telText = findViewById(IdRes.tel);
        productImage = findViewById(IdRes.img);
        productNumText = findViewById(IdRes.number);
        noDataView = findViewById(IdRes.nodata);

    }

    @Override
    public void initData() {
        super.initData();

        // Only the back button is handled; the right button does nothing.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // Routes taps on the tracking number to onClick, which copies it.
        trackingNoText.setOnClickListener(this);

        adapter = new LogisticsAdapter(this, expressInfos);
        expressList.setAdapter(adapter);

        // The dialog is created here, so showLoading and hideLoading must not be called before
        // initData.
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));

        loadLogistics();
    }


    /**
     * Shows the dialog, then asks the repository for this order's tracking data; the callback
     * hides the dialog on every outcome. On success, express maps a group key to a list of Info
     * nodes. Each node is stamped with its key as baseTime and appended in the map's key iteration
     * order. For example, key A with two nodes and key B with one node gives three rows, the first
     * two with baseTime A. Failures go to handleFailure.
     */
    public final void loadLogistics() {
        showLoading();

        logisticsApi.getLogistics(orderId, result -> {
            hideLoading();
            if (result != null && result.isSuccess()) {
                logistics = result.getData();
                // When data or express is null, the old rows are kept and not cleared, and
                // refreshViews still runs.
                if (logistics != null && logistics.express != null && logistics.express instanceof Map) {
                    expressInfos.clear();
                    for (Object obj : logistics.express.keySet()) {
                        String baseTime = obj.toString();
                        List<LogisticsBean.Info> list = logistics.express.get(baseTime);
                        for (LogisticsBean.Info i : list) {
                            i.baseTime = baseTime;
                        }

                        expressInfos.addAll(list);
                    }
                }

                refreshViews();

            } else {
                handleFailure(result);
            }
        });
    }

    public final void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public final void hideLoading() {
        loadingDialog.dismiss();
    }


    /**
     * Returns early when no data has been stored. Image and count are first set from the intent
     * extras, then overwritten by non-empty product_info values, so the server data wins. For
     * example, with extra productNum "2" and number_total "3", the count shows 3.
     */
    public final void refreshViews() {
        if (logistics == null) {
            return;
        }

        statusText.setText(logistics.status);
        companyText.setText(logistics.company);
        telText.setText(logistics.tel);
        trackingNoText.setText(logistics.no);

        //设置商品图片
        if (!TextUtils.isEmpty(productImg)) {
            ImageLoader.loadBitmapDisplay(this, productImg, productImage);
        }

        //设置商品数量
        if (!TextUtils.isEmpty(productNum)) {
            productNumText.setText(String.format(getString(StringRes.logistics_prduct_num), productNum));
        }

        //设置商品图片和商品数量
        if (logistics.product_info != null) {
            if (!TextUtils.isEmpty(logistics.product_info.number_total)) {
                productNumText.setText(String.format(this.getString(StringRes.logistics_prduct_num), logistics.product_info.number_total));
            }
            if (!TextUtils.isEmpty(logistics.product_info.image)) {
                ImageLoader.loadBitmapDisplay(this,logistics.product_info.image, productImage);
            }
        }

        // Needed because loadLogistics changed expressInfos in place.
        adapter.notifyDataSetChanged();

        // The empty-state view is visible exactly when there are no tracking nodes.
        if (expressInfos == null || expressInfos.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the tracking number view is registered with this listener. Its trimmed text goes to
        // the clipboard and a tip confirms the copy.
        if (v.getId() == IdRes.no) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(trackingNoText.getText().toString().trim());
            showTip(Logistics.this.getString(StringRes.mall_405));
        }
    }
}
