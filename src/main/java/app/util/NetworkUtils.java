/*
 * Static helpers that query the system connectivity service afresh on each call, with nothing
 * cached.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        return getConnectivityManager(context).getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        // Passing the application context gives the same service whatever context the caller
        // holds; null info means no active network and yields false.
        NetworkInfo info = getActiveNetworkInfo2(context.getApplicationContext());
        return info != null && info.isConnected();
    }
}
