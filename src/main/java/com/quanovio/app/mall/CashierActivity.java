/*
 * Lets the user pay a merchant by entering an amount, works out the discounted total, and creates
 * a quick order before opening the payment screen. initView reads the merchant, shop id, preset
 * amounts and discount percent from the launching Intent, then wires the views. Text watchers make
 * every edit of either amount field run recalculate, which keeps payAmount and the submit listener
 * in step with the inputs. A submit click sends the order through the view model, and the
 * quickOrderLiveData observer then opens PaymentOptions with the returned order id and the last
 * computed payAmount.
 */
package com.quanovio.app.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanovio.app.mall.bean.BusinessDetailBean;
import com.quanovio.app.mall.bean.QuickOrderEntity;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.view.CircularImage;
import com.quanovio.app.ui.view.TitleBarView;

import app.mall.api.ShopRepository;
import com.zalralia.app.R;
import app.util.ImageLoader;
import app.shop.api.MallViewModel;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * 收银台
 */
public class CashierActivity extends BaseActivity<MallViewModel> implements View.OnClickListener {

    public TitleBarView titleBar;
    public ImageView joinMoneyCheck;
    public TextView helpPayMoneyText;
    public TextView needPayMoneyText;
    public LinearLayout notJoinMoneyLayout;//不参与金额的布局
    public EditText joinMoneyInput;//参与参与金额的输入框
    public EditText notJoinMoneyInput;//不参与金额的输入框
    public CircularImage businessLogo;//商家图标
    public TextView businessNameText;//商家名字
    public TextView businessCodeText;//商家编码
    public Button submitButton;
    /**
     * Fraction of the discountable amount taken off the bill. It is 1 minus the percent extra
     * divided by 100, or 0 when the extra is missing or not a number, in which case the full
     * amount is due.
     */
    public BigDecimal discountRate;
    public String quickPercentPay;

    public Gson gson = new Gson();
    public String orderId;
    public String shopId;
    public BusinessDetailBean businessDetail;
    public String totalAmount;
    public String remark;
    /**
     * Sent unchanged as supply_type on the order request; 0 when the Intent has no type extra.
     */
    public int payType = 0;
    /**
     * Amount due as a BigDecimal string, set only by recalculate and forwarded to PaymentOptions;
     * it stays null until an amount field changes.
     */
    public String payAmount;

    @Override
    public void initView(View view) {
        super.initView(view);

        quickPercentPay = getIntent().getStringExtra("quick_percent_pay");

        String data = getIntent().getStringExtra("data");//商家详情
        shopId = getIntent().getStringExtra("shopId");
        totalAmount = getIntent().getStringExtra("total");
        remark = getIntent().getStringExtra("remark");

        payType = getIntent().getIntExtra("type",0);

        // The length check means Gson only parses text long enough to hold an object. Otherwise
        // businessDetail stays null and the merchant header is left unfilled.
        if(data != null && data.length() > 4){
            businessDetail = gson.fromJson(data,BusinessDetailBean.class);
        }

        ShopRepository repository = new ShopRepository();
        // No order can be created without a shop id, so the screen closes before any view is
        // wired.
        if(shopId == null) {
            finish();
            return;
        }

        // Drops a trailing ".0" so the id sent as supply_name has no decimal part; for example,
        // "1024.0" becomes "1024".
        if (shopId.endsWith(".0"))
            shopId = shopId.substring(0, shopId.length() - 2);

        if(!TextUtils.isEmpty(quickPercentPay)) {
            try{
                // Example: a percent of "80" gives 0.8, so discountRate is 0.2 and a fifth of the
                // discountable amount is taken off.
                BigDecimal percent = new BigDecimal(quickPercentPay).divide(new BigDecimal(100));

                discountRate = new BigDecimal(1).subtract(percent);
            } catch (NumberFormatException e) {
                discountRate = new BigDecimal(0);
            }
        }
        else
            discountRate = new BigDecimal(0);

        titleBar = (TitleBarView)findViewById(R.id.title_bar);
        joinMoneyCheck = (ImageView)findViewById(R.id.join_money_check);
        TextView helpPayNameText = (TextView)findViewById(R.id.help_pay_name);
        helpPayMoneyText = (TextView)findViewById(R.id.help_pay_money);
        needPayMoneyText = (TextView)findViewById(R.id.needpay_money);
        notJoinMoneyLayout = (LinearLayout)findViewById(R.id.not_join_money_lin);
        joinMoneyInput = (EditText)findViewById(R.id.join_money);
        notJoinMoneyInput = (EditText)findViewById(R.id.not_join_money);
        businessLogo = (CircularImage)findViewById(R.id.business_logo);
        businessNameText = (TextView)findViewById(R.id.business_name);
        businessCodeText = (TextView)findViewById(R.id.business_code);
        joinMoneyCheck.setOnClickListener(this);
        submitButton = (Button)findViewById(R.id.btnSubmit);

        if(businessDetail != null) {
            ImageLoader.loadBitmapDisplay(this,businessDetail.getLogo(),businessLogo);
            businessNameText.setText(businessDetail.getName());
            businessCodeText.setText("系统编号:" + businessDetail.getUsername());
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The order response arrives here after a submit. A null result only dismisses the loading
        // indicator, so the user stays on this screen and can submit again.
        getViewModel().observe(getViewModel().quickOrderLiveData, new Observer<QuickOrderEntity>() {
            @Override
            public void onChanged(QuickOrderEntity result) {
                dismissLoading();
                if (null != result) {
                    orderId = result.getOrder_id();
                    Intent intent = new Intent(CashierActivity.this, PaymentOptions.class);
                    intent.putExtra(PaymentOptions.EXTRA_ID, orderId);
                    intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, result.getTable_name());
                    // This is the value from the latest recalculate, not an amount returned by the
                    // server.
                    intent.putExtra(PaymentOptions.EXTRA_MONEY, "" + payAmount);
                    intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_QUICK);
                    startActivity(intent);
                }
            }
        });

        // Both watchers call recalculate after every change, including the setText calls made
        // below, in onClick and inside recalculate itself.
        joinMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                recalculate();
            }
        });

        notJoinMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                recalculate();
            }
        });

        // Prefilling the fields fires the watchers, and that is what first computes payAmount and
        // attaches the submit listener. With no total extra, the button does nothing until the
        // user types.
        if(!TextUtils.isEmpty(totalAmount)) {
            joinMoneyInput.setText(totalAmount);
        }

        if(!TextUtils.isEmpty(remark))
            notJoinMoneyInput.setText(remark);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cashier;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if(id == R.id.join_money_check) {
            // Hiding the excluded-amount row resets its field to "0". That fires recalculate, so
            // the whole entered amount becomes discountable again.
            if(notJoinMoneyLayout.getVisibility() == View.VISIBLE) {
                joinMoneyCheck.setImageResource(R.drawable.business_spec_unchoose);
                notJoinMoneyLayout.setVisibility(View.GONE);

                notJoinMoneyInput.setText("0");
            }
            else {
                joinMoneyCheck.setImageResource(R.drawable.business_spec_choose);
                notJoinMoneyLayout.setVisibility(View.VISIBLE);
            }
        }
        else if(id == R.id.btnSubmit) {
            // The TreeMap keeps the parameters sorted by key. price_fixed is added only when the
            // excluded field is not blank.
            Map<String, Object> params = new TreeMap<>();
            params.put("supply_name", "" + shopId);
            params.put("pay_total", joinMoneyInput.getText().toString().trim());

            String strNotJoinMoney = notJoinMoneyInput.getText().toString().trim();

            if(!TextUtils.isEmpty(strNotJoinMoney))
                params.put("price_fixed", strNotJoinMoney);

            params.put("supply_type", payType);

            // The quickOrderLiveData observer dismisses this loading indicator when the response
            // arrives.
            showLoading();
            viewModel.createQuickOrder(params);
        }
    }

    /**
     * Parses both fields, treating blank or unparsable text as zero, caps the excluded amount at
     * the entered total, and derives the discount and the amount due. Example: a total of 100,
     * excluded 20 and discountRate 0.2 give a difference of (100 - 20) x 0.2 = 16.0 and a
     * payAmount of 100 - 16.0 = 84.0.
     */
    public final void recalculate() {
        String strNotJoinMoney = notJoinMoneyInput.getText().toString().trim();
        String strJoinMoney = joinMoneyInput.getText().toString().trim();

        BigDecimal decimalNotJoinMoney = new BigDecimal(0);
        BigDecimal decimalJoinMoney = new BigDecimal(0);

        if(!TextUtils.isEmpty(strNotJoinMoney)) {
            try{
                decimalNotJoinMoney = new BigDecimal(strNotJoinMoney);
            }
            catch (NumberFormatException e) {
                decimalNotJoinMoney = new BigDecimal(0);
            }
        }

        if(!TextUtils.isEmpty(strJoinMoney)) {
            try{
                decimalJoinMoney = new BigDecimal(strJoinMoney);
            }
            catch (NumberFormatException e) {
                decimalJoinMoney = new BigDecimal(0);
            }
        }

        // An excluded amount above the total is replaced by the total text. That setText re-enters
        // recalculate through the watcher, which then sees equal values, before this call finishes
        // with the capped value.
        if(decimalNotJoinMoney.compareTo(decimalJoinMoney) > 0 ) {
            notJoinMoneyInput.setText(strJoinMoney);

            decimalNotJoinMoney = decimalJoinMoney;
        }

        // The difference is the discount shown in helpPayMoneyText. BigDecimal keeps the scale of
        // its inputs, so 80 x 0.2 prints as 16.0.
        BigDecimal difference = decimalJoinMoney.subtract(decimalNotJoinMoney).multiply(discountRate);

        payAmount = decimalJoinMoney.subtract(difference).toString();

        helpPayMoneyText.setText("" + difference);
        needPayMoneyText.setText("¥" + payAmount);

        // The submit listener is attached only while the amount due is nonzero, so a zero amount
        // cannot start an order.
        if(TextUtils.isEmpty(payAmount) || new BigDecimal(payAmount).signum() == 0) {
            submitButton.setOnClickListener(null);
        }
        else {
            submitButton.setOnClickListener(this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
