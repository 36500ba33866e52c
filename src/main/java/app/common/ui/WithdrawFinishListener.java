/*
 * Handles the Withdrawals completion dialog: yes calls finish on withdrawals before dismissing the
 * dialog, while no only dismisses the dialog.
 */
package app.common.ui;

import com.quanovio.app.my.Withdrawals;

import app.common.ui.dialog.AlertDialog2;

public class WithdrawFinishListener implements AlertDialog2.AlertListener {

    public final AlertDialog2 dialog;
    public final Withdrawals withdrawals;

    public WithdrawFinishListener(Withdrawals withdrawals, AlertDialog2 dialog) {
        this.withdrawals = withdrawals;
        this.dialog = dialog;
    }

    @Override
    public void onYes() {
        withdrawals.finish();
        dialog.dismiss();
    }

    @Override
    public void onNo() {
        dialog.dismiss();
    }
}
