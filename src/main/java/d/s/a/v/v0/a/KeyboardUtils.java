/*
 * Hides the soft keyboard of an activity.
 */
package d.s.a.v.v0.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Closes the soft keyboard of a screen. */
public class KeyboardUtils {

    public static void hide(Activity activity) {
        // Falls back to the decor view when nothing has focus, since any view of the window gives
        // the same window token.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
