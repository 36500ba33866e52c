/*
 * Handles the Withdrawals confirmation dialog: yes dismisses the dialog and then calls finish on
 * withdrawals, while no only dismisses it and leaves withdrawals open.
 */
package app.common.ui;

import com.quanovio.app.my.Withdrawals;

import app.common.ui.dialog.AlertDialog2;

public class WithdrawConfirmListener implements AlertDialog2.AlertListener {

    public final Withdrawals withdrawals;
    public final AlertDialog2 dialog;

    public WithdrawConfirmListener(Withdrawals withdrawals, AlertDialog2 dialog) {
        this.withdrawals = withdrawals;
        this.dialog = dialog;
    }

    @Override
    public void onYes() {
        dialog.dismiss();
        withdrawals.finish();
    }

    @Override
    public void onNo() {
        dialog.dismiss();
    }
}
