package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks the user for the pay password in a dialog and hands what was typed to the listener. The
 * screens reach it as getInstance/with/from and ask through addPasswordListener,
 * showPasswordDialog, setPasswordListener or verifyPassword, which all do the same.
 */
public class ActivityHelper {

    public interface PasswordListener {
        void onPassword(String password);
    }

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

    /** Shows the pay-password dialog; OK passes the typed password on, cancel only closes it. */
    public void addPasswordListener(final PasswordListener listener) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onPassword(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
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
