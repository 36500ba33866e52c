/*
 * Switches an activity's window to draw its own status bar background, either transparent with
 * content laid out beneath it or a solid colour, and reads the bar's height from the platform
 * dimension resource. setTransparentStatusBar and addStatusBarPlaceholder work as a pair: the
 * first lets content extend under the bar, and the second inserts a spacer of the measured height
 * so the group's first child starts below it. Window changes are skipped below API 21.
 */
package app.common.compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: draw content under a transparent status bar, colour it, and measure it.
 */
public class StatusBarUtils {

    /**
     * Lets the layout run under a transparent status bar (API 21+), with dark icons from API 23.
     */
    public static void setTransparentStatusBar(Activity activity) {
        // Window.setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21,
        // so older devices keep their default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and the
        // draws-backgrounds flag set, so both flags change before the colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content view start at the very top, behind the bar.
        // LAYOUT_STABLE keeps the insets reported to the layout the same when system bars show or
        // hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void apply(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource, and a height of 0 is
        // returned in that case.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Puts a status-bar-high view of the given colour (-1 = white) at the top of the group, so
     * content under a transparent status bar starts below it.
     */
    public static void addStatusBarPlaceholder(Activity activity, ViewGroup parent, int color) {
        if (activity == null || parent == null) {
            return;
        }
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(color);
        parent.addView(placeholder, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)));
    }
}
