/*
 * Collects invoice header details for a personal or a company invoice and prefills the form from
 * the last header the server returns. The radio group shows or hides the company-only field
 * groups, and the enter button checks the fields that the chosen type needs. When the launching
 * intent carries an order number, the form is sent straight to the server as an application.
 * Otherwise the data is packed into an InvoiceBean and handed back to the caller with result code
 * 4. The shared invoiceBean holds the prefilled values and is reused to build that result.
 */
package com.quanovio.app.invoice;

import com.zalralia.app.R2;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.invoice.bean.InvoiceBean;
import com.quanovio.app.ui.view.ButtonStyle;
import com.quanovio.app.ui.view.TitleBarView;

import app.common.net.callback.ErrorObserver;
import app.mall.api.ShopRepository;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringRes;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class EnterInvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * 传入订单号时选择提交后直接提交申请，否则将发票信息返回给上一页
     */
    public String orderNo;


    @BindView(R2.id.title_bar)
    public TitleBarView title_bar;
    @BindView(R2.id.radio_group)
    public RadioGroup radio_group;
    @BindView(R2.id.radio_dw)
    public RadioButton radio_dw;
    @BindView(R2.id.radio_gr)
    public RadioButton radio_gr;
    @BindView(R2.id.edit_tt)
    public EditText edit_tt;
    @BindView(R2.id.lin_sh)
    public LinearLayout lin_sh;
    @BindView(R2.id.edit_sh)
    public EditText edit_sh;
    @BindView(R2.id.edit_kh)
    public EditText edit_kh;
    @BindView(R2.id.edit_zh)
    public EditText edit_zh;
    @BindView(R2.id.lin_dw)
    public LinearLayout lin_dw;
    @BindView(R2.id.edit_dz)
    public EditText edit_dz;
    @BindView(R2.id.edit_dh)
    public EditText edit_dh;
    @BindView(R2.id.cancel)
    public ButtonStyle cancel;
    @BindView(R2.id.enter)
    public ButtonStyle enter;

    /**
     * Starts empty and is replaced by the parsed server header in loadInvoice; the enter handler
     * recreates it if it has become null.
     */
    public InvoiceBean invoiceBean = new InvoiceBean();

    public Intent resultIntent;

    public ShopRepository invoiceApi = new ShopRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_enterinvoice);
        ButterKnife.bind(this);

        // Without this extra, orderNo stays null, so enter returns the form to the caller instead
        // of submitting it.
        if (getIntent().getStringExtra("orderno") != null) {
            orderNo = getIntent().getStringExtra("orderno");
        }

        title_bar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                finish();
            }
        });
        // Keeps the company fields in step with the chosen type, including radio checks made later
        // by loadInvoice.
        radio_group.setOnCheckedChangeListener(this);

        enter.setOnClickListener(this);
        cancel.setOnClickListener(this);

        loadInvoice();

    }

    /**
     * 加载发票数据
     */
    public final void loadInvoice() {

        // Asks for the last used invoice header with a null argument and handles the reply on the
        // main thread, because the handler writes to views. A status other than 1 shows the
        // server's message.
        invoiceApi.getInvoiceHeaderLast(null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(EnterInvoiceActivity.this) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) throws Exception {
                        if (baseEntity.getStatus() == 1) {
                            if (baseEntity.getData() != null && !TextUtils.isEmpty(baseEntity.getData().toString())) {
                                // The payload is turned back into JSON and parsed again to get an
                                // InvoiceBean from the generic data. Type 1 fills only the header
                                // and hides the company fields, type 2 fills all six fields, and
                                // any other type leaves the form as it is.
                                invoiceBean = new Gson().fromJson(new Gson().toJson(baseEntity.getData()), InvoiceBean.class);

                                if (invoiceBean != null) {
                                    if (invoiceBean.type == 1) {
                                        edit_tt.setText(invoiceBean.header);
                                        hideCompanyFields();
                                        radio_gr.setChecked(true);
                                    } else if (invoiceBean.type == 2) {
                                        showCompanyFields();
                                        radio_dw.setChecked(true);
                                        edit_tt.setText(invoiceBean.header);
                                        edit_sh.setText(invoiceBean.tax_no);
                                        edit_kh.setText(invoiceBean.bank_name);
                                        edit_zh.setText(invoiceBean.bank_account);
                                        edit_dz.setText(invoiceBean.license_address);
                                        edit_dh.setText(invoiceBean.company_phone);
                                    }
                                }
                            }
                        } else {
                            showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    /**
     * 提交发票信息
     */
    public final void submitInvoice() {
        // Sends the form for orderNo. Type is "1" when the personal button is checked and "2"
        // otherwise. All six text fields are sent, even the hidden company ones of a personal
        // invoice.
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("type", radio_gr.isChecked() ? "1" : "2");
        params.put("header", edit_tt.getText().toString());
        params.put("tax_no", edit_sh.getText().toString());
        params.put("bank_name", edit_kh.getText().toString());
        params.put("bank_account", edit_zh.getText().toString());
        params.put("license_address", edit_dz.getText().toString());
        params.put("company_phone", edit_dh.getText().toString());
        invoiceApi.applyInvoice(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(EnterInvoiceActivity.this) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) throws Exception {
                        // On success the caller gets RESULT_OK with no data, unlike the return
                        // path in onClick, which uses code 4 and an InvoiceBean extra.
                        if (baseEntity.getStatus() == 1) {

                            showToast(getString(StringRes.sqcg));
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    /**
     * 显示企业信息
     */
    public final void showCompanyFields() {
        lin_sh.setVisibility(View.VISIBLE);
        lin_dw.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏企业信息
     */
    public final void hideCompanyFields() {
        lin_sh.setVisibility(View.GONE);
        lin_dw.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Only the two known ids change anything; any other id, such as -1 when the check is
        // cleared, leaves visibility unchanged.
        if (id == IdRes.radio_gr) {
            hideCompanyFields();
        } else if (id == IdRes.radio_dw) {
            showCompanyFields();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == IdRes.enter) {
            // If neither radio button is checked, enter does nothing.
            if (radio_gr.isChecked()) {
                if (TextUtils.isEmpty(edit_tt.getText().toString())) {
                    showToast(getString(StringRes.qtxfptt));
                    return;
                }

                // With an order number the form goes to the server, and the activity finishes only
                // after submitInvoice gets a successful reply.
                if (!TextUtils.isEmpty(orderNo)) {
                    submitInvoice();
                    return;
                }

                // Guards against invoiceBean having been set to null by the parse in loadInvoice.
                if (invoiceBean == null) {
                    invoiceBean = new InvoiceBean();
                }
                resultIntent = new Intent();
                // Only type and header are overwritten, so any company fields prefilled from the
                // server stay in the returned bean.
                invoiceBean.type = 1;
                invoiceBean.header = edit_tt.getText().toString();
                resultIntent.putExtra("data", invoiceBean);
                // 返回发票信息
                setResult(4, resultIntent);
                finish();
            } else if (radio_dw.isChecked()) {
                if (TextUtils.isEmpty(edit_tt.getText().toString())) {
                    showToast(getString(StringRes.qtxfptt));
                    return;
                }

                // Company mode checks each field in form order and stops at the first empty one,
                // showing that field's own message.
                if (TextUtils.isEmpty(edit_sh.getText().toString())) {
                    showToast(getString(StringRes.qtxsh));
                    return;
                }

                if (TextUtils.isEmpty(edit_kh.getText().toString())) {
                    showToast(getString(StringRes.qsrkhyh));
                    return;
                }

                if (TextUtils.isEmpty(edit_zh.getText().toString())) {
                    showToast(getString(StringRes.qsryhzh));
                    return;
                }

                if (TextUtils.isEmpty(edit_dz.getText().toString())) {
                    showToast(getString(StringRes.qsrqydz));
                    return;
                }

                if (TextUtils.isEmpty(edit_dh.getText().toString())) {
                    showToast(getString(StringRes.qsrqydh));
                    return;
                }

                if (!TextUtils.isEmpty(orderNo)) {
                    submitInvoice();
                    return;
                }

                if (invoiceBean == null) {
                    invoiceBean = new InvoiceBean();
                }
                invoiceBean.type = 2;
                invoiceBean.header = edit_tt.getText().toString();
                invoiceBean.tax_no = edit_sh.getText().toString();
                invoiceBean.bank_name = edit_kh.getText().toString();
                invoiceBean.bank_account = edit_zh.getText().toString();
                invoiceBean.license_address = edit_dz.getText().toString();
                invoiceBean.company_phone = edit_dh.getText().toString();

                resultIntent = new Intent();
                resultIntent.putExtra("data", invoiceBean);
                // 返回发票信息
                setResult(4, resultIntent);
                finish();
            }
        } else if (i == IdRes.cancel) {
            finish();
        }
    }
}
