/*
 * Builds the AlertDialog once in the constructor and only shows it later, so the title, text and
 * listener are fixed at construction.
 */
package app.shared.core.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

/** Shows a titled rules text (HTML allowed) with an OK button; the listener, if any, hears the close. */
public class RulesDialog {

    private final AlertDialog dialog;

    public RulesDialog(Context context, String title, String text, DialogInterface.OnDismissListener listener) {
        // Null text shows as empty; any other text is parsed as HTML, so its tags format the text
        // instead of being shown.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text == null ? "" : Html.fromHtml(text))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void show() {
        dialog.show();
    }
}
