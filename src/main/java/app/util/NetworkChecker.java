package app.util;

import android.content.Context;

import lib.shop.app.common.toast.ToastUtils;

/**
 * Network check of the main screen's network callback: runs the action when a network is up,
 * otherwise tells the user there is none.
 */
public class NetworkChecker {
    public Context context;
    public int mode;

    public NetworkChecker(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void check(Runnable onConnected) {
        if (NetworkUtils.isNetworkConnected(context)) {
            onConnected.run();
        } else {
            ToastUtils.show(context.getString(com.zalralia.app.R.string.net_work_unconnected));
        }
    }
}
