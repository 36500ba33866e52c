/*
 * Builds a single-button confirmation dialog from a title and a description, and calls
 * ConfirmListener when the yes view is tapped. The Dialog is created in the constructor and held
 * for the object's life. show, dismiss and the showDialog, isDialogShowing and dismissDialog
 * aliases all act on it.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class ConfirmDialog {
    public ConfirmListener listener;
    public Dialog dialog;
    public TextView titleView;
    public TextView yesView;
    public TextView descView;

    public ConfirmDialog(Context context, String title, String desc) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.dialog_fl, null);
        titleView = (TextView) view.findViewById(IdRes.title);
        yesView = (TextView) view.findViewById(IdRes.yes);
        descView = (TextView) view.findViewById(IdRes.descTextView);
        descView.setText(desc);
        titleView.setText(title);
        dialog = new Dialog(context, StyleRes.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);
        // The listener is fetched at tap time, so setListener must be called first. The tap does
        // not dismiss the dialog.
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    public boolean isShowing() {
        // Unlike show and dismiss, this accepts a null dialog and reports it as not showing.
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null)
            dialog.setOnDismissListener(listener);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
