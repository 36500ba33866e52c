/*
 * Shows one order's shipping details to a merchant and sends the shipment to the server. onCreate
 * reads the order id from the launch intent, initView binds the views, and initData creates the
 * HttpRequester and asks for the order detail. initData uses titleBarView, which initView sets, so
 * initView must run first. Replies come back through onMessage, keyed by the tag given to
 * postJson: tag 1 fills deliverGoodsBean and the screen, and tag 2 ends the screen with RESULT_OK.
 * The company picker and checkInput both read deliverGoodsBean, so neither does anything before
 * the detail has arrived.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.DeliverGoodsBean;
import com.quanovio.app.merchants.beans.DeliverGoodsCompaniesBean;
import com.quanovio.app.ui.view.NoScrollListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.adapter.DeliverGoodsCompaniesAdapter;
import app.adapter.OrderProductAdapter;
import app.common.ui.dialog.SimpleDialog;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.shop.api.ApiUrls;
import app.util.DensityUtil;

import java.math.BigDecimal;

public class DeliverGoods extends BaseActivity implements
        View.OnClickListener, MessageListener {

    public TitleBarView titleBarView;

    public TextView yunfeiView;

    public TextView orderNoView;
    public TextView userNameView;
    public TextView payTimeView;
    public TextView recNameView;
    public TextView recMobileView;
    public TextView recAddrView;

    public NoScrollListView goodsListView;
    public TextView totalCountView;
    public TextView moneyView;
    public TextView freightView;
    public EditText expressNoEdit;

    /**
     * Created in initData. The last argument of each postJson call is a tag (1 for detail, 2 for
     * shipment), and onMessage uses it to tell the replies apart.
     */
    public HttpRequester presenter;
    public DeliverGoodsBean deliverGoodsBean;

    /**
     * Taken from the "id" extra. onCreate closes the screen if it is empty, so it is non-empty
     * whenever a request is sent.
     */
    public String orderId;
    /**
     * Stays null until a company is tapped in the picker. checkInput blocks submission while it is
     * empty, unless the order's logistics type is 2.
     */
    public String companyId;

    /**
     * Sends the order id with supply "1" under tag 1, so onMessage parses the reply into
     * deliverGoodsBean and then calls bindDetail.
     */
    public final void requestDetail() {
        String[] params = {"id", "supply"};
        String[] options = {orderId, "1"};
        presenter.postJson(ApiUrls.DELIVER_GOODS_DETAIL, presenter.buildParams(params, options), true, 1);
    }

    /**
     * Returns silently before the detail loads, because the company list comes from
     * deliverGoodsBean. Tapping the dialog's title view closes it without changing the selection.
     */
    public final void showCompanyPicker () {
        if (deliverGoodsBean == null)
            return;
        View pop_ver3 = LayoutInflater.from(DeliverGoods.this).inflate(LayoutRes.money_hisoty_filter_list, null);
        final SimpleDialog dialog = new SimpleDialog(DeliverGoods.this, pop_ver3, "");
        dialog.show();

        ListView listview = (ListView)pop_ver3.findViewById(IdRes.listview);
        View title = pop_ver3.findViewById(IdRes.title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DeliverGoodsCompaniesAdapter hisitoryListAdapter = new DeliverGoodsCompaniesAdapter(
                DeliverGoods.this, deliverGoodsBean.getLog_companies());
        listview.setAdapter(hisitoryListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clears the select flag on every company, then sets it on the tapped one, so
                // exactly one is marked after a tap. The tapped company's name goes into the
                // courier row, and its id is kept for submitDeliver.
                int size = deliverGoodsBean.getLog_companies().size();
                for(int i = 0; i < size; i ++) {
                    deliverGoodsBean.getLog_companies().get(i).setSelect(false);
                }
                deliverGoodsBean.getLog_companies().get(position).setSelect(true);
                yunfeiView.setText(deliverGoodsBean.getLog_companies().get(position).getCom_name());
                companyId = deliverGoodsBean.getLog_companies().get(position).getId();
                dialog.dismiss();
            }

        });
    }

    /**
     * Checks run in order: no detail returns false with no toast, and logistics type 2 returns
     * true with no courier or tracking number. Otherwise a company and a non-blank tracking number
     * are both needed, and only the first one missing is toasted.
     */
    public final boolean checkInput() {

        if (deliverGoodsBean == null)
            return false;

        if (deliverGoodsBean.getOrder().getLogistics_type() == 2)
            return true;

        if(TextUtils.isEmpty(companyId)) {
            showToast(getString(StringRes.place_choose_kuaidi));
            return false;
        }

        // Trimming makes an all-space entry count as empty. submitDeliver trims the same way, so
        // the value sent is the one checked here.
        if(TextUtils.isEmpty(expressNoEdit.getText().toString().trim())) {
            showToast(getString(StringRes.place_enter_kuaidihao));
            return false;
        }
        return true;
    }

    /**
     * Sends the picked company id, the order id and the trimmed tracking number under tag 2.
     * onClick calls it only after checkInput passes.
     */
    public final void submitDeliver () {
        String [] keys = {"company_id", "order_id", "com_no"};
        String [] values = {companyId, orderId, expressNoEdit.getText().toString().trim()};
        presenter.postJson(ApiUrls.DELIVER_GOODS, presenter.buildParams(keys, values), true, 2);
    }

    /**
     * Called only from onMessage, right after deliverGoodsBean is parsed, so the bean is set here.
     * Logistics type 2 hides both the courier row and the tracking-number row.
     */
    public final void bindDetail() {

        if (deliverGoodsBean.getOrder().getLogistics_type() == 2) {
            findViewById(IdRes.yunfei).setVisibility(View.GONE);
            findViewById(IdRes.tiaoma).setVisibility(View.GONE);
        }

        orderNoView.setText(deliverGoodsBean.getOrder().getOrder_no());
        userNameView.setText(deliverGoodsBean.getOrder().getUsername());
        payTimeView.setText(DensityUtil.formatTime(deliverGoodsBean.getOrder().getPay_time()));

        recNameView.setText(deliverGoodsBean.getLogistics().getRec_name());
        recMobileView.setText(deliverGoodsBean.getLogistics().getRec_tel());
        recAddrView.setText(deliverGoodsBean.getLogistics().getRec_addr());
        OrderProductAdapter orderProductAdapter =
                new OrderProductAdapter(DeliverGoods.this, deliverGoodsBean.getOrder_list());
        goodsListView.setAdapter(orderProductAdapter);

        // The line is built from a string resource, the order's total item count and a fixed
        // suffix.
        totalCountView.setText(getString(StringRes.app_string_309) +
                deliverGoodsBean.getOrder().getNumber_total()+"件商品，实付");
        // The amount shown is the goods total plus freight. For example, 98.0 plus 12.0 shows
        // "¥110.0".
        BigDecimal total = BigDecimal.valueOf(deliverGoodsBean.getOrder().getSell_price_total())
                .add(BigDecimal.valueOf(deliverGoodsBean.getOrder().getYunfei()));
        moneyView.setText("¥"+total.toPlainString());
        // Freight is shown by itself from its raw double, so 12.0 prints as "12.0", the same way
        // it counts toward the total.
        freightView.setText("（邮费：¥"+ deliverGoodsBean.getOrder().getYunfei()+"）");

    }

    /**
     * The courier row opens the picker. The approve button submits only when checkInput passes.
     */
    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == IdRes.yunfei) {
            showCompanyPicker();
        } else if (id == IdRes.approve) {
            if(checkInput()) {
                submitDeliver ();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "id" extra, or an empty one, the screen closes before setContentLayout, so no
        // layout is set and no request is sent.
        orderId = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        setContentLayout(LayoutRes.activity_delivergoods);
    }

    @Override
    public void initData() {
        super.initData();
        // The left title button closes the screen without setting a result.
        titleBarView.setOnTitleBarClickListener(
                new TitleBarView.OnTitleBarClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                    @Override
                    public void onRightClick() {

                    }
                });
        // Must exist before requestDetail, which calls postJson on it.
        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);
        requestDetail();
    }

    @Override
    public void initView() {
        super.initView();
        titleBarView = (TitleBarView) findViewById(IdRes.title_bar);
        LinearLayout top = (LinearLayout) findViewById(IdRes.top);
        findViewById(IdRes.yunfei).setOnClickListener(this);
        yunfeiView = (TextView) findViewById(IdRes.yunfeiTextView);
        orderNoView = (TextView) findViewById(IdRes.order_noTextView);
        userNameView = (TextView) findViewById(IdRes.xiadanzhanghuTextView);
        payTimeView = (TextView) findViewById(IdRes.timeTextView);
        recNameView = (TextView) findViewById(IdRes.rec_nameTextView);
        recMobileView = (TextView) findViewById(IdRes.rec_mobile);
        recAddrView = (TextView) findViewById(IdRes.rec_addr);
        goodsListView = (NoScrollListView) findViewById(IdRes.listview);
        totalCountView = (TextView) findViewById(IdRes.numTextView);
        moneyView = (TextView) findViewById(IdRes.moneyTextView);
        freightView = (TextView) findViewById(IdRes.youfeiTextView);
        findViewById(IdRes.approve).setOnClickListener(this);
        expressNoEdit = (EditText) findViewById(IdRes.kuaidihaoEditText);
    }

    @Override
    public void onMessage(int tag, String msg) {
        // A null message is ignored for every tag, so the screen stays as it was.
        if (msg != null) {
            switch (tag) {
                case 1:
                    // The anonymous TypeToken subclass gives Gson the full DeliverGoodsBean type
                    // to build.
                    deliverGoodsBean = presenter.getGson().fromJson(msg, new TypeToken<DeliverGoodsBean>() {
                    }.getType());
                    bindDetail();
                    break;
                case 2:
                    showToast("发货成功！");
                    // RESULT_OK with an empty intent tells the launching screen that the shipment
                    // was accepted.
                    Intent i = new Intent();
                    setResult(RESULT_OK, i);
                    finish();
                default:
                    break;
            }
        }
    }

}
