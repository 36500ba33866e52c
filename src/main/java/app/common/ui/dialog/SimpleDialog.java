/*
 * Puts a caller-supplied view into a dimmed dialog that closes on outside touches and uses the
 * shared dialog animation, with show and dismiss acting on it.
 */
package app.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.res.StyleRes;

public class SimpleDialog {

    public Dialog dialog;

    public SimpleDialog(Context context, View view, String gravity) {
        dialog = new Dialog(context, StyleRes.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

}
