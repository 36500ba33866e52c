/*
 * Shows the invoice recorded for one order. onCreate sets the layout, reads the order number from
 * the launching intent, binds the views and wires the title bar's back action, then asks the shop
 * repository for the invoice. The reply is converted into an InvoiceBean and written into text
 * fields. Its type decides the layout: either only the personal fields are shown with the company
 * rows hidden, or the company tax, bank, address and phone fields are filled as well. A reply
 * whose status is not 1 is shown to the user as a toast instead.
 */
package com.quanovio.app.invoice;

import com.zalralia.app.R2;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.invoice.bean.InvoiceBean;
import com.quanovio.app.ui.view.TitleBarView;

import com.google.gson.Gson;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.api.ShopRepository;
import app.common.net.callback.ErrorObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class InvoiceDetilActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    public TitleBarView title_bar;
    @BindView(R2.id.text_orderno)
    public TextView text_orderno;
    @BindView(R2.id.text_type)
    public TextView text_type;
    @BindView(R2.id.text_tt)
    public TextView text_tt;
    @BindView(R2.id.text_sh)
    public TextView text_sh;
    @BindView(R2.id.text_kh)
    public TextView text_kh;
    @BindView(R2.id.text_zh)
    public TextView text_zh;
    @BindView(R2.id.text_dz)
    public TextView text_dz;
    @BindView(R2.id.text_dh)
    public TextView text_dh;
    @BindView(R2.id.lin_sh)
    public LinearLayout lin_sh;
    @BindView(R2.id.lin_dz)
    public LinearLayout lin_dz;
    @BindView(R2.id.lin_dh)
    public LinearLayout lin_dh;
    @BindView(R2.id.lin_zh)
    public LinearLayout lin_zh;
    @BindView(R2.id.lin_yh)
    public LinearLayout lin_yh;
    @BindView(R2.id.line)
    public View line;
    /**
     * Order number taken from the "orderno" intent extra; it stays null when that extra is
     * missing.
     */
    public String orderNo;
    /**
     * Created along with the activity, so each screen instance has its own repository.
     */
    public ShopRepository invoiceService=new ShopRepository();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindDialog(LayoutRes.activity_invoicedetil);
        // Only a non-null extra overwrites orderNo, so otherwise it keeps its default null.
        if (getIntent().getStringExtra("orderno")!=null){
            orderNo=getIntent().getStringExtra("orderno");
        }
        // Bound fields such as title_bar are null until this call, so the listener setup and the
        // request below must come after it.
        ButterKnife.bind(this);
        title_bar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            // The right action is left empty; only the left action does anything, closing the
            // screen.
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // The request is issued on every onCreate, including after the activity is recreated,
        // since nothing here caches the result.
        loadInvoiceDetail();
    }

    public final void loadInvoiceDetail(){
        // A HashMap accepts null values, so a missing order number is sent as "order_no" mapped to
        // null rather than failing at this point.
        Map<String,Object> params = new HashMap<>();
        params.put("order_no",orderNo);
        // handleNext writes into views, so emissions are moved to the Android main thread before
        // it runs.
        invoiceService.getInvoiceApplyView(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this){
            @Override
            public void handleNext(BaseEntity baseEntity) throws Exception {
                // Status 1 is the success case; any other value shows the reply's info text and
                // leaves the views untouched.
                if (baseEntity.getStatus() == 1){
                    // getData() is untyped, so it is serialized back to JSON and parsed again as
                    // an InvoiceBean. For example, data holding type 2 and a tax_no key becomes a
                    // bean with those two fields set.
                    InvoiceBean invoiceBean = new Gson().fromJson(new Gson().toJson(baseEntity.getData()),InvoiceBean.class);
                    if (invoiceBean != null){
                        // Only types 1 and 2 are handled; any other type leaves every field as the
                        // layout defines it.
                        switch (invoiceBean.type){
                            case 1:
                                //个人发票
                                text_type.setText(StringRes.gr);
                                text_orderno.setText(invoiceBean.order_no);
                                text_tt.setText(invoiceBean.header);
                               // Personal invoices carry no company details, so those rows and the
                               // divider are removed.
                               hideCompanyFields();
                                break;
                            case 2:
                                //单位发票
                                text_type.setText(StringRes.dw);
                              prepareCompanyFields();
                                text_orderno.setText(invoiceBean.order_no);
                                text_tt.setText(invoiceBean.header);
                                // Each company field comes straight from the bean, with no check
                                // on its value.
                                text_sh.setText(invoiceBean.tax_no);
                                text_kh.setText(invoiceBean.bank_name);
                                text_zh.setText(invoiceBean.bank_account);
                                text_dz.setText(invoiceBean.license_address);
                                text_dh.setText(invoiceBean.company_phone);
                                break;
                        }
                    }
                }else {
                    showToast(baseEntity.getInfo());
                }
            }
        });
    }

    /**
     * GONE, unlike INVISIBLE, also frees the space these rows took, so the remaining fields close
     * up; nothing in this class makes them visible again.
     */
    public final void hideCompanyFields() {
        lin_dh.setVisibility(View.GONE);
        lin_sh.setVisibility(View.GONE);
        lin_dz.setVisibility(View.GONE);
        lin_yh.setVisibility(View.GONE);
        lin_zh.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    public final void prepareCompanyFields() {
    }
}
