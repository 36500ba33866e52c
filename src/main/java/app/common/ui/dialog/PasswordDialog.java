/*
 * Builds a full-width dialog pinned to the bottom of the screen with a title, a text input and
 * yes/no actions, plus a link that closes the dialog and starts another screen through
 * ActivityRouter. The yes and no actions do nothing until the caller installs listeners, and the
 * close view shares the no listener. Callers read the typed text through getPassword or the raw
 * EditText.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class PasswordDialog {
    public TextView titleView, yesView, noView;
    public EditText inputView;
    public Dialog dialog;
    public View closeView;

    public PasswordDialog(final Context context, String title) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.pwddialogs_layout, null);
        dialog = new Dialog(context, StyleRes.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window dialogWindow = dialog.getWindow();
        // Clearing the decor padding and making its background transparent lets the layout reach
        // the screen edges, so the MATCH_PARENT width spans the whole screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundColor(0x00000000);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = StyleRes.dialogAnim;
        // Width, height, bottom gravity and the animation take effect only once the modified
        // attributes are written back here.
        dialogWindow.setAttributes(lp);
        titleView = (TextView) view.findViewById(IdRes.dialog_title);
        titleView.setText(title);
        closeView = view.findViewById(IdRes.close);
        view.findViewById(IdRes.find_pwd).setOnClickListener(v -> {
            // The dialog is dismissed first so it does not stay open behind the launched screen.
            dialog.dismiss();
            context.startActivity(ActivityRouter.getEmptyContentIntent(context,"com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment"));
        });
        yesView = (TextView) view.findViewById(IdRes.yes);
        noView = (TextView) view.findViewById(IdRes.no);
        inputView = (EditText) view.findViewById(IdRes.input_text);
    }

    public EditText getInputView() {
        return inputView;
    }

    /**
     * Returns the text untrimmed, and an empty input gives an empty string.
     */
    public String getPassword() {
        return inputView.getText().toString();
    }

    /**
     * Masks the entered characters. Until this is called, the input keeps the input type from the
     * layout.
     */
    public void setPasswordInputType() {
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void show() {
        dialog.show();
    }

    /**
     * One listener serves both the no button and the close view, so a tap on either runs the same
     * code. Neither dismisses unless the listener does.
     */
    public void setOnNegativeClick(View.OnClickListener listener) {
        noView.setOnClickListener(listener);
        closeView.setOnClickListener(listener);
    }

    public void setOnPositiveClick(View.OnClickListener listener) {
        yesView.setOnClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
