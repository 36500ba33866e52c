/*
 * Shows a dimmed, animated dialog from the dialog_business_join layout. Its submit view closes the
 * dialog and ends the hosting screen. Callers build it with a Context, then call show().
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class BusinessJoinDialog {
    public Dialog dialog;
    public TextView submitView;

    public BusinessJoinDialog(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.dialog_business_join, (ViewGroup) null);
        this.dialog = new Dialog(context, StyleRes.dialogDim);
        this.dialog.setContentView(inflate);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.getWindow().setWindowAnimations(StyleRes.dialogAnim);
        this.submitView = (TextView) inflate.findViewById(IdRes.submit);
        this.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to Activity here, so the dialog must be built with an
                // Activity or the click throws ClassCastException. Result -1 is
                // Activity.RESULT_OK, handed to whoever started the activity before it finishes.
                BusinessJoinDialog.this.dismiss();
                ((Activity) context).setResult(-1);
                ((Activity) context).finish();
            }
        });
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }
}
