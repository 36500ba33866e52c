/*
 * Builds a centered, animated dialog from a layout, with a submit button that dismisses and then
 * notifies an optional listener, and a close button that only dismisses.
 */
package app.ui.dialog4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.res.StyleRes;
import app.res.IdRes;
import app.res.LayoutRes;

public class ReturnGoodsDialog extends Dialog {

    public ReturnGoodsDialog(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override it and run before its
     * own fields are set.
     */
    public final void initViews(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        View customView = getLayoutInflater().inflate(LayoutRes.tuihuo_dialog, null);
        setContentView(customView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        Window window = getWindow();
        window.setWindowAnimations(StyleRes.dialogAnim);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        // This also turns cancelable back on, so after the earlier setCancelable(false) the dialog
        // can still be closed by back key or an outside tap.
        setCanceledOnTouchOutside(true);

        customView.findViewById(IdRes.submit).setOnClickListener(v -> {
            // Dismisses first, so the listener runs with the dialog already closed; with no
            // listener set it just closes.
            dismiss();
            if (submitListener != null) {
                submitListener.onClick();
            }
        });
        customView.findViewById(IdRes.dialog_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    public interface OnSubmitListener {
        void onClick();
    }

    public OnSubmitListener submitListener;

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }
}
