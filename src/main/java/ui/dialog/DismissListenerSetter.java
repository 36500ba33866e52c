package ui.dialog;

import android.content.DialogInterface;

/**
 * Dialogs whose {@link DialogInterface.OnDismissListener} can be set from outside.
 */
public interface DismissListenerSetter {
    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
