/*
 * Shows short toasts from any thread by posting them to a Handler on the main looper, using the
 * application context stored by init. Every alias method, whether it takes a string or a resource
 * id, ends in show(String). If init has not run, every call returns without showing anything.
 */
package lib.shop.app.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The app's one toast helper: short toasts on the main thread, from any thread.
 */
public final class ToastUtils {

    public static Context context;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context ctx) {
        // The application context is stored rather than the caller's, so an activity passed in is
        // not kept by this static field.
        context = ctx.getApplicationContext();
    }

    public static void show(String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        handler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        if (context != null) {
            // The resource id is turned into its string here, so it then passes the same
            // empty-message check as a plain string.
            show(context.getString(resId));
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void a(String msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showMessageRes(int resId) {
        show(resId);
    }
}
