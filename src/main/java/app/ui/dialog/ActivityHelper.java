/*
 * Every factory returns a new helper bound to the caller's context, and the four request methods
 * all end in addPasswordListener, which builds a new PasswordDialog on each call. Nothing is kept
 * between requests; the typed text leaves only through the listener, after a confirm with
 * non-empty input.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.zalralia.app.R;

import app.common.ui.dialog.PasswordDialog;
import lib.shop.app.common.toast.ToastUtils;

/**
 * Asks the user for the pay password in the PasswordDialog and hands what was typed to the listener.
 * The screens reach it as getInstance/with/from and ask through addPasswordListener,
 * showPasswordDialog, setPasswordListener or verifyPassword, which all do the same.
 */
public class ActivityHelper {

    public interface PasswordListener {
        void onPassword(String password);
    }

    /**
     * Used both to build the dialog and to read its strings; a Dialog needs a window token, so
     * this should be an activity context.
     */
    public final Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    public static ActivityHelper getInstance(Context context) {
        return new ActivityHelper(context);
    }

    public static ActivityHelper with(Context context) {
        return new ActivityHelper(context);
    }

    public static ActivityHelper from(Context context) {
        return new ActivityHelper(context);
    }

    /** Shows the pay-password dialog; confirm hands a typed password on, cancel only closes it. */
    public void addPasswordListener(final PasswordListener listener) {
        final PasswordDialog dialog = new PasswordDialog(context, context.getString(R.string.pay_password_title));
        dialog.setOnNegativeClick(v -> dialog.dismiss());
        dialog.setOnPositiveClick(v -> {
            // Empty input shows a toast and returns with the dialog still open, so the listener
            // never receives an empty password.
            if (TextUtils.isEmpty(dialog.getPassword())) {
                ToastUtils.show(context.getString(R.string.pay_pwd_null));
                return;
            }
            // The dialog closes before the listener runs, so anything the listener opens next is
            // not stacked under it.
            dialog.dismiss();
            listener.onPassword(dialog.getPassword());
        });
        dialog.show();
    }

    public void showPasswordDialog(PasswordListener listener) {
        addPasswordListener(listener);
    }

    public void setPasswordListener(PasswordListener listener) {
        addPasswordListener(listener);
    }

    public void verifyPassword(PasswordListener listener) {
        addPasswordListener(listener);
    }
}
