/*
 * Builds its layout in code as one vertical column of title, linked text, cancel and confirm. The
 * buttons only report through the one listener and never close the dialog themselves; the back key
 * or an outside tap cancels it and reports as close.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Invite-code hint: a title, a text with spans, and cancel / confirm / close. The register and bind
 * screens listen under two sets of names, so each button reports to both.
 */
public class InviteDialog extends Dialog {

    /**
     * Kept as a field so setConfirmText and setConfirmVisible can change it after construction.
     */
    public final Button confirmButton;
    /**
     * Null until setOnBtnClickListener; every handler checks it, so taps before then do nothing.
     * All six callbacks have empty defaults, so a screen overrides only the names it uses.
     */
    public InviteDialogListener listener;

    public interface InviteDialogListener {
        default void onCancelClick() {
        }

        default void onConfirmClick() {
        }

        default void onCloseClick() {
        }

        default void onCancel() {
        }

        default void onConfirm() {
        }

        default void onClose() {
        }
    }

    public InviteDialog(Context context, String title, CharSequence content) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not dp.
        root.setPadding(24, 24, 24, 24);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        // Without a movement method, clickable spans in the content would show but not respond to
        // taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(contentView);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        // Cancel does not close the dialog; the listener must dismiss it if it should go.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick();
                listener.onCancel();
            }
        });
        root.addView(cancel);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClick();
                listener.onConfirm();
            }
        });
        root.addView(confirmButton);
        setContentView(root);
        // Fires on back press or outside tap, not on dismiss calls, so the close callbacks mean
        // the user closed it that way.
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCloseClick();
                listener.onClose();
            }
        });
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setConfirmVisible(boolean visible) {
        confirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnBtnClickListener(InviteDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
