/*
 * Converts dp sizes using the system display density and reads the navigation bar height from the
 * platform dimension resource.
 */
package app.gallery.scan;

import android.app.Activity;
import android.content.res.Resources;

/** Screen sizes for the file picker: dp to pixels and the navigation bar's height. */
public class DisplayUtils {

    public static int dpToPx(float dp) {
        // Uses the system resources, so no context is needed. For example, 10 dp at density 2.75
        // gives 27.5, rounded to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The height of the system navigation bar, 0 when the system reports none. */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
