/*
 * Wraps a plain Dialog around an inflated alert layout that has a message, an optional title and a
 * yes/no pair of buttons, and reports taps through AlertListener. The constructor builds and
 * configures everything, so the setters only adjust views afterwards, and show and dismiss act on
 * that same dialog. Neither button dismisses the dialog, so the listener decides whether to call
 * dismiss.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class AlertDialog2 {

    public Context context;
    public Dialog dialog;
    public AlertListener listener;
    public Button yesButton;
    public Button noButton;
    public TextView titleView;
    public TextView messageView;
    public View noDivider;

    /**
     * The message is set here, and the dialog uses the dim style, closes on outside touches and
     * uses the shared dialog window animation.
     */
    public AlertDialog2(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.myalertdialog, null);
        this.context = context;
        titleView = (TextView) view.findViewById(IdRes.title);
        messageView = (TextView) view.findViewById(IdRes.descTextView);
        yesButton = (Button) view.findViewById(IdRes.yes);
        noButton = (Button) view.findViewById(IdRes.no);
        noDivider = view.findViewById(IdRes.no_view);
        messageView.setText(message);
        dialog = new Dialog(context, StyleRes.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);
        // The handlers read listener when a tap happens, not when they are installed, so
        // setListener must have been called with a non-null listener before either button can be
        // tapped.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNo();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYes();
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setNoText(String text) {
        noButton.setText(text);
    }

    public void setYesText(String text) {
        yesButton.setText(text);
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) dialog.setOnDismissListener(listener);
    }

    public void setListener(AlertListener listener) {
        this.listener = listener;
    }


    public void setTitle(String title) {
        if (titleView != null) titleView.setText(title);
    }

    /**
     * Only the no button and its divider are hidden, and the yes button stays, which leaves a
     * single-button alert.
     */
    public void hideButtons() {
        noButton.setVisibility(View.GONE);
        noDivider.setVisibility(View.GONE);
    }

    /**
     * Hiding the title also restyles the message to 15sp in the default text color, so the message
     * stands as the only text.
     */
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
        messageView.setTextSize(15);
        messageView.setTextColor(context.getResources().getColor(ColorRes.default_text_color));
    }

    /**
     * color is a color resource id resolved through the context's resources, not a packed ARGB
     * value.
     */
    public void setYesTextColor(int color) {
        yesButton.setTextColor(context.getResources().getColor(color));
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
    }

    /**
     * Null or empty messages are ignored, which leaves the constructor's text in place. Otherwise
     * the message view is also forced visible.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public interface AlertListener {
        void onYes();

        void onNo();
    }
}
