/*
 * Loads the transfer kinds once when the views are set up, fills the spinner from them, and shows
 * the selected kind's balance and hints. The chosen kind is kept in current, which validation, the
 * password step and the request all read. Because of this, nothing can be sent until the kinds
 * have arrived and one is shown. Submit runs validateInput, then askPasswordAndSubmit, which
 * either prompts for the pay password or sends directly through submitTransfer. On success it
 * broadcasts a balance reload and closes the screen.
 */
package com.quanovio.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.TransferFeeBean;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.api2.WalletApi;
import app.common.ui.IntBox;
import app.core.RxEventBus;
import app.crypto.PasswordEncoder;
import app.ui.dialog.ActivityHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 转账: sends an amount from one of the user's wallets to another user. The transfer kinds, with
 * their limits, fee hints and whether the pay password is needed, come from getTransferFee.
 */
public class TransferAccounts extends BaseActivity {
    public TitleBarView titleBar;
    public Spinner typeSpinner;
    public TextView balanceText, numHintText, taxHintText;
    public EditText userEdit, amountEdit, remarkEdit;
    public WalletApi repository = WalletApi.getInstance();
    public TransferFeeBean feeInfo;
    /**
     * Null until showSet picks a kind; validateInput refuses to go on while it is null.
     */
    public TransferFeeBean.TransferSet current;
    /**
     * Backs typeAdapter, so it is changed in place and the adapter is then notified.
     */
    public List<String> typeNames = new ArrayList<>();
    public ArrayAdapter<String> typeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_transfer_accounts);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.title_bar);
        typeSpinner = findViewById(R.id.transfer_type);
        balanceText = findViewById(R.id.transfer_balance);
        numHintText = findViewById(R.id.transfer_num_hint);
        taxHintText = findViewById(R.id.transfer_tax_hint);
        userEdit = findViewById(R.id.transfer_user);
        amountEdit = findViewById(R.id.transfer_amount);
        remarkEdit = findViewById(R.id.transfer_remark);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typeNames);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showSet(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.transfer_submit).setOnClickListener(v -> {
            if (validateInput()) {
                askPasswordAndSubmit();
            }
        });
        loadTransferInfo();
    }

    public final void loadTransferInfo() {
        loadingDialog.show();
        repository.getTransferFee(result -> {
            loadingDialog.dismiss();
            // A failed answer leaves the spinner empty and current null, so a submit stops at the
            // kind check.
            if (result == null || !result.isSuccess() || result.getData() == null) {
                handleResult(result);
                return;
            }
            feeInfo = result.getData();
            typeNames.clear();
            if (feeInfo.set != null) {
                for (TransferFeeBean.TransferSet set : feeInfo.set) {
                    // A kind's label is its own combined name when that is set; otherwise it is
                    // the source and target names joined by an arrow.
                    typeNames.add(!TextUtils.isEmpty(set.bankToBankName) ? set.bankToBankName
                            : set.bankName + " → " + set.tobankName);
                }
            }
            typeAdapter.notifyDataSetChanged();
            if (!typeNames.isEmpty()) {
                // getSelectedItemPosition can be -1 before the spinner has a selection, so 0 is
                // used then; later choices reach showSet through onItemSelected.
                showSet(typeSpinner.getSelectedItemPosition() < 0 ? 0 : typeSpinner.getSelectedItemPosition());
            }
        });
    }

    /** Shows the chosen kind's balance and hints. */
    public final void showSet(int position) {
        // A position past the list, or a call before the kinds arrive, leaves current and the
        // texts as they were.
        if (feeInfo == null || feeInfo.set == null || position >= feeInfo.set.size()) {
            return;
        }
        current = feeInfo.set.get(position);
        balanceText.setText(String.format(getString(R.string.wallet_limit_desc), balance()));
        numHintText.setText(current.hint_num);
        taxHintText.setText(current.hint_tax);
    }

    /** The balance of the chosen kind's source wallet: its own balance, else the wallet map's entry. */
    public final String balance() {
        // Example: a kind with an empty balance and a wallet entry of 120.50 for its bank gives
        // 120.50. With neither, the result is empty and validateInput skips the balance check.
        if (!TextUtils.isEmpty(current.balance)) {
            return current.balance;
        }
        String value = feeInfo.wallet == null ? null : feeInfo.wallet.get(current.bank);
        return value == null ? "" : value;
    }

    /** Checks in order, stopping at the first failure: kind, recipient, amount, limits, balance. */
    public final boolean validateInput() {
        if (current == null) {
            showToast(getString(R.string.transfer_no_type));
            return false;
        }
        if (TextUtils.isEmpty(userEdit.getText().toString().trim())) {
            showToast(getString(R.string.transfer_no_user));
            return false;
        }
        String amountText = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            showToast(getString(R.string.transfer_no_amount));
            return false;
        }
        BigDecimal amount;
        try {
            // Text that is not a number, such as 1.2.3, shows the same missing-amount toast as an
            // empty field.
            amount = new BigDecimal(amountText);
        } catch (NumberFormatException e) {
            showToast(getString(R.string.transfer_no_amount));
            return false;
        }
        // Zero and negative amounts are refused with that same toast.
        if (amount.signum() <= 0) {
            showToast(getString(R.string.transfer_no_amount));
            return false;
        }
        // compareTo ignores scale, so with a minnum of 10 an amount of 10.00 passes and 9.99
        // fails. An empty minnum means there is no lower limit.
        if (!TextUtils.isEmpty(current.minnum) && amount.compareTo(new BigDecimal(current.minnum)) < 0) {
            showToast(String.format(getString(R.string.wallet_check_min), current.minnum));
            return false;
        }
        // An empty or zero maxnum means there is no upper limit; with a maxnum of 500, an amount
        // of 500 passes and 500.01 fails.
        if (!TextUtils.isEmpty(current.maxnum) && new BigDecimal(current.maxnum).signum() > 0
                && amount.compareTo(new BigDecimal(current.maxnum)) > 0) {
            showToast(String.format(getString(R.string.wallet_check_max), current.maxnum));
            return false;
        }
        String balance = balance();
        // The balance is checked last. For example, 150 against a balance of 120.50 is refused,
        // and the toast shows 120.50.
        if (!TextUtils.isEmpty(balance) && amount.compareTo(new BigDecimal(balance)) > 0) {
            showToast(String.format(getString(R.string.wallet_check_limit), balance));
            return false;
        }
        return true;
    }

    /** The pay password is asked for when the server says this transfer needs it. */
    public final void askPasswordAndSubmit() {
        // Either the answer as a whole or the chosen kind can require the password.
        if (feeInfo.need_pwd == 1 || current.need_pwd == 1) {
            ActivityHelper.from(this).setPasswordListener(password -> {
                // An empty entry only shows a toast, and the transfer is not sent.
                if (TextUtils.isEmpty(password)) {
                    showToast(getString(R.string.pay_pwd_null));
                } else {
                    submitTransfer(password);
                }
            });
        } else {
            submitTransfer(null);
        }
    }

    public final void submitTransfer(String password) {
        TransferFeeBean.TransferInfo info = new TransferFeeBean.TransferInfo();
        // The kind is sent as its source and target codes, not as the spinner position.
        info.transfer_set = current.bank;
        info.transfer_to = current.tobank;
        // The fields are read again here and trimmed the same way as in validateInput.
        info.number = amountEdit.getText().toString().trim();
        info.new_userid = userEdit.getText().toString().trim();
        info.remark = remarkEdit.getText().toString().trim();
        if (password != null) {
            // Only the encoded form is sent; with no password, pass2 stays unset.
            info.pass2 = PasswordEncoder.encode(password);
        }
        loadingDialog.show();
        repository.submitTransfer(info, result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                showToast(getString(R.string.transfer_success));
                // The wallet screens reload their balances on IntBox(5).
                RxEventBus.getInstance().post(new IntBox(5));
                finish();
            } else if (result != null && !TextUtils.isEmpty(result.getInfo())) {
                showToast(result.getInfo());
            } else {
                showToast(getString(R.string.transfer_fail));
            }
        });
    }
}
