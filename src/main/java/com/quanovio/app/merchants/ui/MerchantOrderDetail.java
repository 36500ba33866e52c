/*
 * Loads one order, chosen by the "id" extra, and shows its number, buyer, time, recipient,
 * products, totals and remark. It also offers a popup to chat with or dial the order's recipient.
 * When the id is missing, onCreate finishes before any layout is set. Otherwise initView binds the
 * views and initData posts a request tagged 1. onMessage parses that response into deliverOrder,
 * and bindOrderDetail fills the views from it. The contact popup reads the recipient's user id,
 * name and phone from the same deliverOrder, so it relies on a response having arrived.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.event.Chat;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.DeliverGoodsBean;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.adapter.OrderProductAdapter;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.util.DensityUtil;
import app.common.ui.dialog.PopupList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家订单详情
 */
public class MerchantOrderDetail extends BaseActivity implements View.OnClickListener,
        MessageListener {
    public TitleBarView titleBar;
    public NoScrollListView goodsList;
    public HttpRequester presenter;
    public String orderId;
    public TextView orderNoText;
    public TextView buyerNameText;
    public TextView timeText;
    public TextView goodsCountText;
    public TextView moneyText;
    public TextView freightText;
    public TextView addressText;
    public TextView mobileText;
    public TextView recipientText;
    public TextView remarkText;
    /**
     * Stays null until the first response tagged 1 has been parsed.
     */
    public DeliverGoodsBean deliverOrder;
    public Intent callIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("id");

        // TextUtils.isEmpty treats both null and "" as empty. The return skips setContentLayout,
        // so no screen is built for an order that cannot be fetched.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        setContentLayout(LayoutRes.activity_merchantorderdetail);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        presenter = new HttpRequester(this);
        presenter.setListener(this);
        requestOrderDetail();
    }

    /**
     * Posts the order id with a fixed "supply" value. Keys and values are paired by array index,
     * and tag 1 is the case onMessage handles.
     */
    public final void requestOrderDetail() {

        String keys[] = new String[]{"id", "supply"};
        String values[] = new String[]{orderId, "1"};
        presenter.postJson(ApiUrls.ORDER_DETAIL, presenter.buildParams(keys, values), true,
                1);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        LinearLayout top = (LinearLayout) findViewById(IdRes.top);
        orderNoText = (TextView) findViewById(IdRes.order_noTextView);
        buyerNameText = (TextView) findViewById(IdRes.xiadanzhanghuTextView);
        timeText = (TextView) findViewById(IdRes.timeTextView);
        goodsCountText = (TextView) findViewById(IdRes.numTextView);
        moneyText = (TextView) findViewById(IdRes.moneyTextView);
        freightText = (TextView) findViewById(IdRes.youfeiTextView);
        goodsList = (NoScrollListView) findViewById(IdRes.listview);
        addressText = (TextView) findViewById(IdRes.rec_addr);
        mobileText = (TextView) findViewById(IdRes.rec_mobile);
        recipientText = (TextView) findViewById(IdRes.rec_nameTextView);
        remarkText = (TextView) findViewById(IdRes.order_remark);
        // Only the contact view gets a click handler; the other views here only display data.
        findViewById(IdRes.contact_seller).setOnClickListener(this);
    }

    @Override
    public void onMessage(int code, String msg) {
        if (msg != null) {
            switch (code) {
                case 1: {
                    deliverOrder = presenter.getGson().fromJson(msg,
                            new TypeToken<DeliverGoodsBean>() {
                            }.getType());

                    bindOrderDetail();
                }
                break;
            }
        }
    }

    /**
     * Assumes deliverOrder, its order and its logistics are all non-null, since every line
     * dereferences them.
     */
    public final void bindOrderDetail() {
        orderNoText.setText(deliverOrder.getOrder().getOrder_no());
        buyerNameText.setText(deliverOrder.getOrder().getUsername());
        timeText.setText(DensityUtil.formatTime(deliverOrder.getOrder().getW_time()));
        recipientText.setText(deliverOrder.getLogistics().getRec_name());
        mobileText.setText(deliverOrder.getLogistics().getRec_tel());
        addressText.setText(deliverOrder.getLogistics().getRec_addr());
        goodsList.setAdapter(new OrderProductAdapter(this, deliverOrder.getOrder_list()));
        goodsCountText.setText(getString(StringRes.app_string_313) + deliverOrder.getOrder()
                .getNumber_total
                        () + "件商品，实付");
        // Adds the goods total and the freight as BigDecimal values. If the getters return
        // doubles, BigDecimal.valueOf goes through their decimal strings, so 0.1 plus 0.2 shows as
        // 0.3 and not 0.30000000000000004. toPlainString prints the sum without exponent notation.
        BigDecimal total = BigDecimal.valueOf(deliverOrder.getOrder().getSell_price_total())
                .add(BigDecimal.valueOf(deliverOrder.getOrder().getYunfei()));

        moneyText.setText("¥" + total.toPlainString());
        // Freight is shown again on its own line, as the raw getter value.
        freightText.setText("（邮费：¥" + deliverOrder.getOrder()
                .getYunfei() + "）");
        remarkText.setText(deliverOrder.getOrder().getDesc());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Builds a two-entry popup whose item clicks are handled by position.
        if (id == IdRes.contact_seller) {
            List<String> list = new ArrayList<String>();
            list.add(getString(StringRes.app_string_311));
            list.add(getString(StringRes.app_string_312));
            final PopupList popup = new PopupList(this, list, true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: {
                            popup.dismiss2();
                            // Position 0 opens a conversation with the order's recipient, chosen
                            // by user id and name, in the fragment named by the class string
                            // below.
                            Chat chat = new Chat(0, deliverOrder.getLogistics().getUser_id(),
                                    deliverOrder.getLogistics().getRec_name(), true);
                            ActivityRouter.startPContentActivity(MerchantOrderDetail.this,
                                    "com.quanovio.app.im.ui" +
                                            ".fragment.conversion" +
                                            ".ConversionFragment", chat
                            );

                        }
                        break;

                        case 1: {
                            popup.dismiss2();
                            // ACTION_DIAL opens the dialer with the recipient's number filled in.
                            // It does not place the call itself, so it needs no call permission.
                            callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse
                                    ("tel:"+ deliverOrder.getLogistics().getRec_tel()));
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //启动
                            startActivity(callIntent);
                        }
                        break;
                    }
                }
            });
        }
    }
}
