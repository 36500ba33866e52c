/*
 * Loads one refund case by its number, fills the screen from the answer, then shows only the
 * action buttons the case allows. initData reads the refund number and builds the requester, and
 * every load goes through loadCase, whose answer comes back to onMessage tagged 1. The refuse,
 * return and note screens are started for a result with the same number. When one of them returns
 * RESULT_OK, this screen reloads the case and sets RESULT_OK itself. The history screen is started
 * without waiting for a result.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.merchants.beans.AuditingBean;
import com.quanovio.app.ui.view.TitleBarView;

import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;
import app.shop.api.ApiUrls;
import app.util.ImageLoader;

/**
 * Seller's view of one refund case ("refundid" = refund number): the goods, the buyer's reason
 * and the return shipment. As the case allows, the seller refuses it (can_close_refund; with
 * has_goods_return the refusal covers the returned goods), gives the return address
 * (has_goods_return), leaves a note (can_guestbook) or reads its history. A step taken there
 * reloads the case and ends this screen with RESULT_OK for the list.
 */
public class Auditing extends BaseActivity implements OnClickListener, MessageListener {

    public HttpRequester presenter;
    public String refundId;
    /**
     * Null until the first answer arrives; onClick allows for that when it builds the refuse
     * extra.
     */
    public AuditingBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_auditing);
    }

    @Override
    public void initViews() {
        super.initViews();
        TitleBarView titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        findViewById(IdRes.jujuetuikuan).setOnClickListener(this);
        findViewById(IdRes.tuihuo).setOnClickListener(this);
        findViewById(IdRes.liuyan).setOnClickListener(this);
        findViewById(IdRes.lishi).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        refundId = getIntent().getStringExtra("refundid");
        // Without a refund number the screen closes before the requester exists, so no load ever
        // happens.
        if (TextUtils.isEmpty(refundId)) {
            finish();
            return;
        }
        presenter = new HttpRequester(this);
        // Set before the first request so that its answer reaches onMessage.
        presenter.setMessageListener(this);
        loadCase();
    }

    public final void loadCase() {
        // The last argument, 1, is the tag that onMessage checks for.
        presenter.postJson(ApiUrls.REFUND_INFO, presenter.buildParams(new String[]{"refund_no"}, new String[]{refundId}), true, 1);
    }

    @Override
    public void onMessage(int what, String result) {
        // Other tags and empty answers are ignored, which leaves the previous content on screen.
        if (what != 1 || TextUtils.isEmpty(result)) {
            return;
        }
        bean = presenter.getGson().fromJson(result, new TypeToken<AuditingBean>() {
        }.getType());
        text(IdRes.refund_noTextView, bean.getRefund_no());
        text(IdRes.order_noTextView, bean.getOrder_no());
        text(IdRes.nameTextView, bean.getProduct_name());
        text(IdRes.guigeTextView, bean.getSpec_name());
        text(IdRes.moneyTextView, "¥" + bean.getSell_price() + " x" + bean.getProduct_num());
        text(IdRes.typeTextView, bean.getRefund_type());
        text(IdRes.yuanyinTextView, bean.getRefund_reason_cn());
        text(IdRes.shuomingTextView, bean.getRefund_reason_desc());
        text(IdRes.maijiaTextView, bean.getBuyer_name());
        text(IdRes.timeTextView, bean.getFormat_remain_time());
        // Example: parts of 10 and 5 from wallets A and B give A ¥10 B ¥5, with the trailing space
        // trimmed; when there are no parts the text is empty.
        String fee = "";
        if (bean.getRefund_fee() != null) {
            for (AuditingBean.RefundFee part : bean.getRefund_fee()) {
                fee += part.getWallet_name() + " ¥" + part.getAmount() + " ";
            }
        }
        text(IdRes.jineTextView, fee.trim());
        AuditingBean.Logistics logistics = bean.getLogistics();
        // The shipment block is hidden when the answer has no logistics data.
        findViewById(IdRes.wuliuLinearLayout).setVisibility(logistics == null ? View.GONE : View.VISIBLE);
        if (logistics != null) {
            text(IdRes.wuliuTextView, logistics.getLogistics_com() + " " + logistics.getLogistics_no());
        }
        ImageLoader.loadSimple(this, bean.getImage(), (ImageView) findViewById(IdRes.imgImageView));
        // The refuse and note flags arrive as the string 1 and the return flag arrives as a
        // boolean; the history button is never hidden here.
        findViewById(IdRes.jujuetuikuan).setVisibility("1".equals(bean.getCan_close_refund()) ? View.VISIBLE : View.GONE);
        findViewById(IdRes.tuihuo).setVisibility(bean.getHas_goods_return() ? View.VISIBLE : View.GONE);
        findViewById(IdRes.liuyan).setVisibility("1".equals(bean.getCan_guestbook()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a null value as empty text rather than passing null to the view.
     */
    public final void text(int id, String value) {
        ((TextView) findViewById(id)).setText(value == null ? "" : value);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (view.getId() == IdRes.jujuetuikuan) {
            intent = new Intent(this, Refuse.class);
            // If tapped before the case has loaded, this sends false.
            intent.putExtra("has_goods_return", bean != null && bean.getHas_goods_return());
        } else if (view.getId() == IdRes.tuihuo) {
            intent = new Intent(this, Return.class);
        } else if (view.getId() == IdRes.liuyan) {
            intent = new Intent(this, StayWord.class);
        } else {
            // The history screen takes the number under id, not refundid, and its result is not
            // needed.
            intent = new Intent(this, RetreatHistory.class);
            intent.putExtra("id", refundId);
            startActivity(intent);
            return;
        }
        intent.putExtra("refundid", refundId);
        // Request code 1 matches the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Marks this screen's own result so that whoever opened it knows a step was taken,
            // then reloads the case.
            setResult(RESULT_OK);
            loadCase();
        }
    }
}
