/*
 * Lets the user top up a chosen wallet through one of several payment channels, then confirms the
 * payment with the server. initData loads the recharge rules into the wallet spinner and the
 * pay-way list. The user picks a pay way in a bottom dialog, drags the slider near its end, ticks
 * the agreement and submits. check() builds a RechargeWay from the entered number, wallet and pay
 * way, and recharge() sends it and hands the returned PayParams to the helper for that pay-way
 * type. Every helper reports to the shared payCallback, whose success triggers getOrderStatus,
 * which opens Consumption once the server confirms.
 */
package com.quanovio.app.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.my.recharge_history.RechargeHistoryListActivity;
import com.quanovio.app.pojo.PayParams;
import com.quanovio.app.pojo.RechargeWay;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.RxEventBus;
import app.api2.PayApi;
import app.common.ui.IntBox;
import app.ui.adapter.PayWayAdapter;
import app.pay.WXPayCallback;
import app.pay.alipay.AlipayHelper;
import app.shared.core.thirdparty.pay.paylink.PayLinkHelper;
import app.shared.core.thirdparty.pay.tianfubao.TianfubaoPayHelper;
import app.shared.core.thirdparty.pay.unionpay.UnionPayHelper;
import app.shared.core.thirdparty.pay.wxpay.WxPayHelper;
import app.util.LogUtil;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 充值
 */
public class Recharge extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public CheckBox agreeCheck;
    public TextView payWayText;
    public Intent intent;
    public SeekBar slider;
    public TextView statusText;
    public Button submitButton;
    public Spinner walletSpinner;
    public PayApi rechargeApi = PayApi.getInstance();
    /**
     * walletKey, walletNumber and walletType start from the launching intent's extras; spinner
     * selection and initWalletType later overwrite walletKey and walletType.
     */
    public String walletKey;
    public String walletNumber;
    public String walletType;
    public EditText numberEdit;
    public List<Wallet.WalletItem> walletItems = new ArrayList<>();
    public ArrayAdapter<String> spinnerAdapter;
    public PayWayAdapter payWayAdapter;
    public List<RechargeWay.PayWal> payWays = new ArrayList<>();
    /**
     * Last verdict of the slider check, kept so that ticking the agreement box later can enable
     * the submit button only if the check already passed.
     */
    public boolean canSubmit = false;
    public LoadingDialog loadingDialog;
    public String payWayName;
    /**
     * Type code of the chosen pay way; recharge() compares it against "ZhiFuBaoApp", "WeiXinApp",
     * "UnionPayApp" and "Tianfubao" to pick a helper.
     */
    public String payWayType;
    public List<String> walletNames = new ArrayList<>();
    /**
     * Server reply to recharge(); getOrderStatus queries the payment result by its out_trade_no.
     */
    public PayParams payParams;
    /**
     * Built by check() just before recharge() and read again by getOrderStatus for the wallet
     * extras it passes to Consumption.
     */
    public RechargeWay rechargeWay;
    /**
     * Taken from the "type" extra; 1 switches the title and right-hand texts in initView and is
     * passed on to the history screen.
     */
    public int mode;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the UnionPay helper, whatever its requestCode.
        UnionPayHelper.handleActivityResult(data);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhifufangshi:
                showSelectPayWayDialog();//选择支付方式
                break;
            case R.id.agreenment:
                Intent intent = new Intent(this, AgreementWeb.class);
                intent.putExtra("type", "recharge");
                intent.putExtra("title", getString(R.string.recharge_agreement));
                startActivity(intent);
                break;
            case R.id.tijiao:
                // recharge() depends on the rechargeWay that check() builds, so it only runs when
                // check() returns true.
                if (check()) {
                    recharge();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty wallet_num prefills the number field and disables the wallet spinner in
        // initView.
        walletType = getIntent().getStringExtra("wallet_type");
        walletKey = getIntent().getStringExtra("wallet_title");
        walletNumber = getIntent().getStringExtra("wallet_num");
        mode = getIntent().getIntExtra("type", 0);
        LogUtil.logInfo("logN", walletType + "    " + walletKey);
        setLayout(R.layout.activity_recharge);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The history screen gets the same mode, so it lists the matching kind of record.
                intent = new Intent(Recharge.this, RechargeHistoryListActivity.class);
                intent.putExtra("type", mode);
                startActivity(intent);
            }
        });

        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the status text shows once progress is more than 20 below max;
                // with a max of 100, progress 81 shows it and 80 hides it.
                if (seekBar.getProgress() > seekBar.getMax() - 20) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setTextColor(Color.WHITE);
                    statusText.setText(getString(R.string.recharge_check_over));
                } else {
                    statusText.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // 滑动到接近末端才视为验证通过
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Released at max minus 20 or higher the drag counts; at 80 with a max of 100 this
                // branch is skipped even though the live text was hidden.
                if (seekBar.getProgress() < seekBar.getMax() - 20) {
                    seekBar.setProgress(0);
                    updateSubmitStatus(false, getString(R.string.recharge_check));
                } else {
                    // Reaching the end is not enough without a pay way; the slider snaps back to 0
                    // and asks the user to choose one first.
                    if (payWayType == null || TextUtils.isEmpty(payWayType)) {
                        seekBar.setProgress(0);
                        updateSubmitStatus(false, getString(R.string.recharge_check_way));
                    } else {
                        if (payWayType.equals("WeiXinApp")) {
                            // For WeChat the check also needs WxPayHelper's state to report
                            // success; otherwise the slider resets and a WeChat failure message is
                            // shown.
                            if (!WxPayHelper.getInstance(Recharge.this).getState().success) {
                                seekBar.setProgress(0);
                                updateSubmitStatus(false, getString(R.string.recharge_wx_fail));
                            } else {
                                seekBar.setProgress(100);
                                updateSubmitStatus(true, getString(R.string.recharge_check_over));
                            }
                        } else {
                            seekBar.setProgress(100);
                            updateSubmitStatus(true, getString(R.string.recharge_check_over));
                        }
                    }
                }
            }
        });

        // Ticking the box enables submit only if the slider check already passed; unticking
        // disables it whatever canSubmit holds.
        agreeCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                if (canSubmit) {
                    submitButton.setEnabled(true);
                }
            } else {
                submitButton.setEnabled(false);
            }
        });

        // The adapter wraps the walletNames list itself, so initData refills that list and calls
        // notifyDataSetChanged instead of building a new adapter.
        spinnerAdapter = new ArrayAdapter<String>(Recharge.this, R.layout.simple_spinner_item, walletNames);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        walletSpinner.setAdapter(spinnerAdapter);

        walletSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // walletItems and walletNames are filled together in initData, so the spinner
                // position indexes the matching wallet item.
                walletType = walletItems.get(position).code;
                walletKey = walletItems.get(position).title;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        payWayAdapter = new PayWayAdapter(Recharge.this, payWays);

        // Runs after both adapters exist, because its callback notifies them.
        initData();

    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        if (mode == 1) {
            titleBar.setText(getString(R.string.goumai));
            titleBar.setRightText(getString(R.string.goumaijilu));
        }
        slider = findViewById(R.id.sb);
        statusText = findViewById(R.id.tv);
        payWayText = findViewById(R.id.pay_way);
        numberEdit = findViewById(R.id.number);
        agreeCheck = findViewById(R.id.agress);
        numberEdit.setText(walletNumber);
        findViewById(R.id.zhifufangshi).setOnClickListener(this);
        findViewById(R.id.agreenment).setOnClickListener(this);
        submitButton = findViewById(R.id.tijiao);
        submitButton.setOnClickListener(this);
        walletSpinner = findViewById(R.id.wallet_type);
        // With a wallet number supplied by the caller, the wallet choice is locked.
        if (!TextUtils.isEmpty(walletNumber)) {
            walletSpinner.setEnabled(false);
        }
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
    }

    /**
     * Shows a full-width dialog anchored at the bottom with the dialogAnim animation, listing pay
     * ways through the shared payWayAdapter.
     */
    public final void showSelectPayWayDialog() {
        LayoutInflater dialogInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View windowLayout = dialogInflater.inflate(R.layout.xuanzechongzhifangshi, null);
        ListView listView = windowLayout.findViewById(R.id.listview);
        listView.setAdapter(payWayAdapter);
        final Dialog dialog = new Dialog(Recharge.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(windowLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.dialogAnim;
        window.setAttributes(layoutParams);
        dialog.show();
        windowLayout.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        // A new pay way resets the slider and canSubmit, so the check runs again for the new type;
        // WeChat's extra check depends on it.
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            payWayText.setText(payWays.get(position).name);
            payWayType = payWays.get(position).type;
            payWayName = payWays.get(position).name;
            slider.setProgress(0);
            updateSubmitStatus(false, getString(R.string.recharge_check));
            dialog.dismiss();
        });
    }

    /**
     * Fails with a toast if the trimmed number, walletType or payWayType is empty; otherwise
     * replaces rechargeWay with a fresh one from the current values and returns true.
     */
    public final boolean check() {
        String number = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(walletType) || TextUtils.isEmpty(payWayType)) {
            showToast(getString(R.string.recharge_check_null));
            return false;
        } else {
            rechargeWay = new RechargeWay();
            rechargeWay.setNumber(number);
            rechargeWay.setType(payWayType);
            rechargeWay.setPayWayName(payWayName);
            rechargeWay.setWallet_type(walletType);
            rechargeWay.setWallet_key(walletKey);
            return true;
        }

    }

    /**
     * Always shows the given text. Enabling also requires the agreement box to be ticked;
     * disabling is unconditional. The verdict is stored in canSubmit for later checkbox changes.
     */
    public final void updateSubmitStatus(boolean isEnable, String text) {
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(text);
        if (isEnable) {
            if (agreeCheck.isChecked()) {
                submitButton.setEnabled(true);
            }
            statusText.setTextColor(Color.WHITE);
        } else {
            statusText.setTextColor(Color.WHITE);
            submitButton.setEnabled(false);
        }
        canSubmit = isEnable;

    }

    /**
     * Shows the loading dialog and fetches the recharge rules; the callback hides it before
     * looking at the result.
     */
    public final void initData() {
        showLoadingDialog();
        rechargeApi.getRechargeRules(result -> {
            hideLoadingDialog();
            if (result != null && result.isSuccess()) {
                RechargeWay.RecharRule rule = result.getData();
                if (rule != null) {
                    // All three lists are cleared before refilling, so a repeated load leaves no
                    // duplicate entries.
                    walletItems.clear();
                    walletNames.clear();
                    payWays.clear();
                    Map<String, String> hashMap = rule.wallet;
                    Iterator iterator = hashMap.keySet().iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            // Each wallet map entry becomes a WalletItem whose code is the key and
                            // whose title is the value; the value is also the spinner label. Order
                            // follows the map's iteration order.
                            String key = iterator.next().toString();
                            String val = hashMap.get(key);
                            Wallet.WalletItem walletItem = new Wallet.WalletItem(key, val, null);
                            walletItems.add(walletItem);
                            walletNames.add(val);
                        }
                    }
                    // If the caller named a wallet type, the spinner moves to the first item whose
                    // code matches it.
                    if (!TextUtils.isEmpty(walletType)) {
                        for (int i = 0; i < walletItems.size(); i++) {
                            if (walletItems.get(i).code.equals(walletType)) {
                                walletSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                    if (rule.payList != null && rule.payList.size() > 0) {
                        payWays.addAll(rule.payList);
                    }
                    spinnerAdapter.notifyDataSetChanged();
                    payWayAdapter.notifyDataSetChanged();
                    // Then walletType and walletKey are set to the first item's code and title.
                    initWalletType();
                }
            } else {
                // A null or unsuccessful result goes to handleError.
                handleError(result);
            }
        });
    }

    public final void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * Does nothing when the wallet list is empty, so walletType keeps its earlier value.
     */
    public final void initWalletType() {
        if (walletItems != null && walletItems.size() > 0) {
            walletType = walletItems.get(0).code;
            walletKey = walletItems.get(0).title;
        }
    }

    /**
     * The loading dialog stays up through the external payment; payCallback, getOrderStatus or an
     * error branch hides it.
     */
    public final void recharge() {
        showLoadingDialog();
        rechargeApi.recharge(rechargeWay, result -> {
            if (result != null && result.isSuccess()) {
                payParams = result.getData();
                if (payParams != null) {
                    // The display name of the pay way travels with the payment parameters.
                    payParams.payWayName = rechargeWay.getPayWayName();
                    if (rechargeWay.getType().equals("ZhiFuBaoApp")) {
                        AlipayHelper.getInstance(Recharge.this, payCallback).pay(payParams);
                    } else if (rechargeWay.getType().equals("WeiXinApp")) {
                        WxPayHelper.getInstance(Recharge.this).pay(payParams, payCallback);
                    } else if (rechargeWay.getType().equals("UnionPayApp")) {
                        UnionPayHelper.getInstance(this).pay(payParams, payCallback);
                    } else if (rechargeWay.getType().equals("Tianfubao")) {
                        TianfubaoPayHelper.getInstance(this).pay(payParams, payCallback);
                    } else {
                        // Any other type falls back to a payment link; if the reply has no
                        // pay_link, an error toast is shown and the dialog hidden.
                        if (!TextUtils.isEmpty(payParams.pay_link)) {
                            PayLinkHelper.getInstance(this).pay(payParams, payCallback);
                        } else {
                            showToast(getString(R.string.recharge_pay_way_error));
                            hideLoadingDialog();
                        }
                    }
                }
            } else {
                hideLoadingDialog();
                handleError(result);
            }
        });
    }

    /**
     * Guarded so a second call while the dialog is showing does not show it again.
     */
    public final void showLoadingDialog() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    // 首次查询未成功时 2 秒后再查询一次
    public final void getOrderStatus(boolean isFirst) {
        // The dialog is hidden on every reply, including the first failed one that schedules a
        // retry.
        rechargeApi.getPayResult(payParams.out_trade_no, result-> {
            hideLoadingDialog();
            if (result != null && result.isSuccess()) {
                showToast(getString(R.string.recharge_success));
                // On confirmation an IntBox(5) is posted on the event bus, and Consumption is
                // opened for the recharged wallet.
                RxEventBus.getInstance().post(new IntBox(5));
                intent = new Intent(Recharge.this, Consumption.class);
                intent.putExtra("wallet_type", rechargeWay.getWallet_type());
                intent.putExtra("wallet_title", rechargeWay.getWallet_key());
                startActivity(intent);
            } else {
                if (isFirst) {
                    new Handler().postDelayed(() -> getOrderStatus(false), 2000);
                } else if (result != null) {
                    showToast(result.getInfo());
                } else {
                    showToast(getString(R.string.recharge_fail));
                }
            }
        });
    }

    /**
     * Shared by every payment helper in recharge(). Success starts the status check with a retry
     * allowed; failure shows a toast and hides the dialog.
     */
    public WXPayCallback payCallback = new WXPayCallback() {
        @Override
        public void onSuccess(String payId) {
            getOrderStatus(true);
        }

        @Override
        public void onFail(String payFail) {
            showToast(getString(R.string.recharge_fail));
            hideLoadingDialog();
        }
    };

}
