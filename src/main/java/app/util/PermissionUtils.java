/*
 * Decides from grantResults alone whether the request succeeded, and only then calls back.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Answers a runtime-permission request: when every asked permission was granted, the callback
 * hears the request code; a refusal is not passed on.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onResult(int requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionCallback callback) {
        // An empty array, as when the request was interrupted, counts as neither grant nor refusal
        // and is dropped silently.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // One denial among several is enough to log and return without a callback.
            if (result != PackageManager.PERMISSION_GRANTED) {
                LogUtil.logInfo("PermissionUtils", "denied request " + requestCode);
                return;
            }
        }
        if (callback != null) {
            callback.onResult(requestCode);
        }
    }
}
