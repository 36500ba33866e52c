/*
 * Shows another user's avatar, name and phone and lets the current user enter an amount and a
 * remark to submit through PersonalReceiptViewModel. initView reads the intent extras, binds the
 * views and prefills the amount and remark. loadData asks the view model to load using intro and
 * registers one observer on its result. That observer branches on result.tag: get_otherinfo fills
 * the header views, get_quickorder opens PaymentOptions for the new order and closes this screen,
 * and any failure code shows a toast.
 */
package com.quanovio.app.mall.personalreceipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.ImageLoader;
import core.shared.app.mall.shop.vm.PersonalReceiptViewModel;
import lib.shop.app.common.toast.ToastUtils;
import app.mall.core.module.net.ApiResult;
import app.res.LayoutRes;
import app.res.StringRes;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mall.PaymentOptions;
import com.quanovio.app.mall.bean.QuickOrderEntity;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import java.math.BigDecimal;

public class PersonalReceiptActivity extends BaseActivity<PersonalReceiptViewModel> {

    /**
     * Filled by PersonalReceiptActivity_ViewBinding, which looks the views up by IdRes ids, when
     * ButterKnife.bind runs in initView; its unbind sets them back to null.
     */
    @BindView(4020) public TitleBarView titleBar;
    @BindView(4213) public ImageView userLogo;
    @BindView(4214) public TextView userName;
    @BindView(4216) public TextView userTel;
    @BindView(3637) public EditText payPrice;
    @BindView(3788) public EditText remarkEdit;
    @BindView(4262) public Button xinzeng;


    /**
     * These start empty; initView replaces the first three with the extras intro, total and
     * remark, which become null when an extra is absent, and orderId is set from a get_quickorder
     * result.
     */
    public String intro = "";
    public String totalAmount = "";
    public String remark = "";
    public String orderId = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_personal_receipt;
    }


    @Override
    public void loadData() {
        super.loadData();
        getViewModel().loadData(intro);
        observeResult();
    }

    public void observeResult() {

        // The observer is tied to this activity's lifecycle; code 1 is the only success value, and
        // a success with null data is dropped for both tags.
        getViewModel().getResult().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                if (result.code == 1) {
                    if (result.data == null) return;

                    if (result.tag.equals("get_otherinfo")) {
                        UserInfo userInfo = (UserInfo) result.data;
                        if (userInfo == null) return;
                        // 头像
                        String Avatar = userInfo.getLogo();
                        ImageLoader.loadBitmapDisplay(PersonalReceiptActivity.this, Avatar, userLogo);
                        // 用户名（昵称 + 真实姓名）
                        userName.setText(userInfo.getNickname() + userInfo.getSuoTruename());
                        // 手机
                        userTel.setText(userInfo.getMobile());
                    } else if (result.tag.equals("get_quickorder")) {
                        QuickOrderEntity quickOrderEntity = (QuickOrderEntity) result.data;
                        // Launches PaymentOptions with the order id, the entity's table name as
                        // order type, the literal money string "0" and PAGE_USER_QUICK as source
                        // page, then finishes at once, so request 400 is sent from a screen that
                        // is already closing.
                        orderId = quickOrderEntity.getOrder_id();
                        Intent intent=new Intent(PersonalReceiptActivity.this,PaymentOptions.class);
                        intent.putExtra(PaymentOptions.EXTRA_ID,orderId);
                        intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE,quickOrderEntity.getTable_name());
                        intent.putExtra(PaymentOptions.EXTRA_MONEY,"0");
                        intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE,PaymentOptions.PAGE_USER_QUICK);
                        startActivityForResult(intent,400);
                        finish();
                    }
                } else {
                    // On failure only get_otherinfo checks for an empty message before showing it;
                    // every other tag shows result.message as given.
                    if (result.tag.equals("get_otherinfo")) {
                        if (TextUtils.isEmpty(result.message)) {
                            ToastUtils.show("");
                        } else {
                            ToastUtils.show(result.message);
                        }
                    } else {
                        ToastUtils.show(result.message);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        ButterKnife.bind(this);
        getIntent().getStringExtra("userid");
        // getStringExtra returns null for a missing extra; the TextUtils.isEmpty checks below
        // treat null and empty alike.
        intro = getIntent().getStringExtra("intro");
        totalAmount = getIntent().getStringExtra("total");
        remark = getIntent().getStringExtra("remark");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        // An empty or blank amount shows the mall_172 text and stops; otherwise intro, the trimmed
        // amount and the trimmed remark go to submitReceipt.
        xinzeng.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(payPrice.getText().toString().trim())) {
                ToastUtils.show(getString(StringRes.mall_172));
                return;
            }
            getViewModel().submitReceipt("" + intro, "" + payPrice.getText().toString().trim(), remarkEdit.getText().toString().trim());
        });

        // total must parse as a decimal, or the BigDecimal constructor throws
        // NumberFormatException; toPlainString writes it without an exponent, so "1E+2" shows as
        // "100".
        if (!TextUtils.isEmpty(totalAmount)) {
            BigDecimal b = new BigDecimal(totalAmount);
            payPrice.setText(b.toPlainString());
        }
        if (!TextUtils.isEmpty(remark))
            remarkEdit.setText(remark);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 400 with RESULT_OK closes this screen; cancelled or other results leave it
        // open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 400) {
                finish();
            }
        }
    }
}
