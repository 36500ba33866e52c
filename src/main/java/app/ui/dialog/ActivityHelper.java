package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.zalralia.app.R;

import app.common.ui.dialog.PasswordDialog;

/** Asks for the pay password in a dialog and hands it to the listener. */
public class ActivityHelper {

    public interface PasswordListener {
        void onPassword(String password);
    }

    public final Context context;

    private ActivityHelper(Context context) {
        this.context = context;
    }

    public static ActivityHelper getInstance(Context context) {
        return new ActivityHelper(context);
    }

    public void verifyPassword(final PasswordListener listener) {
        final PasswordDialog dialog = new PasswordDialog(context, context.getString(R.string.pay_password_title));
        dialog.setPasswordInputType();
        dialog.setOnNegativeClick(v -> dialog.dismiss());
        dialog.setOnPositiveClick(v -> {
            String password = dialog.getPassword();
            if (TextUtils.isEmpty(password)) {
                return;
            }
            dialog.dismiss();
            listener.onPassword(password);
        });
        dialog.show();
    }
}
