/*
 * Collects a return contact name, phone, address and optional remark for one refund and posts them
 * with that refund's id. The submit button runs validateInput, and submit sends the request only
 * if it passes. onMessage then reports success, sets RESULT_OK and closes, which a caller using
 * startActivityForResult can use to refresh.
 */
package com.quanovio.app.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;

import app.shop.api.ApiUrls;
import app.net.base.HttpRequester;
import app.net.base.MessageListener;
import app.res.IdRes;
import app.res.LayoutRes;

import java.util.Map;

public class Return extends BaseActivity implements OnClickListener, MessageListener {

    public HttpRequester presenter;

    /**
     * Required; initData closes the screen when the "refundid" extra is missing or empty.
     */
    public String refundId;

    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText remarkEdit;
    public EditText addressEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_return);
    }

    @Override
    public void initData() {
        super.initData();

        refundId = getIntent().getStringExtra("refundid");
        if (TextUtils.isEmpty(refundId)) {
            finish();
            return;
        }

        presenter = new HttpRequester(this);
        presenter.setMessageListener(this);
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

            @Override
            public void onRightClick() {

            }
        });

        findViewById(IdRes.tijiaoButton).setOnClickListener(this);

        nameEdit = (EditText) findViewById(IdRes.nameEditText);
        phoneEdit = (EditText) findViewById(IdRes.phoneEditText);
        remarkEdit = (EditText) findViewById(IdRes.shuomingEditText);
        addressEdit = (EditText) findViewById(IdRes.dizhiEditText);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.tijiaoButton) {
            if (validateInput()) {
                submit();
            }
        }
    }

    /**
     * 验证输入
     */
    public final boolean validateInput() {
        // Fields are checked in the order name, phone, address, and the first blank one stops the
        // check with its own toast. remarkEdit is never checked, so an empty remark is allowed.
        // Whitespace-only input counts as blank because of trim.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showToast("收货人不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast("手机号不能为空！");
            return false;
        }

        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            showToast("退货地址不能为空！");
            return false;
        }

        return true;
    }

    /**
     * 提交操作
     */
    public final void submit() {
        String[] keys = new String[] { "refund_id", "name", "mobile", "address", "remark" };
        // Each value is trimmed the same way validateInput checked it, and its position must match
        // its key.
        String[] values = new String[] { refundId, nameEdit.getText().toString().trim(),
                phoneEdit.getText().toString().trim(), addressEdit.getText().toString().trim(),
                remarkEdit.getText().toString().trim() };

        String url = ApiUrls.REFUND_RETURN_ADDRESS;
        String map = presenter.buildParams(keys, values);
        presenter.postJson(url, map, true, 1);
    }

    @Override
    public void onMessage(int what, String result) {
        // Any non-empty reply to request 1 counts as success; an empty one leaves the form open
        // for another try.
        if (what == 1 && !TextUtils.isEmpty(result)) {
            showToast("操作成功！");

            // The result intent carries no data, so the caller sees only the result code.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
