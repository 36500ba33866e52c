/*
 * Runs the withdrawal form. initViews wires the views and calls loadWalletTypes, which fills the
 * wallet spinner, picks a default walletType and then calls loadWalletInfo, whose result is kept
 * in walletInfo and drawn by showWalletInfo. Each edit of the amount recomputes the net amount
 * through calculateTax. The request button runs validateInput, then PayPasswordChecker, then
 * handleWithdrawRequest, which either collects the pay password or goes straight to
 * submitWithdraw. The fields walletType, walletInfo, bankCardId, bankCards and payPassword are the
 * state these steps share, and loadingDialog is shown before and dismissed after each network
 * call.
 */
package com.quanovio.app.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.my.beans.WithdrawalsInfo;
import com.quanovio.app.pojo.BankCard;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.ui.dialog.LoadingDialog;
import app.ui.dialog.ActivityHelper;
import app.core.RxEventBus;
import app.api2.WalletApi;
import app.common.ui.WithdrawConfirmListener;
import app.common.ui.WithdrawFinishListener;
import app.common.ui.IntBox;
import app.ui.adapter.BankCardAdapter;
import app.common.ui.dialog.AlertDialog2;
import app.pay.password.PayPasswordChecker;
import app.crypto.PasswordEncoder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现页面.
 */
public class Withdrawals extends BaseActivity implements View.OnClickListener {
    /**
     * Rebuilt by every showBankCardDialog call; the dialog's close, add and item listeners dismiss
     * whatever this field holds when they run.
     */
    public Dialog bankDialog;
    public TextView numHintText;
    public TextView taxHintText;
    /**
     * Read from the type extra, default 0; the value 1 swaps the title and right-hand title texts,
     * and the value is forwarded to WithdrawalsList.
     */
    public int type;
    public TitleBarView titleBar;
    public TextView bankNameText;
    public EditText walletAmountEdit, remarkEdit;
    /**
     * Flag of the chosen wallet: it comes from the wallet_type extra or the first loaded
     * WalletItem, is sent with the info request and the submit, and is passed on to
     * WithdrawalsList.
     */
    public String walletType;
    /**
     * Set only when a card is tapped in the bank card dialog; validateInput refuses to proceed
     * while it is empty.
     */
    public String bankCardId;
    public TextView walletLimitText;
    public TextView realWalletText;
    /**
     * Latest info response; while it is null, validateInput skips the balance and min/max checks,
     * handleWithdrawRequest does nothing, and calculateTax leaves the net amount text as it was.
     */
    public WithdrawalsInfo walletInfo;
    public Spinner walletSpinner;
    /**
     * Same order as walletTypeNames, so a spinner position indexes straight into this list.
     */
    public List<WalletItem> walletItems;
    /**
     * Backing list of walletTypeAdapter; it is edited in place and followed by
     * notifyDataSetChanged, so replacing it with another list would detach it from the spinner.
     */
    public List<String> walletTypeNames = new ArrayList<>();
    public ArrayAdapter<String> walletTypeAdapter;
    public WalletApi repository = WalletApi.getInstance();
    /**
     * Shared with the BankCardAdapter built in showBankCardDialog; showWalletInfo replaces its
     * contents only when a response lists at least one card, otherwise earlier cards stay.
     */
    public List<BankCard.Card> bankCards = new ArrayList<>();
    public LoadingDialog loadingDialog;
    /**
     * Raw password, set only by the showPayPasswordDialog callback; submitWithdraw passes it
     * through PasswordEncoder before sending.
     */
    public String payPassword;
    public Intent intent;

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast is shown.
     * Amount rules come before the card and wallet-type checks. Amount text that is not a number
     * shows a toast and fails the check.
     */
    public final boolean validateInput() {
        String amountText = walletAmountEdit.getText().toString();
        if (TextUtils.isEmpty(amountText)) {
            showToast(getString(R.string.wallet_check_error));
            return false;
        } else {
            BigDecimal amount;
            try {
                amount = new BigDecimal(amountText);
            } catch (NumberFormatException e) {
                showToast(getString(R.string.wallet_input_type_sug));
                return false;
            }
            // Zero or negative amounts are refused before any server limit is consulted.
            if (amount.compareTo(new BigDecimal(0)) <= 0) {
                showToast(getString(R.string.wallet_check_limit_min));
                return false;
            }
            // An amount above the balance fails; compareTo ignores scale, so with wallet "50" the
            // input "50.00" passes and "50.01" fails.
            if (walletInfo != null && !TextUtils.isEmpty(walletInfo.wallet)) {
                BigDecimal walletAmount = new BigDecimal(walletInfo.wallet);
                if (amount.compareTo(walletAmount) > 0) {
                    showToast(String.format(getString(R.string.wallet_check_limit), walletInfo.wallet));
                    return false;
                }
            }
            // A non-empty minnum is a floor: with minnum "10" an amount of 9.99 fails.
            if (walletInfo != null && walletInfo.set != null && !TextUtils.isEmpty(walletInfo.set.minnum)) {
                BigDecimal minAmount = new BigDecimal(walletInfo.set.minnum);
                if (amount.compareTo(minAmount) < 0) {
                    showToast(String.format(getString(R.string.wallet_check_min), walletInfo.set.minnum));
                    return false;
                }
            }
            if (walletInfo != null && walletInfo.set != null && !TextUtils.isEmpty(walletInfo.set.maxnum)) {
                BigDecimal maxAmount = new BigDecimal(walletInfo.set.maxnum);
                // A maxnum of zero or less means no upper cap: with maxnum "200" an amount of 250
                // fails, with maxnum "0" it passes.
                if (maxAmount.compareTo(new BigDecimal(0)) > 0) {
                    if (amount.compareTo(maxAmount) > 0) {
                        showToast(String.format(getString(R.string.wallet_check_max), walletInfo.set.maxnum));
                        return false;
                    }
                }
            }
            if (TextUtils.isEmpty(bankCardId)) {
                showToast(getString(R.string.wallet_check_bank));
                return false;
            }
            if (TextUtils.isEmpty(walletType)) {
                showToast(getString(R.string.wallet_check_type));
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the wallet kinds with the "takecash" key. With a non-empty list it keeps a
     * walletType already set by the intent or an earlier pick, otherwise takes the first item's
     * flag, then calls loadWalletInfo, which leaves the loading dialog up until the info response
     * arrives; an empty list or a failed result dismisses the dialog here instead.
     */
    public final void loadWalletTypes() {
        showLoading();
        repository.getWithdrawalsRecords("takecash", result -> {
            if (result != null && result.isSuccess()) {
                walletItems = result.getData();
                walletTypeNames.clear();
                if (walletItems != null && walletItems.size() > 0) {
                    if (TextUtils.isEmpty(walletType)) {
                        walletType = walletItems.get(0).walletFlag;
                    }
                    loadWalletInfo();
                    for (WalletItem item : walletItems) {
                        walletTypeNames.add(item.walletName);
                    }
                } else {
                    hideLoading();
                }
                // Also runs for an empty list, so the spinner is emptied after the names were
                // cleared.
                walletTypeAdapter.notifyDataSetChanged();
            } else {
                hideLoading();
                handleResult(result);
            }
        });
    }

    /**
     * Fetches limits, fee settings and cards for the current walletType. Any response dismisses
     * the loading dialog; success stores the data in walletInfo even when it is null and redraws
     * only when it is not, a failure with a message shows an AlertDialog2 without buttons wired to
     * WithdrawFinishListener, and a null result or a failure without a message changes nothing
     * else.
     */
    public final void loadWalletInfo() {
        showLoading();
        repository.getWithdrawalsInfo(walletType, result -> {
            hideLoading();
            if (result != null) {
                if (result.isSuccess()) {
                    walletInfo = result.getData();
                    if (walletInfo != null) {
                        showWalletInfo();
                    }
                } else {
                    if (result != null && !TextUtils.isEmpty(result.getInfo())) {
                        AlertDialog2 alertDialog2 = new AlertDialog2(this, result.getInfo());
                        alertDialog2.setListener(new WithdrawFinishListener(this, alertDialog2));
                        alertDialog2.hideButtons();
                        alertDialog2.show();
                    }
                }
            }
        });
    }

    public final void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The shown limit is the balance, unless a positive maxnum is lower. For example, wallet "500"
     * with maxnum "200" shows 200. Without set or maxnum, the balance is shown.
     */
    public final void showWalletInfo() {
        if (walletInfo != null && !TextUtils.isEmpty(walletInfo.wallet)) {
            walletLimitText.setText(String.format(getString(R.string.wallet_limit_desc), walletInfo.wallet));
            if (walletInfo.set != null && !TextUtils.isEmpty(walletInfo.set.maxnum)
                    && new BigDecimal(walletInfo.wallet).subtract(new BigDecimal(walletInfo.set.maxnum)).doubleValue() > 0
                    && new BigDecimal(walletInfo.set.maxnum).doubleValue() > 0) {
                walletLimitText.setText(String.format(getString(R.string.wallet_limit_desc), walletInfo.set.maxnum));
            }
        }
        // Hint texts come straight from set; without set the previous hints stay on screen.
        if (walletInfo.set != null) {
            numHintText.setText(walletInfo.set.hint_num);
            taxHintText.setText(walletInfo.set.hint_tax);
        }
        // Clearing the amount fires the TextWatcher, which blanks the net amount through
        // calculateTax, so a value typed for the previous wallet does not linger under new limits.
        walletAmountEdit.setText("");
        List<BankCard.Card> banks;
        if (walletInfo != null && (banks = walletInfo.bank) != null && banks != null && banks.size() > 0) {
            bankCards.clear();
            bankCards.addAll(banks);
        }
        // The field was just cleared, so this call only blanks the net amount text.
        calculateTax(walletAmountEdit.getText().toString().trim());
    }

    public final void handleWithdrawRequest() {
        // Nothing happens until wallet info has loaded.
        if (walletInfo == null) {
            return;
        }
        // Without set, with an empty pass2 or with pass2 "1", the pay password is collected first;
        // any other pass2 value submits at once with whatever payPassword currently holds.
        if (walletInfo.set == null || TextUtils.isEmpty(walletInfo.set.pass2) || walletInfo.set.pass2.equals("1")) {
            showPayPasswordDialog();
        } else {
            submitWithdraw();
        }
    }

    /**
     * Builds the request from the current form: the amount text as typed, the picked card, the
     * encoded pay password, walletType and the trimmed remark.
     */
    public final void submitWithdraw() {
        WithdrawalsInfo.Info info = new WithdrawalsInfo.Info();
        //支付密码
        String pass2 = PasswordEncoder.encode(payPassword);
        //提现金额
        String walletNum = walletAmountEdit.getText().toString();
        info.number = walletNum;
        info.bankcardid = bankCardId;
        info.pass2 = pass2;
        info.wallet_type = walletType;
        info.remark = remarkEdit.getText().toString().trim();
        showLoading();
        repository.submitWithdrawalInfo(info, result -> {
            hideLoading();
            if (result != null) {
                // On success the info is reloaded, IntBox(5) is posted on RxEventBus, and the
                // record list opens for the same walletType before this screen finishes; onEvent
                // here reacts only to value 1, so the posted 5 does not reload wallet types.
                if (result.isSuccess()) {
                    showToast(getString(R.string.wallet_request_success));
                    loadWalletInfo();
                    RxEventBus.getInstance().post(new IntBox(5));
                    intent = new Intent(this, WithdrawalsList.class);
                    intent.putExtra("wallet_type", walletType);
                    startActivity(intent);
                    finish();
                } else {
                    // A failure with a message shows an AlertDialog2 wired to
                    // WithdrawConfirmListener; without a message only a toast appears, and a null
                    // result just dismisses the loading dialog.
                    if (result != null && !TextUtils.isEmpty(result.getInfo())) {
                        AlertDialog2 alertDialog2 = new AlertDialog2(Withdrawals.this, result.getInfo());
                        alertDialog2.hideButtons();
                        alertDialog2.setListener(new WithdrawConfirmListener(Withdrawals.this, alertDialog2));
                        alertDialog2.show();
                    } else {
                        showToast(getString(R.string.withdraw_fail));
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh dialog over bankCards each time it opens. Tapping a card stores its id in
     * bankCardId and labels the chooser with the bank name and the last four digits: card number
     * "6222001234" becomes name + "(1234)", while a number of four or fewer characters is shown
     * whole.
     */
    public final void showBankCardDialog() {
        LayoutInflater inflater = (LayoutInflater) Withdrawals.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.xuanzeyinhangka, null);
        ListView listView = view.findViewById(R.id.listview);
        view.findViewById(R.id.close).setOnClickListener(v -> bankDialog.dismiss());
        view.findViewById(R.id.add).setOnClickListener(v -> {
            bankDialog.dismiss();
            intent = new Intent(Withdrawals.this, AddBankCard.class);
            startActivity(intent);
        });
        listView.setAdapter(new BankCardAdapter(this, bankCards));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            bankCardId = bankCards.get(position).getId();
            String bcardNumber = bankCards.get(position).getBankcard();
            // An empty card number still selects the card but leaves the label unchanged.
            if (!TextUtils.isEmpty(bcardNumber)) {
                if (bcardNumber.length() > 4)
                    bankNameText.setText(bankCards.get(position).getName() + "(" + bcardNumber.substring(bcardNumber.length() - 4) + ")");
                else
                    bankNameText.setText(bankCards.get(position).getName() + "(" + bcardNumber + ")");
            }
            bankDialog.dismiss();
        });
        bankDialog = new Dialog(this);
        bankDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bankDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Full width, content height and pinned to the bottom, with a transparent, zero-padding
        // decor so the inflated layout alone defines the sheet's look; the dialogAnim style
        // animates it.
        Window window = bankDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialogAnim;
        window.setAttributes(lp);
        bankDialog.show();
    }

    /**
     * The isShowing guard lets chained calls such as loadWalletTypes followed by loadWalletInfo
     * call this twice without a second show.
     */
    public final void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Registers a listener through ActivityHelper; a non-empty password is stored in payPassword
     * and submitted, an empty one only shows a toast and nothing is sent.
     */
    public final void showPayPasswordDialog() {
        ActivityHelper.from(this).setPasswordListener(new ActivityHelper.PasswordListener() {
            @Override
            public void onPassword(String password) {
                if (!TextUtils.isEmpty(password)) {
                    payPassword = password;
                    submitWithdraw();
                } else {
                    showToast(getString(R.string.pay_pwd_null));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xuanze: {
                showBankCardDialog();
                break;
            }
            case R.id.request: {
                // Input is validated before the pay password check, and handleWithdrawRequest runs
                // only when the checker reports success.
                if (validateInput()) {
                    new PayPasswordChecker(this)
                            .checkPayPassword(new PayPasswordChecker.PayPasswordCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success){
                                        handleWithdrawRequest();
                                    }
                                }
                            }, true);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_withdrawals);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        super.initViews();
        // walletType is read from the extra here and again below; the second read also decides
        // whether the wallet chooser is shown.
        walletType = getIntent().getStringExtra("wallet_type");
        type = getIntent().getIntExtra("type", 0);
        titleBar = findViewById(R.id.title_bar);
        taxHintText = findViewById(R.id.shuoming);
        numHintText = findViewById(R.id.shuoming_num);
        findViewById(R.id.xuanze).setOnClickListener(this);
        findViewById(R.id.request).setOnClickListener(this);
        //钱包限额
        walletLimitText = findViewById(R.id.wallet_limit);
        realWalletText = findViewById(R.id.real_wallet);
        bankNameText = findViewById(R.id.bankname);
        walletAmountEdit = findViewById(R.id.wallet);
        remarkEdit = findViewById(R.id.ed_desc);
        walletSpinner = findViewById(R.id.wallet_type);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
        if (type == 1) {
            titleBar.setText(getString(R.string.duihuan));
            titleBar.setRightText(getString(R.string.duihuanjilu));
        }
        // This local String shadows the int field type; inside the title bar handler below, plain
        // type would mean this String, so the int field is reached as Withdrawals.this.type.
        String type = getIntent().getStringExtra("wallet_type");
        if (!TextUtils.isEmpty(type)) {
            walletType = type;
        } else {
            // The wallet chooser section is made visible only when no wallet_type extra was given.
            findViewById(R.id.tixian_wallet).setVisibility(View.VISIBLE);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {
                intent = new Intent(Withdrawals.this, WithdrawalsList.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("type", Withdrawals.this.type);
                startActivity(intent);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        walletAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateTax(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        walletTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, walletTypeNames);
        walletTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        walletSpinner.setAdapter(walletTypeAdapter);
        walletSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                WalletItem item = walletItems.get(position);
                String newWalletType = item.walletFlag;
                // Reloads only when the picked flag differs, so reselecting the current wallet,
                // including the default set in loadWalletTypes, sends no request; the limit text
                // is reset to its default while the new info loads.
                if (!TextUtils.isEmpty(newWalletType) && !walletType.equals(newWalletType)) {
                    walletType = newWalletType;
                    walletLimitText.setText(R.string.wallet_limit_desc_default);
                    loadWalletInfo();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the wallet-type then wallet-info chain that fills the form.
        loadWalletTypes();
    }

    @Override
    public void onEvent(Object event) {
        // IntBox value 1 reloads the wallet types; any IntBox, whatever its value, selects the
        // first spinner entry while walletType is still empty.
        if (event instanceof IntBox) {
            IntBox box = (IntBox) event;
            if (box.value == 1) {
                loadWalletTypes();
            }
            if (TextUtils.isEmpty(walletType)) {
                walletSpinner.setSelection(0);
            }
        }

    }

    /**
     * Fee is amount × tax / 100, raised to taxlow and capped at taxtop when each is positive. With
     * taxtype "1" the fee is subtracted and a negative result shows "0.00"; any other taxtype
     * shows the amount unchanged. Example: amount "100", tax "1", taxlow "2", taxtop "0" gives fee
     * 1, raised to 2, shown as "98"; amount "1" with the same settings shows "0.00".
     */
    public final void calculateTax(String amountText) {
        try {
            amountText = amountText.trim();
            if (TextUtils.isEmpty(amountText)) {
                realWalletText.setText("");
                return;
            }
            BigDecimal amount = new BigDecimal(amountText);
            if (walletInfo != null && walletInfo.set != null && !TextUtils.isEmpty(walletInfo.set.tax)) {
                // Dividing a finite decimal by 100 always terminates, so divide without a
                // MathContext cannot throw here.
                BigDecimal tax = amount.multiply(new BigDecimal(walletInfo.set.tax)).divide(new BigDecimal(100));
                BigDecimal minTax = new BigDecimal(0);
                BigDecimal maxTax = new BigDecimal(0);
                BigDecimal zero = new BigDecimal(0);
                if (!TextUtils.isEmpty(walletInfo.set.taxlow)) {
                    //小配额
                    minTax = new BigDecimal(walletInfo.set.taxlow);
                }
                if (!TextUtils.isEmpty(walletInfo.set.taxtop)) {
                    //最大费
                    maxTax = new BigDecimal(walletInfo.set.taxtop);
                }
                boolean enableMin = minTax.compareTo(zero) > 0;
                boolean enableMax = maxTax.compareTo(zero) > 0;
                if (enableMin) {
                    if (tax.compareTo(minTax) < 0) {
                        tax = minTax;
                    }
                }
                if (enableMax) {
                    if (tax.compareTo(maxTax) > 0) {
                        tax = maxTax;
                    }
                }
                if ("1".equals(walletInfo.set.taxtype)) {
                    BigDecimal amountCal = amount.subtract(tax);
                    if (amountCal.compareTo(zero) < 0) {
                        realWalletText.setText("0.00");
                    } else {
                        realWalletText.setText(amountCal.toPlainString());
                    }
                } else {
                    realWalletText.setText(amount.toPlainString());
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric amount or fee setting lands here, and since the watcher calls this on
            // every change, the toast repeats for each edit that leaves the text unparsable.
            e.printStackTrace();
            showToast(getString(R.string.wallet_input_type_sug));
        }
    }

    /**
     * Gson maps wallet_flag and wallet_name; the flag becomes walletType and the name is the
     * spinner label.
     */
    public static class WalletItem {
        @SerializedName(value = "wallet_flag")
        public String walletFlag;
        @SerializedName(value = "wallet_name")
        public String walletName;
    }
}
