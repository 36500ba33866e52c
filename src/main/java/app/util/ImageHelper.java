/*
 * One static call that ignores a null view.
 */
package app.util;

import android.view.View;

/**
 * Small image effects: release plays a short "pop" on a view (the like heart), growing it and
 * letting it spring back.
 */
public class ImageHelper {

    public static void release(View view) {
        if (view == null) {
            return;
        }
        // Cancelling first lets a quick second tap restart the pop at 1.4 instead of competing
        // with the running animation.
        view.animate().cancel();
        view.setScaleX(1.4f);
        view.setScaleY(1.4f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
