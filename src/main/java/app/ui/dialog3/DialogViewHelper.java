/*
 * Static only; the private constructor blocks instances and a null view is ignored.
 */
package app.ui.dialog3;

import android.view.View;

/**
 * Prepares the root view of a bottom-sheet dialog fragment (its fields are bound by
 * BaseDialogFragment): taps on the sheet itself are kept from reaching the dim area behind it.
 */
public final class DialogViewHelper {

    private DialogViewHelper() {
    }

    public static void bind(View view) {
        if (view != null) {
            // A clickable view consumes its own taps, so they stop there.
            view.setClickable(true);
        }
    }
}
