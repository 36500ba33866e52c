/*
 * Wraps a dimmed, animated dialog holding a title, a text field and two buttons. The "no" button
 * dismisses it, while the "yes" button does nothing until a listener is set through
 * setPositiveListnner. Callers construct it, set that listener and call show(), then read the
 * trimmed text with getInputText inside the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class InputDialog {
    public Dialog dialog;
    public EditText inputView;
    public Button positiveButton;
    public TextView titleView;

    public InputDialog(final Context context, String title) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.settingdialog_layout, (ViewGroup) null);
        this.dialog = new Dialog(context, StyleRes.dialogDim);
        this.dialog.setContentView(inflate);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);
        this.titleView = (TextView) inflate.findViewById(IdRes.nameTextView);
        this.inputView = (EditText) inflate.findViewById(IdRes.msg);
        this.positiveButton = (Button) inflate.findViewById(IdRes.yes);
        Button button = (Button) inflate.findViewById(IdRes.no);
        // A null or empty title leaves whatever text the layout gives nameTextView.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        inflate.findViewById(IdRes.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputDialog.this.dismiss();
            }
        });
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public String getInputText() {
        return this.inputView.getText().toString().trim();
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * The listener replaces any earlier one, and the dialog stays open after the click unless the
     * listener calls dismiss().
     */
    public void setPositiveListnner(View.OnClickListener onClickListener) {
        this.positiveButton.setOnClickListener(onClickListener);
    }
}
