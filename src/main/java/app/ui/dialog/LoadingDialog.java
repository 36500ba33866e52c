/*
 * Shows a fixed message in the dialog style; the show and hide methods are plain aliases of show
 * and dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zalralia.app.R;

/**
 * A small modal "please wait" dialog with a spinner and a message.
 */
public class LoadingDialog extends Dialog {

    public TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_loading);
        // Not cancelable: back key and outside taps leave it up, so the caller must always hide
        // it.
        setCancelable(false);
        messageView = findViewById(R.id.loading_message);
        messageView.setText(message);
    }

    public void showLoading() {
        show();
    }

    public void showDialog() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }
}
