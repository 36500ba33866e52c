/*
 * Keeps one FloatView in a static field: show creates it once from the application context and
 * later calls do nothing, while hide calls its hide and clears the field so the next show makes a
 * new one.
 */
package app.shared.core.ui.dialog;

import android.app.Activity;

import com.quanovio.app.ui.view.FloatView;

/**
 * The debug float button (FloatView) over the app's screens while debug mode is on.
 */
public final class FloatingDialog {

    public static FloatView floatView;

    public static void show(Activity activity) {
        if (floatView == null) {
            floatView = new FloatView(activity.getApplicationContext());
        }
    }

    public static void hide(Activity activity) {
        if (floatView != null) {
            floatView.hide();
            floatView = null;
        }
    }
}
