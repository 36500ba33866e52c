/*
 * Handles the two buttons of a confirmation dialog for one withdrawal record. Confirming passes
 * the record to onCancelRequest on what getListener returns for the adapter, when that is not
 * null. Either choice dismisses the dialog.
 */
package app.ui.adapter;

import com.quanovio.app.my.beans.WithdrawalsInfo;

import app.common.ui.dialog.AlertDialog2;

public class WithdrawalCallback implements AlertDialog2.AlertListener {
    public final WithdrawalHistoryAdapter presenter;
    public final WithdrawalsInfo.History history;
    public final AlertDialog2 callback;

    public WithdrawalCallback(WithdrawalHistoryAdapter presenter, WithdrawalsInfo.History history, AlertDialog2 callback) {
        this.presenter = presenter;
        this.history = history;
        this.callback = callback;
    }

    @Override
    public void onYes() {
        if (WithdrawalHistoryAdapter.getListener(presenter) != null) {
            WithdrawalHistoryAdapter.getListener(presenter).onCancelRequest(history);
        }
        callback.dismiss();
    }

    @Override
    public void onNo() {
        callback.dismiss();
    }
}
